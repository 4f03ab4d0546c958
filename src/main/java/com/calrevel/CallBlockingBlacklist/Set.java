/*
 * Settings screen: onCreate reads each setting from its own SharedPreferences file, whose name
 * equals its key. It builds the rows with buildSettingItems, shows them through SettingsAdapter
 * and hands clicks to SettingsItemClickListener. detectLocale must run first, because it decides
 * whether a response row exists and shifts the notify and record rows by one. Row positions, the
 * mode label, option arrays and saved indexes stay in fields for listeners and dialogs. An
 * interstitial built here is kept on the application and shown on Back.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrevel.CallBlockingBlacklist.adapter.SettingsAdapter;
import com.brirovia.adlibs.admob.InterstitialBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Set extends Activity
{
    /**
     * Each name is also the key inside the file of that name; for example, the mode is read as
     * getSharedPreferences("moden").getInt("moden"). The running name matches the one State and
     * SwitchView read, so all three share one flag.
     */
    public Set()
    {
        notifyKey = "notify";
        runningKey = "runing";
        modeKey = "moden";
        responseKey = "resp";
        recordKey = "recsave";
        unknownKey = "unknow";

    }

    final String runningKey, modeKey, responseKey, recordKey, unknownKey, notifyKey;
    SettingsAdapter itemAdapter;
    private AdcApplication app;

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Ids come from onCreateOptionsMenu: Menu.FIRST is 1 (more, opens a web page), 2 is
        // feedback and 3 is help. Every id other than 1 and 3 falls to the feedback dialog.
        if (item.getItemId() == 3)
        {
            Intent help = new Intent(this, Help.class);
            this.startActivity(help);// Function as a help
        } else if (item.getItemId() == 1)
        {
            Uri localUri = Uri.parse("http://www.apps.example");
            this.startActivity(new Intent("android.intent.action.VIEW",
                    localUri));
        } else
        {
            showFeedbackDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(Menu.NONE, Menu.FIRST, 0, R.string.more).setIcon(
                R.drawable.more);
        menu.add(Menu.NONE, Menu.FIRST + 1, 0, R.string.feedback).setIcon(
                R.drawable.rsp);
        menu.add(Menu.NONE, Menu.FIRST + 2, 0, R.string.help).setIcon(
                R.drawable.help);

        return super.onCreateOptionsMenu(menu);
    }

    ListView listView;
    List<Map<String, Object>> settingItems;
    String modeName;
    int modeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.set);
        setTitle(R.string.set);

        listView = (ListView) findViewById(R.id.setlst);

        // An unsaved mode defaults to 1, which updateModeLabel maps to the blackerOnly label.
        modeValue = this.getSharedPreferences(modeKey, Context.MODE_PRIVATE)
                .getInt(modeKey, 1);

        // This must run before buildSettingItems, because responseRow decides whether the
        // response row is added.
        detectLocale();

        // Unsaved defaults are notify on, responseIndex 1 and recordIndex 2. buildSettingItems
        // indexes responseOptions and recordOptions with those two values, so both arrays must be
        // loaded before the rows are built.
        notifyEnabled = this.getSharedPreferences(notifyKey,
                Context.MODE_PRIVATE).getBoolean(notifyKey, true);
        responseIndex = this.getSharedPreferences(responseKey,
                Context.MODE_PRIVATE).getInt(responseKey, 1);
        recordIndex = this.getSharedPreferences(recordKey, Context.MODE_PRIVATE)
                .getInt(recordKey, 2);
        responseOptions = this.getResources().getStringArray(R.array.resp);
        recordOptions = this.getResources().getStringArray(R.array.saverecord);

        // modeName must be set before buildSettingItems, which appends it to the mode row's
        // message.
        updateModeLabel(modeValue);
        settingItems = new ArrayList<Map<String, Object>>();
        settingItems = buildSettingItems();
        itemAdapter = new SettingsAdapter(this, settingItems);
        SharedPreferences sp1 = this.getSharedPreferences(runningKey,
                Context.MODE_PRIVATE);
        // Running defaults to true here, just as it does in buildSettingItems.
        boolean running = sp1.getBoolean(runningKey, true);
        itemAdapter.allEnabled = running;
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(new SettingsItemClickListener(this));

        // The interstitial is stored on the application, where onKeyDown fetches it to show on
        // Back.
        app = (AdcApplication) this.getApplication();
        InterstitialBuilder adManager = new InterstitialBuilder(this,
                AdcApplication.adUnitId);
        app.setAdManager(adManager.build());

        // A one-row list holding the privacy policy label; a tap goes to OpenHelpDocListener.
        ArrayAdapter<String> privacy = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1);
        privacy.add(this.getString(R.string.privacypolicy));
        ListView privacyList = (ListView) this.findViewById(R.id.privacylist);
        privacyList.setAdapter(privacy);

        OpenHelpDocListener popupListener = new OpenHelpDocListener(this);
        privacyList.setOnItemClickListener(popupListener);

        super.onCreate(savedInstanceState);
    }

    /**
     * Row order is: running, mode, unknown numbers, response (zh-CN only), notify, record saving.
     * The positions of the last two rows shift by one depending on responseRow.
     */
    final List<Map<String, Object>> buildSettingItems()
    {
        // Each row is a map with title, msg and img keys. Switch rows use check_on or check_off,
        // and choice rows use the system more icon.
        SharedPreferences sp1 = this.getSharedPreferences(runningKey,
                Context.MODE_PRIVATE);
        boolean running = sp1.getBoolean(runningKey, true);
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = new HashMap<String, Object>();
        if (running)
        {
            item.put("title", this.getString(R.string.opser));
            item.put("msg", this.getString(R.string.serrun));
            item.put("img", R.drawable.check_on);
        }else{
            item.put("title", this.getString(R.string.opser));
            item.put("msg", this.getString(R.string.serstop));
            item.put("img", R.drawable.check_off);
        }
        listItems.add(item);
        item = new HashMap<String, Object>();
        item.put("title", this.getString(R.string.selmodn));
        item.put("msg", this.getString(R.string.curmoden) + modeName);
        item.put("img", android.R.drawable.ic_menu_more);
        listItems.add(item);
        
        item=new HashMap<String, Object>();
        boolean unknownEnabled = this.getSharedPreferences(unknownKey,
                Context.MODE_PRIVATE).getBoolean(unknownKey,true);
        // Both branches set the same title and msg; only the check image follows the flag, which
        // defaults to true.
        if (!unknownEnabled)
        {
            item.put("title", this.getString(R.string.unkonw));
            item.put("msg", this.getString(R.string.unkonw));
            item.put("img", R.drawable.check_off);
        } else
        {
            item.put("title", this.getString(R.string.unkonw));
            item.put("msg", this.getString(R.string.unkonw));
            item.put("img", R.drawable.check_on);
        }
        listItems.add(item);
        
        // responseRow is 3 only after detectLocale matched zh-CN. Otherwise it stays 100 and
        // this row is left out.
        if(responseRow == 3){
            item = new HashMap<String, Object>();
            item.put("title", this.getString(R.string.selres));
            // A saved responseIndex outside responseOptions throws ArrayIndexOutOfBoundsException
            // here.
            item.put("msg", this.getString(R.string.curmoden) + responseOptions[responseIndex]);
            item.put("img", android.R.drawable.ic_menu_more);            
            listItems.add(item);
        }
        
        item=new HashMap<String, Object>();
        item.put("title", this.getString(R.string.notify));
        item.put("msg", this.getString(R.string.noti));
        if (notifyEnabled)
        {
            item.put("img", R.drawable.check_on);
        } else
        {
            item.put("img", R.drawable.check_off);
        }
        listItems.add(item);        
        
        item = new HashMap<String, Object>();
        item.put("title", this.getString(R.string.saverec));
        // recordIndex must lie inside recordOptions, just as responseIndex must lie inside
        // responseOptions above.
        item.put("msg", recordOptions[recordIndex]);
        item.put("img", android.R.drawable.ic_menu_more);            
        listItems.add(item);

        return listItems;
    }

    /**
     * Positions of the settings rows; detectLocale overwrites them only for zh-CN.
     */
    int responseRow = 100;
    /**
     * Outside zh-CN the rows are running 0, mode 1, unknown 2, notify 3 and record 4, and
     * responseRow 100 matches no row.
     */
    int notifyRow = 3;
    int recordRow = 4;
    int unknownRow = 2;
    boolean notifyEnabled = true;
    /**
     * These saved choice indexes and their label arrays are filled in onCreate before the rows are
     * built.
     */
    int responseIndex;
    int recordIndex;
    String[] responseOptions;
    String[] recordOptions;
    
    /**
     * Four entries in mode order, so a list position equals the value updateModeLabel expects: 0
     * interceptAll, 1 blackerOnly, 2 whiteOnly, 3 whiteAndCts.
     */
    final List<Map<String, Object>> buildInterceptItems()
    {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> listItem = new HashMap<String, Object>();
        listItem.put("text", this.getString(R.string.interceptAll));
        listItems.add(listItem);
        listItem = new HashMap<String, Object>();
        listItem.put("text", this.getString(R.string.blackerOnly));
        listItems.add(listItem);
        listItem = new HashMap<String, Object>();
        listItem.put("text", this.getString(R.string.whiteOnly));
        listItems.add(listItem);
        listItem = new HashMap<String, Object>();
        listItem.put("text", this.getString(R.string.whiteAndCts));
        listItems.add(listItem);
        return listItems;
    }

    /**
     * Wraps each string under the key "text" in array order. An empty array gives an empty list.
     */
    final List<Map<String, Object>> buildItems(String[] options)
    {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < options.length; i++)
        {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("text", options[i]);
            listItems.add(listItem);
        }
        return listItems;
    }

    /**
     * Values 0 to 2 each pick their own label, and every other value, 3 included, falls to
     * whiteAndCts. The parameter shadows the modeValue field, which this method leaves unchanged.
     */
    final void updateModeLabel(int modeValue)
    {
        if (modeValue == 0)
        {
            modeName = this.getString(R.string.interceptAll);
        } else if (modeValue == 1)
        {
            modeName = this.getString(R.string.blackerOnly);
        } else if (modeValue == 2)
        {
            modeName = this.getString(R.string.whiteOnly);
        } else
        {
            modeName = this.getString(R.string.whiteAndCts);
        }
    }

    public void detectLocale()
    {
        Locale userLocale = Locale.getDefault();
        // Builds language-country; for example, a Chinese/China locale gives "zh-CN". A locale
        // with no country gives "zh-", which keeps the defaults.
        String localeTag = String.format("%s-%s", userLocale.getLanguage(),
                userLocale.getCountry());
        // Only this case shifts the rows: response becomes 3, notify 4 and record 5, while unknown
        // stays 2.
        if (localeTag.equals("zh-CN"))
        {
            responseRow = 3;
            notifyRow = 4;
            recordRow = 5;
            unknownRow = 2;
        }
    }

    /**
     * Display feedback dialog
     */
    private void showFeedbackDialog()
    {
        // The send button hands off to SettingsConfirmListener and the close button to
        // SettingsNoopListener, both built with this activity.
        new AlertDialog.Builder(this)
                .setTitle(getText(R.string.feedback))
                .setMessage(getText(R.string.feedback_info))
                .setPositiveButton(getText(R.string.feedback_send),
                        new SettingsConfirmListener(this))
                .setNegativeButton(getText(R.string.feedback_close),
                        new SettingsNoopListener(this)).show();
    }

    final void sendFeedbackEmail()
    {
        // Feedback mail goes out through ACTION_SEND, and its subject is the app name followed
        // directly by the feedback label.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL,
                new String[] { "feedback@mail.example" });
        i.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name) + getString(R.string.feedback));

        StringBuffer strCont = new StringBuffer();
        // The body's first line is model, SDK and release joined by underscores, as
        // MODEL_SDK_RELEASE, followed by the declaration text.
        strCont.append(android.os.Build.MODEL).append("_");
        strCont.append(android.os.Build.VERSION.SDK).append("_");
        strCont.append(android.os.Build.VERSION.RELEASE).append("\n");
        strCont.append(getText(R.string.feedback_declaration));
        i.putExtra(Intent.EXTRA_TEXT, strCont.toString());

        startActivity(i);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        // Back shows the interstitial from onCreate with AdFinishListener and returns false
        // without passing the key to super. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            app.getAdManager().show(new AdFinishListener(this));
        } else
        {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
