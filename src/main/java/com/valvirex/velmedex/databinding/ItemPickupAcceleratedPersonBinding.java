/*
 * Binds item_pickup_accelerated_person: a LinearLayout root with two text views and an edit
 * button. The inflate overloads create the views and call bind. bind resolves the three children
 * in order and constructs the binding only when all are present; otherwise it throws naming the
 * missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_pickup_accelerated_person. All of them are non-null once bind returns.
 */
public final class ItemPickupAcceleratedPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPickUpPersonName;

  @NonNull
  public final TextView tvPickUpPersonNumber;

  @NonNull
  public final Button buttonEdit;

  private ItemPickupAcceleratedPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPickUpPersonName,
      @NonNull TextView tvPickUpPersonNumber, @NonNull Button buttonEdit) {
    this.rootView = rootView;
    this.tvPickUpPersonName = tvPickUpPersonName;
    this.tvPickUpPersonNumber = tvPickUpPersonNumber;
    this.buttonEdit = buttonEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupAcceleratedPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupAcceleratedPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below attaches the view when attachToParent is
    // true, and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_pickup_accelerated_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupAcceleratedPersonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is overwritten before each lookup, so on a break it identifies the view that was not
    // found. For example, it is R.id.button_edit when both text views exist but the button does
    // not.
    missingId: {
      id = R.id.tv_pick_up_person_name;
      TextView tvPickUpPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpPersonName == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_person_number;
      TextView tvPickUpPersonNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpPersonNumber == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemPickupAcceleratedPersonBinding((LinearLayout) rootView, tvPickUpPersonName, tvPickUpPersonNumber,
          buttonEdit);
    }
    // getResourceName yields the full package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
