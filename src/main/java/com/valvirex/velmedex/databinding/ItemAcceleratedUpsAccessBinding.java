/*
 * Wraps the item_accelerated_ups_access layout, whose root view is itself a TextView. bind
 * therefore does no child lookup and only casts the given view, while inflate builds the view from
 * the layout and passes it to bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valvirex.mobile.gap.R;

/** The UPS access point row of the accelerated address sheet (item_accelerated_ups_access). */
public final class ItemAcceleratedUpsAccessBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView contentUpsAccess;

    private ItemAcceleratedUpsAccessBinding(TextView rootView) {
        this.rootView = rootView;
        // The root and the content field refer to the same TextView, since there are no children
        // to find.
        this.contentUpsAccess = rootView;
    }

    public static ItemAcceleratedUpsAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_accelerated_ups_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAcceleratedUpsAccessBinding bind(View view) {
        return new ItemAcceleratedUpsAccessBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
