/*
 * Checks the records screens: CallRecord's two count rows and how they refresh, and the Callhis
 * and SmsRecord lists, which show newest first, reset their counters and delete single or all rows
 * through a confirm dialog. Fixtures seed the stored records and preference values before each
 * screen is built. The assertions then read both the list adapters and the stored rows. The
 * helpers below find the list, read a row as "title|detail", tap a row and press the dialog's
 * positive button. Each helper drains the main looper so that posted dialogs and handlers have run
 * before the next assertion.
 */
package com.calrevel.CallBlockingBlacklist;

import static com.calrevel.CallBlockingBlacklist.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Fixed once per class load, so the seeded timestamps and the expected formatted times come
     * from the same base.
     */
    private static final long NOW = System.currentTimeMillis();

    private static void idle() {
        // Runs everything queued on the main looper, which is where dialogs are shown and click
        // handlers take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.callList);
    }

    /** The shown rows' title and detail, top first. */
    private static String shown(Activity activity, int position) {
        // Adapter items are maps, and joining their "title" and "detail" values with "|" gives
        // strings such as "5550003|" followed by the time.
        Map<?, ?> item = (Map<?, ?>) list(activity).getAdapter().getItem(position);
        return item.get("title") + "|" + item.get("detail");
    }

    private static void tap(Activity activity, int position) {
        // The view argument is null and the id equals the position, so the screen's item listener
        // has to work from the position alone.
        list(activity).performItemClick(null, position, position);
        idle();
    }

    private static void confirm() {
        // Always presses the most recently created dialog, so it must follow the tap or button
        // that opened that dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String time(long millis) {
        // Uses the default time zone and keeps the seconds, matching the detail line the lists
        // show for each record.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Three call and three SMS records, oldest first. */
    private static void threeOfEach() {
        for (int i = 1; i <= 3; i++) {
            // Worked example: i=1 gives NOW-180000 (three minutes ago) and i=3 gives NOW-60000.
            // Call rows use type 200, numbers 5550001 to 5550003 and an empty body. SMS rows use
            // type 100, numbers +15551001 to +15551003 and the body "Message i".
            row("Record", "555000" + i, "", NOW - (4 - i) * 60000L, 200);
            row("Record", "+1555100" + i, "Message " + i, NOW - (4 - i) * 60000L, 100);
        }
    }

    @Test
    public void countsShowFreshOnReturnAndOpenTheirLists() {
        set("newcall", 2);
        set("newsms", 3);
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<CallRecord> controller = Robolectric.buildActivity(CallRecord.class).setup();
        CallRecord records = controller.get();
        ListView rows = (ListView) records.findViewById(R.id.nbList);
        assertEquals("Blocked calls(2)", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("string"));
        assertEquals("Blocked SMS(3)", ((Map<?, ?>) rows.getAdapter().getItem(1)).get("string"));

        set("newcall", 5);
        // Pausing and resuming makes the screen read newcall again, so the label changes from 2 to
        // 5. The list is then looked up again before it is read.
        controller.pause().resume();
        rows = (ListView) records.findViewById(R.id.nbList);
        assertEquals("Blocked calls(5)", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("string"));

        // Row 0 opens the call history and row 1 opens the SMS records.
        rows.performItemClick(null, 0, 0);
        assertEquals(Callhis.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(null, 1, 1);
        assertEquals(SmsRecord.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blockedCallsNewestFirstAndCountReset() {
        threeOfEach();
        set("newcall", 3);
        Callhis calls = Robolectric.buildActivity(Callhis.class).setup().get();
        // Only the three type-200 rows are listed; the SMS rows are left out.
        assertEquals(3, list(calls).getCount());
        // Newest first: position 0 is 5550003 at NOW-60000 and position 2 is 5550001 at
        // NOW-180000.
        assertEquals("5550003|" + time(NOW - 60000L), shown(calls, 0));
        assertEquals("5550001|" + time(NOW - 180000L), shown(calls, 2));
        // Opening the call list sets the new-call counter back to zero.
        assertEquals(0, count("newcall"));
    }

    @Test
    public void emptyRecordListsHideDeleteAll() {
        for (Class<? extends Activity> screen : List.of(Callhis.class, SmsRecord.class)) {
            // With no stored rows, each screen hides delAll and shows a toast. The check reads the
            // latest toast, which is the one from the screen just built.
            Activity records = Robolectric.buildActivity(screen).setup().get();
            assertEquals(View.GONE, records.findViewById(R.id.delAll).getVisibility());
            assertEquals("No records", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void deletingTheTopCallRecordDeletesTheNewest() {
        threeOfEach();
        Callhis calls = Robolectric.buildActivity(Callhis.class).setup().get();
        // Position 0 holds the newest row, 5550003, so confirming leaves 5550001 and 5550002
        // stored oldest first. Afterwards 5550002 is at the top of the list and 5550001 is at
        // position 1.
        tap(calls, 0);
        confirm();
        assertEquals(List.of("5550001|", "5550002|"), records(200));
        assertEquals(2, list(calls).getCount());
        assertEquals("5550002", shown(calls, 0).split("\\|")[0]);
        tap(calls, 1);
        confirm();
        assertEquals(List.of("5550002|"), records(200));
    }

    @Test
    public void deletingAllCallRecords() {
        threeOfEach();
        Callhis calls = Robolectric.buildActivity(Callhis.class).setup().get();
        // The button only opens the dialog; idle shows it and confirm deletes.
        calls.findViewById(R.id.delAll).performClick();
        idle();
        confirm();
        assertEquals(List.of(), records(200));
        // Deleting all calls leaves the three SMS rows untouched.
        assertEquals(3, records(100).size());
        assertEquals(0, list(calls).getCount());
    }

    @Test
    public void blockedSmsNewestFirstAndCountReset() {
        threeOfEach();
        set("newsms", 3);
        SmsRecord sms = Robolectric.buildActivity(SmsRecord.class).setup().get();
        assertEquals(3, list(sms).getCount());
        // An SMS row's detail is its body, then a newline, then the formatted time.
        assertEquals("+15551003|Message 3\n" + time(NOW - 60000L), shown(sms, 0));
        assertEquals(0, count("newsms"));
    }

    @Test
    public void deletingTheTopSmsRecordShowsAndDeletesTheNewest() {
        threeOfEach();
        SmsRecord sms = Robolectric.buildActivity(SmsRecord.class).setup().get();
        tap(sms, 0);
        // Tapping an SMS row shows its body as the dialog message before the delete is confirmed.
        assertEquals("Message 3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        assertEquals(List.of("+15551001|Message 1", "+15551002|Message 2"), records(100));
        assertEquals(2, list(sms).getCount());
        assertEquals("+15551002", shown(sms, 0).split("\\|")[0]);
    }

    @Test
    public void deletingAllSmsRecords() {
        threeOfEach();
        SmsRecord sms = Robolectric.buildActivity(SmsRecord.class).setup().get();
        sms.findViewById(R.id.delAll).performClick();
        idle();
        // A one-element array lets the anonymous observer write the count. The -1 start value
        // shows when the observer was never called.
        final int[] countWhenTold = { -1 };
        list(sms).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                countWhenTold[0] = list(sms).getAdapter().getCount();
            }
        });
        confirm();
        // A count of 0 at notification time shows the adapter's rows were cleared before it
        // notified.
        assertEquals(0, countWhenTold[0]);
        assertEquals(List.of(), records(100));
        assertEquals(3, records(200).size());
        assertEquals(0, list(sms).getCount());
        assertEquals(View.GONE, sms.findViewById(R.id.delAll).getVisibility());
    }
}
