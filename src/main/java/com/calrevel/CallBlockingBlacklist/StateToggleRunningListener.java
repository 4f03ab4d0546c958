/*
 * Flips the "runing" flag in the "runing" preferences on click. It then makes the State screen and
 * its switch view reload, so both show the new value.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class StateToggleRunningListener implements View.OnClickListener {

    final State state;

    StateToggleRunningListener(State s) {
        state = s;
    }

    public void onClick(View view) {
        SharedPreferences pref = state.getSharedPreferences("runing", Context.MODE_PRIVATE);
        // A missing key counts as running, so the first click turns it off.
        boolean runing = pref.getBoolean("runing", true);
        if (runing) {
            pref.edit().putBoolean("runing", false).commit();
        } else {
            pref.edit().putBoolean("runing", true).commit();
        }
        state.refreshState();
        state.switchView.loadState();
    }
}
