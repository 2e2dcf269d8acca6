/*
 * Binds the gradient variant of the my-bag coach mark pointer. Only one child, the coachmark
 * gradient, is required. The root view is passed twice, as the binding root and as the gradient
 * root, and only the first is stored for getRoot.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class CoachMarkPointerMyBagGradientBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private CoachMarkPointerMyBagGradientBinding(ConstraintLayout rootView, View coachmarkGradient, ConstraintLayout gradientRoot) {
        this.rootView = rootView;
    }

    public static CoachMarkPointerMyBagGradientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; attaching happens afterwards and needs a non-null parent,
     * so bind always gets the inflated root.
     */
    public static CoachMarkPointerMyBagGradientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.coach_mark_pointer_my_bag_gradient, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CoachMarkPointerMyBagGradientBinding bind(View view) {
        View coachmarkGradient = ViewBindings.findChildViewById(view, R.id.coachmark_gradient);
        if (coachmarkGradient != null) {
            return new CoachMarkPointerMyBagGradientBinding((ConstraintLayout) view, coachmarkGradient, (ConstraintLayout) view);
        }
        // Only one id is checked, so the error message names R.id.coachmark_gradient directly
        // instead of using a tracked variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.coachmark_gradient)));
    }
}
