/*
 * Gives typed access to six required child views of the row_cart_product_recommendation layout: a
 * shimmer container, a product image, a favorite image and three text views. Either inflate
 * overload inflates the layout and passes the root to bind, which resolves the ids in order and
 * casts the root to ConstraintLayout. A binding exists only when all six views are found;
 * otherwise a NullPointerException names the first absent id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of row_cart_product_recommendation. All of them are non-null once bind returns.
 */
public final class RowCartProductRecommendationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerImage;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final TextView textMarketingFlag;

  @NonNull
  public final TextView mTvPDescription;

  @NonNull
  public final TextView textPrice;

  /**
   * Private and reached only through bind. The three TextView parameters share a type, so their
   * order here and in bind's call must line up by hand.
   */
  private RowCartProductRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerImage,
      @NonNull ImageView imageProduct,
      @NonNull ImageView buttonFavorite,
      @NonNull TextView textMarketingFlag,
      @NonNull TextView mTvPDescription,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.shimmerImage = shimmerImage;
    this.imageProduct = imageProduct;
    this.buttonFavorite = buttonFavorite;
    this.textMarketingFlag = textMarketingFlag;
    this.mTvPDescription = mTvPDescription;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartProductRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the root, which stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartProductRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. When attachToParent is true, addView runs
    // afterwards and needs a non-null parent, and bind runs only after the root is attached.
    View root = inflater.inflate(R.layout.row_cart_product_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartProductRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // For example, if shimmer_image, image_product and button_favorite resolve but
    // text_marketing_flag does not, id still holds text_marketing_flag. The remaining two lookups
    // are skipped, and the message names that id.
    missingId: {
      id = R.id.shimmer_image;
      ShimmerFrameLayout shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.text_marketing_flag;
      TextView textMarketingFlag = ViewBindings.findChildViewById(rootView, id);
      if (textMarketingFlag == null) {
        break missingId;
      }

      id = R.id.m_tv_p_description;
      TextView mTvPDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTvPDescription == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new RowCartProductRecommendationBinding((ConstraintLayout) rootView, shimmerImage, imageProduct, buttonFavorite, textMarketingFlag, mTvPDescription, textPrice);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
