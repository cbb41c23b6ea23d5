/*
 * A contact-select row holder fixed to multi-select mode, so its checkbox is shown.
 */
package com.syteza.nim.uikit.business.contact.selector.viewholder;

/**
 * 多选联系人ViewHolder
 */

public class ContactsMultiSelectHolder extends ContactsSelectHolder {
    public ContactsMultiSelectHolder() {
        super(true);
    }

}
