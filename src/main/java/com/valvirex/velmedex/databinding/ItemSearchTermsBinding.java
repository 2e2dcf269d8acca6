/*
 * Binds the item_search_terms layout, whose root is a FrameLayout, to a typed holder with one
 * required text view. inflate builds the tree and always routes through bind, so both paths apply
 * the same missing-view check.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_search_terms.
 */
public final class ItemSearchTermsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textSearchTerm;

  private ItemSearchTermsBinding(@NonNull FrameLayout rootView, @NonNull TextView textSearchTerm) {
    this.rootView = rootView;
    this.textSearchTerm = textSearchTerm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_search_term;
      TextView textSearchTerm = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTerm == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Binding a view of another type throws
      // ClassCastException here, after the child lookup has succeeded.
      return new ItemSearchTermsBinding((FrameLayout) rootView, textSearchTerm);
    }
    // getResourceName yields the full package:type/entry form, so a missing text_search_term is
    // reported as the package prefix followed by id/text_search_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
