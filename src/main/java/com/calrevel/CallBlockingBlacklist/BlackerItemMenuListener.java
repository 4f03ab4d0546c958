/*
 * Acts on a choice in the per-entry menu for the entry at position: edit it in CreateList, confirm
 * and delete it, call its number, or open an SMS to it. The menu dialog is cancelled before any
 * action.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BlackerItemMenuListener implements AdapterView.OnItemClickListener {

    private final AlertDialog dialog;
    private final int position;
    final BlackerListItemClickListener parent;

    BlackerItemMenuListener(BlackerListItemClickListener itemClickListener, AlertDialog alertdialog, int position) {
        parent = itemClickListener;
        dialog = alertdialog;
        this.position = position;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int menuIndex, long id) {
        dialog.cancel();
        if (menuIndex == 0) {
            String name = parent.tab.entries.get(position).name;
            // For edit, the stored name may end with a label from R.array.mySpinner. The first
            // label found gives smsOrCall as its index and is cut off together with the character
            // before it. E.g. with labels {"A","B"} and name "Tom B", smscall is 1 and name
            // becomes "Tom". With no label, smscall stays 0 and the name is kept.
            int smscall = 0;
            String signs[] = parent.tab.getResources().getStringArray(R.array.mySpinner);
            for (int i1 = 0; i1 < signs.length; i1++) {
                if (name.indexOf(signs[i1]) < 0) continue;
                smscall = i1;
                name = name.substring(0, name.indexOf(signs[i1]) - 1);
                System.out.println(name);
                break;
            }

            Intent intent = new Intent(parent.tab, CreateList.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("number", parent.tab.entries.get(position).number);
            bundle.putInt("type", parent.tab.type);
            bundle.putInt("smsOrCall", smscall);
            intent.putExtras(bundle);
            parent.tab.startActivity(intent);
        } else if (menuIndex == 1) {
            new AlertDialog.Builder(parent.tab).setTitle(R.string.delete).setMessage(R.string.delnot).setPositiveButton(R.string.ok, new BlackerDeleteConfirmListener(this, position)).setNegativeButton(R.string.cancel, new BlackerDeleteCancelListener(this)).show();
        } else if (menuIndex == 2) {
            // ACTION_CALL dials the number at once rather than opening the dialer, and it requires
            // the call permission.
            String number = parent.tab.entries.get(position).number;
            Intent intent1 = new Intent("android.intent.action.CALL");
            intent1.setData(Uri.parse("tel:" + number));
            parent.tab.startActivity(intent1);
        } else {
            String number = parent.tab.entries.get(position).number;
            Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + number));
            parent.tab.startActivity(intent2);
        }
    }
}
