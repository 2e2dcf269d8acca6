/*
 * Holds the root of the color swatch layout and its two LinearLayout children, colorsCarousel and
 * colorSwatchContainer. inflate inflates against the parent, attaches only on request, and binds.
 * bind looks up colors_carousel and then color_swatch_container, and throws NullPointerException
 * naming the first one missing.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * The swatch rows: colorsCarousel for the paged carousel, colorSwatchContainer for the truncated row.
 */
public final class ColorSwatchViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout colorsCarousel;
    public final LinearLayout colorSwatchContainer;

    private ColorSwatchViewBinding(LinearLayout rootView, LinearLayout colorsCarousel, LinearLayout colorSwatchContainer) {
        this.rootView = rootView;
        this.colorsCarousel = colorsCarousel;
        this.colorSwatchContainer = colorSwatchContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ColorSwatchViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.color_swatch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ColorSwatchViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.colors_carousel;
            // The found view is used as a LinearLayout, so a view of another type under this id
            // fails with ClassCastException at this assignment.
            LinearLayout colorsCarousel = ViewBindings.findChildViewById(rootView, id);
            if (colorsCarousel == null) {
                break missingId;
            }
            id = R.id.color_swatch_container;
            LinearLayout colorSwatchContainer = ViewBindings.findChildViewById(rootView, id);
            if (colorSwatchContainer == null) {
                break missingId;
            }
            // The root itself must also be a LinearLayout.
            return new ColorSwatchViewBinding((LinearLayout) rootView, colorsCarousel, colorSwatchContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
