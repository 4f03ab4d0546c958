/*
 * Copies the selected spinner position into CreateList.smsOrCall, which SaveClickListener writes
 * to the smsOrCall column; with nothing selected, the earlier value stays.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;
import android.widget.AdapterView;

class CreateListSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CreateList createList;

    CreateListSpinnerListener(CreateList createList) {
        this.createList = createList;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        createList.smsOrCall = position;
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
