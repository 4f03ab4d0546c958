package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

class BlackerListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final BlackerListTab tab;

    BlackerListItemClickListener(BlackerListTab blackerListTab) {
        tab = blackerListTab;
    }

    /**
     * In selection mode a tap toggles the row's position in tab.ids. Otherwise it opens the
     * per-entry menu.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (tab.pending) {
            if (tab.ids.contains(i)) {
                // Boxing is required here: remove(int) would remove by index instead of by value.
                tab.ids.remove(Integer.valueOf(i));
            } else {
                tab.ids.add(i);
            }
            tab.adapter.notifyDataSetChanged();
            // The select button shows its all-selected image only when every entry is selected.
            if (tab.ids.size() == tab.entries.size()) {
                tab.selectButton.setBackgroundResource(R.drawable.select);
            } else {
                tab.selectButton.setBackgroundResource(R.drawable.select2);
            }
        } else {
            ListView listview = new ListView(tab);
            listview.setBackgroundColor(Color.BLACK);
            listview.setCacheColorHint(Color.BLACK);
            ArrayAdapter arrayadapter = new ArrayAdapter(tab, android.R.layout.simple_list_item_1, tab.getResources().getStringArray(R.array.edtdia));
            listview.setAdapter(arrayadapter);
            // The title has the form name(number) for the tapped entry.
            AlertDialog alertdialog = (new android.app.AlertDialog.Builder(tab)).setTitle((new StringBuilder(String.valueOf(tab.entries.get(i).name))).append("(").append(tab.entries.get(i).number).append(")").toString()).setView(listview).show();
            listview.setOnItemClickListener(new BlackerItemMenuListener(this, alertdialog, i));
        }
    }
}
