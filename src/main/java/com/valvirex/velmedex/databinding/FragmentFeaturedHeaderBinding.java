/*
 * Turns the fragment_featured_header layout into a holder of typed view references. inflate builds
 * the view tree and passes its root to bind, which finds the title text, the peldeto button and
 * the badge image by id and stops at the first one that is absent. All fields are final, so they
 * are fixed once the holder is built.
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
 * View binding of fragment_featured_header.
 */
public final class FragmentFeaturedHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textFeaturedHeaderTitle;

  @NonNull
  public final android.widget.TextView buttonPeldeto;

  @NonNull
  public final android.widget.ImageView imagePeldetoBadge;

  private FragmentFeaturedHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textFeaturedHeaderTitle, @NonNull android.widget.TextView buttonPeldeto, @NonNull android.widget.ImageView imagePeldetoBadge) {
    this.rootView = rootView;
    this.textFeaturedHeaderTitle = textFeaturedHeaderTitle;
    this.buttonPeldeto = buttonPeldeto;
    this.imagePeldetoBadge = imagePeldetoBadge;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is forced to false here, so parent only supplies layout params; the view is
    // attached by hand below, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_featured_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it holds the first missing id; with the
    // title found but button_peldeto absent, the message names button_peldeto and the badge is
    // never looked up.
    missingId: {
      id = R.id.text_featured_header_title;
      android.widget.TextView textFeaturedHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturedHeaderTitle == null) {
        break missingId;
      }

      id = R.id.button_peldeto;
      android.widget.TextView buttonPeldeto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPeldeto == null) {
        break missingId;
      }

      id = R.id.image_peldeto_badge;
      android.widget.ImageView imagePeldetoBadge = ViewBindings.findChildViewById(rootView, id);
      if (imagePeldetoBadge == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFeaturedHeaderBinding((android.widget.LinearLayout) rootView, textFeaturedHeaderTitle, buttonPeldeto, imagePeldetoBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
