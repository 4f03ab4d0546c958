/*
 * Empty dialog button handler; the press only dismisses the dialog and changes no record.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class DeleteRecordNoOpListener implements DialogInterface.OnClickListener {

    final DeleteRecordClickListener owner;

    DeleteRecordNoOpListener(DeleteRecordClickListener listener) {
        owner = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
