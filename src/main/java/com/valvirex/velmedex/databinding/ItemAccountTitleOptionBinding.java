/*
 * Binds the item_account_title_option layout, a ConstraintLayout root with a single description
 * text view. inflate builds the view tree and optionally attaches it to a parent. bind resolves
 * the text view by id, returning the holder or throwing when the child is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_account_title_option. All of them are non-null once bind
 * returns.
 */
public final class ItemAccountTitleOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.text_description; bind never returns a holder with this field unset.
   */
  @NonNull
  public final TextView textDescription;

  private ItemAccountTitleOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountTitleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to take layout parameters from. The caller adds
    // the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountTitleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_title_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountTitleOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ItemAccountTitleOptionBinding((ConstraintLayout) rootView, textDescription);
    }
    // Only text_description can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
