/*
 * Binds the views of the fragment_wishlist_saved_for_later layout to typed fields. inflate builds
 * the view tree from the layout and hands its root to bind, which looks up each required child by
 * id. Only when every child is found does bind construct the holder. A caller then reaches the
 * LinearLayout root through getRoot, and the text and list children through public final fields
 * that never change after construction.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of fragment_wishlist_saved_for_later.
 */
public final class FragmentWishlistSavedForLaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSavedItems;

  @NonNull
  public final RecyclerView recyclerSavedItems;

  private FragmentWishlistSavedForLaterBinding(@NonNull LinearLayout rootView, @NonNull TextView textSavedItems, @NonNull RecyclerView recyclerSavedItems) {
    this.rootView = rootView;
    this.textSavedItems = textSavedItems;
    this.recyclerSavedItems = recyclerSavedItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistSavedForLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistSavedForLaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent only for layout parameters.
    // Attaching, if asked, happens in the next step, so bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_wishlist_saved_for_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistSavedForLaterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the child that was missing. For
    // example, with the text view present and the list absent, id ends as
    // R.id.recycler_saved_items.
    missingId: {
      id = R.id.text_saved_items;
      TextView textSavedItems = ViewBindings.findChildViewById(rootView, id);
      if (textSavedItems == null) {
        break missingId;
      }

      id = R.id.recycler_saved_items;
      RecyclerView recyclerSavedItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSavedItems == null) {
        break missingId;
      }

      return new FragmentWishlistSavedForLaterBinding((LinearLayout) rootView, textSavedItems, recyclerSavedItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
