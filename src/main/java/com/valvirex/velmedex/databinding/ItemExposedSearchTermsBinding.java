/*
 * Wraps the view tree inflated from item_exposed_search_terms in an object that holds the
 * FrameLayout root and its one TextView child. Both inflate overloads lead into bind. bind looks
 * the child up by id and either returns the binding or throws NullPointerException naming the id
 * it could not find.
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
 * View binding of item_exposed_search_terms.
 */
public final class ItemExposedSearchTermsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textExposedSearchTerm;

  private ItemExposedSearchTermsBinding(@NonNull FrameLayout rootView, @NonNull TextView textExposedSearchTerm) {
    this.rootView = rootView;
    this.textExposedSearchTerm = textExposedSearchTerm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExposedSearchTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExposedSearchTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from the parent, so the root's layout attributes are kept. Attaching is then done by
    // hand, and a true flag with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.item_exposed_search_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExposedSearchTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_exposed_search_term;
      TextView textExposedSearchTerm = ViewBindings.findChildViewById(rootView, id);
      if (textExposedSearchTerm == null) {
        break missingId;
      }

      return new ItemExposedSearchTermsBinding((FrameLayout) rootView, textExposedSearchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
