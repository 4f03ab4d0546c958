/*
 * The app's main screen. onCreate starts SmsServices, locks the screen to portrait and adds three
 * tabs, hosting State, BlackerAndWhite and CallRecord. It then styles the tabs and, depending on
 * whether the launching intent had extras, picks the starting tab and the tab backgrounds, and
 * hands later tab changes to MainTabChangeListener. The options menu opens settings, a web link,
 * help, or a feedback dialog. sendFeedbackMail builds a mailto intent whose body starts with
 * device details.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class MainTab extends TabActivity {
	int timeout = 5000;
	String windowTitle = "Call block FullScreen";

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.tab);

	        Intent in=new Intent(this,SmsServices.class);
			startService(in);
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        TabHost tabHost = getTabHost();
	        // The tab host's bottom padding is reduced by 5 pixels; the other sides are kept.
	        tabHost.setPadding(tabHost.getPaddingLeft(),tabHost.getPaddingTop(),tabHost.getPaddingRight(),tabHost.getPaddingBottom()-5);
	        Bundle savedInstance = getIntent().getExtras();

	        Resources r = getResources();
	        
	        Intent state = new Intent();
	        state.setClass(this, State.class);
	        TabHost.TabSpec stateTab = tabHost
	            .newTabSpec(getString(R.string.smsRecord));

	        stateTab.setIndicator(getString(R.string.smsRecord),r.getDrawable(R.drawable.moden) );
	        stateTab.setContent(state);
	        tabHost.addTab(stateTab);
	          
	        
	        Intent bw = new Intent(this,BlackerAndWhite.class);
	        TabHost.TabSpec bwTab = tabHost
	            .newTabSpec(getString(R.string.BlackAndWhite));

	        bwTab.setIndicator(getString(R.string.BlackAndWhite),r.getDrawable(R.drawable.list) );
	        bwTab.setContent(bw);
	        tabHost.addTab(bwTab);

	        Intent recordIntent = new Intent();
	        recordIntent.setClass(this, CallRecord.class);
	        // This tab's spec tag is the rule string, while its visible label is the CallRecord
	        // string.
	        TabHost.TabSpec recordTab = tabHost
	            .newTabSpec(getString(R.string.rule));

	        recordTab.setIndicator(getString(R.string.CallRecord),r.getDrawable(R.drawable.record) );
	        recordTab.setContent(recordIntent);
	        tabHost.addTab(recordTab);
			
			// styleTabs reads the first three tab views, so it must run after all three tabs are
			// added; a larger count would reach past the last child.
			styleTabs(3);
			TabWidget tabWidget = tabHost.getTabWidget();
	        // opened with extras: show the call record tab
	        if(savedInstance != null){
	        	// Index 2 is the third tab added, the call record tab.
	        	tabHost.setCurrentTab(2);

				// The selected tab gets tabbg4 and the others tabbg2; in the default case the
				// first tab is selected and gets tabbg3.
				tabWidget.getChildAt(0).setBackgroundResource(R.drawable.tabbg2);
				tabWidget.getChildAt(1).setBackgroundResource(R.drawable.tabbg2);
				tabWidget.getChildAt(2).setBackgroundResource(R.drawable.tabbg4);
	        }else{
				tabWidget.getChildAt(0).setBackgroundResource(R.drawable.tabbg3);
				tabWidget.getChildAt(1).setBackgroundResource(R.drawable.tabbg2);
				tabWidget.getChildAt(2).setBackgroundResource(R.drawable.tabbg2);
	        }
			tabHost.setOnTabChangedListener( new MainTabChangeListener(this,tabWidget,tabHost) );
	    }
	  	@Override
	  	protected void onStart() {
	  		super.onStart();
	  	}
	  	@Override
	  	protected void onStop() {
	  		super.onStop();
	  	}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			Uri moreappUri;
			// The case values match the ids given in onCreateOptionsMenu: 0 settings, 2 more apps,
			// 3 feedback (a literal id), 4 help.
			switch (item.getItemId()) {
			case 0:
				Intent set = new Intent( this,Set.class );
				startActivity( set );
				break;
			case 3:
				showFeedbackDialog();
				break;
			case 2:
				moreappUri = Uri.parse("http://apps.example");
				startActivity(new Intent(Intent.ACTION_VIEW, moreappUri));
				break;
			case 4:
				Intent help = new Intent( this,Help.class );
				startActivity( help );
				break;
			}
			// The superclass is called for every item, including the ones handled here.
			return super.onOptionsItemSelected(item);
		}
		final static int SET = 0;
		final static int MoreApp = 2;
		final static int HELP = 4;
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			menu.add(Menu.NONE, SET , Menu.NONE, R.string.set)
					.setIcon(R.drawable.set);
			menu.add(Menu.NONE, MoreApp, Menu.NONE, R.string.more)
					.setIcon(R.drawable.more);
			menu.add(Menu.NONE, HELP, Menu.NONE, R.string.help).setIcon(
					R.drawable.help);
			menu.add(Menu.NONE, 3, Menu.NONE, R.string.feedback).setIcon(
					R.drawable.rsp);
			return super.onCreateOptionsMenu(menu);
		}
		
	 public void styleTabs(int number){  
		  // Each of the first number tab views gets a 12sp white title and 15 pixels of bottom
		  // padding on its icon.
		  int indexTabs = 0;  
		    for(indexTabs = 0; indexTabs < number; indexTabs++)  
		    {  
		          
		        View tmpView = getTabWidget()  
		                .getChildAt(indexTabs);  

		         ((TextView)tmpView.findViewById(android.R.id.title)).setTextSize(12);
		         ((TextView)tmpView.findViewById(android.R.id.title)).setTextColor(Color.WHITE);
		         ((ImageView)tmpView.findViewById(android.R.id.icon)).setPadding(0, 0, 0, 15);
		    }  
		 }

	private void showFeedbackDialog() {
		new AlertDialog.Builder(MainTab.this)
				.setTitle(getText(R.string.feedback))
				.setMessage(getText(R.string.feedback_info))
				.setPositiveButton(getText(R.string.feedback_send),
						new MainTabConfirmListener(this))
				.setNegativeButton(getText(R.string.feedback_close),
						new MainTabNoopListener(this)).show();
	}

	final void sendFeedbackMail() {

		Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
		mailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
		mailIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.app_name) + getString(R.string.feedback));
		// The body begins as "MODEL_SDK_RELEASE" plus a newline, for example "X1_8_2.2", and is
		// followed by the declaration text.
		StringBuffer sb = new StringBuffer();
		sb.append(Build.MODEL).append("_");
		sb.append(Build.VERSION.SDK).append("_");
		sb.append(Build.VERSION.RELEASE).append("\n");
		sb.append(getText(R.string.feedback_declaration));
		mailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
		startActivity(mailIntent);
	}
	@Override
   	protected void onDestroy() {
   		super.onDestroy();
   	}
}
