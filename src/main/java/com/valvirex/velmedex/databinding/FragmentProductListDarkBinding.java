/*
 * Binds the views of the fragment_product_list_dark layout to typed final fields, with the same
 * flow as the light product-list binding: inflate ends in bind, bind checks each required id under
 * the root in a fixed order, wraps included sub-layouts in their own bindings, and passes
 * everything to a private constructor. It reuses many of the same ids, such as
 * app_bar_product_list, recycler and the four view stubs. It also looks up a dark return-to-top
 * button, a sticky filter-and-sort button and two filter sub-layouts, and has no snackbar,
 * department, tag, pickup or items-grid views. The first missing id aborts with a
 * NullPointerException naming it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.velmedex.presentation.utils.custom.NestedCoordinatorLayout;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.mobile.gap.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create an instance, so every field of an existing instance refers to a view or
 * binding that was actually found.
 */
public final class FragmentProductListDarkBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed again as container, so both names refer to the same root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonReturnToTopPlpDark;

  /**
   * Typed as MaterialButton, so the view under button_sticky_filter_and_sort must be a
   * MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton buttonStickyFilterAndSort;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerCdpList;

  /**
   * Two filter sub-layout bindings, each built from its own included root; bind requires both, so
   * the layout must contain both includes for it to succeed.
   */
  @NonNull
  public final ViewCdpFilterDarkBinding containerCdpFilter;

  @NonNull
  public final ViewCdpFilterNoSortingBinding containerCdpFilterNoSorting;

  @NonNull
  public final LinearLayout containerElectronicBillboard;

  @NonNull
  public final DropDownMessageView dropdownMessage;

  @NonNull
  public final Group groupNormalState;

  @NonNull
  public final ImageView imgAllCategoriesTopBanner;

  @NonNull
  public final ImageView imgSingleCategoryTopBanner;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedCoordinatorLayout nestedCoordinatorProductList;

  /**
   * Shares the id product_list_action_bar with the light layout but wraps the found view with
   * ToolbarProductListDarkBinding instead of the light toolbar binding.
   */
  @NonNull
  public final ToolbarProductListDarkBinding productListActionBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Found under size_inclusivity_fragment_container, an id that does not match this field's name.
   */
  @NonNull
  public final FragmentContainerView cyraLixFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarElectronicBillboard;

  /**
   * Once a stub's inflate() has run, the stub is no longer in the hierarchy, so a later inflate()
   * on the same field throws; use the view the first call returned.
   */
  @NonNull
  public final ViewStub viewStubFilterEmptyState;

  @NonNull
  public final ViewStub viewStubOutOfStock;

  @NonNull
  public final ViewStub viewStubSearchEmptyState;

  @NonNull
  public final ViewStub viewStubSoldOut;

  /**
   * Argument order must match bind's call exactly: rootView, container and containerCdpList are
   * all ConstraintLayouts, and the two Toolbars and four ViewStubs would also swap silently.
   */
  private FragmentProductListDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonReturnToTopPlpDark,
      @NonNull MaterialButton buttonStickyFilterAndSort, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerCdpList, @NonNull ViewCdpFilterDarkBinding containerCdpFilter,
      @NonNull ViewCdpFilterNoSortingBinding containerCdpFilterNoSorting,
      @NonNull LinearLayout containerElectronicBillboard,
      @NonNull DropDownMessageView dropdownMessage, @NonNull Group groupNormalState,
      @NonNull ImageView imgAllCategoriesTopBanner, @NonNull ImageView imgSingleCategoryTopBanner,
      @NonNull LoaderBinding loader, @NonNull NestedCoordinatorLayout nestedCoordinatorProductList,
      @NonNull ToolbarProductListDarkBinding productListActionBar,
      @NonNull RecyclerView recycler, @NonNull FragmentContainerView cyraLixFragmentContainer,
      @NonNull Toolbar toolbar, @NonNull Toolbar toolbarElectronicBillboard,
      @NonNull ViewStub viewStubFilterEmptyState, @NonNull ViewStub viewStubOutOfStock,
      @NonNull ViewStub viewStubSearchEmptyState, @NonNull ViewStub viewStubSoldOut) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonReturnToTopPlpDark = buttonReturnToTopPlpDark;
    this.buttonStickyFilterAndSort = buttonStickyFilterAndSort;
    this.container = container;
    this.containerCdpList = containerCdpList;
    this.containerCdpFilter = containerCdpFilter;
    this.containerCdpFilterNoSorting = containerCdpFilterNoSorting;
    this.containerElectronicBillboard = containerElectronicBillboard;
    this.dropdownMessage = dropdownMessage;
    this.groupNormalState = groupNormalState;
    this.imgAllCategoriesTopBanner = imgAllCategoriesTopBanner;
    this.imgSingleCategoryTopBanner = imgSingleCategoryTopBanner;
    this.loader = loader;
    this.nestedCoordinatorProductList = nestedCoordinatorProductList;
    this.productListActionBar = productListActionBar;
    this.recycler = recycler;
    this.cyraLixFragmentContainer = cyraLixFragmentContainer;
    this.toolbar = toolbar;
    this.toolbarElectronicBillboard = toolbarElectronicBillboard;
    this.viewStubFilterEmptyState = viewStubFilterEmptyState;
    this.viewStubOutOfStock = viewStubOutOfStock;
    this.viewStubSearchEmptyState = viewStubSearchEmptyState;
    this.viewStubSoldOut = viewStubSoldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no LayoutParams and nothing is attached.
   */
  @NonNull
  public static FragmentProductListDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because that branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentProductListDarkBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attaching nothing lets it create the root's LayoutParams and keeps
    // the return value the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_product_list_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id below among its descendants; a ViewGroup
   * of another type fails the cast to ConstraintLayout.
   */
  @NonNull
  public static FragmentProductListDarkBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block so the missing id can be reported.
    int id;
    missingId: {
      // The root itself is never searched, and a non-ViewGroup root makes this first lookup return
      // null and end the bind.
      id = R.id.app_bar_product_list;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_return_to_top_plp_dark;
      AppCompatButton buttonReturnToTopPlpDark = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnToTopPlpDark == null) {
        break missingId;
      }

      id = R.id.button_sticky_filter_and_sort;
      MaterialButton buttonStickyFilterAndSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonStickyFilterAndSort == null) {
        break missingId;
      }

      // No lookup is needed for the root, so container cannot be the reported missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.constraint_product_list_recycler;
      ConstraintLayout containerCdpList = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpList == null) {
        break missingId;
      }

      id = R.id.container_cdp_filter;
      View containerCdpFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpFilter == null) {
        break missingId;
      }
      // Bound as soon as its root is found; an exception thrown inside this nested bind escapes
      // before later ids are checked.
      ViewCdpFilterDarkBinding binding_containerCdpFilter = ViewCdpFilterDarkBinding.bind(containerCdpFilter);

      id = R.id.container_cdp_filter_no_sorting;
      View containerCdpFilterNoSorting = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpFilterNoSorting == null) {
        break missingId;
      }
      ViewCdpFilterNoSortingBinding binding_containerCdpFilterNoSorting = ViewCdpFilterNoSortingBinding.bind(containerCdpFilterNoSorting);

      id = R.id.container_electronic_billboard;
      LinearLayout containerElectronicBillboard = ViewBindings.findChildViewById(rootView, id);
      if (containerElectronicBillboard == null) {
        break missingId;
      }

      id = R.id.dropdown_message;
      DropDownMessageView dropdownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMessage == null) {
        break missingId;
      }

      id = R.id.group_normal_state;
      Group groupNormalState = ViewBindings.findChildViewById(rootView, id);
      if (groupNormalState == null) {
        break missingId;
      }

      id = R.id.img_all_categories_top_banner;
      ImageView imgAllCategoriesTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgAllCategoriesTopBanner == null) {
        break missingId;
      }

      id = R.id.img_single_category_top_banner;
      ImageView imgSingleCategoryTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgSingleCategoryTopBanner == null) {
        break missingId;
      }

      // The field is named loader but the id is loader_layout.
      id = R.id.loader_layout;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.nested_coordinator_product_list;
      NestedCoordinatorLayout nestedCoordinatorProductList = ViewBindings.findChildViewById(rootView, id);
      if (nestedCoordinatorProductList == null) {
        break missingId;
      }

      id = R.id.product_list_action_bar;
      View productListActionBar = ViewBindings.findChildViewById(rootView, id);
      if (productListActionBar == null) {
        break missingId;
      }
      ToolbarProductListDarkBinding binding_productListActionBar = ToolbarProductListDarkBinding.bind(productListActionBar);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.size_inclusivity_fragment_container;
      FragmentContainerView cyraLixFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cyraLixFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_electronic_billboard;
      Toolbar toolbarElectronicBillboard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElectronicBillboard == null) {
        break missingId;
      }

      id = R.id.view_stub_filter_empty_state;
      ViewStub viewStubFilterEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFilterEmptyState == null) {
        break missingId;
      }

      id = R.id.view_stub_out_of_stock;
      ViewStub viewStubOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (viewStubOutOfStock == null) {
        break missingId;
      }

      id = R.id.view_stub_search_empty_state;
      ViewStub viewStubSearchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSearchEmptyState == null) {
        break missingId;
      }

      id = R.id.view_stub_sold_out;
      ViewStub viewStubSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSoldOut == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new FragmentProductListDarkBinding((ConstraintLayout) rootView, appBarLayout,
          buttonReturnToTopPlpDark, buttonStickyFilterAndSort, container, containerCdpList,
          binding_containerCdpFilter, binding_containerCdpFilterNoSorting, containerElectronicBillboard,
          dropdownMessage, groupNormalState, imgAllCategoriesTopBanner, imgSingleCategoryTopBanner,
          binding_loader, nestedCoordinatorProductList, binding_productListActionBar, recycler,
          cyraLixFragmentContainer, toolbar, toolbarElectronicBillboard,
          viewStubFilterEmptyState, viewStubOutOfStock, viewStubSearchEmptyState, viewStubSoldOut);
    }
    // id holds the id whose lookup failed: if only button_sticky_filter_and_sort is absent, the
    // app bar and dark return-to-top lookups pass, the break leaves id equal to
    // R.id.button_sticky_filter_and_sort, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure needs no handling by callers and shows up at bind time rather than
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
