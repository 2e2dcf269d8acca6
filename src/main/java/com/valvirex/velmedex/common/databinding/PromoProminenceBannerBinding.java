/*
 * Binds the promo prominence banner: its background view, a ViewPager and the LinearLayout holding
 * the indicator dots. inflate creates the layout and hands its root to bind, which finds the three
 * children by id and fails on the first one missing.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valvirex.mobile.gap.R;

/**
 * Background, pager and page-indicator dots of the promo prominence banner.
 */
public final class PromoProminenceBannerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View promoProminenceBackground;
    public final ViewPager promoProminenceViewPager;
    public final LinearLayout promoProminenceIndicatorView;

    private PromoProminenceBannerBinding(ConstraintLayout rootView, View promoProminenceBackground, ViewPager promoProminenceViewPager, LinearLayout promoProminenceIndicatorView) {
        this.rootView = rootView;
        this.promoProminenceBackground = promoProminenceBackground;
        this.promoProminenceViewPager = promoProminenceViewPager;
        this.promoProminenceIndicatorView = promoProminenceIndicatorView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated unattached so its own root comes back; addView then attaches it when
     * attachToParent is set, which needs a non-null parent.
     */
    public static PromoProminenceBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.promo_prominence_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block missingId lets each failed lookup break straight to the throw with id
     * still set to that view's id; for example, a missing promo_prominence_view_pager skips the
     * indicator lookup and the message names the pager.
     */
    public static PromoProminenceBannerBinding bind(View rootView) {
        // Declared outside the block so the throw after it can read the id that failed.
        int id;
        missingId: {
            id = R.id.promo_prominence_background;
            View promoProminenceBackground = ViewBindings.findChildViewById(rootView, id);
            if (promoProminenceBackground == null) {
                break missingId;
            }
            id = R.id.promo_prominence_view_pager;
            ViewPager promoProminenceViewPager = ViewBindings.findChildViewById(rootView, id);
            if (promoProminenceViewPager == null) {
                break missingId;
            }
            id = R.id.promo_prominence_indicator_view;
            LinearLayout promoProminenceIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (promoProminenceIndicatorView == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed.
            return new PromoProminenceBannerBinding((ConstraintLayout) rootView, promoProminenceBackground, promoProminenceViewPager, promoProminenceIndicatorView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
