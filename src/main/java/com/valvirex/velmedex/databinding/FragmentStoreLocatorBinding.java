/*
 * Holds typed views of the fragment_store_locator layout: a zip code EditText, a search Button, a
 * loading ProgressBar, a message TextView and a store RecyclerView under a LinearLayout root.
 * inflate inflates without attaching, adds the root to parent if asked, then calls bind. bind
 * resolves the five ids in order and builds the holder once all are present.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of fragment_store_locator. All of them are non-null once bind returns.
 */
public final class FragmentStoreLocatorBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the five public fields are views found by id under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText zipCodeInput;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView storeList;

  private FragmentStoreLocatorBinding(@NonNull LinearLayout rootView, @NonNull EditText zipCodeInput, @NonNull Button searchButton, @NonNull ProgressBar loading, @NonNull TextView messageText, @NonNull RecyclerView storeList) {
    this.rootView = rootView;
    this.zipCodeInput = zipCodeInput;
    this.searchButton = searchButton;
    this.loading = loading;
    this.messageText = messageText;
    this.storeList = storeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_locator, parent, false);
    // Attaching is left until after inflation, so inflation itself never adds the view; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The lookup order is zip_code_input, search_button, loading, message_text, store_list; if
    // loading is the first absent view, id is R.id.loading at the break, and message_text and
    // store_list are not searched.
    missingId: {
      id = R.id.zip_code_input;
      EditText zipCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeInput == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.store_list;
      RecyclerView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      return new FragmentStoreLocatorBinding((LinearLayout) rootView, zipCodeInput, searchButton, loading, messageText, storeList);
    }
    // Converts the numeric id left in id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
