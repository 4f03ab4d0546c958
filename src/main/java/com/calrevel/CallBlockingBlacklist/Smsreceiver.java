/*
 * Broadcast receiver that starts SmsServices for every broadcast it is given.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Smsreceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
	context.startService(new Intent(context, SmsServices.class));
    }
}
