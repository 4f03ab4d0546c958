/*
 * Status screen: refreshState reads the running flag and mode through Preferences and sets the
 * mode text and matching icon. When the service is not running, it shows a stopped message
 * instead. In modes 2 and 3 it posts pollTask while running and removes it otherwise, and onPause
 * and onResume keep those posts from piling up. The SwitchView mirrors the same "runing"
 * preference and is reloaded on every resume. The switch, icon, settings button and policy icon
 * each get their own listener, and a banner ad follows the lifecycle.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.mode.Preferences;
import com.brirovia.adlibs.admob.AdMob;

public class State extends Activity {
    ImageView stateIcon;
    TextView stateText;
    Button settingsButton;
    SwitchView switchView;
    Preferences modeManager;
    /**
     * This is the same preference name and key that Set and SwitchView use for the service-running
     * flag.
     */
    final String runningKey = "runing";
    private AdMob ad;
    private ImageView policyIcon;
    Handler handler = new StateBlinkHandler(this);
    Runnable pollTask = new StateBlinkRunnable(this);
    /**
     * Mode values: 0 interceptAll, 1 blackerOnly, 2 whiteOnly and anything else whiteAndCts,
     * matching Set's labels.
     */
    int mode = 0;
    boolean checked = false;
    boolean running;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ad.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ad.pause();
        // onResume posts pollTask again through refreshState.
        handler.removeCallbacks(pollTask);
    }

    @Override
    protected void onResume() {
        ad.resume();

        mode = modeManager.getMode();

        // Clears a pending pollTask before refreshState can post it again: for modes 0 and 1 only
        // while running, for modes 2 and 3 always.
        if ((mode == 0 | mode == 1)
                & running) {
            handler.removeCallbacks(pollTask);
        } else if ((mode == 2 | mode == 3)) {
            handler.removeCallbacks(pollTask);
        }
        // Reloads both views so that values saved elsewhere while this screen was paused show on
        // return.
        switchView.loadState();
        refreshState();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.state);
        ad = new AdMob(this);
        ad.set("ca-app-pub-0000000000000000/0000000000");
        ad.buildAd();
        ad.start((LinearLayout) this.findViewById(R.id.openxad));

        stateText = (TextView) this.findViewById(R.id.curstate);
        switchView = (SwitchView) this.findViewById(R.id.myview);
        stateIcon = (ImageView) this.findViewById(R.id.curimge);
        settingsButton = (Button) this.findViewById(R.id.setbtn);

        SharedPreferences runningPreference = this.getSharedPreferences(
                runningKey, Context.MODE_PRIVATE);
        // Defaults to running when unsaved; the switch is drawn from this value before any
        // listener is attached.
        running = runningPreference.getBoolean(runningKey, true);
        switchView.on = running;
        switchView.postInvalidate();
        modeManager = new Preferences(this);
        mode = modeManager.getMode();

        refreshState();

        StateOpenSetListener startListener = new StateOpenSetListener(this);
        settingsButton.setOnClickListener(startListener);
        StateSettingsLinkListener clickListener = new StateSettingsLinkListener(
                this);
        stateIcon.setOnClickListener(clickListener);

        // Modes 0 and 1 never poll; every other mode posts pollTask here.
        if (mode == 0
                | mode == 1) {
            // do nothing
        } else {
            handler.post(pollTask);
        }

        switchView.setOnClickListener(new StateToggleRunningListener(this));

        policyIcon = (ImageView) this.findViewById(R.id.iv_p_policy);
        policyIcon.setOnClickListener(new StateOpenOptionsListener(this));
        super.onCreate(savedInstanceState);
    }

    public void refreshState() {
        // Makes a fresh Preferences read on every call, so values saved by other screens are
        // picked up.
        Preferences pre = new Preferences(State.this);
        running = pre.isRunning();
        mode = pre.getMode();
        if (mode == 0) {
            stateText.setText(this.getString(R.string.curmoden)
                    + this.getString(R.string.interceptAll));
            if (running)
                stateIcon.setImageResource(R.drawable.acall);
            else
                stateIcon.setImageResource(R.drawable.acall2);
        } else if (mode == 1) {
            stateText.setText(this.getString(R.string.curmoden)
                    + this.getString(R.string.blackerOnly));
            if (running)
                stateIcon.setImageResource(R.drawable.blackeronly);
            else
                stateIcon.setImageResource(R.drawable.blackeronly2);
        } else if (mode == 2) {
            stateText.setText(this.getString(R.string.curmoden)
                    + this.getString(R.string.whiteOnly));
            if (running) {
                stateIcon.setImageResource(R.drawable.whiteonly);
                handler.post(pollTask);
            } else {
                stateIcon.setImageResource(R.drawable.whiteonly3);
                handler.removeCallbacks(pollTask);
            }
        } else {
            // Any mode outside 0 to 2 takes this whiteAndCts branch.
            stateText.setText(this.getString(R.string.curmoden)
                    + this.getString(R.string.whiteAndCts));
            if (running) {
                stateIcon.setImageResource(R.drawable.whandcts);
                handler.post(pollTask);
            } else {
                stateIcon.setImageResource(R.drawable.whandcts3);
                handler.removeCallbacks(pollTask);
            }
        }
        // When stopped, the mode text is replaced by serclo, while the icon keeps its mode's
        // stopped variant.
        if (!running) {
            stateText.setText(R.string.serclo);
        }
    }
}
