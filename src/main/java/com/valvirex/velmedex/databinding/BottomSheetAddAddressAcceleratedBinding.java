/*
 * Wraps bottom_sheet_add_address_accelerated, a LinearLayout root with a header, a FrameLayout for
 * the address form, cancel and save buttons, and a loading layout wrapped in its own
 * LoaderBinding. bind looks up every id in one loop and builds the instance only after all five
 * are found, then casts each found view by array position.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;

/** The accelerated checkout's add shipping address sheet (bottom_sheet_add_address_accelerated). */
public final class BottomSheetAddAddressAcceleratedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetDialogFragmentHeader header;
    public final FrameLayout formAddressContainer;
    public final Button buttonCancel;
    public final Button buttonSaveAddress;
    /**
     * A nested binding made by LoaderBinding.bind from the view under R.id.layout_loading, not a
     * plain view reference.
     */
    public final LoaderBinding layoutLoading;

    private BottomSheetAddAddressAcceleratedBinding(LinearLayout rootView, BottomSheetDialogFragmentHeader header,
            FrameLayout formAddressContainer, Button buttonCancel, Button buttonSaveAddress, LoaderBinding layoutLoading) {
        this.rootView = rootView;
        this.header = header;
        this.formAddressContainer = formAddressContainer;
        this.buttonCancel = buttonCancel;
        this.buttonSaveAddress = buttonSaveAddress;
        this.layoutLoading = layoutLoading;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetAddAddressAcceleratedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; attaching is done by hand when
        // requested.
        View root = inflater.inflate(R.layout.bottom_sheet_add_address_accelerated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetAddAddressAcceleratedBinding bind(View view) {
        // views[i] comes from ids[i], and the constructor call below reads the array by fixed
        // index, so reordering ids here means changing the casts there too.
        int[] ids = {R.id.header, R.id.form_address_container, R.id.button_cancel, R.id.button_save_address, R.id.layout_loading};
        View[] views = new View[ids.length];
        // The loop throws at the first id whose lookup returns null, so later ids are never
        // searched and the message names the first missing view.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Casts run only after every lookup has passed, so a view of the wrong type shows up as
        // ClassCastException here, not as a missing-view error.
        return new BottomSheetAddAddressAcceleratedBinding((LinearLayout) view, (BottomSheetDialogFragmentHeader) views[0],
                (FrameLayout) views[1], (Button) views[2], (Button) views[3], LoaderBinding.bind(views[4]));
    }
}
