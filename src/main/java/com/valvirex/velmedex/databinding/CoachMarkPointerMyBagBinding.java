/*
 * Binds the my-bag coach mark pointer layout. bind requires three children, the inner ring, the
 * invisible layout and the outer ring, and throws NullPointerException naming the first absent id.
 * The views it finds are passed to the constructor, but only the root is kept, so callers reach
 * the layout through getRoot.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class CoachMarkPointerMyBagBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public static CoachMarkPointerMyBagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached and attaches afterwards, so bind receives the layout root itself;
     * attaching requires a non-null parent.
     */
    public static CoachMarkPointerMyBagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.coach_mark_pointer_my_bag, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static CoachMarkPointerMyBagBinding bind(View view) {
        // id tracks the current lookup, so the error message reports exactly which child was
        // missing; for example, a missing outer ring is reported only after the two earlier checks
        // pass.
        int id = R.id.inner_ring;
        View innerRing = ViewBindings.findChildViewById(view, id);
        if (innerRing != null) {
            id = R.id.invisible_layout;
            View invisibleLayout = ViewBindings.findChildViewById(view, id);
            if (invisibleLayout != null) {
                id = R.id.outer_ring;
                View outerRing = ViewBindings.findChildViewById(view, id);
                if (outerRing != null) {
                    return new CoachMarkPointerMyBagBinding((ConstraintLayout) view, innerRing, invisibleLayout, outerRing);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private CoachMarkPointerMyBagBinding(ConstraintLayout rootView, View viewInnerRing, View viewInvisibleLayout, View viewOuterRing) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was passed to bind.
        return this.rootView;
    }
}
