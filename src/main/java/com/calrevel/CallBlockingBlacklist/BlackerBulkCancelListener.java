/*
 * Empty handler for the negative button of the bulk-delete confirmation; the dialog closes itself,
 * and the selection and chosen items stay as they were.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class BlackerBulkCancelListener implements DialogInterface.OnClickListener {

    final BlackerEditToggleListener parent;

    BlackerBulkCancelListener(BlackerEditToggleListener editToggleListener) {
        parent = editToggleListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
