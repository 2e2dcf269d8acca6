/*
 * Binds the views of the fragment_product_list layout to typed, final fields, so callers reach
 * each child without doing their own id lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up each required id under the root in a fixed order, wraps each included
 * sub-layout in its own binding class, and hands all results to the private constructor. The first
 * id it cannot find aborts the whole bind with a NullPointerException naming that id, and a
 * finished instance holds nothing but these references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.velmedex.presentation.utils.custom.NestedCoordinatorLayout;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.mobile.gap.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so once an instance exists
 * every field has passed its null check.
 */
public final class FragmentProductListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes this same object as container
   * too, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bottomSnackbarView;

  @NonNull
  public final AppCompatButton buttonReturnToTopPlp;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerCdpList;

  /**
   * Holds the binding of an included sub-layout rather than a view: bind found the include's root
   * by id and passed it to that class's own bind, and the other fields typed as a Binding class
   * are built the same way.
   */
  @NonNull
  public final ViewCdpDepartmentsBinding containerCdpDepartments;

  @NonNull
  public final ViewCdpFilterSortNewBinding containerCdpFilterSort;

  @NonNull
  public final PickupProductListHeaderBinding containerCdpPickup;

  @NonNull
  public final ViewCdpTagsBinding containerCdpTags;

  @NonNull
  public final LinearLayout containerElectronicBillboard;

  @NonNull
  public final ContainerProductListItemsGridBinding containerItemsGrid;

  @NonNull
  public final DropDownMessageView dropdownMessage;

  /**
   * A ConstraintLayout Group sets visibility on the views it references instead of containing
   * them, so changing its visibility shows or hides those views together.
   */
  @NonNull
  public final Group groupNormalState;

  @NonNull
  public final ImageView imgAllCategoriesTopBanner;

  @NonNull
  public final ImageView imgSingleCategoryTopBanner;

  @NonNull
  public final LinearLayout linearCdpFiltersContainer;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final NestedCoordinatorLayout nestedCoordinatorProductList;

  @NonNull
  public final ToolbarProductListBinding productListActionBar;

  @NonNull
  public final ToolbarProductListElevatedBinding productListActionBarElevated;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Looked up under the id size_inclusivity_fragment_container, not an id matching this field's
   * name, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final FragmentContainerView cyraLixFragmentContainer;

  @NonNull
  public final CoordinatorLayout snackbarContainerCoordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarCdpFilters;

  @NonNull
  public final Toolbar toolbarElectronicBillboard;

  /**
   * After inflate() is called on a ViewStub, the stub is removed from its parent and replaced by
   * the inflated layout, so a second inflate() on the same stub field throws; keep the view the
   * first call returns.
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
   * The arguments must arrive in the order bind passes them, because several neighbours share a
   * type (three Toolbars, four ViewStubs, two ImageViews), and a swap between any of them would
   * still compile.
   */
  private FragmentProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bottomSnackbarView,
      @NonNull AppCompatButton buttonReturnToTopPlp, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerCdpList, @NonNull ViewCdpDepartmentsBinding containerCdpDepartments,
      @NonNull ViewCdpFilterSortNewBinding containerCdpFilterSort,
      @NonNull PickupProductListHeaderBinding containerCdpPickup,
      @NonNull ViewCdpTagsBinding containerCdpTags, @NonNull LinearLayout containerElectronicBillboard,
      @NonNull ContainerProductListItemsGridBinding containerItemsGrid,
      @NonNull DropDownMessageView dropdownMessage, @NonNull Group groupNormalState,
      @NonNull ImageView imgAllCategoriesTopBanner, @NonNull ImageView imgSingleCategoryTopBanner,
      @NonNull LinearLayout linearCdpFiltersContainer, @NonNull LoaderBinding loader,
      @NonNull NestedCoordinatorLayout nestedCoordinatorProductList,
      @NonNull ToolbarProductListBinding productListActionBar,
      @NonNull ToolbarProductListElevatedBinding productListActionBarElevated,
      @NonNull RecyclerView recycler, @NonNull FragmentContainerView cyraLixFragmentContainer,
      @NonNull CoordinatorLayout snackbarContainerCoordinator, @NonNull Toolbar toolbar,
      @NonNull Toolbar toolbarCdpFilters, @NonNull Toolbar toolbarElectronicBillboard,
      @NonNull ViewStub viewStubFilterEmptyState, @NonNull ViewStub viewStubOutOfStock,
      @NonNull ViewStub viewStubSearchEmptyState, @NonNull ViewStub viewStubSoldOut) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSnackbarView = bottomSnackbarView;
    this.buttonReturnToTopPlp = buttonReturnToTopPlp;
    this.container = container;
    this.containerCdpList = containerCdpList;
    this.containerCdpDepartments = containerCdpDepartments;
    this.containerCdpFilterSort = containerCdpFilterSort;
    this.containerCdpPickup = containerCdpPickup;
    this.containerCdpTags = containerCdpTags;
    this.containerElectronicBillboard = containerElectronicBillboard;
    this.containerItemsGrid = containerItemsGrid;
    this.dropdownMessage = dropdownMessage;
    this.groupNormalState = groupNormalState;
    this.imgAllCategoriesTopBanner = imgAllCategoriesTopBanner;
    this.imgSingleCategoryTopBanner = imgSingleCategoryTopBanner;
    this.linearCdpFiltersContainer = linearCdpFiltersContainer;
    this.loader = loader;
    this.nestedCoordinatorProductList = nestedCoordinatorProductList;
    this.productListActionBar = productListActionBar;
    this.productListActionBarElevated = productListActionBarElevated;
    this.recycler = recycler;
    this.cyraLixFragmentContainer = cyraLixFragmentContainer;
    this.snackbarContainerCoordinator = snackbarContainerCoordinator;
    this.toolbar = toolbar;
    this.toolbarCdpFilters = toolbarCdpFilters;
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
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the view
   * is not attached; the caller has to add it to a hierarchy.
   */
  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent build the root's LayoutParams
    // while inflate still returns the layout root rather than the parent, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of fragment_product_list or a layout carrying all
   * the same ids; for a ViewGroup root of another type the cast to ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block so the missing id can be reported.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants but never the root itself, and returns
      // null when the root is not a ViewGroup, so on such a root this first lookup already ends
      // the bind.
      id = R.id.app_bar_product_list;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_snackbar_view;
      View bottomSnackbarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSnackbarView == null) {
        break missingId;
      }

      id = R.id.button_return_to_top_plp;
      AppCompatButton buttonReturnToTopPlp = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnToTopPlp == null) {
        break missingId;
      }

      // The root itself is the container, so it needs no lookup and can never be the missing id; a
      // wrong root type fails here with a cast error instead of the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.constraint_product_list_recycler;
      ConstraintLayout containerCdpList = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpList == null) {
        break missingId;
      }

      id = R.id.container_cdp_departments;
      View containerCdpDepartments = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpDepartments == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found; any exception from that nested
      // bind leaves this method as it is, before the remaining ids are checked.
      ViewCdpDepartmentsBinding binding_containerCdpDepartments = ViewCdpDepartmentsBinding.bind(containerCdpDepartments);

      id = R.id.container_cdp_filter_sort;
      View containerCdpFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpFilterSort == null) {
        break missingId;
      }
      ViewCdpFilterSortNewBinding binding_containerCdpFilterSort = ViewCdpFilterSortNewBinding.bind(containerCdpFilterSort);

      id = R.id.container_cdp_pickup;
      View containerCdpPickup = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpPickup == null) {
        break missingId;
      }
      PickupProductListHeaderBinding binding_containerCdpPickup = PickupProductListHeaderBinding.bind(containerCdpPickup);

      id = R.id.container_cdp_tags;
      View containerCdpTags = ViewBindings.findChildViewById(rootView, id);
      if (containerCdpTags == null) {
        break missingId;
      }
      ViewCdpTagsBinding binding_containerCdpTags = ViewCdpTagsBinding.bind(containerCdpTags);

      id = R.id.container_electronic_billboard;
      LinearLayout containerElectronicBillboard = ViewBindings.findChildViewById(rootView, id);
      if (containerElectronicBillboard == null) {
        break missingId;
      }

      id = R.id.container_items_grid;
      View containerItemsGrid = ViewBindings.findChildViewById(rootView, id);
      if (containerItemsGrid == null) {
        break missingId;
      }
      ContainerProductListItemsGridBinding binding_containerItemsGrid = ContainerProductListItemsGridBinding.bind(containerItemsGrid);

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

      id = R.id.linear_cdp_filters_container;
      LinearLayout linearCdpFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearCdpFiltersContainer == null) {
        break missingId;
      }

      // The id is loader_layout while the field is named loader; the found view is wrapped by
      // LoaderBinding rather than stored directly.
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
      ToolbarProductListBinding binding_productListActionBar = ToolbarProductListBinding.bind(productListActionBar);

      id = R.id.product_list_action_bar_elevated;
      View productListActionBarElevated = ViewBindings.findChildViewById(rootView, id);
      if (productListActionBarElevated == null) {
        break missingId;
      }
      ToolbarProductListElevatedBinding binding_productListActionBarElevated = ToolbarProductListElevatedBinding.bind(productListActionBarElevated);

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

      id = R.id.snackbar_container_coordinator;
      CoordinatorLayout snackbarContainerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainerCoordinator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_cdp_filters;
      Toolbar toolbarCdpFilters = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCdpFilters == null) {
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

      // Reached only when every lookup above returned a view; rootView is cast here as the root
      // and was cast earlier as container, so both constructor slots get the same object.
      return new FragmentProductListBinding((ConstraintLayout) rootView, appBarLayout,
          bottomSnackbarView, buttonReturnToTopPlp, container, containerCdpList,
          binding_containerCdpDepartments, binding_containerCdpFilterSort, binding_containerCdpPickup,
          binding_containerCdpTags, containerElectronicBillboard, binding_containerItemsGrid,
          dropdownMessage, groupNormalState, imgAllCategoriesTopBanner, imgSingleCategoryTopBanner,
          linearCdpFiltersContainer, binding_loader, nestedCoordinatorProductList,
          binding_productListActionBar, binding_productListActionBarElevated, recycler,
          cyraLixFragmentContainer, snackbarContainerCoordinator, toolbar, toolbarCdpFilters,
          toolbarElectronicBillboard, viewStubFilterEmptyState, viewStubOutOfStock,
          viewStubSearchEmptyState, viewStubSoldOut);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // failed; for example, if only dropdown_message is absent, every lookup through
    // container_items_grid succeeds, the break leaves id equal to R.id.dropdown_message, and the
    // message ends with that id's full name in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no handling, and a layout
    // missing any required id fails at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
