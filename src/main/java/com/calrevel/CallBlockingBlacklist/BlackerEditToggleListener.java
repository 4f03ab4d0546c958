/*
 * Click handler that enters selection mode on the first press. Once in selection mode, it asks for
 * confirmation before deleting the chosen entries through BlackerBulkDeleteListener.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.view.View;

class BlackerEditToggleListener implements View.OnClickListener {

    final BlackerListTab tab;

    BlackerEditToggleListener(BlackerListTab blackerListTab) {
        tab = blackerListTab;
    }

    public void onClick(View view) {
        // Set on every press; leaving selection mode is handled elsewhere.
        tab.adapter.checkBoxHidden = false;
        if (!tab.selecting) {
            tab.selecting = true;
            tab.createButton.setText(R.string.cancel);
            tab.deleteButton.setText(R.string.delete);
            tab.selectButton.setVisibility(View.VISIBLE);
            tab.adapter.notifyDataSetChanged();
        } else if (tab.ids.size() != 0) {
            new AlertDialog.Builder(tab).setTitle(R.string.delete).setMessage(R.string.delnot).setPositiveButton(R.string.ok, new BlackerBulkDeleteListener(this)).setNegativeButton(R.string.cancel, new BlackerBulkCancelListener(this)).show();
        }
    }
}
