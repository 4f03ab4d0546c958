/*
 * Dialog button handler whose click does nothing beyond the dialog's own dismissal; it only stores
 * the CreateList it was built with.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CreateList createList;

    CancelClickListener(CreateList createList) {
        this.createList = createList;
    }

    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
