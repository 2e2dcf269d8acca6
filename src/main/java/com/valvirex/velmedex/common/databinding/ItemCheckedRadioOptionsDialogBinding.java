/*
 * Wraps the item_checked_radio_options_dialog layout, whose root is a FrameLayout, and exposes
 * only that root. bind checks that checked_text_view is present and throws a NullPointerException
 * with its resource name if it is not. If the check passes, bind casts the root to FrameLayout.
 * Both inflate overloads end in bind.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCheckedRadioOptionsDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ItemCheckedRadioOptionsDialogBinding(FrameLayout rootView, CheckedTextView checkedTextView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemCheckedRadioOptionsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding the view to it is left to the
        // attachToParent branch.
        View root = inflater.inflate(R.layout.item_checked_radio_options_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCheckedRadioOptionsDialogBinding bind(View rootView) {
        int id = R.id.checked_text_view;
        CheckedTextView checkedTextView = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
        if (checkedTextView != null) {
            return new ItemCheckedRadioOptionsDialogBinding((FrameLayout) rootView, checkedTextView);
        }
        // Reached only when checked_text_view was not found, so the message always names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemCheckedRadioOptionsDialogBinding inflate(LayoutInflater inflater) {
        // Null parent and false, so the view stays detached.
        return inflate(inflater, null, false);
    }
}
