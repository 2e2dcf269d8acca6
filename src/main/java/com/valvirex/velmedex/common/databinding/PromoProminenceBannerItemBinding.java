/*
 * Binds one promo banner page: title, subtitle, shop and detail texts and the shop button. inflate
 * builds the page layout, optionally adds it to parent, and bind finds the five children by id,
 * returning a binding only when every one is present.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * One page of the promo prominence banner: title, subtitle, shop link, detail link and shop button.
 */
public final class PromoProminenceBannerItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView promoTitle;
    public final TextView promoSubTitle;
    public final TextView promoShop;
    public final TextView promoDetail;
    public final Button shopButton;

    /**
     * Private, so every instance comes through bind with all fields non-null.
     */
    private PromoProminenceBannerItemBinding(ConstraintLayout rootView, TextView promoTitle, TextView promoSubTitle, TextView promoShop, TextView promoDetail, Button shopButton) {
        this.rootView = rootView;
        this.promoTitle = promoTitle;
        this.promoSubTitle = promoSubTitle;
        this.promoShop = promoShop;
        this.promoDetail = promoDetail;
        this.shopButton = shopButton;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent false at inflate time returns the page's own root, which bind needs; adding
     * it to parent is a separate step.
     */
    public static PromoProminenceBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.promo_prominence_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order title, subtitle, shop, detail, button; the first null breaks out of
     * missingId with id naming it, so if promo_detail is missing the message names promo_detail
     * and shop_button is never searched.
     */
    public static PromoProminenceBannerItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.promo_title;
            TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
            if (promoTitle == null) {
                break missingId;
            }
            id = R.id.promo_sub_title;
            TextView promoSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (promoSubTitle == null) {
                break missingId;
            }
            id = R.id.promo_shop;
            TextView promoShop = ViewBindings.findChildViewById(rootView, id);
            if (promoShop == null) {
                break missingId;
            }
            id = R.id.promo_detail;
            TextView promoDetail = ViewBindings.findChildViewById(rootView, id);
            if (promoDetail == null) {
                break missingId;
            }
            id = R.id.shop_button;
            Button shopButton = ViewBindings.findChildViewById(rootView, id);
            if (shopButton == null) {
                break missingId;
            }
            // All five were found; the root must be a ConstraintLayout for this cast to succeed.
            return new PromoProminenceBannerItemBinding((ConstraintLayout) rootView, promoTitle, promoSubTitle, promoShop, promoDetail, shopButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
