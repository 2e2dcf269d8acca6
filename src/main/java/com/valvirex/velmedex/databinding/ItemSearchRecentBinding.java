/*
 * Wraps the item_search_recent layout in a typed holder of its root, a text view and a delete
 * image. Callers either inflate a new tree or bind an existing one. Inflation always ends in bind,
 * which checks both child IDs and builds a fresh instance on each call.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * View binding of item_search_recent.
 */
public final class ItemSearchRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSearchRecent;

  @NonNull
  public final ImageView imageSearchRecentDelete;

  private ItemSearchRecentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textSearchRecent,
      @NonNull ImageView imageSearchRecentDelete) {
    this.rootView = rootView;
    this.textSearchRecent = textSearchRecent;
    this.imageSearchRecentDelete = imageSearchRecentDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the call returns the layout's root
    // instead of parent. addView then attaches it, and throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_search_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_search_recent;
      TextView textSearchRecent = ViewBindings.findChildViewById(rootView, id);
      if (textSearchRecent == null) {
        break missingId;
      }

      id = R.id.image_search_recent_delete;
      ImageView imageSearchRecentDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchRecentDelete == null) {
        break missingId;
      }

      // Example: with text_search_recent found and image_search_recent_delete absent, id still
      // holds the image ID after the break, so the message names the delete image.
      return new ItemSearchRecentBinding((ConstraintLayout) rootView, textSearchRecent, imageSearchRecentDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
