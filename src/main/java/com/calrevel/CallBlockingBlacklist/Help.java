package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's help text; opened from the Help item of MainTab's and Set's menus.
 */
public class Help extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		setTitle(R.string.help);
	}
}
