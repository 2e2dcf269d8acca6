/*
 * Binds the checked address row of a chooser list: a LinearLayout root holding a radio button,
 * header, description and footer texts, and an edit-address button. The inflate overloads hand the
 * inflated root to bind. bind checks the five ids in declaration order, returns the wrapper once
 * all are found, and otherwise throws with the first missing id's resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_chooser_list_checked_accelerated_item, the checked address row of the one-page checkout chooser.
 */
public final class ItemChooserListCheckedAcceleratedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textFooter;

  /**
   * The only member beyond those of ItemChooserListCheckedItemBinding, which is otherwise the same
   * set of views in the same order.
   */
  @NonNull
  public final Button buttonEditAddress;

  private ItemChooserListCheckedAcceleratedItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull TextView textHeader, @NonNull TextView textDescription, @NonNull TextView textFooter, @NonNull Button buttonEditAddress) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textHeader = textHeader;
    this.textDescription = textDescription;
    this.textFooter = textFooter;
    this.buttonEditAddress = buttonEditAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserListCheckedAcceleratedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListCheckedAcceleratedItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. The addView below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chooser_list_checked_accelerated_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListCheckedAcceleratedItemBinding bind(@NonNull View rootView) {
    // Keeps the id currently checked so the code after the labeled block can report which view was
    // absent.
    int id;
    missingId: {
      // The radio button is checked first. If it and the footer are both missing, the message
      // names radio_button only.
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.button_edit_address;
      Button buttonEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditAddress == null) {
        break missingId;
      }

      // All five references are non-null here. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemChooserListCheckedAcceleratedItemBinding((LinearLayout) rootView, radioButton, textHeader, textDescription, textFooter, buttonEditAddress);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
