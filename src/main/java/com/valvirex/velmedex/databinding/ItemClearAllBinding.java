/*
 * Gives typed access to a LinearLayout row holding one required text view; both inflate overloads
 * end in bind, which checks that single id and throws if it is absent.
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
 * View binding of item_clear_all.
 */
public final class ItemClearAllBinding implements ViewBinding {
  /**
   * Uses fully qualified widget names instead of imports; bind casts its argument to this type.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textFilterSelectedTag;

  private ItemClearAllBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textFilterSelectedTag) {
    this.rootView = rootView;
    this.textFilterSelectedTag = textFilterSelectedTag;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so that the row itself, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.item_clear_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClearAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_filter_selected_tag;
      android.widget.TextView textFilterSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (textFilterSelectedTag == null) {
        break missingId;
      }

      // Reached only when text_filter_selected_tag was found.
      return new ItemClearAllBinding((android.widget.LinearLayout) rootView, textFilterSelectedTag);
    }
    // With that one id missing, the message reads "Missing required view with ID: " plus a name
    // ending in id/text_filter_selected_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
