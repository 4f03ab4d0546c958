/*
 * Empty handler for the cancel button of the single-entry delete confirmation; the dialog closes
 * itself and the entry is kept.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class BlackerDeleteCancelListener implements DialogInterface.OnClickListener {

    final BlackerItemMenuListener parent;

    BlackerDeleteCancelListener(BlackerItemMenuListener itemMenuListener) {
        parent = itemMenuListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
