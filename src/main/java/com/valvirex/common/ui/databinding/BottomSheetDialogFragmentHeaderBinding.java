/*
 * Holds the close button and title views of the bottom sheet header layout. inflate inflates that
 * layout against the parent, adds it to the parent only when asked, and hands it to bind. bind
 * looks up the close button and then the title, and throws NullPointerException naming the first
 * id it could not find.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Title and close button of the bottom sheet header.
 */
public final class BottomSheetDialogFragmentHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView buttonClose;
    public final TextView title;

    private BottomSheetDialogFragmentHeaderBinding(ConstraintLayout rootView, ImageView buttonClose, TextView title) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetDialogFragmentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the root's layout parameters resolve; with
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetDialogFragmentHeaderBinding bind(View rootView) {
        int id = R.id.button_close;
        ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonClose != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type throws
                // ClassCastException here.
                return new BottomSheetDialogFragmentHeaderBinding((ConstraintLayout) rootView, buttonClose, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
