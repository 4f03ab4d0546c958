/*
 * Opens the State activity's options menu when its view is clicked.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

class StateOpenOptionsListener implements View.OnClickListener {

    final State state;

    StateOpenOptionsListener(State s) {
        state = s;
    }

    public void onClick(View view) {
        state.openOptionsMenu();
    }
}
