/*
 * Starts the Set activity from the State activity on click; no extras are passed.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.Intent;
import android.view.View;

class StateOpenSetListener implements View.OnClickListener {

    final State state;

    StateOpenSetListener(State s) {
        state = s;
    }

    public void onClick(View view) {
        Intent intent = new Intent(state, Set.class);
        state.startActivity(intent);
    }
}
