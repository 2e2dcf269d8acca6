/*
 * Binds item_product_review, a LinearLayout root holding one review. It contains a rating bar, a
 * plain View with id rating_accessibility_view, headline, nickname, date, verified-purchaser and
 * staff-reviewer texts, the review paragraph, two RecyclerViews for images and properties, and a
 * see-more text. Both inflate overloads inflate that layout and hand the root to bind. bind looks
 * up all eleven children in a fixed order and calls the private constructor only if each is found,
 * so every public field is non-null. The first missing id ends the lookup with a
 * NullPointerException naming it.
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
 * View binding of item_product_review.
 */
public final class ItemProductReviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.RatingBar ratingBar;

  /**
   * Declared as View, so the binding only guarantees that a view with this id exists, whatever its
   * concrete class; callers needing widget methods must cast.
   */
  @NonNull
  public final android.view.View ratingAccessibilityView;

  @NonNull
  public final android.widget.TextView txtReviewHeadline;

  @NonNull
  public final android.widget.TextView txtNickname;

  @NonNull
  public final android.widget.TextView txtReviewDate;

  @NonNull
  public final android.widget.TextView txtVerifiedPurchaser;

  @NonNull
  public final android.widget.TextView txtStaffReviewer;

  @NonNull
  public final android.widget.TextView txtReviewParagraph;

  /**
   * The binding only finds the two RecyclerViews; it sets no adapter or layout manager on either.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReviewImages;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReviewProperties;

  @NonNull
  public final android.widget.TextView txtSeeMore;

  private ItemProductReviewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RatingBar ratingBar, @NonNull android.view.View ratingAccessibilityView, @NonNull android.widget.TextView txtReviewHeadline, @NonNull android.widget.TextView txtNickname, @NonNull android.widget.TextView txtReviewDate, @NonNull android.widget.TextView txtVerifiedPurchaser, @NonNull android.widget.TextView txtStaffReviewer, @NonNull android.widget.TextView txtReviewParagraph, @NonNull androidx.recyclerview.widget.RecyclerView rvReviewImages, @NonNull androidx.recyclerview.widget.RecyclerView rvReviewProperties, @NonNull android.widget.TextView txtSeeMore) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingAccessibilityView = ratingAccessibilityView;
    this.txtReviewHeadline = txtReviewHeadline;
    this.txtNickname = txtNickname;
    this.txtReviewDate = txtReviewDate;
    this.txtVerifiedPurchaser = txtVerifiedPurchaser;
    this.txtStaffReviewer = txtStaffReviewer;
    this.txtReviewParagraph = txtReviewParagraph;
    this.rvReviewImages = rvReviewImages;
    this.rvReviewProperties = rvReviewProperties;
    this.txtSeeMore = txtSeeMore;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. addView below does so when attachToParent is true, and needs a
    // non-null parent, otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductReviewBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eleven lookups, so after a break it holds the failed one. For
    // example, with rating_bar through txt_review_paragraph present but rv_review_images absent,
    // the exception names rv_review_images and the later views are never searched.
    int id;
    missingId: {
      id = R.id.rating_bar;
      android.widget.RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_accessibility_view;
      android.view.View ratingAccessibilityView = ViewBindings.findChildViewById(rootView, id);
      if (ratingAccessibilityView == null) {
        break missingId;
      }

      id = R.id.txt_review_headline;
      android.widget.TextView txtReviewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewHeadline == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      android.widget.TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.txt_review_date;
      android.widget.TextView txtReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewDate == null) {
        break missingId;
      }

      // The verified-purchaser and staff-reviewer texts are required like the rest; a layout that
      // drops either makes bind throw rather than leave a null field.
      id = R.id.txt_verified_purchaser;
      android.widget.TextView txtVerifiedPurchaser = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifiedPurchaser == null) {
        break missingId;
      }

      id = R.id.txt_staff_reviewer;
      android.widget.TextView txtStaffReviewer = ViewBindings.findChildViewById(rootView, id);
      if (txtStaffReviewer == null) {
        break missingId;
      }

      id = R.id.txt_review_paragraph;
      android.widget.TextView txtReviewParagraph = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewParagraph == null) {
        break missingId;
      }

      id = R.id.rv_review_images;
      androidx.recyclerview.widget.RecyclerView rvReviewImages = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewImages == null) {
        break missingId;
      }

      id = R.id.rv_review_properties;
      androidx.recyclerview.widget.RecyclerView rvReviewProperties = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewProperties == null) {
        break missingId;
      }

      // txt_see_more is looked up last, so it is reported only when every earlier view is present.
      id = R.id.txt_see_more;
      android.widget.TextView txtSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeMore == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // before the binding exists.
      return new ItemProductReviewBinding((android.widget.LinearLayout) rootView, ratingBar, ratingAccessibilityView, txtReviewHeadline, txtNickname, txtReviewDate, txtVerifiedPurchaser, txtStaffReviewer, txtReviewParagraph, rvReviewImages, rvReviewProperties, txtSeeMore);
    }
    // getResourceName gives the package:type/name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
