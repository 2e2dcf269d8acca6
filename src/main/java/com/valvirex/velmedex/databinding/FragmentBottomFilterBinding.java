/*
 * Binds fragment_bottom_filter, a ConstraintLayout root holding a toolbar, an included pickup
 * filter section, a department label and list, a separator, a fragment container and an apply
 * button. bind looks up seven views in a fixed order. For the included section, it passes the
 * found view to ViewFilterCdpPickupBinding.bind, so that field holds a nested binding rather than
 * a raw view. Any missing view stops the lookups and raises an exception naming it.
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
 * View binding of fragment_bottom_filter.
 */
public final class FragmentBottomFilterBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.valvirex.common.ui.toolbar.ToolbarSingleTitle toolbarFilter;

  /**
   * Holds the nested binding built from the view found at filter_container_cdp_pickup, not that
   * view itself. Views inside the included section are reached through it.
   */
  @NonNull
  public final ViewFilterCdpPickupBinding filterContainerCdpPickup;

  @NonNull
  public final android.widget.TextView textSelectDepartment;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerFilterDepartment;

  @NonNull
  public final android.view.View separator1;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerFilters;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonFilterApply;

  private FragmentBottomFilterBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.valvirex.common.ui.toolbar.ToolbarSingleTitle toolbarFilter, @NonNull ViewFilterCdpPickupBinding filterContainerCdpPickup, @NonNull android.widget.TextView textSelectDepartment, @NonNull androidx.recyclerview.widget.RecyclerView recyclerFilterDepartment, @NonNull android.view.View separator1, @NonNull androidx.fragment.app.FragmentContainerView containerFilters, @NonNull com.google.android.material.button.MaterialButton buttonFilterApply) {
    this.rootView = rootView;
    this.toolbarFilter = toolbarFilter;
    this.filterContainerCdpPickup = filterContainerCdpPickup;
    this.textSelectDepartment = textSelectDepartment;
    this.recyclerFilterDepartment = recyclerFilterDepartment;
    this.separator1 = separator1;
    this.containerFilters = containerFilters;
    this.buttonFilterApply = buttonFilterApply;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind receives the ConstraintLayout root rather than a parent.
    View root = inflater.inflate(R.layout.fragment_bottom_filter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the toolbar to the apply button. For example, if only container_filters is
    // missing, the five earlier lookups succeed first and the message then names
    // container_filters.
    missingId: {
      id = R.id.toolbar_filter;
      com.valvirex.common.ui.toolbar.ToolbarSingleTitle toolbarFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFilter == null) {
        break missingId;
      }

      id = R.id.filter_container_cdp_pickup;
      // Looked up as a plain View, because only its presence is checked here; its children are
      // handled by the nested binding.
      View filterContainerCdpPickup = ViewBindings.findChildViewById(rootView, id);
      if (filterContainerCdpPickup == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever ViewFilterCdpPickupBinding.bind does with
      // the included view happens before text_select_department and the later views are checked.
      ViewFilterCdpPickupBinding binding_filterContainerCdpPickup = ViewFilterCdpPickupBinding.bind(filterContainerCdpPickup);

      id = R.id.text_select_department;
      android.widget.TextView textSelectDepartment = ViewBindings.findChildViewById(rootView, id);
      if (textSelectDepartment == null) {
        break missingId;
      }

      id = R.id.recycler_filter_department;
      androidx.recyclerview.widget.RecyclerView recyclerFilterDepartment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilterDepartment == null) {
        break missingId;
      }

      id = R.id.separator_1;
      // The separator is required too: a layout without separator_1 fails here even though the
      // field is typed only as View.
      android.view.View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.container_filters;
      androidx.fragment.app.FragmentContainerView containerFilters = ViewBindings.findChildViewById(rootView, id);
      if (containerFilters == null) {
        break missingId;
      }

      id = R.id.button_filter_apply;
      com.google.android.material.button.MaterialButton buttonFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterApply == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast requires the root to be a ConstraintLayout.
      return new FragmentBottomFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolbarFilter, binding_filterContainerCdpPickup, textSelectDepartment, recyclerFilterDepartment, separator1, containerFilters, buttonFilterApply);
    }
    // Names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
