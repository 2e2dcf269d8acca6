/*
 * Renders BagViewModel's bag state as a header line, a RecyclerView of MyBagUIModel rows and a
 * checkout button. When the bag is empty it shows an empty text and a top-category list fed by
 * EmptyBagViewModel instead. render and show keep the last contents in a field, and checkout, the
 * analytics extras and the scarcity banner's dismissal read that field back. Row taps arrive
 * through function objects holding the fragment and mostly end in a view model call, whose outcome
 * returns through the LiveData observed in onViewCreated. The store picker round trip parks lines
 * in storeChangeItems and reads the picked store from the back stack's saved state.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import popup.ProductCardMenuPopup
import popup.ProductCardTooltipPopup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.bag.adapter.MyBagAdapter
import app.mybag.TopCategoriesAdapter
import app.bag.shipping.DepartmentsViewModel
import app.beltato.FragmentRoute
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import app.shell.DivisionNavigator
import app.ui.BrandConfig
import androidx.fragment.app.activityViewModels
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.productcard.SavingsBottomSheetDialogFragment
import com.valvirex.velmedex.presentation.home.buy.checkout.stock.LowStockInfoBottomSheetDialogFragment
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.EmptyBagViewModel
import app.checkout.CheckoutViewModel
import app.favorites.BagFavoritesViewModel
import checkout.mapper.BagTypeParcelableMapper
import checkout3.AcceleratedNavigation
import com.valvirex.common.ui.view.DropDownMessageView
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrl
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.profile.account.favorites.BagFavoritesViewModelFactory
import lanmevio.LanmeVioInformationResult
import mapping.CheckoutParcelableMapper
import com.valvirex.velmedex.domain.Brand
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentMyBagNorthStarBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper.ProductCardMenuOption
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutInformationResult
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AdjustmentParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.google.gson.JsonParser
import com.google.android.material.snackbar.Snackbar
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.checkout.model.FlagParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import checkout.mapper.AfterpayCopyStateMapper
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.shared.BagUiState
import com.valvirex.velmedex.presentation.shared.BagViewModel
import com.valvirex.velmedex.presentation.store.selector.StoreSelectorFragment

/**
 * The Bag tab (my_bag_dest): the bag's sections, promos, rewards and totals in one list
 * (app.bag.adapter.MyBagAdapter), edited through the activity-scoped BagViewModel, and the checkout
 * button, which CheckoutViewModel routes to the checkout stepper (TallaVanActivity). Both view
 * models come from the host activity's default factory (BagViewModelFactory in HomeActivity).
 */
class MyBagNorthStarFragment : Fragment() {

    /**
     * Created on first access from the activity's ViewModelStore, so the same instance outlives
     * this fragment's views and is the one the activity's other fragments get. The null producer
     * leaves the activity's default creation extras in use.
     */
    private val bagViewModel: BagViewModel by ViewModelLazy(
        BagViewModel::class,
        ActivityViewModelStoreProvider5(this),
        ActivityViewModelFactoryProvider4(this),
        ActivityCreationExtrasProvider2(null, this)
    )

    /**
     * Resolved the same way as bagViewModel, so the loader, checkout and guest states observed in
     * onViewCreated come from the activity's single instance.
     */
    private val checkoutViewModel: CheckoutViewModel by ViewModelLazy(
        CheckoutViewModel::class,
        ActivityViewModelStoreProvider5(this),
        ActivityViewModelFactoryProvider4(this),
        ActivityCreationExtrasProvider2(null, this)
    )

    /** The empty bag's sections (top categories from the featured feed). */
    private val emptyBagViewModel: EmptyBagViewModel by ViewModelLazy(
        EmptyBagViewModel::class,
        ActivityViewModelStoreProvider5(this),
        ActivityViewModelFactoryProvider4(this),
        ActivityCreationExtrasProvider2(null, this)
    )

    /**
     * Built on first use and kept by the fragment across views; onDestroyView only detaches it
     * from its RecyclerView.
     */
    private val categoriesAdapter by lazy { TopCategoriesAdapter(CategoryClickedReference(this)) }
    /**
     * The activity-wide instance; isCategoryAvailable asks it whether a category has
     * subcategories.
     */
    private val departmentsViewModel: DepartmentsViewModel by activityViewModels()
    /**
     * The factory is built from requireContext() on first access and is only used when the
     * activity's store holds no instance yet.
     */
    private val favoritesViewModel: BagFavoritesViewModel by activityViewModels { BagFavoritesViewModelFactory(requireContext()) }
    /**
     * Built at the first category tap, with the nav controller found at that moment and the
     * default brand.
     */
    private val divisionNavigator by lazy { DivisionNavigator(findNavController(), BrandConfig.getDefault().getBrand()) }

    /** The pickup lines whose store the store picker changes: set when it opens, read when the bag shows again. */
    private var storeChangeItems: List<MyBagUIModel.MyBagUIProductItem>? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists; the methods that read it with !! must only run during that time.
     */
    private var binding: FragmentMyBagNorthStarBinding? = null
    /**
     * The last contents show() displayed. It is kept across views and stays null until the first
     * bag state arrives, and while it is null the checkout tap does nothing.
     */
    private var contents: MyBagUIContentsModel? = null

    /**
     * Each callback is a function object or lambda holding this fragment; the adapter is created
     * once and outlives each view, like categoriesAdapter.
     */
    private val adapter by lazy {
        MyBagAdapter(
            onChangeStoreItems = ChangeStoreItemsReference(this),
            onProductCardPopUpMenuClick = ProductCardPopUpMenuClickReference(this),
            onSavingClick = SavingClickReference(this),
            onItemQtyClick = MyBagItemQtyClickedReference(this),
            onAddOrEditPromoClick = PromoCodeClickReference(this),
            onItemClick = ProductItemClickReference(this),
            onInfoActionClicked = LowStockInfoClickReference(this),
            onCertonaProductClick = CertonaProductClickReference(this),
            onFavoriteClick = { item, section -> onFavoriteClickFromCertonaRecommendations(item, section) },
            onScarcityCloseButtonClicked = ScarcityCloseButtonClickRef(this),
            showRewardsPointsDialog = RewardsPointsDialogRef(this),
            onRewardsInfoIconClick = RewardsInfoIconClickRef(this),
            onRedeemOrRemoveRewards = RedeemOrRemoveRewardsRef(this),
            onSignInClicked = SignInClickRef(this),
            onBonusCashLegalInfoClick = LegalInfoClickReference(this),
            onBonusCashApplyPromoClick = BonusCashApplyReference(this),
            onMtlOfferClick = MtlOfferClickReference(this),
            onPromoCodeRemoveAction = PromoCodeRemoveReference(this),
            onSavingCalculatorApplyNowClick = ApplyGapIncCardReference(this),
            onAfterpayCopyClick = AfterpayCopyClickReference(this),
            onSavingsLeftAlignedClick = SavingClickBottomSheetReference(this),
            onShopSimilarClick = ShopSimilarClickReference(this),
            onSaveForLaterClick = { item -> bagViewModel.saveItemForLater(item) },
        )
    }

    /**
     * attachToRoot is false because the fragment manager adds the root to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMyBagNorthStarBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup stops without registering observers if no binding exists.
        val binding = binding ?: return
        binding.recyclerMyBag.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMyBag.adapter = adapter
        binding.buttonCheckout.setOnClickListener { onCheckoutClicked() }
        binding.recyclerEmptyBagCategories.adapter = categoriesAdapter
        // Categories can arrive before or after the bag. show() sets this list's visibility when
        // the bag arrives, and this observer sets it again when categories arrive, using the
        // stored contents. Null contents counts as not empty, so the list stays hidden.
        emptyBagViewModel.getContentsItemsLiveData().observe(viewLifecycleOwner) { items ->
            categoriesAdapter.setDivisions(items.categoriesList.orEmpty())
            categoriesAdapter.notifyDataSetChanged()
            this.binding?.recyclerEmptyBagCategories?.isVisible = contents?.myBagItems?.isEmpty() == true && categoriesAdapter.itemCount > 0
        }

        bagViewModel.getBagUiStateLiveData().observe(viewLifecycleOwner) { render(it) }
        // This and checkoutViewModel's loaderState both drive the one progress view, so its
        // visibility follows whichever emitted last.
        bagViewModel.getBagLoadingState().observe(viewLifecycleOwner) { onDisplayLoader(it) }
        // The host activity (HomeActivity) refreshes the bag on the view model's wallet refresh event.
        bagViewModel.promoCodeState.observe(viewLifecycleOwner) { state ->
            if (state is BagViewModel.PromoCodeState.Failed) showMessage(state.error.message ?: state.code)
        }
        // A failure without a message falls back to the generic bag error text.
        bagViewModel.errorEvents.observe(viewLifecycleOwner) { showMessage(it.error.message ?: getString(R.string.text_my_bag_error)) }
        // Only ItemRemoved is acted on here; other navigation events pass through unhandled.
        bagViewModel.sharedViewState.observe(viewLifecycleOwner) { event ->
            if (event is BagViewModel.BagNavigationEvent.ItemRemoved) showItemRemovedSnackbar(getString(R.string.text_my_bag_removed_item), event.item)
        }
        // Each Ref wraps this fragment and its invoke serves as the observer, bound to the view
        // lifecycle like the observers above.
        checkoutViewModel.loaderState.observe(viewLifecycleOwner, DisplayLoaderRef(this)::invoke)
        checkoutViewModel.checkoutInformationState.observe(viewLifecycleOwner, CheckoutNavigationRef(this)::invoke)
        checkoutViewModel.lanmeVioState.observe(viewLifecycleOwner, GuestCheckoutNavigationRef(this)::invoke)
        bagViewModel.dropDownMessageState.observe(viewLifecycleOwner, DropDownMessageStateRouter(this)::invoke)
        favoritesViewModel.favoritesPropertiesLiveData.observe(viewLifecycleOwner, FavoritesUpdateRouter(this)::invoke)
        bagViewModel.beltatoDelegate.attachNavigation(requireActivity(), findNavController())

        // The field is read and cleared in one step, so lines parked by openStorePicker are used
        // by this one view creation only.
        val items = storeChangeItems.also { storeChangeItems = null }
        // Back from the store picker with a store saved: the lines move there, when it is not theirs.
        val storeId = findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>(StoreSelectorFragment.SAVED_STORE_ID)
        // items is never empty here, because openStorePicker only receives non-empty lists. Only
        // the first line's shippingNode is compared: lines at "120" with picked store "120" fall
        // through to getCartInfo(true), while picked store "245" calls changePickupStore and skips
        // that fetch.
        if (items != null && storeId != null && storeId != items.first().shippingNode) bagViewModel.changePickupStore(items, storeId)
        else bagViewModel.getCartInfo(true)
    }

    /** Opens the store picker, as the filter sheet does with its store; it keeps the tapped store as the brand's store. */
    private fun openStorePicker(items: List<MyBagUIModel.MyBagUIProductItem>) {
        // Stored on the fragment because this view is destroyed while the picker is shown;
        // onViewCreated reads the field when the bag is shown again.
        storeChangeItems = items
        // The first line's store goes to the picker as an int argument: shippingNode "245" gives
        // 245, and a null or non-numeric node gives 0.
        findNavController().navigate(R.id.store_selector_dest, bundleOf("storeId" to (items.first().shippingNode?.toIntOrNull() ?: 0)))
    }

    override fun onResume() {
        super.onResume()
        // Each return to the bag is another page view for the engagement SDK.
        bagViewModel.onTrackPage(
            context = requireContext(),
            currentScreenName = "ShoppingBag",
            page = PageCategory.CART,
            path = FragmentRoute.MY_BAG_NORTHSTAR_FRAGMENT.path,
            restrictionState = ShopperRestriction.UNRESTRICTED,
        )
    }

    override fun onDestroyView() {
        // Detaching both adapters lets the old RecyclerViews be released, since the adapters are
        // fragment fields that live on after this view.
        binding?.recyclerMyBag?.adapter = null
        binding?.recyclerEmptyBagCategories?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun render(state: BagUiState) {
        // States that arrive after the view is gone are dropped.
        val binding = binding ?: return
        when (state) {
            is BagUiState.Refresh -> show(state.contents, state.isBagEmpty)
            is BagUiState.Loaded -> show(state.contents, state.contents.myBagItems.isEmpty())
            is BagUiState.Empty -> show(state.contents, true)
            else -> Unit
        }
        // Uses the stored contents, so a state that show() skipped leaves the button as the last
        // shown bag set it. Null contents disables the button.
        binding.buttonCheckout.isEnabled = contents?.myBagItems?.isNotEmpty() == true
    }

    private fun show(contents: MyBagUIContentsModel, isBagEmpty: Boolean) {
        val binding = binding ?: return
        // Stored first so that later taps and checkout read the same data the screen shows.
        this.contents = contents
        binding.textEmptyBag.isVisible = isBagEmpty
        // This is false if categories have not loaded yet; the categories observer in
        // onViewCreated sets it again once they arrive.
        binding.recyclerEmptyBagCategories.isVisible = isBagEmpty && categoriesAdapter.itemCount > 0
        // Requested again on every empty render, refreshes included, with the current contents.
        if (isBagEmpty) emptyBagViewModel.loadRecommendations(contents, false)
        binding.recyclerMyBag.isVisible = !isBagEmpty
        binding.buttonCheckout.isVisible = !isBagEmpty
        // The items and savings line heads the screen; the list shows the sections under it.
        val header = contents.myBagItems.filterIsInstance<MyBagUIModel.MyBagNorthStarHeaderSavingsSections>().firstOrNull()
        binding.textBagItems.text = header?.itemsQuantityContent.orEmpty()
        binding.textBagSavings.text = header?.savingsContent.orEmpty()
        // An empty bag clears the list instead of leaving the rows of the previous contents on
        // screen.
        adapter.submitList(if (isBagEmpty) emptyList() else rows(contents))
        // Copy sent with the contents is used when present; otherwise the default checkout label
        // is shown.
        binding.buttonCheckout.text = contents.checkoutButtonTextCopy ?: getString(R.string.text_my_bag_checkout_button)
    }

    /**
     * The header row is left out because its text is already shown in textBagItems and
     * textBagSavings above the list.
     */
    private fun rows(contents: MyBagUIContentsModel): List<MyBagUIModel> =
        contents.myBagItems.filterNot { it is MyBagUIModel.MyBagNorthStarHeaderSavingsSections }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The checkout button: the bag's type and sellers go to CheckoutViewModel, which picks the step. */
    private fun onCheckoutClicked() {
        // With no contents there is no bag to check out, so the tap does nothing.
        val contents = contents ?: return
        bagViewModel.onCheckoutButtonTapped()
        // Locale.US keeps a dot as the decimal separator: a subTotal of 12.5 becomes "12.50", and
        // a missing subtotal becomes "0.00".
        val amount = String.format(java.util.Locale.US, "%.2f", contents.subTotal ?: 0.0)
        // Only "Dralatix" and "Mixed" are told apart; null or any other value ships to an address.
        // A "Dralatix" bag with two pickup stores is multi-store, and one with one store or none
        // is single-store.
        val bagType = when (contents.bagType) {
            "Dralatix" -> if (bagViewModel.getPickupStores().size > 1) BagType.DralatixMultipleStore(amount, null)
            else BagType.DralatixSingleStore(amount, null)
            "Mixed" -> BagType.Mixed(amount)
            else -> BagType.ShipToAddress(amount, null)
        }
        // Nothing else happens in this method; the next step is left to the states
        // checkoutViewModel publishes.
        checkoutViewModel.loadCheckoutDetails(bagType, false, bagViewModel.getCartDataBrand())
    }

    /** Opens the checkout stepper on the step CheckoutViewModel picked, with the checkout it loaded. */
    fun navigateToCheckout(checkoutInformation: CheckoutInformationResult) {
        // The last three extras are built here from the bag, and the rest come straight from
        // checkoutInformation. checkout_groups carries the checkoutGroups member of checkoutJson
        // as JSON text, so checkoutJson must parse as a JSON object or Gson throws before the
        // activity starts. stores_info drops stores whose value is null. products_analytics_info
        // is keyed by product id, so when a product has both a shipped and a pickup line, the
        // later one in row order wins.
        val extras = bundleOf(
            "checkout_info" to checkoutInformation.checkoutParcelable,
            "checkout_navigation" to checkoutInformation.tallaVanNavigation,
            "bag_type" to checkoutInformation.bagTypeParcelable,
            "point_conversion_list" to checkoutInformation.getConversionList,
            "is_there_backorder_cart_item" to checkoutInformation.isThereBackorderCartItem,
            "bag_seller_type" to checkoutInformation.bagSellerType,
            "checkout_groups" to CheckoutGroupItemListParcelable(
                JsonParser.parseString(checkoutInformation.checkoutParcelable.checkoutJson).asJsonObject["checkoutGroups"].toString()
            ),
            "stores_info" to SimpleStoreInfoParcelable(
                bagViewModel.getPickupStores().mapNotNull { (storeId, store) -> store?.let { storeId to it } }.toMap()
            ),
            "products_analytics_info" to CheckoutAnalyticsInfoParcelable(bagLines().associate { line ->
                line.productId to CheckoutAnalyticsInfoParcelable.ProductInfo(
                    line.price, line.salePrice, line.adjustments.map { it.toParcelable() }
                )
            }),
        )
        // Added only when the contents hold a total row; otherwise the extras carry no
        // afterpay_copy_state.
        contents?.myBagItems?.filterIsInstance<MyBagUIModel.MyBagUITotal>()?.firstOrNull()?.let { total ->
            extras.putParcelable("afterpay_copy_state", AfterpayCopyStateMapper().toAfterpayCopyStateParcelable(total.afterpayCopyState))
        }
        startActivity(Intent(requireContext(), TallaVanActivity::class.java).putExtras(extras))
    }

    /**
     * A guest's checkout that still lacks its address or its pickup person (CheckoutViewModel.lanmeVioState): the
     * stepper opens on that form, where TallaVanActivity starts AddAddress and PickUp.
     */
    fun navigateToCheckoutGuest(guestInformation: LanmeVioInformationResult) {
        // Maps the guest result onto the same CheckoutInformationResult shape a signed-in checkout
        // uses, so navigateToCheckout can build the extras unchanged.
        val mapper = CheckoutParcelableMapper()
        // GoToGuestAddPickUpFlow opens the pickup form, and every other navigation value opens the
        // address form.
        val navigation = if (guestInformation.navigation == AcceleratedNavigation.GoToGuestAddPickUpFlow) TallaVanNavigation.PickUp
        else TallaVanNavigation.AddAddress
        navigateToCheckout(CheckoutInformationResult(
            mapper.toCheckoutParcelable(guestInformation.checkout), mapper.toShippingAddressParcelable(guestInformation.checkout),
            navigation, BagTypeParcelableMapper().toBagTypeParcelable(guestInformation.bagType), null,
            guestInformation.isThereBackorderCartItem, guestInformation.bagSellerType
        ))
    }

    /** The cart's message after a line moved between shipping and pickup drops in above the bag. */
    fun handleDropDownMessageState(model: BagViewModel.DropDownMessageModel) {
        // The view is looked up by id for each message; if the layout has no such view, or the
        // binding is gone, the ?. calls make this a no-op.
        binding?.root?.findViewById<DropDownMessageView>(R.id.drop_down_message_bag)?.setMessage(model.message)?.isVisible = true
    }

    /** A favourite heart's tap: the product is added to or taken off the shopper's favourites. */
    fun updateFavorites(properties: BagViewModel.FavoriteProperties) {
        // Passes the event's fields through unchanged; the brand is taken from the default
        // BrandConfig, not from the product.
        favoritesViewModel.toggleFavorite(
            properties.productId, properties.isFavorite, properties.productName, properties.imageURL,
            properties.originalPrice, properties.discountedPrice, BrandConfig.getDefault().getBrand(), properties.braze,
            properties.productSourceApp, properties.isLongPress, outOfStock = properties.outOfStock
        )
    }

    /** The web sign-in page, in the app's web view (its guest headers are not sent: the web view takes a URL). */
    fun onLoadUrl(signInUrl: SignInUrl) {
        // Only the URL is passed; the title is left empty.
        findNavController().navigate(R.id.web_view_dest, bundleOf("url" to signInUrl.url, "title" to ""))
    }

    /** The bag's lines, shipped and picked up. */
    private fun bagLines(): List<MyBagUIModel.MyBagUIProductItem> =
        contents?.myBagItems.orEmpty().flatMap { row ->
            when (row) {
                is MyBagUIModel.NorthStarContentProducts -> row.items
                is MyBagUIModel.NorthStarContentPickupProducts -> row.items
                else -> emptyList()
            }
        }

    /**
     * Copies every field, flags included, into parcelables so the adjustments can travel in the
     * analytics extra.
     */
    private fun Adjustment.toParcelable() = AdjustmentParcelable(
        id, amount, code, plcc, associate, orderLevel, lineAndBrand, automatic, displayName, promotionDescription,
        adjustmentFlags.map { FlagParcelable(it.type, it.name, it.code, it.message) }
    )

    fun onDisplayLoader(isLoading: Boolean) {
        // Does nothing once the view is gone, because binding is null then.
        binding?.progressMyBag?.isVisible = isLoading
    }

    fun onProductItemClick(productItem: MyBagUIModel.MyBagUIProductItem) {
        // Only the product id is passed to the detail screen.
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to productItem.productId))
    }

    /** The quantity picker: 1 up to the line's maximum. */
    fun onMyBagItemQtyClicked(item: MyBagUIModel.MyBagUIProductItem) {
        // The range runs to the larger of the maximum and the current quantity, so a current
        // quantity above the maximum is still listed. A maximum of 5 with quantity 7 gives 1 to 7,
        // and a maximum of 10 with quantity 2 gives 1 to 10.
        val quantities = (1..maxOf(item.maxAllowedQuantity, item.quantity)).toList()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.text_cart_product_card_kebab_menu_update_quantity)
            .setSingleChoiceItems(quantities.map { it.toString() }.toTypedArray(), quantities.indexOf(item.quantity)) { dialog, which ->
                dialog.dismiss()
                // Picking the current quantity again only closes the dialog and sends no update.
                if (quantities[which] != item.quantity) bagViewModel.updateItemQuantity(item, quantities[which])
            }
            .show()
    }

    fun onProductCardPopUpMenuClick(
        view: View,
        productCard: MyBagUIModel.MyBagUIProductItem,
        productCardMenuOptions: List<ProductCardMenuOption>
    ) {
        // Each option maps to one bag action: Remove is an update to quantity 0, and the two
        // fulfilment options call applyItemUpdate with true for shipping and false for pickup. The
        // popup is laid over binding's root, so this must run while the view exists.
        ProductCardMenuPopup(requireContext(), viewLifecycleOwner, productCardMenuOptions) { option ->
            when (option) {
                ProductCardMenuOption.UpdateQuantity -> onMyBagItemQtyClicked(productCard)
                is ProductCardMenuOption.SaveForLater -> bagViewModel.saveItemForLater(productCard)
                ProductCardMenuOption.Remove -> bagViewModel.updateItemQuantity(productCard, 0)
                ProductCardMenuOption.ShipToAddress -> bagViewModel.applyItemUpdate(productCard, true)
                ProductCardMenuOption.PickUpInStore -> bagViewModel.applyItemUpdate(productCard, false)
                // A single-line list, so openStorePicker's first() always has an element.
                ProductCardMenuOption.ChangeStore -> openStorePicker(listOf(productCard))
                // Choosing this option does nothing.
                ProductCardMenuOption.PickUpNotAvailable -> Unit
            }
        }.showAt(view, binding!!.root)
    }

    /** isMoveToBagWishList: the line is in the saved-for-later list rather than the bag. */
    fun onDeleteItemClick(item: MyBagUIModel.MyBagUIProductItem, isMoveToBagWishList: Boolean) {
        bagViewModel.removeItem(item, isMoveToBagWishList, true)
    }

    /** After a line is removed (quantity 0): Undo adds it back with its product, SKU and quantity. */
    private fun showItemRemovedSnackbar(message: String, item: MyBagUIModel.MyBagUIProductItem) {
        // requireView() holds here because this is only reached from an observer bound to
        // viewLifecycleOwner.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
            .setAction(R.string.text_my_bag_removed_item_undo_action) {
                // A missing image URL is sent as an empty string, and the line's brand id is sent
                // with it.
                bagViewModel.addToCart(AddToCartBody(item.productId, item.skuId, item.quantity), item.brand.brandId, item.imageUrl ?: "", item.name)
            }
            .show()
    }

    fun onMoveToBagClick(item: MyBagUIModel.MyBagUIProductItem, isWishlistIcon: Boolean) {
        bagViewModel.moveItemToSafeForLater(item, isWishlistIcon)
    }

    /** The promo code entry: the code is applied to the cart (POST cart/adjustment). */
    fun onAddOrEditPromoCodeClick() {
        // Letters are capitalised as they are typed; no other check is made on the input.
        val input = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.text_my_bag_promo_code_title)
            .setView(input)
            .setPositiveButton(R.string.text_my_bag_promo_code_apply) { _, _ ->
                val code = input.text.toString().trim()
                // Surrounding spaces are trimmed and an all-blank entry is dropped: " AB12 " is
                // sent as "AB12", and "   " sends nothing.
                if (code.isNotEmpty()) bagViewModel.addPromoCode(SCREEN, code, null, null)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun onPromoCodeRemoveAction(promoRewardsItem: PromoRewardsModel.PromoRewardsItem) {
        // Both the code and the row's id go to the view model.
        bagViewModel.removePromoCode(promoRewardsItem.code, promoRewardsItem.id, null)
    }

    fun onBonusCashApplyAction(promoBonusCashCta: PromoRewardsModel.PromoBonusCashItem) {
        // The same call as a typed code, but it carries the bonus cash row's id.
        bagViewModel.addPromoCode(SCREEN, promoBonusCashCta.code, promoBonusCashCta.id, null)
    }

    fun onMtlOfferClick(upc: String, offerId: String) {
        // The UPC goes where a promo code goes, and the offer id where a row id goes.
        bagViewModel.addPromoCode(SCREEN, upc, offerId, null)
    }

    fun onBonusCashLegalInfoClick(elemTitle: String, content: String, isMultiLayerAbuse: Boolean) {
        // A plain dialog with the title and the content; OK just closes it.
        AlertDialog.Builder(requireContext()).setTitle(elemTitle).setMessage(content).setPositiveButton(android.R.string.ok, null).show()
    }

    /** redeem true applies the points option to the cart, false takes the redeemed points off. */
    fun onRedeemOrRemoveRewards(item: PointsConversionItem, redeem: Boolean) {
        if (redeem) bagViewModel.executePointsConversion(item) else bagViewModel.removeRewardPoints()
    }

    /** Redeems the points option the bag last showed. */
    fun showRewardsPointsDialog() {
        // Nothing happens when the view model holds no points option.
        bagViewModel.getPointsConversion()?.let { onRedeemOrRemoveRewards(it, true) }
    }

    fun onRewardsInfoIconClick() {
        showMessage(getString(R.string.text_my_bag_rewards_info))
    }

    /** The low-stock info sheet (LowStockInfoBottomSheetDialogFragment) with the bag's low-stock text. */
    fun onLowStockInfoClick() {
        LowStockInfoBottomSheetDialogFragment.showDialog(getString(R.string.text_my_bag_low_stock_info), childFragmentManager)
    }

    fun onSavingClick(view: View, savingShortCopy: String) {
        // Anchored on view and laid over binding's root, so it needs a live view.
        ProductCardTooltipPopup(requireContext(), viewLifecycleOwner, savingShortCopy).showAt(view, binding!!.root)
    }

    fun onSavingClickBottomSheet(savingLeftAligned: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) {
        // The savings value goes into the sheet's arguments, so bundleOf needs it to be a type a
        // Bundle can hold. The class's simple name is used as the sheet's tag in
        // childFragmentManager.
        SavingsBottomSheetDialogFragment().apply { arguments = bundleOf("savings" to savingLeftAligned) }
            .show(childFragmentManager, SavingsBottomSheetDialogFragment::class.java.simpleName)
    }

    fun onSavingCalculatorOfferDetails(offerDetails: String) {
        showMessage(offerDetails)
    }

    fun onAfterpayCopyClick() {
        showMessage(getString(R.string.text_my_bag_afterpay_info))
    }

    /** The card application page opens in the browser. */
    fun applyForGapIncCard(url: String, isRewardsCard: Boolean) {
        // Only strings that begin with "http", https included, are opened; anything else is
        // ignored without a message.
        if (url.startsWith("http")) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun onScarcityCloseButtonClicked() {
        // Filters the banner out of the shown rows only. contents still holds it, so the next
        // render of the bag shows the banner again.
        contents?.let { current ->
            adapter.submitList(rows(current).filterNot { it is MyBagUIModel.MyBagScarcityBannerMessageItem })
        }
    }

    fun handleChangeStoreItems(item: MyBagUIModel.NorthStarContentPickupProducts) {
        // An empty pickup group is ignored, which keeps openStorePicker's first() from failing.
        if (item.items.isNotEmpty()) openStorePicker(item.items)
    }

    fun onShopSimilarClick(product: MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
        // A shipping card is a product line, so it opens its product page just as a tap on the
        // line does.
        onProductItemClick(product)
    }

    fun onCertonaProductClick(productId: String, brand: Brand, sku: String) {
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to productId))
    }

    /** A top category of the empty bag: its categories when the shop has some, else its product list. */
    fun onCategoryClicked(category: Division) =
        divisionNavigator.navigateToDivision(category, false, SCREEN, CategoryAvailableReference(this))

    fun isCategoryAvailable(categoryId: String): Boolean = departmentsViewModel.hasSubCategories(categoryId)

    /** Removes a favourite shown in the empty bag (EmptyBagViewModel.removeFavorite). */
    fun onRemoveFavoritesClick(productId: String) {
        emptyBagViewModel.removeFavorite(productId)
    }

    /** A recommended product's heart (its holder has flipped isFavorite): adds it to or takes it off the favourites. */
    fun onFavoriteClickFromCertonaRecommendations(item: Item, sectionName: String) {
        // A null isFavorite counts as not a favourite.
        favoritesViewModel.toggleFavorite(
            item.id, item.isFavorite == true, item.productName, item.imageURL, item.originalPrice, item.currentPrice,
            BrandConfig.getDefault().getBrand(), null, sectionName
        )
    }

    fun onSignInClicked() {
        findNavController().navigate(R.id.myAccountFragment)
    }

    /**
     * Joining leads to the same account screen as signing in.
     */
    fun onJoinNowClicked() = onSignInClicked()

    fun guestSignIn(isGuest: Boolean) {
        // Opens the account screen only when isGuest is false; a guest stays on the bag.
        if (!isGuest) onSignInClicked()
    }

    /** The bag itself asks for no terms; agreeing needs nothing more here. */
    fun onAgreeTermsCallback() = Unit

    fun showOOSDropDownMessage(show: Boolean) {
        if (show) showMessage(getString(R.string.text_out_of_stock))
    }

    private companion object {
        /**
         * The screen name passed as the source for promo codes and for category navigation.
         */
        const val SCREEN = "ShoppingBag"
    }


    /**
     * Hands a line tap to onProductItemClick as a named function object.
     */
    class ProductItemClickReference(private val fragment: MyBagNorthStarFragment) : Function1<MyBagUIModel.MyBagUIProductItem, Unit> {

        override fun invoke(productItem: MyBagUIModel.MyBagUIProductItem) {

            fragment.onProductItemClick(productItem)
        }
    }

    /**
     * Forwards to onAgreeTermsCallback, which does nothing.
     */
    class TermsAgreedReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onAgreeTermsCallback()
        }
    }

    /**
     * Opens the promo code entry dialog.
     */
    class PromoCodeClickReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onAddOrEditPromoCodeClick()
        }

    }

    /**
     * Forwards to onJoinNowClicked, and so to the account screen.
     */
    class JoinNowClickReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onJoinNowClicked()
        }

    }

    class SignInClickReference(private val fragment: MyBagNorthStarFragment) : Function0<Unit> {

        override fun invoke() {
            fragment.onSignInClicked()
        }

    }

    /**
     * The producer's extras are used when there is a producer; with the null producer passed
     * above, each view model gets the activity's default extras.
     */
    class ActivityCreationExtrasProvider2(val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: fragment.requireActivity()
                .defaultViewModelCreationExtras
        }

    }

    // Falls back to the owner's default extras, or to empty extras when the owner provides none
    class LazyCreationExtrasProvider(val extrasProducer: (() -> CreationExtras)?, private val lazy: kotlin.Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

    }

    /**
     * The factory is read on each call, so the activity must be attached when a view model is
     * first resolved.
     */
    class ActivityViewModelFactoryProvider4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }

    }

    /**
     * The lazy owner is resolved on the first call, not when this object is built.
     */
    class LazyViewModelStoreProvider2(private val lazy: kotlin.Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            return lazy.value.viewModelStore
        }

    }

    /**
     * Scopes view models to the activity, so fragments of one activity get the same store.
     */
    class ActivityViewModelStoreProvider5(private val fragment: Fragment) : Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }

    }

    class FragmentProvider3(private val fragment: Fragment) : Function0<Fragment> {

        override fun invoke(): Fragment {
            return fragment
        }

    }

}
