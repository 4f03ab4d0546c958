/*
 * Lets the user pick contacts to import into the "Blacker" table. onCreate wires up the views,
 * shows a progress dialog that cannot be cancelled, and builds a ContactCheckAdapter over the
 * shared contacts list and the ids selection list. It then reads the required "type" extra,
 * attaches listeners to the buttons and list items, and starts the loader runnable on a new
 * thread. importContacts fills contacts through ContactLoader, and buildItems turns the list into
 * name/number maps.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;
import com.calrevel.CallBlockingBlacklist.bean.Contact;
import com.calrevel.CallBlockingBlacklist.mode.ContactLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsSelect extends Activity {
	ListView listView;
	List<Contact> contacts;
	List<Integer> ids;// 选中的条目的id集合
	ContactCheckAdapter adapter;
	Button selectButton;// 全选按钮
	Button importButton;// 导入按钮
	Button cancelButton;
	TextView statusText;
	int type;
	String tableName = "Blacker";
	ProgressDialog progressDialog;
	/**
	 * The handler and the loader runnable are both built when the activity is constructed, before
	 * onCreate runs, and each keeps a reference to this activity.
	 */
	Handler handler = new ContactsUpdateHandler(this);
	Runnable loader = new ContactsLoadTask(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.contact);
		listView = (ListView) findViewById(R.id.ctselv);
		selectButton = (Button) findViewById(R.id.selctbt);
		importButton = (Button) findViewById(R.id.imctc);
		statusText = (TextView)findViewById(R.id.selcttv);
		cancelButton = (Button) findViewById(R.id.canimp);
		setTitle(R.string.slcts);
		
		super.onCreate(savedInstanceState);
		contacts = new ArrayList<Contact>();
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.pgdTitle);
		progressDialog.setMessage(getString(R.string.pgdMsg));
		progressDialog.setCancelable(false);
		progressDialog.show();
		ids = new ArrayList<Integer>();
		adapter = new ContactCheckAdapter(this, contacts, ids);
		// The extras must be present and carry "type"; only 1 switches the status text to the
		// whitelist string, and any other value leaves the layout's text.
		type = getIntent().getExtras().getInt("type");
		if( type ==1 ){
			statusText.setText(R.string.whiter);
		}
		selectButton.setOnClickListener( new SelectAllListener( this) );
		cancelButton.setOnClickListener( new FinishClickListener( this ) );
		importButton.setOnClickListener( new SaveContactsListener( this ));
		listView.setOnItemClickListener( new ContactsItemClickListener(this) );
		// The load thread starts only after the dialog is showing and every listener is attached.
		new Thread(loader).start();
	}
	
	/**
	 * Runs the contact loader on this activity's contact list.
	 * @param c	not used
	 */
	final void importContacts(Context c) {
			// The cast holds because onCreate always assigns an ArrayList to contacts; the loader
			// fills that same list, which the adapter also shows.
			new ContactLoader(this, (ArrayList<Contact>) contacts).loadContacts();
	}
	
	/**
	 * 组装列表项以显示联系人
	 * @return 列表项组成的列表
	 */
	final List<? extends Map<String, ?>> buildItems() {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// A null or empty contacts list gives an empty item list, never null.
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				Map<String, String> item = new HashMap<String, String>();
				item.put("name", contacts.get(i).name);
				item.put("number", contacts.get(i).number);
				items.add(item);
			}
		}
		return items;
	}
}
