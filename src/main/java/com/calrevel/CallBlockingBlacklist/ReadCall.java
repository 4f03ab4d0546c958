/*
 * Lists numbers from the call log so they can be imported into the black or white list. onCreate
 * reads the call log newest first, builds a Contact from each row's number and name, closes the
 * cursor and removes duplicates in place. It then reads the required "type" extra to set the
 * title, with a starting count of 0. The list is shown through a ContactCheckAdapter backed by the
 * shared selected list, and the buttons and list items get listeners tied to this activity and the
 * adapter.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;
import com.calrevel.CallBlockingBlacklist.mode.ContactDeduplicator;
import com.calrevel.CallBlockingBlacklist.bean.Contact;

import java.util.ArrayList;
import java.util.List;

public class ReadCall extends Activity{
	ListView listView;
	List<Contact> calls;
	List<Integer> selected;
	Button importButton;//导入按钮
	Button cancelButton;//取消
	Button selectAllButton;//全选按钮
	TextView titleText;
	String title;
	final String tableName = "Blacker";
	int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.readcall);
		setTitle(R.string.imcts);
		calls = new ArrayList<Contact>();
		selected = new ArrayList<Integer>();
		Cursor cs = getContentResolver()
		.query(
				CallLog.Calls.CONTENT_URI,
				new String[] { "number", "name", "type", "date" },
				null, null, "date DESC");
		while (cs.moveToNext()) {
			// Columns are read by position, so the projection order matters: 0 is the number and 1
			// the name; type and date are requested, and date is used only for ordering.
			String number = cs.getString(0);
			String name = cs.getString(1);
			// A call with no cached name returns null here; it is stored as an empty string.
			if (name == null) {
				name = "";
			}
			
			Contact c = new Contact(number,name);
			calls.add( c );
		}
		cs.close();
		// Duplicates are removed in place before the adapter is built over the same list.
		new ContactDeduplicator((ArrayList<Contact>)calls).removeDuplicates(true);
		// The extras must be present; type 0 selects the blacklist title and any other value the
		// whitelist title.
		type = getIntent().getExtras().getInt("type");
		listView = (ListView) findViewById(R.id.rcls);
		importButton = (Button) findViewById(R.id.impcall);
		cancelButton = (Button) findViewById(R.id.canimp);
		selectAllButton = (Button) findViewById(R.id.rcselAll);
		titleText = (TextView) findViewById(R.id.rcTit);
		if(type == 0){
			title = getString(R.string.blacker);
			titleText.setText( title+"(" + 0+")" );
		}else{
			title = getString(R.string.whiter);
			titleText.setText( title+"(" + 0+")" );
		}
		ContactCheckAdapter adapter = new ContactCheckAdapter( 
				this,calls,selected );
		listView.setAdapter(adapter);
		cancelButton.setOnClickListener(new ReadCallCancelListener(this));
		selectAllButton.setOnClickListener( 
				new ReadCallSelectAllListener( this,adapter ) );
		importButton.setOnClickListener( 	
				new ReadCallAddToBlackerListener( this ) );
		listView.setOnItemClickListener( 
				new ReadCallItemClickListener( this,adapter ) );
		super.onCreate(savedInstanceState);
	}
}
