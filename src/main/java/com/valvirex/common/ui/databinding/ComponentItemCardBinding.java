/*
 * Gives typed access to the five child views of the item card layout. inflate turns the layout
 * into a view tree and passes it to bind, and bind can also be used alone on a tree inflated
 * elsewhere. bind looks each view up under the root and either wraps all of them with the root in
 * one instance or throws, so a built binding never holds a null field.
 */
package com.valvirex.common.ui.databinding;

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
 * Typed references to the views of component_item_card.
 */
public final class ComponentItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageStartIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textSecondSubtitle;

  @NonNull
  public final ImageView imageEndIcon;

  private ComponentItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageStartIcon, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textSecondSubtitle, @NonNull ImageView imageEndIcon) {
    this.rootView = rootView;
    this.imageStartIcon = imageStartIcon;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textSecondSubtitle = textSecondSubtitle;
    this.imageEndIcon = imageEndIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, though a given parent still shapes the layout
    // params; attaching is done by hand next, and attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.component_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a failed lookup breaks out of the labelled block with id
    // still naming that view; for example, a missing text_title yields an exception naming
    // text_title's resource.
    int id;
    missingId: {
      id = R.id.image_start_icon;
      ImageView imageStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStartIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_second_subtitle;
      TextView textSecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSecondSubtitle == null) {
        break missingId;
      }

      id = R.id.image_end_icon;
      ImageView imageEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageEndIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new ComponentItemCardBinding((ConstraintLayout) rootView, imageStartIcon, textTitle, textSubtitle, textSecondSubtitle, imageEndIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
