/*
 * Routes a tap in the record menu: row 0 opens the call history (Callhis), row 1 the SMS record
 * list (SmsRecord), and any other row does nothing.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CallRecordItemListener implements AdapterView.OnItemClickListener {

    /**
     * Activity that hosts the menu and launches the chosen screen.
     */
    final CallRecord record;

    CallRecordItemListener(CallRecord callRecord) {
        record = callRecord;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                Intent intent = new Intent(record, Callhis.class);
                record.startActivity(intent);
                break;

            case 1:
                Intent intent1 = new Intent(record, SmsRecord.class);
                record.startActivity(intent1);
                break;

            default:
                break;
        }
    }
}
