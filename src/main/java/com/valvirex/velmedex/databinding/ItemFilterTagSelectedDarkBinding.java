/*
 * Binds item_filter_tag_selected_dark, a LinearLayout with tag text and two images,
 * image_remove_tag and image_filter_close_selected_tag. It differs from the other tag bindings by
 * that second image, which bind also requires. Lookups happen in field order and stop at the first
 * absent id. That id's full resource name goes into the thrown exception.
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
 * View binding of item_filter_tag_selected_dark.
 */
public final class ItemFilterTagSelectedDarkBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textFilterSelectedTag;

  @NonNull
  public final android.widget.ImageView imageRemoveTag;

  /**
   * The extra required view of this variant. Using this class with a tag layout that has only
   * image_remove_tag fails at this lookup.
   */
  @NonNull
  public final android.widget.ImageView imageFilterCloseSelectedTag;

  private ItemFilterTagSelectedDarkBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textFilterSelectedTag, @NonNull android.widget.ImageView imageRemoveTag, @NonNull android.widget.ImageView imageFilterCloseSelectedTag) {
    this.rootView = rootView;
    this.textFilterSelectedTag = textFilterSelectedTag;
    this.imageRemoveTag = imageRemoveTag;
    this.imageFilterCloseSelectedTag = imageFilterCloseSelectedTag;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTagSelectedDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added at the end of parent's child list, and parent
   * must not be null then.
   */
  @NonNull
  public static ItemFilterTagSelectedDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_tag_selected_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTagSelectedDarkBinding bind(@NonNull View rootView) {
    int id;
    // For a layout holding only the first two ids, both checks pass and id becomes
    // image_filter_close_selected_tag. The third lookup returns null, and the break sends that id
    // to the error message.
    missingId: {
      id = R.id.text_filter_selected_tag;
      android.widget.TextView textFilterSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (textFilterSelectedTag == null) {
        break missingId;
      }

      id = R.id.image_remove_tag;
      android.widget.ImageView imageRemoveTag = ViewBindings.findChildViewById(rootView, id);
      if (imageRemoveTag == null) {
        break missingId;
      }

      id = R.id.image_filter_close_selected_tag;
      android.widget.ImageView imageFilterCloseSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterCloseSelectedTag == null) {
        break missingId;
      }

      return new ItemFilterTagSelectedDarkBinding((android.widget.LinearLayout) rootView, textFilterSelectedTag, imageRemoveTag, imageFilterCloseSelectedTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception comes from bind, so callers of inflate see it too. By then the tree has been
    // built and, if requested, added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
