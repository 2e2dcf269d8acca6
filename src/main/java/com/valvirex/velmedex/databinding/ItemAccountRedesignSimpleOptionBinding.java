/*
 * Binds the item_account_redesign_simple_option layout. inflate builds the view tree under a
 * ConstraintLayout root and passes it to bind, which resolves an image and two text views by id in
 * a fixed order. The holder is built only after all three are found, so every public field is set
 * and final. The first absent child instead ends bind with a NullPointerException naming its id.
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
 * Holds typed references to the views of item_account_redesign_simple_option. All of them are non-null once bind
 * returns.
 */
public final class ItemAccountRedesignSimpleOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.image_simple_option. The title and description fields below come from
   * R.id.text_simple_option_title and R.id.text_simple_option_description.
   */
  @NonNull
  public final ImageView imageSimpleOption;

  @NonNull
  public final TextView textSimpleOptionTitle;

  @NonNull
  public final TextView textSimpleOptionDescription;

  private ItemAccountRedesignSimpleOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageSimpleOption, @NonNull TextView textSimpleOptionTitle, @NonNull TextView textSimpleOptionDescription) {
    this.rootView = rootView;
    this.imageSimpleOption = imageSimpleOption;
    this.textSimpleOptionTitle = textSimpleOptionTitle;
    this.textSimpleOptionDescription = textSimpleOptionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRedesignSimpleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRedesignSimpleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce suitable layout parameters; nothing is
    // attached at this call.
    View root = inflater.inflate(R.layout.item_account_redesign_simple_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRedesignSimpleOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The lookups run image, title, then description, so when several are absent the error names
    // the earliest. With title and description both missing, the message reports
    // text_simple_option_title.
    missingId: {
      id = R.id.image_simple_option;
      ImageView imageSimpleOption = ViewBindings.findChildViewById(rootView, id);
      if (imageSimpleOption == null) {
        break missingId;
      }

      id = R.id.text_simple_option_title;
      TextView textSimpleOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleOptionTitle == null) {
        break missingId;
      }

      id = R.id.text_simple_option_description;
      TextView textSimpleOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleOptionDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemAccountRedesignSimpleOptionBinding((ConstraintLayout) rootView, imageSimpleOption, textSimpleOptionTitle, textSimpleOptionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
