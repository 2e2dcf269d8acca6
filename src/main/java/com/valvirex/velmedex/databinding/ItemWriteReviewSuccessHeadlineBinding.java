/*
 * Provides typed access to item_write_review_success_headline: a LinearLayout root and the
 * headline TextView inside it. The inflate overloads produce the view hierarchy and delegate to
 * bind. bind performs the single required lookup and either builds the binding through the private
 * constructor or throws.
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
 * View binding of item_write_review_success_headline.
 */
public final class ItemWriteReviewSuccessHeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headlineText;

  private ItemWriteReviewSuccessHeadlineBinding(@NonNull LinearLayout rootView, @NonNull TextView headlineText) {
    this.rootView = rootView;
    this.headlineText = headlineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewSuccessHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created without a parent, so it carries no container layout parameters and is
    // left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewSuccessHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_write_review_success_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewSuccessHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      return new ItemWriteReviewSuccessHeadlineBinding((LinearLayout) rootView, headlineText);
    }
    // For example, a layout lacking headline_text reaches here with id equal to
    // R.id.headline_text, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
