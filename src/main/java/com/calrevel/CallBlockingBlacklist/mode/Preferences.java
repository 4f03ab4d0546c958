/*
 * Reads settings, each kept in a private preferences file named after its key, with a default when
 * unset.
 */
package com.calrevel.CallBlockingBlacklist.mode;

import android.content.Context;

public class Preferences {
	Context context;
	/**
	 * Keys are spelled as stored; renaming one loses saved values.
	 */
	final String notifyKey = "notify",runningKey = "runing",
			modeKey = "moden",recordSaveKey = "recsave";
	
	public Preferences(Context context){
		this.context = context;
	}
	public boolean isRunning(){
		return context.getSharedPreferences(runningKey, Context.MODE_PRIVATE).getBoolean(runningKey, true);
	}
	public boolean isNotifyEnabled(){
		return context.getSharedPreferences(notifyKey, Context.MODE_PRIVATE).getBoolean(notifyKey, true);
	}
	public int getMode(){
		return context.getSharedPreferences(modeKey, Context.MODE_PRIVATE).getInt(modeKey, 1);
	}
	
	/**
	 * Returns a choice index, default 2, that RecordCleaner maps to a retention period.
	 */
	public int getRecordSaveDays(){
		return context.getSharedPreferences(recordSaveKey, Context.MODE_PRIVATE).getInt(recordSaveKey, 2);
	}
}
