/*
 * Drives the app's blocking end to end under Robolectric: phone-state broadcasts reach
 * CallReceiver, and the CallService start it asks for is then run by hand. Ordered SMS_RECEIVED
 * broadcasts reach the receiver that SmsServices registers. Each test first writes settings and
 * list rows through Fixtures, then checks the Record rows, the newcall and newsms counters,
 * notification 1 and the ringer mode. Device contacts and the call log come from DeviceProvider
 * instances registered in setUp.
 */
package com.calrevel.CallBlockingBlacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calrevel.CallBlockingBlacklist.Fixtures.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BlockingTest {
    private Application app;
    private boolean smsServiceStarted;
    /**
     * Kept so that modeThreeLetsWhitelistAndContactsThrough can check that every cursor this
     * provider handed out was closed.
     */
    private DeviceProvider oldContacts;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceProvider.register("com.android.contacts");
        oldContacts = DeviceProvider.register("contacts");
        DeviceProvider.register("call_log");
    }

    /** A phone-state broadcast to the manifest's CallReceiver, then the service start it asks for. */
    private void phoneState(int state, String number) {
        // The shadow call state is set to match the broadcast, so code that asks TelephonyManager
        // for the state sees the same state.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(intent);
        // Runs the receiver queued on the main looper; until then no service start has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the receiver asked for no service for this state, and nothing more runs.
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            assertEquals(CallService.class.getName(), started.getComponent().getClassName());
            // Robolectric only records a started service, so the recorded intent is replayed into
            // a CallService through create and one start command.
            Robolectric.buildService(CallService.class, started).create().startCommand(0, 1);
        }
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private void ring(String number) {
        phoneState(TelephonyManager.CALL_STATE_RINGING, number);
    }

    /** A GSM SMS-DELIVER PDU from sender with 7-bit text, stamped now. */
    static byte[] pdu(String sender, String text) {
        // Only the digits are encoded; a leading plus instead chooses the type-of-address byte
        // below.
        String digits = sender.replace("+", "");
        byte[] address = new byte[(digits.length() + 1) / 2];
        for (int i = 0; i < digits.length(); i++) {
            // Semi-octet order puts the earlier digit of each pair in the low nibble, so "5551234"
            // gives 0x55, 0x21, 0x43 and then 0x04.
            address[i / 2] |= (digits.charAt(i) - '0') << (i % 2 * 4);
        }
        if (digits.length() % 2 == 1) {
            // An odd digit count fills the unused high nibble with F, so that last byte becomes
            // 0xF4.
            address[address.length - 1] |= 0xF0;
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The timestamp fields are year, month, day, hour, minute and second, all in UTC, followed
        // by a zero time zone.
        int[] stamp = { now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0 };
        // Each character contributes its low 7 bits; "Hi" needs 14 bits, so (2 * 7 + 7) / 8 = 2
        // bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int bit = 0; bit < text.length() * 7; bit++) {
            if ((text.charAt(bit / 7) >> (bit % 7) & 1) != 0) {
                // Bit k of the text goes to byte k / 8 at position k % 8, so septets run across
                // byte boundaries.
                packed[bit / 8] |= 1 << (bit % 8);
            }
        }
        byte[] pdu = new byte[4 + address.length + 2 + 7 + 1 + packed.length];
        int p = 0;
        // A zero service-centre length means no service-centre address comes before the first
        // octet.
        pdu[p++] = 0;
        pdu[p++] = 4;
        // The address length counts digits, not bytes, so the padding nibble is not counted.
        pdu[p++] = (byte) digits.length();
        pdu[p++] = (byte) (sender.startsWith("+") ? 0x91 : 0x81);
        for (byte b : address) {
            pdu[p++] = b;
        }
        // The protocol identifier and data coding scheme are both zero, so the text is read as
        // packed 7-bit.
        pdu[p++] = 0;
        pdu[p++] = 0;
        for (int v : stamp) {
            // Each field is written as two decimal digits with the nibbles swapped, so 25 becomes
            // (5 << 4) | 2 = 0x52.
            pdu[p++] = (byte) ((v % 10) << 4 | v / 10);
        }
        // The user data length counts characters, not packed bytes.
        pdu[p++] = (byte) text.length();
        System.arraycopy(packed, 0, pdu, p, packed.length);
        return pdu;
    }

    /** Starts SmsServices as the app does, then sends an ordered SMS_RECEIVED; true if it got through. */
    private boolean sms(String sender, String text) {
        // JUnit makes a new instance for each test, so the service is started at most once per
        // test.
        if (!smsServiceStarted) {
            Robolectric.buildService(SmsServices.class).create().startCommand(0, 1);
            smsServiceStarted = true;
        }
        final boolean[] through = { false };
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // In an ordered broadcast a priority-0 receiver is reached only if no receiver ahead of it
        // aborted the broadcast, so through stays false when the app blocks the message.
        filter.setPriority(0);
        BroadcastReceiver inbox = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                through[0] = true;
            }
        };
        app.registerReceiver(inbox, filter);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] { pdu(sender, text) });
        app.sendOrderedBroadcast(intent, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering after each message keeps the next call from leaving two receivers
        // listening.
        app.unregisterReceiver(inbox);
        return through[0];
    }

    /**
     * In mode 1 "0015551234" matches the "5551234" blacklist entry and is recorded with the
     * dialled number and the entry's name. The SMS-only blacklist entry and the whitelisted number
     * are not recorded.
     */
    @Test
    public void ringingBlacklistedCallIsRejectedRecordedAndNotified() {
        set("moden", 1);
        list(0, 0, "5551234", "Spam");
        list(0, 2, "5559999", "SMS only");
        list(1, 0, "5557777", "Friend");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        ring("0015551234");
        ring("5559999");
        ring("5557777");

        assertEquals(List.of("0015551234|Spam"), records(200));
        assertEquals(1, count("newcall"));
        Notification notification = notification();
        assertNotNull(notification);
        // The notification's content intent opens MainTab with the dd extra set.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainTab.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("dd", false));

        // Setting the ringer to silent before the idle broadcast shows that idle restores the mode
        // from before the calls instead of keeping the current one.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        phoneState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    /**
     * In mode 1 an SMS from a blacklisted sender is aborted even with a leading plus. A calls-only
     * entry lets SMS through, and an unlisted sender passes. Only the aborted message is recorded,
     * with its body in the name column.
     */
    @Test
    public void smsFromBlacklistedSenderIsAbortedAndRecorded() {
        set("moden", 1);
        list(0, 2, "5551234", "Spam");
        list(0, 1, "5559999", "Calls only");

        assertFalse(sms("+15551234", "Buy now"));
        assertTrue(sms("5559999", "Hello"));
        assertTrue(sms("5550000", "Hi there"));

        assertEquals(List.of("+15551234|Buy now"), records(100));
        assertEquals(1, count("newsms"));
        assertNotNull(notification());
    }

    private void record(int smsOrCall, String number, long age) {
        // In Record rows the type column holds the time, so a row that is age milliseconds old is
        // stamped now minus age.
        row("Record", number, "", System.currentTimeMillis() - age, smsOrCall);
    }

    private static final long HOUR = 3600 * 1000L, DAY = 24 * HOUR;

    /**
     * Mode 0 blocks any SMS, and that block runs the record cleaning. With recsave 0 the six-day
     * call record survives, while the eight- and nine-day records of both kinds are removed.
     */
    @Test
    public void blockingCleansRecordsOlderThanTheChosenSpan() {
        set("moden", 0);
        set("recsave", 0);
        record(200, "6 days", 6 * DAY);
        record(100, "8 days", 8 * DAY);
        record(200, "9 days", 9 * DAY);

        assertFalse(sms("5551234", "Hi"));

        assertEquals(List.of("6 days|"), records(200));
        assertEquals(List.of("5551234|Hi"), records(100));
    }

    @Test
    public void retentionSpans() {
        // These are the spans for recsave 1 to 3, each checked one hour inside and one hour
        // outside. Rows left from earlier rounds stay in the table but are not asserted again.
        long[] spans = { 14 * DAY, 2627999942L, 60 * DAY };
        for (int i = 0; i < spans.length; i++) {
            set("recsave", i + 1);
            record(200, "inside " + i, spans[i] - HOUR);
            record(200, "outside " + i, spans[i] + HOUR);
            // The cleaner is called directly, without a blocked call or SMS.
            new com.calrevel.CallBlockingBlacklist.mode.RecordCleaner(app).cleanExpiredRecords();
            assertFalse(records(200).contains("outside " + i + "|"));
            assertTrue(records(200).contains("inside " + i + "|"));
        }
        set("recsave", 4);
        record(200, "a year", 365 * DAY);
        new com.calrevel.CallBlockingBlacklist.mode.RecordCleaner(app).cleanExpiredRecords();
        assertTrue(records(200).contains("a year|"));
    }

    /**
     * Mode 0 blocks every call. A number found in contacts is recorded with the contact's name and
     * others with an empty name. With notify off the counter still rises, but no notification is
     * posted.
     */
    @Test
    public void modeZeroRejectsEveryCallNamingContactsWithoutNotifyingWhenOff() {
        set("moden", 0);
        set("notify", false);
        contact(1, "Ann", "5550001");
        contact(2, "Bob", "5550002");

        ring("5550002");
        ring("5553333");

        assertEquals(List.of("5550002|Bob", "5553333|"), records(200));
        assertEquals(2, count("newcall"));
        assertNull(notification());
    }

    /**
     * In mode 2 "13912345678" is let through against "+8613912345678", and the short "4444" is not
     * blocked either. The SMS-only whitelist entry and the blacklisted number are blocked, both
     * recorded with empty names.
     */
    @Test
    public void modeTwoLetsOnlyWhitelistedCallsThrough() {
        set("moden", 2);
        list(1, 0, "+8613912345678", "Abroad");
        list(1, 1, "5554444", "Friend");
        list(1, 2, "5557777", "SMS friend");
        list(0, 0, "5550009", "Spam");

        ring("13912345678");
        ring("4444");
        ring("5557777");
        ring("5550009");

        assertEquals(List.of("5557777|", "5550009|"), records(200));
    }

    /**
     * Mode 3 passes the whitelisted number and the contact and blocks the stranger. The old
     * "contacts" provider handed out two cursors over the three calls, and both were closed.
     */
    @Test
    public void modeThreeLetsWhitelistAndContactsThrough() {
        set("moden", 3);
        list(1, 0, "5554444", "Friend");
        contact(2, "Bob", "5550002");

        ring("5554444");
        ring("5550002");
        ring("5558888");

        assertEquals(List.of("5558888|"), records(200));
        assertEquals(2, oldContacts.cursors.size());
        for (Cursor cursor : oldContacts.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * With unknow unset, mode 1 blocks a call with no number and records it as "Unknown number".
     * With unknow false, neither a missing nor an empty number is blocked in modes 1 to 3. With
     * unknow true, an empty number in mode 3 is blocked again.
     */
    @Test
    public void callsWithoutNumber() {
        set("moden", 1);
        ring(null);
        set("unknow", false);
        for (int mode = 1; mode <= 3; mode++) {
            set("moden", mode);
            ring(null);
            ring("");
        }
        set("unknow", true);
        ring("");

        assertEquals(List.of("Unknown number|", "Unknown number|"), records(200));
    }

    @Test
    public void smsServiceListensOnceWhileItRuns() {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        ServiceController<SmsServices> service = Robolectric.buildService(SmsServices.class).create()
                .startCommand(0, 1).startCommand(0, 2);
        // Two start commands still leave only one SmsReceiver registered, and destroying the
        // service removes it.
        assertEquals(1, shadowOf(app).getReceiversForIntent(sms).stream().filter(r -> r instanceof SmsReceiver).count());
        service.destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(sms).stream().filter(r -> r instanceof SmsReceiver).count());
    }

    /**
     * With runing false nothing is blocked, even in mode 0: there are no records, no counts and no
     * notification.
     */
    @Test
    public void blockingOffLetsEverythingThrough() {
        set("runing", false);
        set("moden", 0);

        ring("5551234");
        assertTrue(sms("5551234", "Hi"));

        assertEquals(List.of(), records(200));
        assertEquals(List.of(), records(100));
        assertEquals(0, count("newcall") + count("newsms"));
        assertNull(notification());
    }

    /**
     * In mode 2 an SMS whitelist entry passes despite the plus, a calls-only whitelist entry is
     * blocked, and an empty sender passes. In mode 3 a contact and a whitelisted number pass and a
     * stranger is blocked. Records keep the body in the name column.
     */
    @Test
    public void smsModeRules() {
        set("moden", 2);
        list(1, 2, "5554444", "Friend");
        list(1, 1, "5557777", "Calls only");
        assertTrue(sms("+15554444", "Hi"));
        assertFalse(sms("5557777", "Hello"));
        assertTrue(sms("", "No sender"));

        set("moden", 3);
        contact(2, "Bob", "5550002");
        assertTrue(sms("+15550002", "From Bob"));
        assertTrue(sms("5554444", "From friend"));
        assertFalse(sms("5558888", "Stranger"));

        assertEquals(List.of("5557777|Hello", "5558888|Stranger"), records(100));
    }

    /**
     * Running TestService once leaves the ringer in vibrate, the mode it found.
     */
    @Test
    public void testServiceLeavesTheRingerAsItFoundIt() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Robolectric.buildService(TestService.class).create().startCommand(0, 1);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }
}
