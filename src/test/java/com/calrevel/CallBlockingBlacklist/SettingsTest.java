/*
 * Exercises the Set screen through its package-visible listView, settingItems and itemAdapter
 * fields. Taps rows, picks entries from its radio dialogs and reads back the stored preferences
 * and row texts. Each setting is read from a preference file that has the same name as its key.
 * The default locale changes which rows exist, so tests that switch it depend on the @After method
 * to put it back.
 */
package com.calrevel.CallBlockingBlacklist;

import static com.calrevel.CallBlockingBlacklist.Fixtures.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The default locale is global to the JVM, so it is saved at class load and restored after
     * each test; otherwise the zh-CN row layout would carry into later tests.
     */
    private static final Locale START = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(START);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Set open() {
        return Robolectric.buildActivity(Set.class).setup().get();
    }

    private static void tap(Set set, int position) {
        // Taps a row of the screen's list, then drains the looper so any dialog it opens is
        // showing.
        set.listView.performItemClick(null, position, position);
        idle();
    }

    /** Picks a row of the latest dialog's radio list. */
    private static void pick(int position) {
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, position, position);
        idle();
    }

    private static String msg(Set set, int position) {
        // Each row is a map whose "title", "msg" and "img" values are the row's label, sub-text
        // and icon resource.
        return (String) set.settingItems.get(position).get("msg");
    }

    private static Object img(Set set, int position) {
        return set.settingItems.get(position).get("img");
    }

    private static boolean flag(String key) {
        // Defaults to true, so a key that was never written reads as on. A false result means the
        // screen stored false.
        return app().getSharedPreferences(key, 0).getBoolean(key, true);
    }

    private static int number(String key) {
        // Defaults to -1, so a key that was never written cannot be mistaken for a chosen index.
        return app().getSharedPreferences(key, 0).getInt(key, -1);
    }

    @Test
    public void rowPositionsWithAndWithoutZhCn() {
        Set set = open();
        assertEquals(5, set.settingItems.size());
        String[] titles = { "Blocking", "Blocking mode", "Block calls with hidden numbers", "Notify", "Keep records" };
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], set.settingItems.get(i).get("title"));
        }
        // Under zh-CN a sixth row, "Response to blocked calls", is added at index 3, which moves
        // Notify to 4 and Keep records to 5.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        set = open();
        assertEquals(6, set.settingItems.size());
        assertEquals("Response to blocked calls", set.settingItems.get(3).get("title"));
        assertEquals("Notify", set.settingItems.get(4).get("title"));
        assertEquals("Keep records", set.settingItems.get(5).get("title"));
    }

    @Test
    public void blockingRowFlipsAndGreysTheOthers() {
        Set set = open();
        // Turning blocking off disables every row except row 0 and draws their titles in #666666.
        // Tapping row 0 again turns it back on.
        tap(set, 0);
        assertFalse(flag("runing"));
        assertEquals("Blocking is off", msg(set, 0));
        assertFalse(set.itemAdapter.isEnabled(1));
        assertTrue(set.itemAdapter.isEnabled(0));
        // Passing a null convertView makes the adapter build a fresh row, so the colour is read
        // from what it would draw now.
        View row = set.itemAdapter.getView(3, null, set.listView);
        assertEquals(Color.parseColor("#666666"), ((TextView) row.findViewById(R.id.setTitle)).getCurrentTextColor());

        tap(set, 0);
        assertTrue(flag("runing"));
        assertEquals("Blocking is on", msg(set, 0));
        assertTrue(set.itemAdapter.isEnabled(1));
    }

    @Test
    public void modeDialogSavesTheChosenMode() {
        Set set = open();
        tap(set, 1);
        // The mode dialog lists four modes and marks index 1, the stored mode at the start.
        ListView modes = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(4, modes.getAdapter().getCount());
        assertEquals(1, ((com.calrevel.CallBlockingBlacklist.adapter.RadioListAdapter) modes.getAdapter()).selectedPosition);
        // Picking index 3 stores moden=3, updates the row text and closes the dialog.
        pick(3);
        assertEquals(3, number("moden"));
        assertEquals("Current mode: Allow whitelist and contacts", msg(set, 1));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void unknownAndNotifyRowsFlip() {
        Set set = open();
        // Row 2 stores "unknow" and row 3 stores "notify". Each tap flips the value and switches
        // the row icon to check_off when it is off.
        tap(set, 2);
        assertFalse(flag("unknow"));
        assertEquals(R.drawable.check_off, img(set, 2));
        tap(set, 2);
        assertTrue(flag("unknow"));
        tap(set, 3);
        assertFalse(flag("notify"));
        assertEquals(R.drawable.check_off, img(set, 3));
    }

    @Test
    public void recordDialogSavesTheSpan() {
        Set set = open();
        // The record span starts at "One month"; picking index 0 stores recsave=0, which the row
        // shows as "7 days".
        assertEquals("One month", msg(set, 4));
        tap(set, 4);
        pick(0);
        assertEquals(0, number("recsave"));
        assertEquals("7 days", msg(set, 4));
    }

    @Test
    public void responseRowInZhCnSavesAndDials() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        Set set = open();
        // Under zh-CN, row 3 is the response dialog: index 2 stores resp=2, updates the text and
        // starts an ACTION_CALL intent.
        tap(set, 3);
        pick(2);
        assertEquals(2, number("resp"));
        assertEquals("Current mode: Phone is switched off", msg(set, 3));
        Intent dial = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:**67*13701110216%23", dial.getDataString());
        // Index 4 is Notify under zh-CN, so this tap flips "notify".
        tap(set, 4);
        assertFalse(flag("notify"));
    }

    @Test
    public void privacyPolicyOpensTheDocument() {
        Set set = open();
        ((ListView) set.findViewById(R.id.privacylist)).performItemClick(null, 0, 0);
        // The privacy list's first item starts an ACTION_VIEW intent for a hosted document.
        Intent view = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://docs.google.com/document/"));
    }

    @Test
    public void menuAndBack() {
        Set set = open();
        // This screen's menu ids differ from the main screen's: 1 opens the web link, 3 opens Help
        // and 2 opens the feedback dialog.
        shadowOf(set).clickMenuItem(1);
        assertEquals("http://www.apps.example", shadowOf(set).getNextStartedActivity().getDataString());
        shadowOf(set).clickMenuItem(3);
        assertEquals(Help.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        shadowOf(set).clickMenuItem(2);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(set).getNextStartedActivity();
        // Here feedback uses ACTION_SEND with the address in the EXTRA_EMAIL array, not a mailto:
        // data URI.
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertFalse(set.isFinishing());
        // A back key press alone is enough to make the screen finish.
        set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(set.isFinishing());
    }
}
