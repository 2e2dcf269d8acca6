/*
 * Gives typed access to the title, auto-complete field and click area of the custom drop-down
 * layout. inflate creates the tree under the given parent's layout params, adds it to the parent
 * only on request, and passes it to bind. bind looks up the three views in order. It returns a
 * binding holding them and the root, or throws a NullPointerException naming the first resource it
 * cannot find.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import com.valvirex.mobile.gap.R;

/**
 * Title, drop-down text field and the click area that opens the list, of the custom drop-down.
 */
public final class LayoutCustomDropDownTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final MaterialAutoCompleteTextView autoCompleteText;
    public final View dropDownClickArea;

    private LayoutCustomDropDownTextBinding(ConstraintLayout rootView, TextView titleText, MaterialAutoCompleteTextView autoCompleteText, View dropDownClickArea) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.autoCompleteText = autoCompleteText;
        this.dropDownClickArea = dropDownClickArea;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutCustomDropDownTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left out of this call and done separately below, so the returned root is
        // the inflated layout itself rather than the parent.
        View root = inflater.inflate(R.layout.layout_custom_drop_down_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCustomDropDownTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.auto_complete_text;
            // The field must be a MaterialAutoCompleteTextView; the generic lookup is typed by
            // this assignment, so another view class under this id fails with ClassCastException.
            MaterialAutoCompleteTextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteText == null) {
                break missingId;
            }
            id = R.id.drop_down_click_area;
            View dropDownClickArea = ViewBindings.findChildViewById(rootView, id);
            if (dropDownClickArea == null) {
                break missingId;
            }
            return new LayoutCustomDropDownTextBinding((ConstraintLayout) rootView, titleText, autoCompleteText, dropDownClickArea);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
