/*
 * Checks the status screen State: its text and icon for each of the four modes, switched on and
 * off. Also checks the SwitchView that flips "runing", the buttons that open Set, and the policy
 * icon that opens the parent tab's menu. Preferences are written through Fixtures before the
 * activity is built, and refreshState re-reads them. The last test steps the main looper's clock
 * to show that the whitelist icon blinks only while blocking is on and the screen is resumed.
 */
package com.calrevel.CallBlockingBlacklist;

import static com.calrevel.CallBlockingBlacklist.Fixtures.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StateTest {
    private static String status(Activity state) {
        return ((TextView) state.findViewById(R.id.curstate)).getText().toString();
    }

    private static int icon(Activity state) {
        // Resource id of the drawable currently set on the status icon.
        return shadowOf(((ImageView) state.findViewById(R.id.curimge)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void modeNamesAndIcons() {
        // The arrays are indexed by mode 0 to 3, pairing each mode's name with its icon when
        // blocking is on and its icon when blocking is off.
        String[] names = { "Block all", "Block blacklist only", "Allow whitelist only", "Allow whitelist and contacts" };
        int[] on = { R.drawable.acall, R.drawable.blackeronly, R.drawable.whiteonly, R.drawable.whandcts };
        int[] off = { R.drawable.acall2, R.drawable.blackeronly2, R.drawable.whiteonly3, R.drawable.whandcts3 };
        for (int mode = 0; mode < 4; mode++) {
            set("moden", mode);
            set("runing", true);
            State state = Robolectric.buildActivity(State.class).setup().get();
            assertEquals("Current mode: " + names[mode], status(state));
            assertEquals(on[mode], icon(state));
            set("runing", false);
            // Re-reads the stored flag without rebuilding the activity; once blocking is off, the
            // mode's name gives way to "Blocking is off".
            state.refreshState();
            assertEquals("Blocking is off", status(state));
            assertEquals(off[mode], icon(state));
        }
    }

    @Test
    public void switchTurnsBlockingOffAndOn() {
        State state = Robolectric.buildActivity(State.class).setup().get();
        SwitchView switchView = (SwitchView) state.findViewById(R.id.myview);
        // The knob sits at x=70 when blocking is on and at 0 when it is off.
        assertEquals(70, switchView.knobX);

        switchView.performClick();
        // The default is true, so reading false proves the switch stored false.
        assertFalse(state.getSharedPreferences("runing", 0).getBoolean("runing", true));
        assertEquals("Blocking is off", status(state));
        assertFalse(switchView.on);
        assertEquals(0, switchView.knobX);
        // The default mode is 1, so the off icon is blackeronly2.
        assertEquals(R.drawable.blackeronly2, icon(state));

        switchView.performClick();
        // The default is false here, so reading true proves the switch stored true.
        assertTrue(state.getSharedPreferences("runing", 0).getBoolean("runing", false));
        assertEquals("Current mode: Block blacklist only", status(state));
        assertEquals(70, switchView.knobX);
    }

    @Test
    public void settingsButtonAndIconOpenSet() {
        State state = Robolectric.buildActivity(State.class).setup().get();
        state.findViewById(R.id.setbtn).performClick();
        assertEquals(Set.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
        state.findViewById(R.id.curimge).performClick();
        assertEquals(Set.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = { TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class,
            TabHostShadows.RealTabActivity.class, TabHostShadows.TabActivityManager.class })
    public void policyIconOpensTheMainMenu() {
        MainTab tab = Robolectric.buildActivity(MainTab.class).setup().get();
        Activity state = tab.getLocalActivityManager().getCurrentActivity();
        state.findViewById(R.id.iv_p_policy).performClick();
        // The menu opens through the main looper, so the looper is drained before the parent's
        // menu is read. The menu belongs to the tab activity, not to State.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf((Activity) tab).getOptionsMenu());
        assertEquals("Settings", shadowOf((Activity) tab).getOptionsMenu().findItem(0).getTitle().toString());
    }

    @Test
    public void whitelistModesBlinkWhileOn() {
        set("moden", 2);
        // Mode 2 is a whitelist mode, so its on icon blinks.
        ActivityController<State> controller = Robolectric.buildActivity(State.class).setup();
        State state = controller.get();
        int first = icon(state);
        // Within one second of looper time the icon switches between whiteonly and whiteonly2, in
        // either order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int second = icon(state);
        assertTrue(first != second);
        assertTrue((first == R.drawable.whiteonly && second == R.drawable.whiteonly2)
                || (first == R.drawable.whiteonly2 && second == R.drawable.whiteonly));

        state.findViewById(R.id.myview).performClick();
        // Turning blocking off stops the blinking: after three more seconds the icon is still the
        // off icon, whiteonly3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.whiteonly3, icon(state));

        state.findViewById(R.id.myview).performClick();
        // While paused the icon stays the same for a second, and after resume it starts changing
        // again.
        controller.pause();
        int paused = icon(state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(paused, icon(state));
        controller.resume();
        int resumed = icon(state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resumed != icon(state));
    }
}
