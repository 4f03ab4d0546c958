/*
 * Handles phone state broadcasts. While the phone rings, it passes the incoming number to
 * CallService in the "number" extra and saves the current ringer mode under "ring". On any other
 * state, it restores the saved mode once and clears the store. 100 marks that no mode is saved,
 * since it lies outside the AudioManager ringer mode values.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		TelephonyManager t = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (t.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
			String num = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			Bundle b = new Bundle();
			b.putString("number", num);
			Intent serviceIntent = new Intent(context, CallService.class);
			serviceIntent.putExtras(b);
			// The service is started before the ringer mode is read and saved.
			context.startService(serviceIntent);
			AudioManager manager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			int r = manager.getRingerMode();
			SharedPreferences preferences = context.getSharedPreferences(
					"ring", Context.MODE_PRIVATE);
			// commit() writes synchronously, so the mode is stored before the receiver returns.
			preferences.edit().putInt("ring", r).commit();
		} else {
			SharedPreferences preferences = context.getSharedPreferences(
					"ring", Context.MODE_PRIVATE);
			int r = preferences.getInt("ring", 100);
			if (r != 100) {
				AudioManager manager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
				manager.setRingerMode(r);
				// Clearing resets "ring" to the 100 default, so later non-ringing broadcasts leave
				// the ringer alone.
				preferences.edit().clear().commit();
			}

		}
	}

}
