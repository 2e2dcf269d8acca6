/*
 * Wraps bottom_sheet_add_gift_card. bind finds nine required views in one loop and passes the
 * whole array to a private constructor, which casts each slot into a typed field. The last slot
 * becomes a nested LoaderBinding. The card number and PIN each come as a TextInputLayout and a
 * TextInputEditText in separate fields, so the entered text and its surrounding layout are reached
 * through different references.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.common.view.TextInputLayout;

/** The accelerated checkout's add gift card sheet (bottom_sheet_add_gift_card). */
public final class BottomSheetAddGiftCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetDialogFragmentHeader header;
    public final DropDownMessageView dropDownMessage;
    public final TextInputLayout giftCardInputLayout;
    public final TextInputEditText giftCardInput;
    public final TextInputLayout giftCardPinInputLayout;
    public final TextInputEditText giftCardPinInput;
    public final Button saveGiftCardButton;
    public final Button cancelGiftCardButton;
    public final LoaderBinding loadingView;

    /**
     * Reads v by fixed position, v[0] to v[7] by cast and v[8] through LoaderBinding.bind. The
     * array must therefore come from bind, in the ids order used there; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private BottomSheetAddGiftCardBinding(LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        this.header = (BottomSheetDialogFragmentHeader) v[0];
        this.dropDownMessage = (DropDownMessageView) v[1];
        this.giftCardInputLayout = (TextInputLayout) v[2];
        this.giftCardInput = (TextInputEditText) v[3];
        this.giftCardPinInputLayout = (TextInputLayout) v[4];
        this.giftCardPinInput = (TextInputEditText) v[5];
        this.saveGiftCardButton = (Button) v[6];
        this.cancelGiftCardButton = (Button) v[7];
        // Unlike the other slots, v[8] is wrapped by LoaderBinding.bind rather than cast.
        this.loadingView = LoaderBinding.bind(v[8]);
    }

    public static BottomSheetAddGiftCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; addView attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_add_gift_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetAddGiftCardBinding bind(View view) {
        // Nine ids with indexes 0 to 8. For example, R.id.gift_card_pin_input sits at index 5 and
        // so ends up in giftCardPinInput.
        int[] ids = {R.id.header, R.id.drop_down_message, R.id.gift_card_input_layout, R.id.gift_card_input,
                R.id.gift_card_pin_input_layout, R.id.gift_card_pin_input, R.id.save_gift_card_button,
                R.id.cancel_gift_card_button, R.id.loading_view};
        View[] views = new View[ids.length];
        // Throws at the first null lookup, so the message names the earliest missing id in this
        // order and later ids are not searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout; a wrong child type fails later, in the constructor's
        // casts.
        return new BottomSheetAddGiftCardBinding((LinearLayout) view, views);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
