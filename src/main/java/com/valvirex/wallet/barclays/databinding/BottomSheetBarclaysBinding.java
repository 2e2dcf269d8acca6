/*
 * Wraps the sheet layout, exposing its root and its one container. inflate always inflates
 * detached and attaches only on request. Both paths go through bind, which fails when the
 * container is absent.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.wallet.barclays.R;

/** Binding for bottom_sheet_barclays: the card module's sheet and the container of its screen. */
public final class BottomSheetBarclaysBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout container;

    private BottomSheetBarclaysBinding(FrameLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BottomSheetBarclaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's own root, which
        // bind casts to FrameLayout.
        View root = inflater.inflate(R.layout.bottom_sheet_barclays, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetBarclaysBinding bind(View rootView) {
        int id = R.id.container;
        // Only the root's descendants are searched; the root's own id is never matched.
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            return new BottomSheetBarclaysBinding((FrameLayout) rootView, container);
        }
        // The message ends with the resource name of the missing id, for example one ending in
        // id/container.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
