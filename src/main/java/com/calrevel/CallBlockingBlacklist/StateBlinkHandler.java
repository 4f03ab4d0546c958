/*
 * Toggles the state icon on each message, which gives a blink when messages arrive every second;
 * checked records which image is showing. Mode 2 alternates the whiteonly pair, and other modes
 * use the whandcts pair.
 */
package com.calrevel.CallBlockingBlacklist;

import android.os.Handler;
import android.os.Message;

class StateBlinkHandler extends Handler {

    final State state;

    StateBlinkHandler(State s) {
        super();
        state = s;
    }

    public void handleMessage(Message message) {
        if (!state.checked) {
            if (state.mode == 2) {
                state.stateIcon.setImageResource(R.drawable.whiteonly);
            } else {
                state.stateIcon.setImageResource(R.drawable.whandcts);
            }

            state.checked = true;
        } else {
            if (state.mode == 2) {
                state.stateIcon.setImageResource(R.drawable.whiteonly2);
            } else {
                state.stateIcon.setImageResource(R.drawable.whandcts2);
            }
            state.checked = false;
        }
        // Falls back to Handler's default handling after the swap.
        super.handleMessage(message);
    }
}
