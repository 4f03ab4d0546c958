/*
 * Empty handler for the cancel button of the SMS record delete dialog; the record stays and the
 * dialog closes.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class SmsDeleteCancelListener implements DialogInterface.OnClickListener {

    final SmsRecordItemListener parent;

    SmsDeleteCancelListener(SmsRecordItemListener itemListener) {
        parent = itemListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
