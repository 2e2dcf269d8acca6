/*
 * Maps the item_selde_zo_hero_info layout, a LinearLayout root with fourteen required children,
 * onto one immutable holder. bind looks the children up in a fixed order and reuses one id
 * variable, so on the first failure the exception names exactly the view that was absent and every
 * later lookup is skipped. The inflate overloads only create the tree and defer to bind, so a
 * holder obtained either way has all fourteen fields set. Two of the children are RecyclerViews,
 * and this class sets no adapter or content on them.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_selde_zo_hero_info.
 */
public final class ItemSeldeZoHeroInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textProductTitle;

  @NonNull
  public final android.widget.TextView txtSuperPdpMessage;

  @NonNull
  public final android.widget.RatingBar ratingbarProductOverall;

  @NonNull
  public final android.widget.TextView textOverallProductRating;

  /**
   * Typed as plain View, so only base View operations such as visibility are available without a
   * cast.
   */
  @NonNull
  public final android.view.View ratingSeparator;

  @NonNull
  public final android.widget.TextView textOverallProductReviewsCount;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerProductImages;

  @NonNull
  public final android.widget.TextView textSoldOut;

  @NonNull
  public final android.widget.TextView textColorName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerColorOptions;

  @NonNull
  public final android.widget.TextView textLabelProductSizes;

  @NonNull
  public final android.widget.TextView textProductSizes;

  @NonNull
  public final android.widget.TextView textLabelProductFits;

  @NonNull
  public final android.widget.TextView textProductFits;

  /**
   * Private, so an instance can only be obtained through bind, which guarantees every argument was
   * found before this runs. Most parameters share the TextView type, so a swapped argument in
   * bind's final call would still compile; keep that call's order matching this signature.
   */
  private ItemSeldeZoHeroInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textProductTitle, @NonNull android.widget.TextView txtSuperPdpMessage, @NonNull android.widget.RatingBar ratingbarProductOverall, @NonNull android.widget.TextView textOverallProductRating, @NonNull android.view.View ratingSeparator, @NonNull android.widget.TextView textOverallProductReviewsCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerProductImages, @NonNull android.widget.TextView textSoldOut, @NonNull android.widget.TextView textColorName, @NonNull androidx.recyclerview.widget.RecyclerView recyclerColorOptions, @NonNull android.widget.TextView textLabelProductSizes, @NonNull android.widget.TextView textProductSizes, @NonNull android.widget.TextView textLabelProductFits, @NonNull android.widget.TextView textProductFits) {
    this.rootView = rootView;
    this.textProductTitle = textProductTitle;
    this.txtSuperPdpMessage = txtSuperPdpMessage;
    this.ratingbarProductOverall = ratingbarProductOverall;
    this.textOverallProductRating = textOverallProductRating;
    this.ratingSeparator = ratingSeparator;
    this.textOverallProductReviewsCount = textOverallProductReviewsCount;
    this.recyclerProductImages = recyclerProductImages;
    this.textSoldOut = textSoldOut;
    this.textColorName = textColorName;
    this.recyclerColorOptions = recyclerColorOptions;
    this.textLabelProductSizes = textLabelProductSizes;
    this.textProductSizes = textProductSizes;
    this.textLabelProductFits = textLabelProductFits;
    this.textProductFits = textProductFits;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeldeZoHeroInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeldeZoHeroInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets parent generate layout params for the root while the
    // call still returns the layout's root. Attaching is done by the explicit addView instead.
    View root = inflater.inflate(R.layout.item_selde_zo_hero_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeldeZoHeroInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the failed view, which
    // is how the message below identifies it.
    int id;
    missingId: {
      id = R.id.text_product_title;
      android.widget.TextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.txt_super_pdp_message;
      android.widget.TextView txtSuperPdpMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperPdpMessage == null) {
        break missingId;
      }

      id = R.id.ratingbar_product_overall;
      // findChildViewById is generic, so the declared type decides the cast. If the view under
      // this ID were not a RatingBar, the assignment would throw ClassCastException rather than
      // break out.
      android.widget.RatingBar ratingbarProductOverall = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarProductOverall == null) {
        break missingId;
      }

      id = R.id.text_overall_product_rating;
      android.widget.TextView textOverallProductRating = ViewBindings.findChildViewById(rootView, id);
      if (textOverallProductRating == null) {
        break missingId;
      }

      // The separator is required like the others, so a layout without it fails binding even
      // though it is only a plain View.
      id = R.id.rating_separator;
      android.view.View ratingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingSeparator == null) {
        break missingId;
      }

      id = R.id.text_overall_product_reviews_count;
      android.widget.TextView textOverallProductReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (textOverallProductReviewsCount == null) {
        break missingId;
      }

      id = R.id.recycler_product_images;
      androidx.recyclerview.widget.RecyclerView recyclerProductImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductImages == null) {
        break missingId;
      }

      id = R.id.text_sold_out;
      android.widget.TextView textSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (textSoldOut == null) {
        break missingId;
      }

      id = R.id.text_color_name;
      android.widget.TextView textColorName = ViewBindings.findChildViewById(rootView, id);
      if (textColorName == null) {
        break missingId;
      }

      id = R.id.recycler_color_options;
      androidx.recyclerview.widget.RecyclerView recyclerColorOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColorOptions == null) {
        break missingId;
      }

      id = R.id.text_label_product_sizes;
      android.widget.TextView textLabelProductSizes = ViewBindings.findChildViewById(rootView, id);
      if (textLabelProductSizes == null) {
        break missingId;
      }

      id = R.id.text_product_sizes;
      android.widget.TextView textProductSizes = ViewBindings.findChildViewById(rootView, id);
      if (textProductSizes == null) {
        break missingId;
      }

      id = R.id.text_label_product_fits;
      android.widget.TextView textLabelProductFits = ViewBindings.findChildViewById(rootView, id);
      if (textLabelProductFits == null) {
        break missingId;
      }

      id = R.id.text_product_fits;
      android.widget.TextView textProductFits = ViewBindings.findChildViewById(rootView, id);
      if (textProductFits == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeeded. Example: if text_sold_out is missing, the
      // six lookups after it never run and the message names text_sold_out, even if later views
      // are missing too.
      return new ItemSeldeZoHeroInfoBinding((android.widget.LinearLayout) rootView, textProductTitle, txtSuperPdpMessage, ratingbarProductOverall, textOverallProductRating, ratingSeparator, textOverallProductReviewsCount, recyclerProductImages, textSoldOut, textColorName, recyclerColorOptions, textLabelProductSizes, textProductSizes, textLabelProductFits, textProductFits);
    }
    // Reached only through a break. getResourceName resolves the int back to its package-qualified
    // name, and a NullPointerException signals that a required view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
