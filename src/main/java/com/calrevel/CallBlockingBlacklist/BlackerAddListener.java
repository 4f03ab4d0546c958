/*
 * Click handler with two roles, chosen by the tab's selecting flag. While selecting, it leaves
 * selection mode; otherwise it shows a dialog listing import sources (R.array.impselect), whose
 * row clicks go to BlackerAddItemListener.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

class BlackerAddListener implements View.OnClickListener {

    final BlackerListTab tab;

    BlackerAddListener(BlackerListTab blackerListTab) {
        tab = blackerListTab;
    }

    public void onClick(View view) {
        // Undo selection mode: hide the checkboxes, restore both button labels, drop the chosen
        // positions, and reset and hide the select-all button.
        if (tab.selecting) {
            tab.adapter.checkBoxHidden = true;
            tab.selecting = false;
            tab.createButton.setText(R.string.imcts);
            tab.deleteButton.setText(R.string.delblacker);
            tab.adapter.notifyDataSetChanged();
            tab.ids.clear();
            tab.selectButton.setBackgroundResource(R.drawable.select2);
            tab.selectButton.setVisibility(View.GONE);
        } else {
            ListView listview = new ListView(tab);
            listview.setBackgroundColor(Color.BLACK);
            ArrayAdapter arrayadapter = new ArrayAdapter(tab, android.R.layout.simple_list_item_1, tab.getResources().getStringArray(R.array.impselect));
            listview.setAdapter(arrayadapter);
            AlertDialog alertdialog = new AlertDialog.Builder(tab).setView(listview).setTitle(R.string.imcts).setPositiveButton(R.string.cancel, new BlackerAddCancelListener(this)).show();
            // The item listener is set after show() because it needs the dialog instance to cancel
            // it.
            listview.setOnItemClickListener(new BlackerAddItemListener(this, alertdialog));
        }
    }
}
