/*
 * Empty handler for the import dialog's cancel button; the dialog dismisses itself after the
 * press, so nothing more is needed.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class BlackerAddCancelListener implements DialogInterface.OnClickListener {

    final BlackerAddListener parent;

    BlackerAddCancelListener(BlackerAddListener addListener) {
        parent = addListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
