/*
 * Receives incoming SMS broadcasts and decides, by the saved filter mode, whether to abort the
 * broadcast and keep the message in the app's Record table. onReceive reads the running flag and
 * mode from Preferences and parses the PDUs. It then matches the sender against Blacker rows (and,
 * in the last mode, the phone's contacts) and calls notifyAndSaveSms when it blocks. Fields
 * sender, body, timestamp, context and settings are set in onReceive and read by notifyAndSaveSms.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;
import com.calrevel.CallBlockingBlacklist.mode.ContactChecker;
import com.calrevel.CallBlockingBlacklist.mode.Preferences;
import com.calrevel.CallBlockingBlacklist.mode.RecordCleaner;

class SmsReceiver extends BroadcastReceiver {

    /**
     * State for the message being handled; overwritten on each broadcast.
     */
    String body;
    Context context;
    String sender;
    Preferences settings;
    long timestamp;
    final String blackerTable = "Blacker";
    final String recordTable = "Record";
    final SmsServices services;

    SmsReceiver(SmsServices smsServices) {
        super();
        services = smsServices;
    }

    public void onReceive(Context context1, Intent intent) {
        boolean flag = false;
        context = context1;
        settings = new Preferences(context1);

        // When not running, nothing is blocked; old records are still purged and a toast is shown.
        if (!settings.isRunning()) {
            RecordCleaner recordcleaner1 = new RecordCleaner(context1);
            recordcleaner1.cleanExpiredRecords();
            Toast.makeText(context1, "Sms OnReceive", Toast.LENGTH_SHORT).show();
        } else {
            int mode = settings.getMode();
            RecordCleaner recordcleaner = new RecordCleaner(context1);
            SmsMessage messages[] = extractSmsMessages(intent);


            try {
                SmsMessage smsmessage;
                // Each pass overwrites sender, body and timestamp, so with several PDUs only the
                // last one's values remain.
                for (int i = 0; i < messages.length; i++) {
                    smsmessage = messages[i];
                    sender = smsmessage.getDisplayOriginatingAddress();
                    body = smsmessage.getDisplayMessageBody();
                    timestamp = smsmessage.getTimestampMillis();
                }

            } catch (Exception exception) {
                exception.printStackTrace();

            }

            // Mode 0: every message is blocked, even one with no sender.
            if (mode == 0) {
                abortBroadcast();
                notifyAndSaveSms();
            } else if (mode == 1) {


                // Modes 1 and up let a message with no sender through and return before the
                // cleanup at the end.
                if (sender == null || sender.equals("")) {
                    return ;
                }


                DatabaseHelper dbHelper1 = new DatabaseHelper(context1, "Blacker");
                SQLiteDatabase db1 = dbHelper1.getWritableDatabase();
                // AND binds tighter than OR, so this returns rows with smsOrCall 2 of any type
                // plus rows with smsOrCall 0 and type 0. The loop's type check then skips type 1
                // rows.
                Cursor cursor1 = db1.query("Blacker", null, "smsOrCall=? or smsOrCall=? and type=0", new String[]{
                        "2", "0"
                }, null, null, null);
                while (cursor1.moveToNext()) {

                    long listType = cursor1.getLong(cursor1.getColumnIndex("type"));

                    if (listType == 1) continue;

                    String number = cursor1.getString(cursor1.getColumnIndex("number"));

                    // Substring match: stored number "12345" matches sender "+8612345". The first
                    // match blocks and saves the message once.
                    if (sender.contains(number)) {
                        abortBroadcast();
                        notifyAndSaveSms();
                        break;
                    }
                }
                cursor1.close();
                db1.close();


            } else if (mode == 2) {


                if (sender == null || sender.equals("")) {
                    return ;
                }
                DatabaseHelper dbHelper = new DatabaseHelper(context1, "Blacker");
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Same grouping as in mode 1: smsOrCall 0 of any type, or smsOrCall 2 with type 1.
                // The loop keeps only type 1 rows.
                Cursor cursor = db.query("Blacker", null, "smsOrCall=? Or smsOrCall=? and type=1", new String[]{
                        "0", "2"
                }, null, null, null);
                while (cursor.moveToNext()) {
                    long listType = cursor.getLong(cursor.getColumnIndex("type"));
                    if (listType == 0) continue;
                    String number = cursor.getString(cursor.getColumnIndex("number"));
                    // Mode 2: a sender containing any type 1 number sets flag and is let through;
                    // all others are blocked.
                    if (sender.contains(number)) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    abortBroadcast();
                    notifyAndSaveSms();
                }
                cursor.close();
                db.close();
            } else {


                if (sender == null || sender.equals("")) {
                    return ;
                }
                DatabaseHelper dbHelper2 = new DatabaseHelper(context1, "Blacker");
                SQLiteDatabase db2 = dbHelper2.getReadableDatabase();
                Cursor cursor2 = db2.query("Blacker", null, "smsOrCall=? Or smsOrCall=? and type=1", new String[]{
                        "0", "2"
                }, null, null, null);
                // stays set when no whitelist entry matches the sender
                flag = true;
                while (cursor2.moveToNext()) {
                    long listType = cursor2.getLong(cursor2.getColumnIndex("type"));
                    if (listType == 0) continue;
                    String number = cursor2.getString(cursor2.getColumnIndex("number"));
                    // Stored numbers containing a plus sign lose their first four characters
                    // before matching, e.g. "+8613800000000" becomes "3800000000".
                    if (number.contains("+")) {
                        number = number.substring(4);
                    }

                    if (sender.contains(number)) {
                        flag = false;
                        break;
                    }
                }


                // No list match, so the contact lookup decides. It uses the sender with the same
                // four-character cut when the sender has a plus sign; a sender found in contacts
                // passes, and others are blocked.
                if (flag) {

                    String number = sender;
                    if(sender.contains("+")){
                        number = sender.substring(4);
                    }

                    ContactChecker getContact = new ContactChecker(context1, number);

                    if(getContact.hasContact()){
                        flag = false;
                    }else {
                        flag = true;
                    }
                }

                if (flag) {
                    abortBroadcast();
                    notifyAndSaveSms();

                }

                cursor2.close();

                db2.close();


            }


            // Runs after every mode that did not return early.
            recordcleaner.cleanExpiredRecords();

        }


    }

    /**
     * Counts the blocked message, posts a notification if notifications are enabled, then stores
     * sender, body and time in Record.
     */
    public void notifyAndSaveSms() {
        SharedPreferences pref = context.getSharedPreferences("newsms", Context.MODE_PRIVATE);
        // The counter reads 0 when absent, so the first blocked message stores 1.
        int newSms = pref.getInt("newsms", 0);
        newSms++;
        pref.edit().putInt("newsms", newSms).commit();
        
        if (settings.isNotifyEnabled()) {
            SharedPreferences newCallPref = context.getSharedPreferences("newcall", Context.MODE_PRIVATE);
            int newCallCount = newCallPref.getInt("newcall", 0);
            // The combined count is shown, e.g. 2 saved messages and 3 calls give "(5)".
            int totalCount = newSms + newCallCount;
            
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.icon, context.getString(R.string.newrec), System.currentTimeMillis());
            Intent intent = new Intent(context, MainTab.class);
            // Tapping opens MainTab with extra "dd" true; CLEAR_TOP reuses an existing MainTab by
            // clearing the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("dd", true);
            intent.putExtras(bundle);

            PendingIntent pintent = PendingIntent.getActivity(context, 0, intent, 0);
            notification.setLatestEventInfo(context, context.getString(R.string.newrec), context.getString(R.string.callno) + "(" + totalCount + ")", pintent);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_LIGHTS;

            // Fixed id 1, so each new notification replaces the previous one.
            nm.notify(1, notification);
        }

        DatabaseHelper dbHelper = new DatabaseHelper(context, "Record");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // id is null so SQLite assigns it; String.valueOf turns a null sender into "null".
        db.execSQL("insert into Record values (null,?,?,?,100)", new Object[]{String.valueOf(sender), body, String.valueOf(timestamp)});
        db.close();
    }

    /**
     * Converts the raw "pdus" extra into SmsMessage objects, one per PDU and in the same order.
     */
    public final SmsMessage[] extractSmsMessages(Intent intent) {
        Object pduObjects[] = (Object[]) intent.getSerializableExtra("pdus");
        SmsMessage messages[] = new SmsMessage[pduObjects.length];
        byte pdus[][] = new byte[pduObjects.length][];
        for (int i = 0; i < pduObjects.length; i++) {
            pdus[i] = (byte[]) pduObjects[i];
        }

        for (int j = 0; j < pdus.length; j++) {
            messages[j] = SmsMessage.createFromPdu(pdus[j]);
        }

        return messages;
    }
}
