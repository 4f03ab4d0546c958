/*
 * Starts SmsServices whenever a broadcast that this receiver is registered for arrives.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DedReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive (Context context , Intent intent){

		Intent in=new Intent(context,SmsServices.class);
		context.startService(in);
	  }
}
