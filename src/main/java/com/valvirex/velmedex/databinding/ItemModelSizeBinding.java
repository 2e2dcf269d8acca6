/*
 * Binds a model size row: a ConstraintLayout root with a required size TextView and an underline
 * view. Both inflate overloads end in bind. bind checks the text first and then the underline, and
 * it builds the binding only when both are found. Otherwise it throws with the resource name of
 * the missing one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_model_size.
 */
public final class ItemModelSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textModelSize;

  @NonNull
  public final View viewUnderlineModelSizeText;

  private ItemModelSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textModelSize, @NonNull View viewUnderlineModelSizeText) {
    this.rootView = rootView;
    this.textModelSize = textModelSize;
    this.viewUnderlineModelSizeText = viewUnderlineModelSizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root stays detached unless attachToParent is true, in which case parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_model_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id changes before each lookup, the error after a break names exactly the view that
      // was missing.
      id = R.id.text_model_size;
      TextView textModelSize = ViewBindings.findChildViewById(rootView, id);
      if (textModelSize == null) {
        break missingId;
      }

      id = R.id.view_underline_model_size_text;
      // Typed as plain View, so any view class under this ID satisfies the lookup. Only its
      // absence fails.
      View viewUnderlineModelSizeText = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderlineModelSizeText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups have succeeded.
      return new ItemModelSizeBinding((ConstraintLayout) rootView, textModelSize, viewUnderlineModelSizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
