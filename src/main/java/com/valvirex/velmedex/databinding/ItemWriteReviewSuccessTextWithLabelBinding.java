/*
 * Binds item_write_review_success_text_with_label, which pairs a title TextView with a value
 * TextView under a LinearLayout root. bind looks the two children up in order, title first, and
 * constructs the binding only when both exist. Because id is overwritten before each lookup, the
 * NullPointerException names whichever view was missing first.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_write_review_success_text_with_label.
 */
public final class ItemWriteReviewSuccessTextWithLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtWriteReviewTitle;

  @NonNull
  public final TextView txtWriteReviewValueWithLabel;

  private ItemWriteReviewSuccessTextWithLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView txtWriteReviewTitle, @NonNull TextView txtWriteReviewValueWithLabel) {
    this.rootView = rootView;
    this.txtWriteReviewTitle = txtWriteReviewTitle;
    this.txtWriteReviewValueWithLabel = txtWriteReviewValueWithLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewSuccessTextWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewSuccessTextWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout parameters only; attaching is done by the addView call, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_write_review_success_text_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewSuccessTextWithLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_write_review_title;
      TextView txtWriteReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWriteReviewTitle == null) {
        break missingId;
      }

      // If the title was found but this lookup fails, id now holds
      // R.id.txt_write_review_value_with_label, so the exception names the value view rather than
      // the title.
      id = R.id.txt_write_review_value_with_label;
      TextView txtWriteReviewValueWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtWriteReviewValueWithLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
      return new ItemWriteReviewSuccessTextWithLabelBinding((LinearLayout) rootView, txtWriteReviewTitle, txtWriteReviewValueWithLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
