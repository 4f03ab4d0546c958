/*
 * Toggles the tapped contact's position in the selection list shared through ContactsSelect. It
 * then updates the select-all button image, the list rows and the status count from that shared
 * state.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;
import android.widget.AdapterView;

/**
 * <p>
 * Responds contact item onclick event
 * </p>
 */
class ContactsItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsSelect contactsSelect;

    ContactsItemClickListener(ContactsSelect contactsSelect) {
        this.contactsSelect = contactsSelect;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Each tap flips membership. The Integer cast picks remove(Object), so the value equal to
        // position is removed rather than the element at that index.
        if (!contactsSelect.ids.contains(position))
            contactsSelect.ids.add(position);
        else
            contactsSelect.ids.remove((Integer) position);

        // The select image shows only when every contact is selected; any smaller count shows
        // select2.
        if (contactsSelect.ids.size() == contactsSelect.contacts.size()) {
            contactsSelect.selectButton.setBackgroundResource(R.drawable.select);
        } else {
            contactsSelect.selectButton.setBackgroundResource(R.drawable.select2);
        }
        // The redraw comes after the toggle so that rows render from the updated selection.
        contactsSelect.adapter.getView(position, view, parent);
        contactsSelect.adapter.notifyDataSetChanged();
        // type 1 labels the count as the whitelist and any other value as the blacklist, e.g.
        // "(3)".
        if (contactsSelect.type == 1)
            contactsSelect.statusText.setText(contactsSelect.getString(R.string.whiter)
                    + "(" + contactsSelect.ids.size() + ")");
        else
            contactsSelect.statusText.setText(contactsSelect.getString(R.string.blacker)
                    + "(" + contactsSelect.ids.size() + ")");
    }
}
