/*
 * Registers three empty shadows, so the real TabHost, TabSpec and TabActivity methods run in place
 * of Robolectric's defaults. Also registers a LocalActivityManager shadow that replaces
 * startActivity, getCurrentActivity and getActivity. startActivity builds each tab's activity
 * once, keeps it under its tab id and returns its window for TabHost to display. Later calls with
 * the same id reuse it. current is the activity returned by the latest startActivity call and is
 * what getCurrentActivity reports.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for MainTab: Robolectric's own TabHost shadows add no tab views and its
 * LocalActivityManager can't start activities, so these hand TabHost back to the real code and
 * build each tab's activity with Robolectric, its parent set to the TabActivity.
 */
public class TabHostShadows {
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(LocalActivityManager.class)
    public static class TabActivityManager {
        @RealObject
        LocalActivityManager real;
        /**
         * Maps tab id to the activity built for it, so switching back to a tab reuses the same
         * activity rather than creating a second one.
         */
        private final Map<String, Activity> started = new HashMap<String, Activity>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            // On a cache hit the intent is ignored and the stored activity's window is returned.
            current = started.get(id);
            if (current == null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent);
                // The manager's mParent is the TabActivity. It is copied into the child's mParent
                // before the lifecycle runs, so getParent() works from onCreate onwards, for
                // example to open the tab screen's menu.
                Activity parent = ReflectionHelpers.getField(real, "mParent");
                current = controller.get();
                ReflectionHelpers.setField(Activity.class, current, "mParent", parent);
                current.getWindow().setContainer(parent.getWindow());
                // Drives create, start, postCreate and resume. The previously shown tab's activity
                // is not paused.
                controller.create().start().postCreate(null).resume();
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // Null until the first startActivity call.
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            // Null for any id never started.
            return started.get(id);
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> classOf(Intent intent) {
            try {
                // Requires an explicit intent: the activity class is loaded from the component's
                // name. A missing class is rethrown unchecked, so the method keeps the framework's
                // signature.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
