/*
 * Exposes the gift message sheet's header, message view, text input layout, save and remove
 * buttons and loader as typed fields. inflate builds the layout and calls bind, which finds the
 * six children in id-array order and throws on the first missing one. bind then passes the array
 * to the constructor for positional casts; the last slot is wrapped by LoaderBinding rather than
 * cast.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.common.view.TextInputLayout;
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftmessage.GiftMessageView;

/** The accelerated checkout's gift message sheet (bottom_sheet_gift_message). */
public final class BottomSheetGiftMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetDialogFragmentHeader header;
    public final GiftMessageView giftMessageView;
    public final TextInputLayout giftMessageInputLayout;
    public final Button saveGiftMessageButton;
    public final Button removeGiftMessageButton;
    public final LoaderBinding loaderLayout;

    /**
     * Indices 0 to 5 follow the ids array in bind. Reordering one without the other casts a view
     * to the wrong type at run time and throws ClassCastException.
     */
    private BottomSheetGiftMessageBinding(LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        this.header = (BottomSheetDialogFragmentHeader) v[0];
        this.giftMessageView = (GiftMessageView) v[1];
        this.giftMessageInputLayout = (TextInputLayout) v[2];
        this.saveGiftMessageButton = (Button) v[3];
        this.removeGiftMessageButton = (Button) v[4];
        this.loaderLayout = LoaderBinding.bind(v[5]);
    }

    /**
     * The constructor is private, so inflate and bind are the only ways to get an instance.
     */
    public static BottomSheetGiftMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_gift_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetGiftMessageBinding bind(View view) {
        int[] ids = {R.id.header, R.id.gift_message_view, R.id.gift_message_input_layout, R.id.save_gift_message_button,
                R.id.remove_gift_message_button, R.id.loader_layout};
        View[] views = new View[ids.length];
        // Searching stops at the first missing id. With no remove button, loader_layout is never
        // looked up and the message names remove_gift_message_button.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new BottomSheetGiftMessageBinding((LinearLayout) view, views);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
