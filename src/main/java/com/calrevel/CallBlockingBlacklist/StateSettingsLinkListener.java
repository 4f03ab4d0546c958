/*
 * Click handler that launches the Set activity from State, with the same effect as
 * StateOpenSetListener and no extras.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.Intent;
import android.view.View;

class StateSettingsLinkListener implements View.OnClickListener {

    final State state;

    StateSettingsLinkListener(State s) {
        state = s;
    }

    public void onClick(View view) {
        Intent intent = new Intent(state, Set.class);
        state.startActivity(intent);
    }
}
