/*
 * Exercises the list screens under Robolectric: choosing a list, then showing and reloading
 * BlackerListTab. It also covers saving, replacing and editing in CreateList, the entry menu and
 * multi-select deletion. Further tests import from contacts, the call log and the SMS inbox, and
 * run ContactDeduplicator on its own. Blacker rows are seeded and read back through Fixtures, and
 * device data comes through DeviceProvider. Each helper click or tap idles the main looper so
 * dialogs, toasts and reloads happen before the next assertion; pick and ok act on the latest
 * AlertDialog.
 */
package com.calrevel.CallBlockingBlacklist;

import static com.calrevel.CallBlockingBlacklist.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.bean.Contact;
import com.calrevel.CallBlockingBlacklist.mode.ContactDeduplicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * No view is passed, and the position doubles as the row id.
     */
    private static void tap(Activity activity, int listId, int position) {
        ((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
        idle();
    }

    /** Picks a row of the latest dialog's list. */
    private static void pick(int position) {
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, position, position);
        idle();
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent typed(Class<?> type, int listType) {
        return new Intent(app(), type).putExtra("type", listType);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the screen has loaded its rows when this
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static BlackerListTab blacklist() {
        return open(BlackerListTab.class, typed(BlackerListTab.class, 0));
    }

    private static CreateList form(Intent intent, String name, String number) {
        CreateList form = open(CreateList.class, intent);
        ((EditText) form.findViewById(R.id.nameedit)).setText(name);
        ((EditText) form.findViewById(R.id.teledit)).setText(number);
        return form;
    }

    /**
     * Row 1 of the list chooser opens BlackerListTab with type 1.
     */
    @Test
    public void choosingAListOpensItsType() {
        BlackerAndWhite lists = open(BlackerAndWhite.class, new Intent());
        tap(lists, R.id.nbList, 1);
        Intent next = shadowOf(lists).getNextStartedActivity();
        assertEquals(BlackerListTab.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
    }

    /**
     * Only type 0 rows are shown and counted in the header, so the whitelist entry is left out.
     * Pausing and resuming reloads the list, so a row added meanwhile shows up in both the count
     * and the adapter.
     */
    @Test
    public void listShowsItsTypeAndReloadsOnReturn() {
        list(0, 1, "5551234", "Spam");
        list(0, 2, "5552222", "Ads");
        list(1, 0, "5557777", "Friend");
        ActivityController<BlackerListTab> controller = Robolectric.buildActivity(BlackerListTab.class,
                typed(BlackerListTab.class, 0)).setup();
        BlackerListTab tab = controller.get();
        assertEquals("Blacklist(2)", text(tab, R.id.blackerSate));
        // The shown name carries the kind in brackets, so "Spam" with smsOrCall 1 reads
        // "Spam(Calls only)".
        assertEquals("Spam(Calls only)", tab.entries.get(0).name);
        assertEquals("5552222", tab.entries.get(1).number);

        list(0, 0, "5553333", "Other");
        controller.pause().resume();
        assertEquals("Blacklist(3)", text(tab, R.id.blackerSate));
        assertEquals(3, ((ListView) tab.findViewById(R.id.blackerList)).getAdapter().getCount());
    }

    /**
     * The first option of the add dialog opens CreateList. An empty number is refused with a toast
     * and nothing is saved. A complete entry is saved and the form finishes, and Cancel also
     * finishes it.
     */
    @Test
    public void addByHandSavesAndClosesAfterTheAd() {
        BlackerListTab tab = blacklist();
        click(tab, R.id.createself);
        pick(0);
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(CreateList.class.getName(), next.getComponent().getClassName());

        CreateList form = form(next, "Shop", "");
        click(form, R.id.save);
        assertEquals("Please enter a number", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows("Blacker", null));

        ((EditText) form.findViewById(R.id.teledit)).setText("5554321");
        // Spinner position 2 is stored as smsOrCall 2, and type 0 comes from the blacklist that
        // opened the form.
        form.typeSpinner.setSelection(2);
        idle();
        click(form, R.id.save);
        assertEquals(List.of("5554321|Shop"), rows("Blacker", "type=0 and smsOrCall=2"));
        assertTrue(form.isFinishing());

        CreateList cancelled = form(typed(CreateList.class, 0), "", "");
        click(cancelled, R.id.cancelsave);
        assertTrue(cancelled.isFinishing());
    }

    /**
     * "0015551234" matches the listed "5551234", so saving asks whether to replace it, and OK
     * replaces it. "13912345678" likewise replaces "+8613912345678". Only the two new entries
     * remain, in id order.
     */
    @Test
    public void aMatchingNumberIsReplacedOnOk() {
        list(0, 0, "5551234", "Spam");
        list(0, 0, "+8613912345678", "Abroad");
        CreateList form = form(typed(CreateList.class, 0), "Spam again", "0015551234");
        click(form, R.id.save);
        assertEquals("This number is already in the list. Replace it?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ok();
        form = form(typed(CreateList.class, 0), "Home", "13912345678");
        click(form, R.id.save);
        ok();
        assertEquals(List.of("0015551234|Spam again", "13912345678|Home"), rows("Blacker", null));
        assertTrue(form.isFinishing());
    }

    /**
     * The edit option passes the name without its kind label and the stored smsOrCall, and the
     * form shows them. Saving a changed number replaces the entry instead of adding a second row.
     */
    @Test
    public void editingAnEntryReplacesIt() {
        list(0, 1, "5551234", "Spam");
        BlackerListTab tab = blacklist();
        tap(tab, R.id.blackerList, 0);
        pick(0);
        Intent edit = shadowOf(tab).getNextStartedActivity();
        assertEquals("Spam", edit.getStringExtra("name"));
        assertEquals(1, edit.getIntExtra("smsOrCall", -1));

        CreateList form = open(CreateList.class, edit);
        assertEquals("5551234", text(form, R.id.teledit));
        assertEquals(1, form.typeSpinner.getSelectedItemPosition());
        ((EditText) form.findViewById(R.id.teledit)).setText("5559876");
        click(form, R.id.save);
        assertEquals(List.of("5559876|Spam"), rows("Blacker", "smsOrCall=1"));
        assertEquals(1, rows("Blacker", null).size());
    }

    /**
     * The kind label is cut from "Joe", and an empty name stays empty, with smsOrCall 0.
     */
    @Test
    public void kindLabelIsCutFromTheNameOnEdit() {
        list(0, 2, "5551111", "Joe");
        list(0, 0, "5552222", "");
        BlackerListTab tab = blacklist();
        tap(tab, R.id.blackerList, 0);
        pick(0);
        Intent edit = shadowOf(tab).getNextStartedActivity();
        assertEquals("Joe", edit.getStringExtra("name"));
        assertEquals(2, edit.getIntExtra("smsOrCall", -1));
        tap(tab, R.id.blackerList, 1);
        pick(0);
        edit = shadowOf(tab).getNextStartedActivity();
        assertEquals("", edit.getStringExtra("name"));
        assertEquals(0, edit.getIntExtra("smsOrCall", -1));
    }

    /**
     * The menu title is name(kind)(number). Option 2 starts a call and option 3 an SMS to that
     * number. Option 1 deletes after confirmation, and the header count drops to 1.
     */
    @Test
    public void entryMenuCallsTextsAndDeletes() {
        list(0, 0, "5551234", "Spam");
        list(0, 0, "5552222", "Ads");
        BlackerListTab tab = blacklist();
        tap(tab, R.id.blackerList, 1);
        assertEquals("Ads(Calls and SMS)(5552222)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        pick(2);
        Intent call = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5552222", call.getDataString());
        tap(tab, R.id.blackerList, 1);
        pick(3);
        Intent text = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:5552222", text.getDataString());

        tap(tab, R.id.blackerList, 0);
        pick(1);
        ok();
        assertEquals(List.of("5552222|Ads"), rows("Blacker", null));
        assertEquals("Blacklist(1)", text(tab, R.id.blackerSate));
    }

    /**
     * The first press of the delete button enters selection mode and relabels the add button as
     * Cancel. Taps then toggle rows 0 and 2. A second press asks to delete them, and OK keeps only
     * B.
     */
    @Test
    public void selectingAndDeletingEntries() {
        list(0, 0, "5550001", "A");
        list(0, 0, "5550002", "B");
        list(0, 0, "5550003", "C");
        BlackerListTab tab = blacklist();
        click(tab, R.id.delblacker);
        assertEquals("Cancel", text(tab, R.id.createself));
        tap(tab, R.id.blackerList, 0);
        tap(tab, R.id.blackerList, 2);
        click(tab, R.id.delblacker);
        ok();
        assertEquals(List.of("5550002|B"), rows("Blacker", null));
        assertEquals("Blacklist(1)", text(tab, R.id.blackerSate));

        click(tab, R.id.delblacker);
        // When selection mode starts again, the select button shows the select2 image.
        assertEquals(R.drawable.select2, shadowOf(tab.selectButton.getBackground()).getCreatedFromResId());
        // Select-all picks the only remaining row; Cancel then leaves selection mode with the ids
        // cleared and nothing deleted.
        click(tab, R.id.sebl);
        assertEquals(1, tab.ids.size());
        click(tab, R.id.createself);
        assertFalse(tab.selecting);
        assertTrue(tab.ids.isEmpty());
        assertEquals(1, rows("Blacker", null).size());
    }

    /**
     * Bob and Bobby share a number, so four contacts give three rows. Select-all counts Ann even
     * though she is already whitelisted. The import adds only Bob and Cat, keeping Cat's plus.
     */
    @Test
    public void importsContactsSkippingNumbersAlreadyListed() throws Exception {
        DeviceProvider.register("com.android.contacts");
        contact(1, "Ann", "5550001");
        contact(2, "Bob", "5550002");
        contact(3, "Bobby", "5550002");
        contact(4, "Cat", "+15550003");
        list(1, 0, "5550001", "Ann");
        ContactsSelect select = open(ContactsSelect.class, typed(ContactsSelect.class, 1));
        // Contacts load off the main thread, so the test polls up to 100 times, 20 ms apart, until
        // the adapter is set.
        for (int i = 0; i < 100 && ((ListView) select.findViewById(R.id.ctselv)).getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(3, ((ListView) select.findViewById(R.id.ctselv)).getAdapter().getCount());
        tap(select, R.id.ctselv, 1);
        assertEquals("Whitelist(1)", text(select, R.id.selcttv));
        click(select, R.id.selctbt);
        assertEquals("Whitelist(3)", text(select, R.id.selcttv));
        click(select, R.id.imctc);
        assertEquals(List.of("5550001|Ann", "5550002|Bob", "+15550003|Cat"), rows("Blacker", "type=1"));
        assertTrue(select.isFinishing());

        ContactsSelect cancelled = open(ContactsSelect.class, typed(ContactsSelect.class, 1));
        click(cancelled, R.id.canimp);
        assertTrue(cancelled.isFinishing());
    }

    /**
     * The two calls from 5550005 make one entry, listed first because its newer call has date
     * 3000. Importing it keeps the call log's name, Dan.
     */
    @Test
    public void importsFromTheCallLogNewestFirst() {
        DeviceProvider.register("call_log");
        DeviceProvider.add("content://call_log/calls", "number", "5550005", "name", "Dan", "type", 1, "date", 1000);
        DeviceProvider.add("content://call_log/calls", "number", "5550006", "name", "Eve", "type", 3, "date", 2000);
        DeviceProvider.add("content://call_log/calls", "number", "5550005", "name", "Dan", "type", 1, "date", 3000);
        ReadCall calls = open(ReadCall.class, typed(ReadCall.class, 0));
        assertEquals(2, calls.calls.size());
        assertEquals("5550005", calls.calls.get(0).number);
        tap(calls, R.id.rcls, 0);
        assertEquals("Blacklist(1)", text(calls, R.id.rcTit));
        click(calls, R.id.impcall);
        assertEquals(List.of("5550005|Dan"), rows("Blacker", "type=0"));
        assertTrue(calls.isFinishing());
    }

    /**
     * "13912345678" and "+4412345" count as already listed against "+8613912345678" and "12345",
     * and "991234567" is skipped as well. Only "5550001" is added, with an empty name.
     */
    @Test
    public void duplicateMatchingCutsALeadingPlusAndCode() {
        DeviceProvider.register("call_log");
        list(0, 0, "+8613912345678", "Abroad");
        list(0, 0, "12345", "Short");
        for (String number : new String[] { "13912345678", "+4412345", "991234567", "5550001" }) {
            DeviceProvider.add("content://call_log/calls", "number", number, "name", "", "type", 1, "date", 1);
        }
        ReadCall calls = open(ReadCall.class, typed(ReadCall.class, 0));
        click(calls, R.id.rcselAll);
        click(calls, R.id.impcall);
        assertEquals(List.of("+8613912345678|Abroad", "12345|Short", "5550001|"), rows("Blacker", null));
    }

    /**
     * Three messages from two senders give two entries. The already whitelisted 5550009 is not
     * added again, and the new sender is stored with a single-space name rather than a message
     * body.
     */
    @Test
    public void importsSmsSendersNotBodies() {
        DeviceProvider.register("sms");
        DeviceProvider.add("content://sms/inbox", "address", "+15550008", "person", 0, "body", "Win a prize", "date", 3);
        DeviceProvider.add("content://sms/inbox", "address", "5550009", "person", 0, "body", "Hi", "date", 2);
        DeviceProvider.add("content://sms/inbox", "address", "+15550008", "person", 0, "body", "Again", "date", 1);
        list(1, 0, "5550009", "Friend");
        ImpSms inbox = open(ImpSms.class, typed(ImpSms.class, 1));
        assertEquals(2, inbox.contacts.size());
        click(inbox, R.id.rcselAll);
        assertEquals("Whitelist(2)", text(inbox, R.id.rcTit));
        click(inbox, R.id.impcall);
        assertEquals(List.of("5550009|Friend", "+15550008| "), rows("Blacker", "type=1"));
    }

    /**
     * By number (true), the three "1" rows keep only "a", both null numbers stay and "2" stays, so
     * six rows become four. By name (false), a, a, d, a becomes a, d.
     */
    @Test
    public void deduplicatorKeepsTheFirstOfEachNumberOrName() {
        ArrayList<Contact> contacts = new ArrayList<Contact>(Arrays.asList(new Contact("1", "a"), new Contact("1", "b"),
                new Contact("1", "c"), new Contact(null, "a"), new Contact(null, "d"), new Contact("2", "a")));
        new ContactDeduplicator(contacts).removeDuplicates(true);
        assertEquals(4, contacts.size());
        assertEquals("a", contacts.get(0).name);
        new ContactDeduplicator(contacts).removeDuplicates(false);
        assertEquals(2, contacts.size());
        assertEquals("d", contacts.get(1).name);
    }
}
