/*
 * Binds the views of the fragment_product_detail layout to typed final fields, so callers reach
 * each one directly instead of calling findViewById themselves. Callers start at one of the static
 * inflate overloads or at bind. inflate builds the layout, may add it to a parent, and passes the
 * new root to bind. bind looks up every required id under that root in a fixed order, casts each
 * view to its expected class, and wraps three included layouts in their own binding classes; the
 * first id it cannot find stops the process with a NullPointerException naming that resource. The
 * private constructor runs only after every lookup succeeds and stores each view once, and getRoot
 * later returns the root that was bound.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valvirex.velmedex.common.prominence.PromoProminenceBanner;
import com.valvirex.velmedex.presentation.home.browse.pdps.view.ProductDetailNoDropShipItem;
import com.valvirex.velmedex.presentation.home.browse.pdps.view.ProductDetailOutOfStock;
import com.valvirex.velmedex.presentation.home.shared.view.AfterpayCopyView;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.mobile.gap.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set only in the private constructor, so an instance stays tied to the
 * one view tree it was bound from; a re-inflated layout needs a fresh instance from inflate or
 * bind rather than this one.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed ConstraintLayout because bind casts the root
   * to that class before building the instance, and it is the same object later stored in
   * containerProductInfo.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is marked NonNull, and bind keeps that promise by refusing to construct an
   * instance when any lookup returns null, so callers never need null checks on these fields.
   */
  @NonNull
  public final AfterpayCopyView afterpayViewPdp;

  @NonNull
  public final ImageView amplienceImageview;

  @NonNull
  public final LottieAnimationView animationConfirmation;

  @NonNull
  public final LottieAnimationView animationSpinner;

  @NonNull
  public final MaterialButton btnAddToBag;

  @NonNull
  public final AppCompatImageView btnFavourite;

  /**
   * This and the next three fields share the ComposeView type, so the compiler cannot catch two of
   * them swapped in the constructor's argument list; only the id used in bind decides which view
   * lands where.
   */
  @NonNull
  public final ComposeView buyBoxColorSwatches;

  @NonNull
  public final ComposeView buyBoxContainer;

  @NonNull
  public final ComposeView buyBoxDescription;

  @NonNull
  public final ComposeView buyBoxStickyBar;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final ConstraintLayout constraintProductDetail;

  @NonNull
  public final ConstraintLayout containerAddToBag;

  @NonNull
  public final LinearLayout containerAfterpay;

  @NonNull
  public final ConstraintLayout containerColorSelection;

  @NonNull
  public final LinearLayout containerEgiftCard;

  @NonNull
  public final ConstraintLayout containerError;

  @NonNull
  public final ConstraintLayout containerFitSelection;

  @NonNull
  public final ConstraintLayout containerInseamSelection;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child, so changing this field's view also changes what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerProductInfo;

  @NonNull
  public final ConstraintLayout containerProductHeadline;

  @NonNull
  public final FrameLayout containerQuantity;

  /**
   * Holds a nested binding object rather than a raw View; its own fields reach the included
   * layout's children, and the View bind found for this id is not kept in a field of this class.
   */
  @NonNull
  public final LayoutContainerReviewsOptionBinding containerReviewsOption;

  @NonNull
  public final LinearLayout containerSeparatorDetails;

  @NonNull
  public final LinearLayout containerSizeGuide;

  @NonNull
  public final ConstraintLayout containerSizeSelection;

  @NonNull
  public final LinearLayout containerWrapper;

  @NonNull
  public final DropDownMessageView dropdownMessage;

  /**
   * The FragmentContainerView fields reference only the container views; any fragments placed
   * inside them are managed elsewhere and are not reachable through this binding.
   */
  @NonNull
  public final FragmentContainerView exclusiveEarlyAccess;

  @NonNull
  public final TextView fitTabLabel;

  @NonNull
  public final FragmentContainerView gatedNotificationContainer;

  @NonNull
  public final LinearLayout gatedNotificationFrame;

  @NonNull
  public final ComposeView gatedPdpBanner;

  @NonNull
  public final LinearLayout groupReviews;

  @NonNull
  public final AppCompatImageView imageArrowModelSliderArrow;

  /**
   * Another nested binding, built in bind by wrapping the View found for this id, like
   * containerReviewsOption.
   */
  @NonNull
  public final LayoutProductRatingSnippetBinding layoutProductRatingOnPrice;

  @NonNull
  public final LinearLayout linearModelSizeSlider;

  @NonNull
  public final LinearLayout linearScrollIndicator;

  @NonNull
  public final TextView overlaySoldOut;

  @NonNull
  public final Toolbar parentToolbar;

  @NonNull
  public final LinearLayout obrezaContainer;

  @NonNull
  public final FragmentContainerView obrezaFrame;

  @NonNull
  public final ComposeView productBadge;

  @NonNull
  public final ProductDetailNoDropShipItem productDetailDropShip;

  @NonNull
  public final ProductDetailOutOfStock productDetailOutOfStock;

  @NonNull
  public final NestedScrollView productDetailScrollContainer;

  /**
   * Third and last nested binding field; bind wraps the found View with
   * ActionBarProductDetailBinding.bind before storing it.
   */
  @NonNull
  public final ActionBarProductDetailBinding productDetailsActionBar;

  @NonNull
  public final FrameLayout productRecommendationContainer;

  @NonNull
  public final FragmentContainerView productRecommendationFrame;

  @NonNull
  public final PromoProminenceBanner promoProminenceCustomBanner;

  @NonNull
  public final RecyclerView recyclerFit;

  @NonNull
  public final RecyclerView recyclerModelSize;

  @NonNull
  public final RecyclerView recyclerPickupOptions;

  @NonNull
  public final RecyclerView recyclerProductColorPattern;

  @NonNull
  public final RecyclerView recyclerProductHorizontal;

  /**
   * recyclerSize1 and recyclerSize2 share a type and differ only by id, so the numbered suffix is
   * the only thing that ties each field to its place in the layout.
   */
  @NonNull
  public final RecyclerView recyclerSize1;

  @NonNull
  public final RecyclerView recyclerSize2;

  @NonNull
  public final ConstraintLayout scrollImagesIndicator;

  /**
   * The separator fields are typed as plain View, so bind stores whatever View subclass carries
   * the id without a cast that could fail.
   */
  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator7;

  @NonNull
  public final View separator8;

  @NonNull
  public final View separatorDetails;

  /**
   * Typed as plain View like the separators, so the layout may use any view class for this id.
   */
  @NonNull
  public final View shourtcutSkipImageCarousel;

  /**
   * Also a plain View; bind only checks that a view with this id exists, not its class.
   */
  @NonNull
  public final View snackbarAnchorView;

  @NonNull
  public final AppCompatSpinner spinnerQuantity;

  @NonNull
  public final LinearLayout stickyHeaderContainer;

  @NonNull
  public final TextView textEgiftCardPdp;

  @NonNull
  public final AppCompatTextView textModelSize;

  @NonNull
  public final AppCompatTextView textModelSizeLabel;

  @NonNull
  public final TextView txtDetails;

  /**
   * The four fit-label fields below share the TextView type, so their order in the constructor
   * call must match the parameter order exactly or labels swap silently.
   */
  @NonNull
  public final TextView txtErrorFitLabel1;

  @NonNull
  public final TextView txtErrorFitLabel2;

  @NonNull
  public final TextView txtFitLabel1;

  @NonNull
  public final TextView txtFitLabel2;

  @NonNull
  public final TextView txtProductColorPattern;

  @NonNull
  public final TextView txtProductDiscount;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtSizeGuide;

  /**
   * Private so that bind is the only way to build an instance; parameters are positional, and many
   * share a type, so adding a field means inserting it at the same position here, in the
   * assignments, and in the call inside bind.
   */
  private FragmentProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AfterpayCopyView afterpayViewPdp, @NonNull ImageView amplienceImageview,
      @NonNull LottieAnimationView animationConfirmation,
      @NonNull LottieAnimationView animationSpinner, @NonNull MaterialButton btnAddToBag,
      @NonNull AppCompatImageView btnFavourite, @NonNull ComposeView buyBoxColorSwatches,
      @NonNull ComposeView buyBoxContainer, @NonNull ComposeView buyBoxDescription,
      @NonNull ComposeView buyBoxStickyBar, @NonNull TextView colorLabel,
      @NonNull ConstraintLayout constraintProductDetail,
      @NonNull ConstraintLayout containerAddToBag, @NonNull LinearLayout containerAfterpay,
      @NonNull ConstraintLayout containerColorSelection,
      @NonNull LinearLayout containerEgiftCard, @NonNull ConstraintLayout containerError,
      @NonNull ConstraintLayout containerFitSelection,
      @NonNull ConstraintLayout containerInseamSelection,
      @NonNull ConstraintLayout containerProductInfo,
      @NonNull ConstraintLayout containerProductHeadline, @NonNull FrameLayout containerQuantity,
      @NonNull LayoutContainerReviewsOptionBinding containerReviewsOption,
      @NonNull LinearLayout containerSeparatorDetails, @NonNull LinearLayout containerSizeGuide,
      @NonNull ConstraintLayout containerSizeSelection, @NonNull LinearLayout containerWrapper,
      @NonNull DropDownMessageView dropdownMessage,
      @NonNull FragmentContainerView exclusiveEarlyAccess, @NonNull TextView fitTabLabel,
      @NonNull FragmentContainerView gatedNotificationContainer,
      @NonNull LinearLayout gatedNotificationFrame, @NonNull ComposeView gatedPdpBanner,
      @NonNull LinearLayout groupReviews, @NonNull AppCompatImageView imageArrowModelSliderArrow,
      @NonNull LayoutProductRatingSnippetBinding layoutProductRatingOnPrice,
      @NonNull LinearLayout linearModelSizeSlider, @NonNull LinearLayout linearScrollIndicator,
      @NonNull TextView overlaySoldOut, @NonNull Toolbar parentToolbar,
      @NonNull LinearLayout obrezaContainer, @NonNull FragmentContainerView obrezaFrame,
      @NonNull ComposeView productBadge, @NonNull ProductDetailNoDropShipItem productDetailDropShip,
      @NonNull ProductDetailOutOfStock productDetailOutOfStock,
      @NonNull NestedScrollView productDetailScrollContainer,
      @NonNull ActionBarProductDetailBinding productDetailsActionBar,
      @NonNull FrameLayout productRecommendationContainer,
      @NonNull FragmentContainerView productRecommendationFrame,
      @NonNull PromoProminenceBanner promoProminenceCustomBanner,
      @NonNull RecyclerView recyclerFit, @NonNull RecyclerView recyclerModelSize,
      @NonNull RecyclerView recyclerPickupOptions,
      @NonNull RecyclerView recyclerProductColorPattern,
      @NonNull RecyclerView recyclerProductHorizontal, @NonNull RecyclerView recyclerSize1,
      @NonNull RecyclerView recyclerSize2, @NonNull ConstraintLayout scrollImagesIndicator,
      @NonNull View separator5, @NonNull View separator6, @NonNull View separator7,
      @NonNull View separator8, @NonNull View separatorDetails,
      @NonNull View shourtcutSkipImageCarousel, @NonNull View snackbarAnchorView,
      @NonNull AppCompatSpinner spinnerQuantity, @NonNull LinearLayout stickyHeaderContainer,
      @NonNull TextView textEgiftCardPdp, @NonNull AppCompatTextView textModelSize,
      @NonNull AppCompatTextView textModelSizeLabel, @NonNull TextView txtDetails,
      @NonNull TextView txtErrorFitLabel1, @NonNull TextView txtErrorFitLabel2,
      @NonNull TextView txtFitLabel1, @NonNull TextView txtFitLabel2,
      @NonNull TextView txtProductColorPattern, @NonNull TextView txtProductDiscount,
      @NonNull TextView txtProductPrice, @NonNull TextView txtSizeGuide) {
    // rootView is stored on its own even though containerProductInfo gets the same object, so
    // getRoot works without knowing which field aliases the root.
    this.rootView = rootView;
    this.afterpayViewPdp = afterpayViewPdp;
    this.amplienceImageview = amplienceImageview;
    this.animationConfirmation = animationConfirmation;
    this.animationSpinner = animationSpinner;
    this.btnAddToBag = btnAddToBag;
    this.btnFavourite = btnFavourite;
    this.buyBoxColorSwatches = buyBoxColorSwatches;
    this.buyBoxContainer = buyBoxContainer;
    this.buyBoxDescription = buyBoxDescription;
    this.buyBoxStickyBar = buyBoxStickyBar;
    this.colorLabel = colorLabel;
    this.constraintProductDetail = constraintProductDetail;
    this.containerAddToBag = containerAddToBag;
    this.containerAfterpay = containerAfterpay;
    this.containerColorSelection = containerColorSelection;
    this.containerEgiftCard = containerEgiftCard;
    this.containerError = containerError;
    this.containerFitSelection = containerFitSelection;
    this.containerInseamSelection = containerInseamSelection;
    this.containerProductInfo = containerProductInfo;
    this.containerProductHeadline = containerProductHeadline;
    this.containerQuantity = containerQuantity;
    // Receives the wrapper that bind built with LayoutContainerReviewsOptionBinding.bind, not the
    // raw View found for the id.
    this.containerReviewsOption = containerReviewsOption;
    this.containerSeparatorDetails = containerSeparatorDetails;
    this.containerSizeGuide = containerSizeGuide;
    this.containerSizeSelection = containerSizeSelection;
    this.containerWrapper = containerWrapper;
    this.dropdownMessage = dropdownMessage;
    this.exclusiveEarlyAccess = exclusiveEarlyAccess;
    this.fitTabLabel = fitTabLabel;
    this.gatedNotificationContainer = gatedNotificationContainer;
    this.gatedNotificationFrame = gatedNotificationFrame;
    this.gatedPdpBanner = gatedPdpBanner;
    this.groupReviews = groupReviews;
    this.imageArrowModelSliderArrow = imageArrowModelSliderArrow;
    this.layoutProductRatingOnPrice = layoutProductRatingOnPrice;
    this.linearModelSizeSlider = linearModelSizeSlider;
    this.linearScrollIndicator = linearScrollIndicator;
    this.overlaySoldOut = overlaySoldOut;
    this.parentToolbar = parentToolbar;
    this.obrezaContainer = obrezaContainer;
    this.obrezaFrame = obrezaFrame;
    this.productBadge = productBadge;
    this.productDetailDropShip = productDetailDropShip;
    this.productDetailOutOfStock = productDetailOutOfStock;
    this.productDetailScrollContainer = productDetailScrollContainer;
    // Like the other two nested binding fields, this stores the wrapper created in bind.
    this.productDetailsActionBar = productDetailsActionBar;
    this.productRecommendationContainer = productRecommendationContainer;
    this.productRecommendationFrame = productRecommendationFrame;
    this.promoProminenceCustomBanner = promoProminenceCustomBanner;
    this.recyclerFit = recyclerFit;
    this.recyclerModelSize = recyclerModelSize;
    this.recyclerPickupOptions = recyclerPickupOptions;
    this.recyclerProductColorPattern = recyclerProductColorPattern;
    this.recyclerProductHorizontal = recyclerProductHorizontal;
    this.recyclerSize1 = recyclerSize1;
    this.recyclerSize2 = recyclerSize2;
    this.scrollImagesIndicator = scrollImagesIndicator;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.separator8 = separator8;
    this.separatorDetails = separatorDetails;
    this.shourtcutSkipImageCarousel = shourtcutSkipImageCarousel;
    this.snackbarAnchorView = snackbarAnchorView;
    this.spinnerQuantity = spinnerQuantity;
    this.stickyHeaderContainer = stickyHeaderContainer;
    this.textEgiftCardPdp = textEgiftCardPdp;
    this.textModelSize = textModelSize;
    this.textModelSizeLabel = textModelSizeLabel;
    this.txtDetails = txtDetails;
    this.txtErrorFitLabel1 = txtErrorFitLabel1;
    this.txtErrorFitLabel2 = txtErrorFitLabel2;
    this.txtFitLabel1 = txtFitLabel1;
    this.txtFitLabel2 = txtFitLabel2;
    this.txtProductColorPattern = txtProductColorPattern;
    this.txtProductDiscount = txtProductDiscount;
    this.txtProductPrice = txtProductPrice;
    // Last assignment; after this every field is set and none is reassigned, since all are final.
    this.txtSizeGuide = txtSizeGuide;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast bind applies; the
   * result is the view inflate added to the parent, or the view passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching; the returned root is detached, so the
   * caller must place it in the hierarchy itself, for example by returning it from a fragment's
   * view-creation callback.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; the inflater then has no parent to
    // resolve the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it; when parent is given, the inflater uses it only to
   * build layout parameters for the new root, and attaching happens after inflation.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, the inflater would return parent instead of the new
    // layout root, and bind needs the layout root to find the children and cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // Attaching happens here, after inflation, so root still refers to the layout's own root;
    // parent.addView is called, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though root may already
    // be inside parent.
    return bind(root);
  }

  /**
   * rootView must be the root of the fragment_product_detail layout and must be a
   * ConstraintLayout; bind casts it both for containerProductInfo and for the constructor's first
   * argument, and a different class causes a ClassCastException rather than the missing-id
   * exception.
   */
  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the error message can name it.
    int id;
    // Each lookup below breaks out of this block on the first null, skipping every later lookup
    // and the constructor call; the code after the block runs only on that failure path.
    missingId: {
      // Lookups run in this fixed order, which decides which id gets reported when several are
      // missing: the earliest one in this sequence wins.
      id = R.id.afterpay_view_pdp;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants and
      // returns null when no view has the id; rootView itself is not matched, which is why
      // containerProductInfo is taken from rootView directly.
      AfterpayCopyView afterpayViewPdp = (AfterpayCopyView) ViewBindings.findChildViewById(rootView, id);
      if (afterpayViewPdp == null) {
        break missingId;
      }

      id = R.id.amplience_imageview;
      ImageView amplienceImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (amplienceImageview == null) {
        break missingId;
      }

      id = R.id.animation_confirmation;
      // The cast below fails with ClassCastException, not the missing-id exception, if a view has
      // this id but is not a LottieAnimationView; the same holds for every typed lookup here.
      LottieAnimationView animationConfirmation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationConfirmation == null) {
        break missingId;
      }

      id = R.id.animation_spinner;
      LottieAnimationView animationSpinner = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationSpinner == null) {
        break missingId;
      }

      id = R.id.btn_add_to_bag;
      // For example, if the layout had no btn_favourite, the five lookups up to here succeed, the
      // next one sets id to R.id.btn_favourite, finds null and breaks, and the thrown message
      // names that resource.
      MaterialButton btnAddToBag = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBag == null) {
        break missingId;
      }

      id = R.id.btn_favourite;
      AppCompatImageView btnFavourite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.buy_box_color_swatches;
      // The four ComposeView lookups starting here use separate ids, and each result is passed to
      // the matching constructor parameter by position.
      ComposeView buyBoxColorSwatches = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buyBoxColorSwatches == null) {
        break missingId;
      }

      id = R.id.buy_box_container;
      ComposeView buyBoxContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buyBoxContainer == null) {
        break missingId;
      }

      id = R.id.buy_box_description;
      ComposeView buyBoxDescription = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buyBoxDescription == null) {
        break missingId;
      }

      id = R.id.buy_box_sticky_bar;
      ComposeView buyBoxStickyBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buyBoxStickyBar == null) {
        break missingId;
      }

      id = R.id.color_label;
      TextView colorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.constraint_product_detail;
      ConstraintLayout constraintProductDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintProductDetail == null) {
        break missingId;
      }

      id = R.id.container_add_to_bag;
      // Container lookups cast to the exact layout class each field declares, so changing the
      // container type in the layout also means changing the cast here and the field type.
      ConstraintLayout containerAddToBag = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAddToBag == null) {
        break missingId;
      }

      id = R.id.container_afterpay;
      LinearLayout containerAfterpay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerAfterpay == null) {
        break missingId;
      }

      id = R.id.container_color_selection;
      ConstraintLayout containerColorSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerColorSelection == null) {
        break missingId;
      }

      id = R.id.container_egiftCard;
      LinearLayout containerEgiftCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEgiftCard == null) {
        break missingId;
      }

      id = R.id.container_error;
      ConstraintLayout containerError = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.container_fit_selection;
      ConstraintLayout containerFitSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFitSelection == null) {
        break missingId;
      }

      id = R.id.container_inseam_selection;
      ConstraintLayout containerInseamSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerInseamSelection == null) {
        // containerInseamSelection is the last child looked up before the root is reused as
        // containerProductInfo, so a failure here still reports this id rather than anything about
        // the root.
        break missingId;
      }

      // The root view itself is this container
      ConstraintLayout containerProductInfo = (ConstraintLayout) rootView;

      // The cast just above for containerProductInfo reads no id and cannot break the block; it
      // succeeds whenever rootView is a ConstraintLayout, the same condition the final constructor
      // call relies on.
      id = R.id.container_product_headline;
      ConstraintLayout containerProductHeadline = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerProductHeadline == null) {
        break missingId;
      }

      id = R.id.container_quantity;
      FrameLayout containerQuantity = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerQuantity == null) {
        break missingId;
      }

      id = R.id.container_reviews_option;
      // Fetched as a plain View with no cast, because the result is handed to the included
      // layout's binding class rather than stored directly.
      View containerReviewsOption = ViewBindings.findChildViewById(rootView, id);
      if (containerReviewsOption == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the included layout's bind only ever
      // receives a found, non-null view.
      LayoutContainerReviewsOptionBinding binding_containerReviewsOption = LayoutContainerReviewsOptionBinding.bind(containerReviewsOption);

      id = R.id.container_separator_details;
      LinearLayout containerSeparatorDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSeparatorDetails == null) {
        break missingId;
      }

      id = R.id.container_size_guide;
      LinearLayout containerSizeGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSizeGuide == null) {
        break missingId;
      }

      id = R.id.container_size_selection;
      ConstraintLayout containerSizeSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSizeSelection == null) {
        break missingId;
      }

      id = R.id.container_wrapper;
      LinearLayout containerWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWrapper == null) {
        break missingId;
      }

      id = R.id.dropdown_message;
      DropDownMessageView dropdownMessage = (DropDownMessageView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownMessage == null) {
        break missingId;
      }

      id = R.id.exclusive_early_access;
      // FragmentContainerView lookups only confirm the container exists; no fragment is looked up
      // or created here.
      FragmentContainerView exclusiveEarlyAccess = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (exclusiveEarlyAccess == null) {
        break missingId;
      }

      id = R.id.fit_tab_label;
      TextView fitTabLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fitTabLabel == null) {
        break missingId;
      }

      id = R.id.gated_notification_container;
      FragmentContainerView gatedNotificationContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (gatedNotificationContainer == null) {
        break missingId;
      }

      id = R.id.gated_notification_frame;
      LinearLayout gatedNotificationFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gatedNotificationFrame == null) {
        break missingId;
      }

      id = R.id.gated_pdp_banner;
      ComposeView gatedPdpBanner = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (gatedPdpBanner == null) {
        break missingId;
      }

      id = R.id.group_reviews;
      LinearLayout groupReviews = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupReviews == null) {
        break missingId;
      }

      id = R.id.image_arrow_model_slider_arrow;
      AppCompatImageView imageArrowModelSliderArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrowModelSliderArrow == null) {
        break missingId;
      }

      id = R.id.layout_product_rating_on_price;
      // Second included layout, handled like container_reviews_option: found as a plain View,
      // checked, then wrapped by its own binding class.
      View layoutProductRatingOnPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductRatingOnPrice == null) {
        break missingId;
      }
      // The wrapper, not the raw View, is what reaches the constructor as
      // layoutProductRatingOnPrice.
      LayoutProductRatingSnippetBinding binding_layoutProductRatingOnPrice = LayoutProductRatingSnippetBinding.bind(layoutProductRatingOnPrice);

      id = R.id.linear_model_size_slider;
      LinearLayout linearModelSizeSlider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearModelSizeSlider == null) {
        break missingId;
      }

      id = R.id.linear_scroll_indicator;
      LinearLayout linearScrollIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearScrollIndicator == null) {
        break missingId;
      }

      id = R.id.overlay_sold_out;
      TextView overlaySoldOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySoldOut == null) {
        break missingId;
      }

      id = R.id.parent_toolbar;
      // Cast to the AppCompat Toolbar imported here; a framework Toolbar with this id would fail
      // the cast.
      Toolbar parentToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (parentToolbar == null) {
        break missingId;
      }

      id = R.id.obreza_container;
      // These two lookups follow the same find, check and break pattern; nothing beyond existence
      // and class is verified.
      LinearLayout obrezaContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (obrezaContainer == null) {
        break missingId;
      }

      id = R.id.obreza_frame;
      FragmentContainerView obrezaFrame = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (obrezaFrame == null) {
        break missingId;
      }

      id = R.id.product_badge;
      ComposeView productBadge = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (productBadge == null) {
        break missingId;
      }

      id = R.id.product_detail_drop_ship;
      ProductDetailNoDropShipItem productDetailDropShip = (ProductDetailNoDropShipItem) ViewBindings.findChildViewById(rootView, id);
      if (productDetailDropShip == null) {
        break missingId;
      }

      id = R.id.product_detail_out_of_stock;
      ProductDetailOutOfStock productDetailOutOfStock = (ProductDetailOutOfStock) ViewBindings.findChildViewById(rootView, id);
      if (productDetailOutOfStock == null) {
        break missingId;
      }

      id = R.id.product_detail_scroll_container;
      NestedScrollView productDetailScrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailScrollContainer == null) {
        break missingId;
      }

      id = R.id.product_details_action_bar;
      // Third included layout; its raw View is fetched without a cast and only the
      // ActionBarProductDetailBinding wrapper built below is kept.
      View productDetailsActionBar = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsActionBar == null) {
        break missingId;
      }
      // After this line, every nested binding is built; the remaining lookups are plain views.
      ActionBarProductDetailBinding binding_productDetailsActionBar = ActionBarProductDetailBinding.bind(productDetailsActionBar);

      id = R.id.product_recommendation_container;
      FrameLayout productRecommendationContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (productRecommendationContainer == null) {
        break missingId;
      }

      id = R.id.product_recommendation_frame;
      FragmentContainerView productRecommendationFrame = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (productRecommendationFrame == null) {
        break missingId;
      }

      id = R.id.promo_prominence_custom_banner;
      PromoProminenceBanner promoProminenceCustomBanner = (PromoProminenceBanner) ViewBindings.findChildViewById(rootView, id);
      if (promoProminenceCustomBanner == null) {
        break missingId;
      }

      id = R.id.recycler_fit;
      RecyclerView recyclerFit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerFit == null) {
        break missingId;
      }

      id = R.id.recycler_model_size;
      RecyclerView recyclerModelSize = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerModelSize == null) {
        break missingId;
      }

      id = R.id.recycler_pickup_options;
      RecyclerView recyclerPickupOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerPickupOptions == null) {
        break missingId;
      }

      id = R.id.recycler_product_color_pattern;
      RecyclerView recyclerProductColorPattern = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductColorPattern == null) {
        break missingId;
      }

      id = R.id.recycler_product_horizontal;
      RecyclerView recyclerProductHorizontal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductHorizontal == null) {
        break missingId;
      }

      id = R.id.recycler_size1;
      // recyclerSize1 and recyclerSize2 are separate lookups, so a layout that has only one of
      // them fails here even though the other is found.
      RecyclerView recyclerSize1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSize1 == null) {
        break missingId;
      }

      id = R.id.recycler_size2;
      RecyclerView recyclerSize2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSize2 == null) {
        break missingId;
      }

      id = R.id.scroll_images_indicator;
      ConstraintLayout scrollImagesIndicator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollImagesIndicator == null) {
        break missingId;
      }

      id = R.id.separator_5;
      // No cast for the separators, so only absence can fail these lookups, never the view's
      // class.
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator_6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.separator_7;
      View separator7 = ViewBindings.findChildViewById(rootView, id);
      if (separator7 == null) {
        break missingId;
      }

      id = R.id.separator_8;
      View separator8 = ViewBindings.findChildViewById(rootView, id);
      if (separator8 == null) {
        break missingId;
      }

      id = R.id.separator_details;
      View separatorDetails = ViewBindings.findChildViewById(rootView, id);
      if (separatorDetails == null) {
        break missingId;
      }

      id = R.id.shourtcut_skip_image_carousel;
      // Plain View lookup; the id is used exactly as the layout spells it, so renaming it in the
      // layout requires changing it here and in R.
      View shourtcutSkipImageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (shourtcutSkipImageCarousel == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor_view;
      // Plain View lookup like the separators; its class is not checked.
      View snackbarAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchorView == null) {
        break missingId;
      }

      id = R.id.spinner_quantity;
      // Cast to AppCompatSpinner, so a plain framework Spinner with this id would throw
      // ClassCastException here.
      AppCompatSpinner spinnerQuantity = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuantity == null) {
        break missingId;
      }

      id = R.id.sticky_header_container;
      LinearLayout stickyHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderContainer == null) {
        break missingId;
      }

      id = R.id.text_egift_card_pdp;
      TextView textEgiftCardPdp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEgiftCardPdp == null) {
        break missingId;
      }

      id = R.id.text_model_size;
      AppCompatTextView textModelSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textModelSize == null) {
        break missingId;
      }

      id = R.id.text_model_size_label;
      AppCompatTextView textModelSizeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textModelSizeLabel == null) {
        break missingId;
      }

      id = R.id.txt_details;
      // From here to the end, every lookup is a TextView; the cast only requires some TextView
      // subclass, so a button or other TextView-derived view would also pass.
      TextView txtDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txt_error_fit_label1;
      TextView txtErrorFitLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorFitLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_error_fit_label2;
      TextView txtErrorFitLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErrorFitLabel2 == null) {
        break missingId;
      }

      id = R.id.txt_fit_label1;
      TextView txtFitLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFitLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_fit_label2;
      TextView txtFitLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFitLabel2 == null) {
        break missingId;
      }

      id = R.id.txt_product_color_pattern;
      TextView txtProductColorPattern = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductColorPattern == null) {
        break missingId;
      }

      id = R.id.txt_product_discount;
      TextView txtProductDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductDiscount == null) {
        break missingId;
      }

      id = R.id.txt_product_price;
      TextView txtProductPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = R.id.txt_size_guide;
      // Last lookup; if this succeeds, all ids have been found and the block ends by returning
      // instead of falling through to the error path.
      TextView txtSizeGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSizeGuide == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; rootView is cast again for the first parameter, and
      // the nested binding variables, not the raw Views, fill the three included-layout positions.
      return new FragmentProductDetailBinding((ConstraintLayout) rootView, afterpayViewPdp,
          amplienceImageview, animationConfirmation, animationSpinner, btnAddToBag, btnFavourite,
          buyBoxColorSwatches, buyBoxContainer, buyBoxDescription, buyBoxStickyBar, colorLabel,
          constraintProductDetail, containerAddToBag, containerAfterpay, containerColorSelection,
          containerEgiftCard, containerError, containerFitSelection, containerInseamSelection,
          containerProductInfo, containerProductHeadline, containerQuantity,
          binding_containerReviewsOption, containerSeparatorDetails, containerSizeGuide,
          containerSizeSelection, containerWrapper, dropdownMessage, exclusiveEarlyAccess,
          fitTabLabel, gatedNotificationContainer, gatedNotificationFrame, gatedPdpBanner,
          groupReviews, imageArrowModelSliderArrow, binding_layoutProductRatingOnPrice,
          linearModelSizeSlider, linearScrollIndicator, overlaySoldOut, parentToolbar,
          obrezaContainer, obrezaFrame, productBadge, productDetailDropShip,
          productDetailOutOfStock, productDetailScrollContainer, binding_productDetailsActionBar,
          productRecommendationContainer, productRecommendationFrame, promoProminenceCustomBanner,
          recyclerFit, recyclerModelSize, recyclerPickupOptions, recyclerProductColorPattern,
          recyclerProductHorizontal, recyclerSize1, recyclerSize2, scrollImagesIndicator,
          separator5, separator6, separator7, separator8, separatorDetails,
          shourtcutSkipImageCarousel, snackbarAnchorView, spinnerQuantity, stickyHeaderContainer,
          textEgiftCardPdp, textModelSize, textModelSizeLabel, txtDetails, txtErrorFitLabel1,
          txtErrorFitLabel2, txtFitLabel1, txtFitLabel2, txtProductColorPattern, txtProductDiscount,
          txtProductPrice, txtSizeGuide);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName turns it into
    // the package, type and entry form, so the message reads like com.example:id/btn_favourite
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view fails fast at bind time with the resource
    // name, instead of as a later null dereference somewhere in the fragment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
