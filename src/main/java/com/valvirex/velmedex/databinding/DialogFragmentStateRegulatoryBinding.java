/*
 * Binds the dialog_fragment_state_regulatory layout: a BottomSheetDialogFragmentHeader, a divider
 * view and a title text under a ConstraintLayout root. inflate creates the views and delegates to
 * bind. bind finds the three children in a fixed order and either constructs the binding or throws
 * with the resource name of the first absent id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;

public final class DialogFragmentStateRegulatoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetDialogFragmentHeader stateRegulatoryHeader;

  @NonNull
  public final View stateRegulatoryHeaderDivider;

  @NonNull
  public final AppCompatTextView title;

  private DialogFragmentStateRegulatoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetDialogFragmentHeader stateRegulatoryHeader,
      @NonNull View stateRegulatoryHeaderDivider, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.stateRegulatoryHeader = stateRegulatoryHeader;
    this.stateRegulatoryHeaderDivider = stateRegulatoryHeaderDivider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentStateRegulatoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentStateRegulatoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is a separate step so that it
    // happens once, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_state_regulatory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentStateRegulatoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Lookup order decides which id is reported. If the header is present but the divider is
    // absent, the break happens at state_regulatory_header_divider and the title is never searched
    // for.
    missingId: {
      id = R.id.state_regulatory_header;
      BottomSheetDialogFragmentHeader stateRegulatoryHeader =
          ViewBindings.findChildViewById(rootView, id);
      if (stateRegulatoryHeader == null) {
        break missingId;
      }

      id = R.id.state_regulatory_header_divider;
      View stateRegulatoryHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (stateRegulatoryHeaderDivider == null) {
        break missingId;
      }

      // This id constant is read from com.appsflyer.R.id rather than the app's R class. The lookup
      // still matches any view in this tree whose int id equals it.
      id = com.appsflyer.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three views were found. The cast throws ClassCastException unless the layout root is a
      // ConstraintLayout.
      return new DialogFragmentStateRegulatoryBinding((ConstraintLayout) rootView,
          stateRegulatoryHeader, stateRegulatoryHeaderDivider, title);
    }
    // id is whichever lookup broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
