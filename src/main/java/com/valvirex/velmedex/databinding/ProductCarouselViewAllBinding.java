/*
 * Binds product_carousel_view_all: a ConstraintLayout root with a title TextView and an arrow
 * image. inflate builds the tree and hands the root to bind, which finds the title, then the
 * arrow, and throws at the first missing one, so a returned binding has both set. The fields carry
 * no @NonNull marks, but bind never stores a null.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * The closing "view all" tile of a product carousel: title and arrow.
 */
public final class ProductCarouselViewAllBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView productCarouselViewAllTitle;
    public final AppCompatImageView appCompatImageViewArrow;

    private ProductCarouselViewAllBinding(ConstraintLayout rootView, TextView productCarouselViewAllTitle, AppCompatImageView appCompatImageViewArrow) {
        this.rootView = rootView;
        this.productCarouselViewAllTitle = productCarouselViewAllTitle;
        this.appCompatImageViewArrow = appCompatImageViewArrow;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ProductCarouselViewAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; adding happens below and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.product_carousel_view_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductCarouselViewAllBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failed id for the message: with the
        // title missing, the arrow is never searched.
        missingId: {
            id = R.id.product_carousel_view_all_title;
            TextView productCarouselViewAllTitle = ViewBindings.findChildViewById(rootView, id);
            if (productCarouselViewAllTitle == null) {
                break missingId;
            }
            id = R.id.app_compat_image_view_arrow;
            AppCompatImageView appCompatImageViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageViewArrow == null) {
                break missingId;
            }
            // The cast needs the layout root to be a ConstraintLayout.
            return new ProductCarouselViewAllBinding((ConstraintLayout) rootView, productCarouselViewAllTitle, appCompatImageViewArrow);
        }
        // Reached only by a break; getResourceName turns the stored id into its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
