/*
 * Wraps the item_color_swatch layout so callers get its FrameLayout root and swatch ImageView as
 * typed fields. Both inflate overloads end in bind, which looks up the child by ID and either
 * builds the binding or throws a NullPointerException naming the missing resource.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_color_swatch.
 */
public final class ItemColorSwatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView swatchImage;

  private ItemColorSwatchBinding(@NonNull FrameLayout rootView, @NonNull ImageView swatchImage) {
    this.rootView = rootView;
    this.swatchImage = swatchImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSwatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSwatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so parent still supplies layout params to the root but the
    // view is not added yet. The attach is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_color_swatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSwatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swatch_image;
      ImageView swatchImage = ViewBindings.findChildViewById(rootView, id);
      if (swatchImage == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemColorSwatchBinding((FrameLayout) rootView, swatchImage);
    }
    // id still holds the ID whose lookup failed, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
