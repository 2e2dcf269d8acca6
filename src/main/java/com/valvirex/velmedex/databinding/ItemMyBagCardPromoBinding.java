/*
 * Binds the bag card promotion item, whose root is a LinearLayout holding an apply-now text, a
 * card image, a promotion description and several savings and total figures. The inflate overloads
 * inflate the layout and pass the root to bind, and bind can also wrap a root the caller already
 * holds. bind searches for fourteen child ids in order and fails on the first one it cannot find.
 * On success it exposes the root, one image, one inner layout reference and seven text views, all
 * in final fields.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMyBagCardPromoBinding implements ViewBinding {
    /**
     * Declared as a TextView although its id is button_saving_calculator_apply_now, so bind casts
     * the found view to TextView.
     */
    public final TextView applyNowButton;
    public final ImageView cardImage;
    public final TextView cardPromotionDescription;
    /**
     * Root returned by getRoot; bind casts the view it receives to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    public final LinearLayout contentLayout;
    public final TextView discountNumber;
    public final TextView estimatedTotalNumber;
    public final TextView offerDetails;
    public final TextView savingsNumber;
    public final TextView totalWithCard;

    /**
     * Private and reached only through bind, which has checked each argument for null. The
     * separators, the estimated-total label, the estimated-total-with-card text, the savings label
     * and the tax-and-shipping text must exist for bind to succeed, but they are not stored.
     */
    private ItemMyBagCardPromoBinding(LinearLayout linearLayout, TextView applyNowText, ImageView cardImageView, TextView promotionDescriptionText, LinearLayout itemLayout, TextView discountNumberText, View headerSeparator, View totalsSeparator, TextView estimatedTotalText, TextView estimatedTotalNumberText, TextView estimatedTotalWithCardText, TextView offerDetailsText, TextView savingsText, TextView savingsNumberText, TextView taxShippingText, TextView totalWithCardText) {
        this.rootView = linearLayout;
        this.applyNowButton = applyNowText;
        this.cardImage = cardImageView;
        this.cardPromotionDescription = promotionDescriptionText;
        this.contentLayout = itemLayout;
        this.discountNumber = discountNumberText;
        this.estimatedTotalNumber = estimatedTotalNumberText;
        this.offerDetails = offerDetailsText;
        this.savingsNumber = savingsNumberText;
        this.totalWithCard = totalWithCardText;
    }

    /**
     * Inflates detached, then adds to viewGroup only if attachToParent is true, so bind sees the
     * item's own root. A null viewGroup with attachToParent true throws at addView.
     */
    public static ItemMyBagCardPromoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_my_bag_card_promo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are nested so that each one runs only after the previous succeeded, and each found
     * view is cast to TextView, ImageView or plain View. Order matters for failure reporting: the
     * first absent id in this sequence is the one named in the exception.
     */
    public static ItemMyBagCardPromoBinding bind(View view) {
        // missingId starts at the first id searched and is moved forward before every lookup,
        // keeping it equal to the view whose absence would end the walk.
        int missingId = R.id.button_saving_calculator_apply_now;
        TextView applyNowText = (TextView) ViewBindings.findChildViewById(view, R.id.button_saving_calculator_apply_now);
        if (applyNowText != null) {
            missingId = R.id.card_image;
            ImageView cardImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.card_image);
            if (cardImageView != null) {
                missingId = R.id.card_promotion_description;
                TextView promotionDescriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.card_promotion_description);
                if (promotionDescriptionText != null) {
                    // The root is cast to LinearLayout here, after the first three lookups rather
                    // than at construction. A non-LinearLayout root with all three present throws
                    // ClassCastException here. If one of the three is missing, the missing-view
                    // exception is thrown instead.
                    LinearLayout linearLayout = (LinearLayout) view;
                    missingId = R.id.discount_number;
                    TextView discountNumberText = (TextView) ViewBindings.findChildViewById(view, R.id.discount_number);
                    if (discountNumberText != null) {
                        missingId = R.id.separator_card_header;
                        View headerSeparator = ViewBindings.findChildViewById(view, R.id.separator_card_header);
                        if (headerSeparator != null) {
                            missingId = R.id.separator_card_totals;
                            View totalsSeparator = ViewBindings.findChildViewById(view, R.id.separator_card_totals);
                            if (totalsSeparator != null) {
                                missingId = R.id.text_estimated_total;
                                TextView estimatedTotalText = (TextView) ViewBindings.findChildViewById(view, R.id.text_estimated_total);
                                if (estimatedTotalText != null) {
                                    missingId = R.id.text_estimated_total_number;
                                    TextView estimatedTotalNumberText = (TextView) ViewBindings.findChildViewById(view, R.id.text_estimated_total_number);
                                    if (estimatedTotalNumberText != null) {
                                        missingId = R.id.text_estimated_total_with_card;
                                        TextView estimatedTotalWithCardText = (TextView) ViewBindings.findChildViewById(view, R.id.text_estimated_total_with_card);
                                        if (estimatedTotalWithCardText != null) {
                                            missingId = R.id.text_offer_details;
                                            TextView offerDetailsText = (TextView) ViewBindings.findChildViewById(view, R.id.text_offer_details);
                                            if (offerDetailsText != null) {
                                                missingId = R.id.text_savings;
                                                TextView savingsText = (TextView) ViewBindings.findChildViewById(view, R.id.text_savings);
                                                if (savingsText != null) {
                                                    missingId = R.id.text_savings_number;
                                                    TextView savingsNumberText = (TextView) ViewBindings.findChildViewById(view, R.id.text_savings_number);
                                                    if (savingsNumberText != null) {
                                                        missingId = R.id.text_tax_shipping;
                                                        TextView taxShippingText = (TextView) ViewBindings.findChildViewById(view, R.id.text_tax_shipping);
                                                        if (taxShippingText != null) {
                                                            missingId = R.id.text_total_with_card;
                                                            TextView totalWithCardText = (TextView) ViewBindings.findChildViewById(view, R.id.text_total_with_card);
                                                            if (totalWithCardText != null) {
                                                                // linearLayout is passed twice, once as the root and
                                                                // once as the content layout, which makes
                                                                // contentLayout and getRoot the same view.
                                                                return new ItemMyBagCardPromoBinding(linearLayout, applyNowText, cardImageView, promotionDescriptionText, linearLayout, discountNumberText, headerSeparator, totalsSeparator, estimatedTotalText, estimatedTotalNumberText, estimatedTotalWithCardText, offerDetailsText, savingsText, savingsNumberText, taxShippingText, totalWithCardText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if text_savings_number is the only absent view, the first ten lookups succeed,
        // missingId is text_savings_number when the lookup returns null, and the message ends with
        // that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Creates the item with no parent and no attachment; the caller must give it layout params
     * when adding it somewhere.
     */
    public static ItemMyBagCardPromoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the LinearLayout that bind cast from its argument, which is the same object as
     * contentLayout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
