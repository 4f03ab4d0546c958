/*
 * Opens the BlackerListTab activity when a row of the BlackerAndWhite list is clicked. The clicked
 * position goes in as the int extra "type", and only positions 0 and 1 start the activity.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BlackerTypeClickListener implements AdapterView.OnItemClickListener {

    final BlackerAndWhite blackerAndWhite;

    BlackerTypeClickListener(BlackerAndWhite blackerAndWhite) {
        this.blackerAndWhite = blackerAndWhite;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent i = new Intent(blackerAndWhite, BlackerListTab.class);
        Bundle bundle = new Bundle();
        // Both handled cases store the position itself as "type", so row 0 sends 0 and row 1 sends
        // 1. Any other position returns without starting anything.
        switch (position) {
        case 0:
            bundle.putInt("type", 0);
            i.putExtras(bundle);
            blackerAndWhite.startActivity(i);
            break;
        case 1:
            bundle.putInt("type", 1);
            i.putExtras(bundle);
            blackerAndWhite.startActivity(i);
            break;
        default:
            break;
        }
    }
}
