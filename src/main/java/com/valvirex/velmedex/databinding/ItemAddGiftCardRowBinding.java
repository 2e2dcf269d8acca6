/*
 * Binds the item_add_gift_card_row layout by casting the given view to a LinearLayout and
 * resolving an add icon and a title text view by id. bind is the only way to obtain the holder,
 * and getRoot returns the cast root.
 */
package com.valvirex.velmedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/** The gift card list's add row (item_add_gift_card_row). */
public final class ItemAddGiftCardRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconAdd;
    public final TextView textTitle;

    private ItemAddGiftCardRowBinding(LinearLayout rootView, ImageView iconAdd, TextView textTitle) {
        this.rootView = rootView;
        this.iconAdd = iconAdd;
        this.textTitle = textTitle;
    }

    public static ItemAddGiftCardRowBinding bind(View view) {
        // id is reassigned before each lookup. The exception names the icon's id if the icon is
        // absent, and the title's id if only the title is absent.
        int id = R.id.icon_add;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.text_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                return new ItemAddGiftCardRowBinding((LinearLayout) view, icon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
