/*
 * Handles a choice in the import-source list: it closes the dialog, then opens the activity for
 * the picked row. It passes the current list's type under "type", so the opened screen works on
 * the same list.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BlackerAddItemListener implements AdapterView.OnItemClickListener {

    /**
     * Dialog shown by BlackerAddListener, handed in after show() returned.
     */
    private final AlertDialog dialog;
    final BlackerAddListener parent;

    BlackerAddItemListener(BlackerAddListener addListener, AlertDialog alertdialog) {
        parent = addListener;
        dialog = alertdialog;
    }

    /**
     * Row 1 opens ContactsSelect, row 2 ReadCall and row 3 ImpSms; row 0 and any other row fall
     * through to CreateList.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Cancel first so the dialog is gone before the next activity starts.
        dialog.cancel();
        if (position == 1) {
            Intent intent = new Intent(parent.tab, ContactsSelect.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", parent.tab.type);
            intent.putExtras(bundle);
            parent.tab.startActivity(intent);
        } else if (position == 2) {
            Intent intent1 = new Intent(parent.tab, ReadCall.class);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", parent.tab.type);
            intent1.putExtras(bundle1);
            parent.tab.startActivity(intent1);
        } else if (position == 3) {
            Intent intent2 = new Intent(parent.tab, ImpSms.class);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", parent.tab.type);
            intent2.putExtras(bundle2);
            parent.tab.startActivity(intent2);
        } else {
            Intent intent3 = new Intent(parent.tab, CreateList.class);
            Bundle bundle3 = new Bundle();
            bundle3.putInt("type", parent.tab.type);
            intent3.putExtras(bundle3);
            parent.tab.startActivity(intent3);
        }
    }
}
