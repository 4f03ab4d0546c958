/*
 * main runs this class's single test through JUnitCore, prints the trace of each failure and exits
 * with 0 or 1 so scripts can tell the result. The test resolves the launcher activity from the
 * package's launch intent, builds it and prints its tab labels and the status line. It then lays
 * the window out at a fixed size, draws it into a bitmap and writes a PNG.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start under Robolectric, its Android host here: opens the launcher activity that
 * the manifest names, prints what its screen shows and saves a screenshot to target/maintab.png.
 * Run with: mvn -q test-compile exec:java@start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class,
        TabHostShadows.RealTabActivity.class, TabHostShadows.TabActivityManager.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        // The exit code is 1 when at least one test failed, otherwise 0.
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Robolectric's package manager builds this intent from the manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the named class is not an Activity, and the cast below throws if it
        // is not MainTab.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainTab tab = (MainTab) Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        TabWidget tabs = tab.getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
            System.out.println("Tab " + i + ": " + label.getText());
        }
        // The status line comes from the first tab's activity, which the tab shadows started
        // during setup.
        Activity state = tab.getLocalActivityManager().getCurrentActivity();
        System.out.println("Status: " + ((TextView) state.findViewById(R.id.curstate)).getText());
        View decor = tab.getWindow().getDecorView();
        // No real window lays views out here, so the decor is measured and laid out at exactly
        // 480x800 before drawing; without this it would have no size to draw.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // ARGB_8888 takes 4 bytes per pixel, so 480 x 800 x 4 = 1,536,000 bytes. Native graphics
        // mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/maintab.png");
        // PNG is lossless, so the quality value of 100 does not change the output. The target
        // directory must already exist for the stream to open.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/maintab.png");
    }
}
