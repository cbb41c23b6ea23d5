/*
 * Binds one row of a contact selection list. inflate builds the row, caches its avatar, name and
 * checkbox views, and keeps the row's original background; refresh then fills those views for a
 * position. The multi flag is fixed at construction and decides whether the checkbox is shown and
 * styled from the adapter's enabled and selected state; in single mode the checkbox is hidden. The
 * avatar comes from the contact id for types 1 and 3, and from a team lookup for type 2.
 */
package com.syteza.nim.uikit.business.contact.selector.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.business.contact.core.item.ContactItem;
import com.syteza.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.syteza.nim.uikit.business.contact.core.model.IContact;
import com.syteza.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.syteza.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.syteza.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 联系人选择列表，单选模式ViewHolder
 */

public class ContactsSelectHolder extends AbsContactViewHolder<ContactItem> {
    public final boolean multi;

    /**
     * Row background captured at inflate. Enabled rows restore it after a disabled bind has made
     * the row transparent.
     */
    public Drawable defaultBackground;

    public HeadImageView image;
    public TextView nickname;
    public ImageView select;

    public ContactsSelectHolder() {
        this(false);
    }

    public ContactsSelectHolder(boolean multi) {
        this.multi = multi;
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_contacts_select_item, null);
        defaultBackground = view.getBackground();
        image = (HeadImageView) view.findViewById(R.id.img_head);
        nickname = (TextView) view.findViewById(R.id.tv_nickname);
        select = (ImageView) view.findViewById(R.id.imgSelect);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        if (multi) {
            boolean disable = !adapter.isEnabled(position);
            // Selection is only read from a ContactSelectAdapter; with any other adapter every row
            // counts as unselected.
            boolean isSelected = adapter instanceof ContactSelectAdapter
                    ? ((ContactSelectAdapter) adapter).isSelected(position)
                    : false;

            select.setVisibility(View.VISIBLE);
            // A disabled row shows the grey checked icon whatever its selection state, and its row
            // background is made transparent.
            if (disable) {
                select.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_grey);
                getView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                if (isSelected) {
                    setBackground(getView(), defaultBackground);
                    select.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_green);
                } else {
                    setBackground(getView(), defaultBackground);
                    select.setBackgroundResource(R.drawable.nim_contact_checkbox_unchecked);
                }
            }
        } else {
            select.setVisibility(View.GONE);
        }

        IContact contact = item.getContact();
        nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        nickname.setText(contact.getDisplayName());

        // Type 3 takes the same path as type 1. Any other type leaves the avatar as it was last
        // loaded.
        if (contact.getContactType() == 1 || contact.getContactType() == 3) {
            nickname.setText(contact.getDisplayName());
            image.loadBuddyAvatar(contact.getContactId());
        } else if (contact.getContactType() == 2) {
            image.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(contact.getContactId()));
        }
        image.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("deprecation")
    private void setBackground(View view, Drawable drawable) {
        // View.setBackground exists only from API 16 (JELLY_BEAN); older releases need the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
