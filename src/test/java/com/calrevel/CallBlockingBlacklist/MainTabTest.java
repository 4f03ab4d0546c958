package com.calrevel.CallBlockingBlacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class,
        TabHostShadows.RealTabActivity.class, TabHostShadows.TabActivityManager.class })
public class MainTabTest {
    @Test
    public void opensThreeTabsWithTheStatusScreen() {
        MainTab tab = Robolectric.buildActivity(MainTab.class).setup().get();
        TabWidget tabs = tab.getTabWidget();
        assertEquals(3, tabs.getTabCount());
        assertEquals("Status", ((TextView) tabs.getChildTabViewAt(0).findViewById(android.R.id.title)).getText());
        assertEquals("Lists", ((TextView) tabs.getChildTabViewAt(1).findViewById(android.R.id.title)).getText());
        assertEquals("Records", ((TextView) tabs.getChildTabViewAt(2).findViewById(android.R.id.title)).getText());
        assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof State);
        TextView status = (TextView) tab.getLocalActivityManager().getCurrentActivity().findViewById(R.id.curstate);
        assertEquals("Current mode: Block blacklist only", status.getText().toString());
    }
}
