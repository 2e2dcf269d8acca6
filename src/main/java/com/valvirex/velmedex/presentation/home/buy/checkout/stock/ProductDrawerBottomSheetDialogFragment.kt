/*
 * Shows a full-height bottom sheet that cannot be dragged and pages through a list of parcelled
 * bag items, with one child page fragment per item, so the user can add, remove or save each one.
 * newInstance either reuses a sheet already registered under TAG or builds a new one with the
 * items and a ProductsDrawerOrigin in its arguments and shows it. onCreate reads these back and
 * tracks a screen whose name and path depend on the origin. Each page's item callback drops that
 * page, forwards the mapped CartItem to the parent's MyBagFragmentCartItemsListener and refreshes
 * the count. The parent's DialogStatusEventHandler hears once whether items remain.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.stock

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.valvirex.velmedex.config.AppConfig
import com.valvirex.velmedex.databinding.ProductDrawerBottomSheetDialogBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIEnhancementProductItemParcelable
import com.valvirex.common.utils.extensions.autoClearedValue
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import component.AppComponentHolder
import cart.CartDataListener
import mapper.ItemMapper
import tracking.PageTracker
import tracking.PageTrackerDelegate
import bagconfig.BagConfigProvider
import drawer.DialogStatusEventHandler
import drawer.DrawerStatus
import drawer.MyBagItemListener
import drawer.ProductPagerAdapter
import bag.BagAnalytics
import bag.BagAnalyticsImpl
import bag.MyBagFragmentCartItemsListener
import page.CartDataSource
import page.PageRoute
import page.PageType
import page.RestrictionState
import analytics.Analytics
import service.AnalyticsService
import java.util.ArrayList

class ProductDrawerBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    MyBagItemListener,
    CartDataListener, PageTracker {

    private val pageTrackerDelegate = PageTrackerDelegate()
    /**
     * Read from the arguments in onCreate; if it stays null, the pager gets no pages.
     */
    private var outOfStockItems: List<MyBagUIEnhancementProductItemParcelable>? = null
    /**
     * Both listeners are set in onAttach only when the parent fragment implements the interface,
     * so a parent lacking one makes the later callbacks throw.
     */
    private lateinit var dialogStatusEventHandler: DialogStatusEventHandler
    private lateinit var myBagFragmentCartItemsListener: MyBagFragmentCartItemsListener
    private var itemMapper = ItemMapper()
    private var binding by autoClearedValue<ProductDrawerBottomSheetDialogBinding>()
    private val brandInfoProvider by lazy { AppComponentHolder.getInstance().getBagConfigProvider() }

    private lateinit var viewPagerAdapter: ProductPagerAdapter
    private lateinit var bagAnalytics: BagAnalytics

    /**
     * Pixel height computed in onViewCreated and applied to the sheet when the dialog is shown.
     */
    private var peekHeight: Int = 0
    private var drawerOrigin: ProductsDrawerOrigin? = null
    /**
     * Keeps the parent to one status report per sheet, even though dismissDrawer and onDismiss
     * both try to report.
     */
    private var statusReported = false

    companion object {
        private const val EXTRA_OUT_OF_STOCK_ITEM_LIST = "OUT_OF_STOCK_ITEM_LIST"
        private const val EXTRA_PRODUCT_DRAWER_ORIGIN = "PRODUCT_DRAWER_ORIGIN"
        private const val TAG = "out_of_stock_bottom_sheet_dialog_fragment"

        fun newInstance(
            productsDrawerOrigin: ProductsDrawerOrigin,
            items: List<MyBagUIEnhancementProductItemParcelable>,
            fragmentManager: FragmentManager
        ): ProductDrawerBottomSheetDialogFragment {
            // Returning the sheet already held by the manager keeps a second request from stacking
            // another copy.
            val existingDialog = fragmentManager.findFragmentByTag(TAG)
                    as? ProductDrawerBottomSheetDialogFragment
            if (existingDialog != null) {
                return existingDialog
            }

            return ProductDrawerBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // A Bundle stores parcelable lists only as ArrayList, so the items are copied
                    // into one.
                    putParcelableArrayList(EXTRA_OUT_OF_STOCK_ITEM_LIST, items.toCollection(ArrayList()))
                    putParcelable(EXTRA_PRODUCT_DRAWER_ORIGIN, productsDrawerOrigin)
                }
            }
                .apply {
                    // Shows under TAG, or under TAG followed by the fragment's own tag when it
                    // already has one.
                    tag?.let {
                    show(fragmentManager, TAG + tag)
                } ?: show(fragmentManager, TAG)
                }
        }

        /**
         * Runs from the show listener, once the sheet's container view exists. The container is
         * stretched to full height, opened at peekHeight and made non-draggable, so the sheet
         * closes only through its own controls.
         */
        private fun ProductDrawerBottomSheetDialogFragment.configureBottomSheet(di: DialogInterface) {
            val dialog = (di as BottomSheetDialog)
            val bottomSheet = dialog.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )

            bottomSheet?.apply {
                val layoutParams = layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(this)
                behavior.peekHeight = peekHeight
                behavior.isDraggable = false
            }
            // Tapping outside the sheet must not dismiss it
            dialog.window?.decorView
                ?.findViewById<View>(com.raltetia.roktsdk.R.id.touch_outside)
                ?.setOnClickListener(null)
        }

        /**
         * The clicked view is unused; closing goes through dismissDrawer so that status is
         * reported before the sheet goes away.
         */
        private fun ProductDrawerBottomSheetDialogFragment.handleCloseClick(view: View) {
            dismissDrawer()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Rounded_TopCorners
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let { parent ->
            if (parent is DialogStatusEventHandler) {
                dialogStatusEventHandler = parent
            }
            if (parent is MyBagFragmentCartItemsListener) {
                myBagFragmentCartItemsListener = parent
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bagAnalytics = BagAnalyticsImpl(getAnalyticsTracker())

        outOfStockItems = arguments?.getParcelableArrayList(EXTRA_OUT_OF_STOCK_ITEM_LIST)
        drawerOrigin = arguments?.getParcelable(EXTRA_PRODUCT_DRAWER_ORIGIN)
        // Any other origin, such as ShippingScreen, is tracked as the checkout shipping drawer.
        // The path starts with the lower-cased brand code, so a code XY gives
        // xy:buy:ShoppingBag:Update Items Drawer.
        if (drawerOrigin == ProductsDrawerOrigin.MyBagScreen) {
            bagAnalytics.trackScreen(
                screenName = "ShoppingBag",
                path = "${getBrandInfo().brandCode.lowercase()}:" +
                        "buy:ShoppingBag:Update Items Drawer"
            )
        } else {
            bagAnalytics.trackScreen(
                screenName = "Checkout",
                path = "${getBrandInfo().brandCode.lowercase()}:" +
                        "checkout:Checkout:module:Shipping:" +
                        "Update Items Drawer"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductDrawerBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reports status whenever the dialog goes away, including on back press; the statusReported
     * flag stops a second report after dismissDrawer.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.dismissAllowingStateLoss()
        notifyDialogStatus()
    }

    override fun onResume() {
        super.onResume()

        trackPageView(
            context = requireContext(),
            currentScreenName = "Update Items Drawer",
            page = PageType.OTHER,
            path = PageRoute.PRODUCT_DRAWER_BOTTOM_SHEET_FRAGMENT.path,
            restrictionState = RestrictionState.RESTRICTED
        )
        Analytics.setAttribute("pageName", "Update Items Drawer")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed before the show listener is attached, so configureBottomSheet reads the final
        // value when the dialog appears.
        peekHeight = calculatePeekHeight(resources.displayMetrics.density)
        setupDialogListener(dialog)

        val pageItems = createPageItems()

        viewPagerAdapter =
            ProductPagerAdapter(
                pageItems,
                childFragmentManager, viewLifecycleOwner.lifecycle
            )

        // The count text reads viewPagerAdapter, so this line has to come after the adapter is
        // created.
        binding.updatedItemsNumberText.text = getItemCountText()

        binding.closeIcon.setOnClickListener { handleCloseClick(it) }

        binding.updateOutOfStockItemsViewPager.apply {
            adapter = viewPagerAdapter
        }
        setupNavigation(requireActivity(), findNavController())
    }

    /**
     * Builds one page fragment per item, each carrying the origin; null items give an empty list.
     */
    private fun createPageItems(): List<ProductDrawerPageItemFragment> {
        return outOfStockItems?.let {
            it.map { ProductDrawerPageItemFragment.Companion.newInstance(it, drawerOrigin) }
                .toMutableList()
        } ?: mutableListOf()
    }

    /**
     * The adapter's count both picks the plural form and fills it in, so 1 gives the singular text
     * and 3 the plural one.
     */
    private fun getItemCountText(): String {
        return requireContext().resources.getQuantityString(
            R.plurals.out_of_stock_update_number_items,
            viewPagerAdapter.itemCount,
            viewPagerAdapter.itemCount
        )
    }

    /**
     * Only the first call acts: it sends HAS_ITEMS_PENDING when pages are left and
     * ALL_ITEMS_SOLVED otherwise, and every later call returns at once.
     */
    private fun notifyDialogStatus() {
        if (statusReported) return
        statusReported = true
        val status = if (viewPagerAdapter.hasItems()) {
            DrawerStatus.HAS_ITEMS_PENDING
        } else {
            DrawerStatus.ALL_ITEMS_SOLVED
        }
        dialogStatusEventHandler.updateStatus(status)
    }

    fun dismissDrawer() {
        notifyDialogStatus()
        dismissAllowingStateLoss()
    }

    private fun setupDialogListener(dialog: Dialog?) {
        dialog?.setOnShowListener { configureBottomSheet(it) }
    }

    /**
     * The id is the page fragment's tag. When the last page goes, ALL_ITEMS_SOLVED is sent before
     * the sheet dismisses itself.
     */
    private fun handleItemRemoved(id: String) {
        viewPagerAdapter.removeItem(id)

        if (!viewPagerAdapter.hasItems()) {
            notifyDialogStatus()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Each item action first drops its page, then passes the mapped CartItem to the parent with
     * true and refreshes the count. onItemRemoved and onItemSaved follow the same steps.
     */
    override fun onItemAdded(item: MyBagUIEnhancementProductItemParcelable, fragmentTag: String) {
        handleItemRemoved(fragmentTag)
        myBagFragmentCartItemsListener.addCartItem(itemMapper.map(item), true)
        binding.updatedItemsNumberText.text = getItemCountText()
    }

    override fun onItemRemoved(item: MyBagUIEnhancementProductItemParcelable, fragmentTag: String) {
        handleItemRemoved(fragmentTag)
        myBagFragmentCartItemsListener.removeCartItem(itemMapper.map(item), true)
        binding.updatedItemsNumberText.text = getItemCountText()
    }

    override fun onItemSaved(item: MyBagUIEnhancementProductItemParcelable, fragmentTag: String) {
        handleItemRemoved(fragmentTag)
        myBagFragmentCartItemsListener.saveCartItem(itemMapper.map(item), true)
        binding.updatedItemsNumberText.text = getItemCountText()
    }

    private fun getAnalyticsTracker(): AnalyticsService {
        return getVelmedexConfig().getAnalyticsService()
    }

    private fun getVelmedexConfig(): AppConfig {
        return AppConfig.get(requireContext())
    }

    private fun getBrandInfo(): BagConfigProvider {
        return brandInfoProvider
    }

    /**
     * Denser screens get a slightly smaller share of the height. For example, density 3.5 on a
     * 2400 px screen gives 1560, while density 2.75 on a 2000 px screen gives 1400.
     */
    private fun calculatePeekHeight(screenDensity: Float): Int {
        val percentOfScreenToTake = if (screenDensity >= 3.5) 0.65 else 0.7
        return (resources.displayMetrics.heightPixels * percentOfScreenToTake).toInt()
    }

    /**
     * Page tracking, cart data and navigation setup are all handed on unchanged to
     * pageTrackerDelegate.
     */
    override fun trackPageView(
        context: Context,
        currentScreenName: String,
        page: PageType,
        path: String,
        margins: SliderMargins?,
        view: ScrollableView?,
        restrictionState: RestrictionState
    ) {
        pageTrackerDelegate.trackPageView(context, currentScreenName, page, path, margins, view, restrictionState)
    }

    override fun onCartDataReceived(
        source: CartDataSource?,
        cartData: List<CartItem>,
        reviewSnippets: List<ReviewSnippetResult>?
    ) {
        pageTrackerDelegate.onCartDataReceived(source, cartData, reviewSnippets)
    }

    /**
     * Called from onViewCreated with the hosting activity and this fragment's NavController.
     */
    fun setupNavigation(activity: FragmentActivity, navController: NavController) {
        pageTrackerDelegate.setupNavigation(activity, navController)
    }
}
