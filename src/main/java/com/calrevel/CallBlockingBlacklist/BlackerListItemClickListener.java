/*
 * Handles a tap on a list entry. In selection mode it toggles the tapped position in the tab's
 * chosen set; otherwise it opens a menu dialog (R.array.edtdia) titled "name(number)", whose
 * choices go to BlackerItemMenuListener.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

class BlackerListItemClickListener implements AdapterView.OnItemClickListener {

    final BlackerListTab tab;

    BlackerListItemClickListener(BlackerListTab blackerListTab) {
        tab = blackerListTab;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tab.selecting) {
            if (tab.ids.contains(position)) {
                // Integer.valueOf makes this remove by value; remove(int) would remove by index
                // instead.
                tab.ids.remove(Integer.valueOf(position));
            } else {
                tab.ids.add(position);
            }
            tab.adapter.notifyDataSetChanged();
            // The select button shows the all-selected image only when every entry is chosen; e.g.
            // 5 of 5 shows select, while 4 of 5 shows select2.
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
            AlertDialog alertdialog = new AlertDialog.Builder(tab).setTitle(tab.entries.get(position).name + "(" + tab.entries.get(position).number + ")").setView(listview).show();
            // Set after show() so the menu listener can cancel this dialog.
            listview.setOnItemClickListener(new BlackerItemMenuListener(this, alertdialog, position));
        }
    }
}
