/*
 * Provides a holder for the fragment_native_pelde_to layout: a ConstraintLayout root with three
 * typed children, namely a title text, a close image and a RecyclerView. inflate builds the tree
 * and delegates to bind, which checks the three ids in order. bind either builds the holder or
 * throws a NullPointerException naming the first missing view.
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
 * View binding of fragment_native_pelde_to.
 */
public final class FragmentNativePeldeToBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView textPeldeToTitle;

  @NonNull
  public final android.widget.ImageView imagePeldeToClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPeldeTo;

  private FragmentNativePeldeToBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView textPeldeToTitle, @NonNull android.widget.ImageView imagePeldeToClose, @NonNull androidx.recyclerview.widget.RecyclerView recyclerPeldeTo) {
    this.rootView = rootView;
    this.textPeldeToTitle = textPeldeToTitle;
    this.imagePeldeToClose = imagePeldeToClose;
    this.recyclerPeldeTo = recyclerPeldeTo;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativePeldeToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativePeldeToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_native_pelde_to, parent, false);
    // addView is reached only when attachToParent is true, and then parent must be non-null; bind
    // runs on the same root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativePeldeToBinding bind(@NonNull View rootView) {
    int id;
    // At each break, id still holds the value just looked up; if image_pelde_to_close is absent,
    // recycler_pelde_to is not searched and the message reports image_pelde_to_close.
    missingId: {
      id = R.id.text_pelde_to_title;
      android.widget.TextView textPeldeToTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPeldeToTitle == null) {
        break missingId;
      }

      id = R.id.image_pelde_to_close;
      android.widget.ImageView imagePeldeToClose = ViewBindings.findChildViewById(rootView, id);
      if (imagePeldeToClose == null) {
        break missingId;
      }

      id = R.id.recycler_pelde_to;
      androidx.recyclerview.widget.RecyclerView recyclerPeldeTo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPeldeTo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentNativePeldeToBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textPeldeToTitle, imagePeldeToClose, recyclerPeldeTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
