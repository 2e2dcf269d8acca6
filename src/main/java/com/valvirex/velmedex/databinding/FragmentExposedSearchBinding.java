/*
 * Binds fragment_exposed_search, a LinearLayout root holding a search text, a RecyclerView of
 * search terms and a barcode image. Each inflate overload ends in bind. bind looks up the three
 * views once, in a fixed order, and either returns an instance with all of them or throws an
 * exception naming the first one missing.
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
 * View binding of fragment_exposed_search.
 */
public final class FragmentExposedSearchBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textExposedSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerSearchTerms;

  @NonNull
  public final android.widget.ImageView imageExposedBarcode;

  private FragmentExposedSearchBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textExposedSearch, @NonNull androidx.recyclerview.widget.RecyclerView recyclerSearchTerms, @NonNull android.widget.ImageView imageExposedBarcode) {
    this.rootView = rootView;
    this.textExposedSearch = textExposedSearch;
    this.recyclerSearchTerms = recyclerSearchTerms;
    this.imageExposedBarcode = imageExposedBarcode;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExposedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExposedSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so bind always gets the LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_exposed_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExposedSearchBinding bind(@NonNull View rootView) {
    int id;
    // Order is text_exposed_search, recycler_search_terms, then image_exposed_barcode. A null
    // breaks out with id at that view, so a layout missing only the image still has both earlier
    // views found before the message names image_exposed_barcode.
    missingId: {
      id = R.id.text_exposed_search;
      android.widget.TextView textExposedSearch = ViewBindings.findChildViewById(rootView, id);
      if (textExposedSearch == null) {
        break missingId;
      }

      id = R.id.recycler_search_terms;
      androidx.recyclerview.widget.RecyclerView recyclerSearchTerms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchTerms == null) {
        break missingId;
      }

      id = R.id.image_exposed_barcode;
      android.widget.ImageView imageExposedBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageExposedBarcode == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires a LinearLayout root.
      return new FragmentExposedSearchBinding((android.widget.LinearLayout) rootView, textExposedSearch, recyclerSearchTerms, imageExposedBarcode);
    }
    // Turns the id left by the failed lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
