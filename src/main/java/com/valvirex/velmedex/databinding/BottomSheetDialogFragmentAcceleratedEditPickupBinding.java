/*
 * Wraps bottom_sheet_dialog_fragment_accelerated_edit_pickup. bind finds eleven required views in
 * one loop, checking each for null, and the constructor maps each array slot onto a short-named
 * field, ending with a nested LoaderBinding. The name and phone fields each come as a pair of
 * input layout and edit text, with a checkbox ahead of the phone pair.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.velmedex.common.view.TextInputEditText;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.common.view.TextInputLayout;

/**
 * The one-page review's edit pickup sheet (bottom_sheet_dialog_fragment_accelerated_edit_pickup), under the field
 * names AcceleratedEditPickupBottomSheet reads: s the header, g/h and i/j the first and last name with their layouts,
 * c the phone box, f/l the phone and its layout, n save, b cancel, k the loader.
 */
public final class BottomSheetDialogFragmentAcceleratedEditPickupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetDialogFragmentHeader s;
    public final TextInputLayout h;
    public final TextInputEditText g;
    public final TextInputLayout j;
    public final TextInputEditText i;
    public final CheckBox c;
    public final TextInputLayout l;
    public final TextInputEditText f;
    public final Button n;
    public final Button b;
    public final LoaderBinding k;

    /**
     * Slots map as v[0] to s, v[1] to h, v[2] to g, v[3] to j, v[4] to i, v[5] to c, v[6] to l,
     * v[7] to f, v[8] to n, v[9] to b, and v[10] to k through LoaderBinding.bind. The field
     * letters do not follow slot order, so check this mapping before reordering ids.
     */
    private BottomSheetDialogFragmentAcceleratedEditPickupBinding(LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        this.s = (BottomSheetDialogFragmentHeader) v[0];
        this.h = (TextInputLayout) v[1];
        this.g = (TextInputEditText) v[2];
        this.j = (TextInputLayout) v[3];
        this.i = (TextInputEditText) v[4];
        this.c = (CheckBox) v[5];
        this.l = (TextInputLayout) v[6];
        this.f = (TextInputEditText) v[7];
        this.n = (Button) v[8];
        this.b = (Button) v[9];
        this.k = LoaderBinding.bind(v[10]);
    }

    public static BottomSheetDialogFragmentAcceleratedEditPickupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; attaching is done by hand when
        // requested.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_accelerated_edit_pickup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetDialogFragmentAcceleratedEditPickupBinding bind(View view) {
        // Eleven ids with indexes 0 to 10. For example, R.id.phone_number_input is at index 7 and
        // so lands in f.
        int[] ids = {R.id.header, R.id.first_name_input_layout, R.id.first_name_input, R.id.last_name_input_layout,
                R.id.last_name_input, R.id.checkbox_pickup_phone, R.id.phone_number_input_layout, R.id.phone_number_input,
                R.id.button_save_pickup, R.id.button_cancel_pickup, R.id.loading_view};
        View[] views = new View[ids.length];
        // Throws at the first null, so the message names the earliest missing id in this order.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout; child type mismatches fail later, in the constructor's
        // casts.
        return new BottomSheetDialogFragmentAcceleratedEditPickupBinding((LinearLayout) view, views);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
