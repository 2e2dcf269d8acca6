/*
 * Holds the LinearLayout root of item_write_review_success_comment and its comment TextView.
 * Callers either inflate the layout, optionally adding it to a parent, or bind an already inflated
 * view. Both paths end in bind, which throws a NullPointerException naming the ID when the text
 * view is missing, so commentText is never null on a returned binding.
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
 * View binding of item_write_review_success_comment.
 */
public final class ItemWriteReviewSuccessCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  private ItemWriteReviewSuccessCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewSuccessCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewSuccessCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attachToParent false, so parent only shapes the layout parameters; the
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_write_review_success_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewSuccessCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_text;
      // The search covers the root's descendants, not the root itself.
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      return new ItemWriteReviewSuccessCommentBinding((LinearLayout) rootView, commentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
