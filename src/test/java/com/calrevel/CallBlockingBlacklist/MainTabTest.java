/*
 * Drives the tabbed main screen through Robolectric and checks what it builds: three labelled
 * tabs, the status screen in the first tab, the service and tracker it starts, and the tab
 * backgrounds that follow the selection. A second test opens it with the notification's extra and
 * expects the records tab. The menu test clicks items by id and checks the intents and feedback
 * dialog each one produces. Each click's intent is read right after it, because
 * getNextStartedActivity takes intents from a queue in the order they were started.
 */
package com.calrevel.CallBlockingBlacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The TabHostShadows classes let the real TabHost code run and give each tab a real activity, so
 * getCurrentActivity and the tab views can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class,
        TabHostShadows.RealTabActivity.class, TabHostShadows.TabActivityManager.class })
public class MainTabTest {
    private static int background(TabWidget tabs, int i) {
        // Gives the resource id that the tab view's background drawable was loaded from, so a test
        // can check which drawable a tab shows.
        return shadowOf(tabs.getChildTabViewAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensThreeTabsWithTheStatusScreen() {
        MainTab tab = Robolectric.buildActivity(MainTab.class).setup().get();
        TabWidget tabs = tab.getTabWidget();
        assertEquals(3, tabs.getTabCount());
        assertEquals("Status", ((TextView) tabs.getChildTabViewAt(0).findViewById(android.R.id.title)).getText());
        assertEquals("Lists", ((TextView) tabs.getChildTabViewAt(1).findViewById(android.R.id.title)).getText());
        assertEquals("Records", ((TextView) tabs.getChildTabViewAt(2).findViewById(android.R.id.title)).getText());
        // This is the activity that TabActivityManager started last, which right after setup is
        // the first tab's.
        Activity state = tab.getLocalActivityManager().getCurrentActivity();
        assertTrue(state instanceof State);
        assertEquals("Current mode: Block blacklist only", ((TextView) state.findViewById(R.id.curstate)).getText().toString());
        // Launching the screen starts SmsServices, and it is the first service in the
        // started-service queue.
        assertEquals(SmsServices.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNotNull(AdcApplication.tracker);
        // Backgrounds depend on the selection: the selected Status tab shows tabbg3, while after
        // switching to tab 1 it shows tabbg2 and tab 1 shows tabbg1.
        assertEquals(R.drawable.tabbg3, background(tabs, 0));

        // Switching tabs makes TabHost call startActivity for that tab's id, which builds
        // BlackerAndWhite the first time.
        tab.getTabHost().setCurrentTab(1);
        assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof BlackerAndWhite);
        assertEquals(R.drawable.tabbg2, background(tabs, 0));
        assertEquals(R.drawable.tabbg1, background(tabs, 1));
        assertEquals(R.drawable.tabbg2, background(tabs, 2));
    }

    @Test
    public void openedFromTheNotificationShowsTheRecordsTab() {
        // The boolean extra "dd" set to true makes the screen open on index 2, the records tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTab.class).putExtra("dd", true);
        MainTab tab = Robolectric.buildActivity(MainTab.class, intent).setup().get();
        assertEquals(2, tab.getTabHost().getCurrentTab());
        assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof CallRecord);
        assertEquals(R.drawable.tabbg2, background(tab.getTabWidget(), 0));
        // Each tab has its own drawable when selected: tab 0 uses tabbg3, tab 1 uses tabbg1 and
        // tab 2 uses tabbg4, and unselected tabs use tabbg2.
        assertEquals(R.drawable.tabbg4, background(tab.getTabWidget(), 2));
    }

    @Test
    public void menuOpensSettingsMoreHelpAndFeedback() {
        MainTab tab = Robolectric.buildActivity(MainTab.class).setup().get();
        // Menu items are clicked by id: 0 opens Set, 2 opens a web link, 4 opens Help and 3 asks
        // about feedback.
        shadowOf((Activity) tab).clickMenuItem(0);
        assertEquals(Set.class.getName(), shadowOf((Activity) tab).getNextStartedActivity().getComponent().getClassName());
        shadowOf((Activity) tab).clickMenuItem(2);
        assertEquals("http://apps.example", shadowOf((Activity) tab).getNextStartedActivity().getDataString());
        shadowOf((Activity) tab).clickMenuItem(4);
        Intent help = shadowOf((Activity) tab).getNextStartedActivity();
        assertEquals(Help.class.getName(), help.getComponent().getClassName());
        // Help is built from the started intent, and its text is the first child of a ViewGroup
        // that sits first under the content root.
        Help screen = Robolectric.buildActivity(Help.class, help).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Call Blocker blocks"));

        shadowOf((Activity) tab).clickMenuItem(3);
        // The dialog is shown through the main looper, so the looper is drained before the dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Send your feedback to the developer by mail?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This second drain lets the positive button's handler run and start the mail intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf((Activity) tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Call BlockerFeedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the device model, SDK string and release joined by underscores, followed by
        // a newline and the prompt.
        assertEquals(Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE
                + "\nPlease describe the problem above this line.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
