/*
 * Binds fragment_edit_address_bottom_sheet, a ConstraintLayout root with one required
 * FragmentContainerView. The single inflate overload always passes the inflated root to bind. bind
 * either returns an instance holding that container or throws an exception naming
 * fragment_container.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Holds the views of fragment_edit_address_bottom_sheet: the container of the edit form.
 */
public final class FragmentEditAddressBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, because bind throws before construction if the container is
   * missing.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentEditAddressBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers without a parent pass null and false.
   */
  @NonNull
  public static FragmentEditAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root instead of a parent.
    View root = inflater.inflate(R.layout.fragment_edit_address_bottom_sheet, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAddressBottomSheetBinding bind(@NonNull View rootView) {
    int id = R.id.fragment_container;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    // With a single required view, the check throws straight away instead of breaking out of a
    // labelled block.
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException unless the root is a ConstraintLayout.
    return new FragmentEditAddressBottomSheetBinding((ConstraintLayout) rootView, fragmentContainer);
  }
}
