/*
 * Builds a typed holder over the fragment_search layout: a LinearLayout root with a search
 * EditText, a barcode-scanner image, a clear text for recent searches, and two RecyclerViews for
 * recent searches and suggestions. Either inflate overload ends in bind, which resolves the five
 * ids in order. bind builds the holder only if every id is found; otherwise a NullPointerException
 * names the first missing one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of fragment_search.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageBarcodeScanner;

  @NonNull
  public final TextView textRecentSearchesClear;

  /**
   * recyclerRecentSearches and recyclerSuggestions share the RecyclerView type, so only their ids,
   * recycler_recent_searches and recycler_suggestions, tell them apart.
   */
  @NonNull
  public final RecyclerView recyclerRecentSearches;

  @NonNull
  public final RecyclerView recyclerSuggestions;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch, @NonNull ImageView imageBarcodeScanner, @NonNull TextView textRecentSearchesClear, @NonNull RecyclerView recyclerRecentSearches, @NonNull RecyclerView recyclerSuggestions) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageBarcodeScanner = imageBarcodeScanner;
    this.textRecentSearchesClear = textRecentSearchesClear;
    this.recyclerRecentSearches = recyclerRecentSearches;
    this.recyclerSuggestions = recyclerSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches the view; addView below does that only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the failing id behind; with edit_search
    // missing, the block exits at once and the message names edit_search.
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_barcode_scanner;
      ImageView imageBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.text_recent_searches_clear;
      TextView textRecentSearchesClear = ViewBindings.findChildViewById(rootView, id);
      if (textRecentSearchesClear == null) {
        break missingId;
      }

      id = R.id.recycler_recent_searches;
      RecyclerView recyclerRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentSearches == null) {
        break missingId;
      }

      id = R.id.recycler_suggestions;
      RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestions == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, editSearch, imageBarcodeScanner, textRecentSearchesClear, recyclerRecentSearches, recyclerSuggestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
