/*
 * Exposes the applied-gift-card sheet's header, drop-down message, card list, add-card row and
 * loader as typed fields. bind collects the five child views in one pass over an id array and
 * hands the array to the constructor. The constructor casts each slot by position and wraps the
 * add-card row and loader slots in their own binding classes.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.mobile.gap.R;

/** The accelerated checkout's applied gift cards sheet (bottom_sheet_gift_card_list). */
public final class BottomSheetGiftCardListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetDialogFragmentHeader header;
    public final DropDownMessageView dropDownMessage;
    public final RecyclerView recyclerGiftCards;
    public final ItemAddGiftCardRowBinding addGiftCardLayout;
    public final LoaderBinding loaderContainer;

    /**
     * v must come from bind, where slot i holds the view for ids[i]. The casts and index order
     * here must change together with that id array.
     */
    private BottomSheetGiftCardListBinding(LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        this.header = (BottomSheetDialogFragmentHeader) v[0];
        this.dropDownMessage = (DropDownMessageView) v[1];
        this.recyclerGiftCards = (RecyclerView) v[2];
        this.addGiftCardLayout = ItemAddGiftCardRowBinding.bind(v[3]);
        this.loaderContainer = LoaderBinding.bind(v[4]);
    }

    public static BottomSheetGiftCardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_gift_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetGiftCardListBinding bind(View view) {
        // Order matters: index 3 is the add-card row and index 4 the loader, matching the
        // constructor.
        int[] ids = {R.id.header, R.id.drop_down_message, R.id.recycler_gift_cards, R.id.add_gift_card_layout, R.id.loader_container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first null. If the RecyclerView is absent, the message
                // names recycler_gift_cards and the last two ids are never searched.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new BottomSheetGiftCardListBinding((LinearLayout) view, views);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
