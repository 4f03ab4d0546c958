/*
 * Each run schedules state.pollTask again after 1000 ms and sends the handler an empty message
 * that toggles the icon.
 */
package com.calrevel.CallBlockingBlacklist;

import android.os.Message;

class StateBlinkRunnable implements Runnable {

    final State state;

    StateBlinkRunnable(State s) {
        state = s;
    }

    public void run() {
        state.handler.postDelayed(state.pollTask, 1000L);
        state.handler.sendMessage(new Message());
    }
}
