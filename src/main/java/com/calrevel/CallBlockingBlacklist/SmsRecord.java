/*
 * Lists stored SMS records: onCreate reads every Record row whose smsOrCall is "100" into three
 * parallel lists in query order. buildItems then turns those lists into adapter rows in reverse
 * order. The delete-all button and item clicks receive the same adapter through
 * DeleteRecordClickListener and SmsRecordItemListener. Opening the screen resets the "newsms"
 * counter to 0, and the banner ad follows the activity's resume, pause and destroy.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;
import com.brirovia.adlibs.admob.AdMob;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsRecord extends Activity
{
    ListView recordList;
    Button deleteAllButton;
    List<Map<String, String>> items;
    /**
     * numbers, details and ids share indexes in query order, and adapter row r maps to index size
     * - 1 - r. For example, with 5 records row 0 is index 4.
     */
    List<String> numbers;
    List<String> details;
    List<Integer> ids;
    final String tableName = "Record";
    private AdMob ad;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.callhis);
        ad = new AdMob(this);
        ad.set("ca-app-pub-0000000000000000/0000000000");
        ad.buildAd();
        ad.start((LinearLayout) this.findViewById(R.id.openxad));
        recordList = (ListView) this.findViewById(R.id.callList);
        deleteAllButton = (Button) this.findViewById(R.id.delAll);
        SQLiteDatabase db1 = new DatabaseHelper(this, tableName)
                .getWritableDatabase();
        Calendar c = Calendar.getInstance();
        numbers = new ArrayList<String>();
        details = new ArrayList<String>();
        ids = new ArrayList<Integer>();
        this.setTitle(R.string.modisms);
        Cursor cs = db1.query("Record", null, "smsOrCall=?",
                new String[] { "100" },
                null, null, null);
        // With no rows, the delete-all button is hidden and a short toast reports the empty list.
        // The adapter still receives an empty list.
        if (cs.getCount() == 0)
        {
            deleteAllButton.setVisibility(Button.GONE);
            Toast.makeText(this, R.string.emptyrec, Toast.LENGTH_SHORT).show();
        }
        while (cs.moveToNext())
        {
            numbers.add(cs.getString(cs.getColumnIndex("number")));
            // The type column is read as epoch milliseconds and formatted with the formatTime
            // pattern resource.
            long timeInMillis = cs.getLong(cs.getColumnIndex("type"));
            c.setTimeInMillis(timeInMillis);

            SimpleDateFormat format = new SimpleDateFormat(
                    this.getString(R.string.formatTime));
            Date date = new Date();
            date.setTime(timeInMillis);
            String startTime = format.format(date);
            // The detail text is the stored name, a line break, then the formatted time.
            details.add(cs.getString(cs.getColumnIndex("name")) + "\n"
                    + startTime);
            System.out.println(cs.getString(cs.getColumnIndex("name")));
            // The id is kept at the same index as its number and detail.
            ids.add(cs.getInt(cs.getColumnIndex("id")));
        }
        // All rows are copied into the lists before the cursor and the database close.
        cs.close();
        db1.close();
        items = buildItems();
        SimpleAdapter adapter = new SimpleAdapter(this, items,
                R.layout.callhislist, new String[] { "title", "detail" },
                new int[] { R.id.title, R.id.detail });
        recordList.setAdapter(adapter);

        super.onCreate(savedInstanceState);

        DeleteRecordClickListener deleteClickListener = new DeleteRecordClickListener(
                this, adapter);
        deleteAllButton.setOnClickListener(deleteClickListener);

        recordList.setOnItemClickListener(new SmsRecordItemListener(this,
                adapter));
        // Sets the newsms count back to 0 each time this screen is created.
        SharedPreferences sp = this.getSharedPreferences("newsms",
                Context.MODE_PRIVATE);
        sp.edit().putInt("newsms", 0).commit();
    }

    private List<Map<String, String>> buildItems()
    {
        List<Map<String, String>> listItems = new ArrayList<Map<String, String>>();
        // Walks backwards so the last row read becomes the first list item.
        for (int i = numbers.size() - 1; i >= 0; i--)
        {
            Map<String, String> listItem = new HashMap<String, String>();
            listItem.put("title", numbers.get(i));
            listItem.put("detail", details.get(i));
            listItems.add(listItem);
        }
        return listItems;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The banner ad is resumed, paused and destroyed alongside the activity.
        ad.resume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ad.pause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ad.destroy();
    }
}
