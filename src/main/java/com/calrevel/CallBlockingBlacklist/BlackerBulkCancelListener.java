package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class BlackerBulkCancelListener implements android.content.DialogInterface.OnClickListener {

    final BlackerEditToggleListener parent;

    BlackerBulkCancelListener(BlackerEditToggleListener editToggleListener) {
        parent = editToggleListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
