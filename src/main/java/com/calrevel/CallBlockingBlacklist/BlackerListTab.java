/*
 * Shows the entries of one list, black or white, chosen by the int extra "type" (0 or 1) from the
 * launching intent. loadEntries reads the Blacker rows with that type into the entries list, which
 * ContactCheckAdapter displays together with the ids list. The listeners for select-all, add, item
 * click and edit toggle each receive this activity. onResume clears and reloads entries and
 * refreshes the "title(n)" count, so changes made on other screens show on return.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;
import com.calrevel.CallBlockingBlacklist.bean.Contact;
import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;
import com.brirovia.adlibs.admob.AdMob;

import java.util.ArrayList;
import java.util.List;

public class BlackerListTab extends Activity {

	Button createButton;
	Button deleteButton;
	ListView listView;
	Button selectButton;

	List<Contact> entries;
	ContactCheckAdapter adapter;
	List<Integer> ids;
	TextView stateText;
	int type;
	final String tableName = "Blacker";
	String title;
	boolean selecting = false;

	final int typeBlack = 0;
	final int typeWhite = 1;

	private AdMob adMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.blackerdetail);
		
			      
			adMob=new AdMob(this);
			adMob.set("ca-app-pub-0000000000000000/0000000002");
			adMob.buildAd();
			adMob.start((LinearLayout)findViewById(R.id.openxad));
			
	

		// The launching intent must carry extras holding "type", because getExtras() returns null
		// when there are none. Its value is compared with typeBlack and typeWhite.
		type = getIntent().getExtras().getInt("type");

		createButton = (Button) findViewById(R.id.createself);
		deleteButton = (Button) findViewById(R.id.delblacker);
		listView = (ListView) findViewById(R.id.blackerList);
		stateText = (TextView) findViewById(R.id.blackerSate);
		selectButton = (Button) findViewById(R.id.sebl);

		// These two list objects are created only here and handed to the adapter by reference, so
		// later code fills them in place.
		entries = new ArrayList<Contact>();
		ids = new ArrayList<Integer>();
		// The select-all button starts hidden and takes no space.
		selectButton.setVisibility(View.GONE);

		super.onCreate(savedInstanceState);
		loadEntries();

		if (type == typeBlack) {
			title = getString(R.string.blacker);
			setTitle(R.string.blacker);
			stateText.setText(title + "(" + entries.size() + ")");

		} else {
			title = getString(R.string.whiter);
			setTitle(R.string.whiter);
			stateText.setText(title + "(" + entries.size() + ")");
		}

		adapter = new ContactCheckAdapter(this, entries, ids);

		adapter.checkBoxHidden = true;

		listView.setAdapter(adapter);

		selectButton.setOnClickListener(new BlackerListSelectAllListener(this));
		createButton.setOnClickListener(new  BlackerAddListener(this));
		listView.setOnItemClickListener(new  BlackerListItemClickListener(this));
		deleteButton.setOnClickListener(new BlackerEditToggleListener(this));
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
	protected void onResume() {

		adMob.resume();
		// Cleared first because loadEntries only appends. Without this, each resume would
		// duplicate every row.
		entries.clear();
		loadEntries();
		// The adapter holds this same list object, so a notify is enough to redraw the rows.
		adapter.notifyDataSetChanged();
		stateText.setText(title + "(" + entries.size() + ")");
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		adMob.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

	// 获取数据库中数据
	public void loadEntries() {

		SQLiteDatabase database = null;
		DatabaseHelper helper;
		Cursor c = null;
		helper = new DatabaseHelper(this, tableName);
		
		try {
			database = helper.getWritableDatabase();
			// The rows are filtered on the type column, e.g. type 1 returns only white-list rows.
			c = database.query(tableName, null, "type=?",
					new String[] { String.valueOf(type) }, null, null, null);
			while (c.moveToNext()) {

				int smsOrCall = c.getInt(c.getColumnIndex("smsOrCall"));
				// Repeats the query's type filter row by row.
				if (c.getInt(c.getColumnIndex("type")) == type) {
					
					// smsOrCall indexes this array to label the row. For example, name X with
					// smsOrCall 1 shows as X followed by the array's second item in parentheses.
					// An index outside the array throws, and the catch below stops the loop,
					// keeping the rows already added.
					String[] stringArray = getResources().getStringArray(R.array.mySpinner);
					
					entries.add(new Contact(c.getString(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name"))
							+ "(" + stringArray[smsOrCall] + ")"));

				}
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both start as null, so the cursor and database are closed only if they were opened,
			// including after a failure.
			if (c != null) {
				c.close();
			}
			if (database != null) {
				database.close();
			}
		}

	}

}
