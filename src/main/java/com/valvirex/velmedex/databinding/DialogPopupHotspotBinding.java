/*
 * Binds the dialog_popup_hotspot layout, a FrameLayout root holding one required image view. Both
 * inflate overloads lead to bind, which either returns an instance holding that image or throws an
 * exception naming its id.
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
 * View binding of dialog_popup_hotspot.
 */
public final class DialogPopupHotspotBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView imagePopupHotspot;

  private DialogPopupHotspotBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView imagePopupHotspot) {
    this.rootView = rootView;
    this.imagePopupHotspot = imagePopupHotspot;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind gets the FrameLayout root rather than a parent.
    View root = inflater.inflate(R.layout.dialog_popup_hotspot, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupHotspotBinding bind(@NonNull View rootView) {
    int id;
    // A null image_popup_hotspot breaks out to the throw below, with id already set to that view.
    missingId: {
      id = R.id.image_popup_hotspot;
      android.widget.ImageView imagePopupHotspot = ViewBindings.findChildViewById(rootView, id);
      if (imagePopupHotspot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new DialogPopupHotspotBinding((android.widget.FrameLayout) rootView, imagePopupHotspot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
