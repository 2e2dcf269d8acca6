package com.valvirex.velmedex.presentation.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat.requireViewById
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.bottomnav.BottomNavStateApplier
import app.bottomnav.BottomNavView
import app.bottomnav.NavFragmentLifecycleCallbacks
import app.bottomnav.NavSharedViewModel
import app.bag.shipping.DepartmentsViewModel
import app.deeplink.DeepLinkNavigatorImpl
import app.deeplink.DeepLinkRouter
import app.deeplink2.DeepLinkViewModel.DeepLinkTarget
import app.home.DeepLinkHelper
import browse.departments.DepartmentsMapper
import app.session.SessionActivity
import app.shell.MainShellController
import app.shell.ToolbarTitleController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentModel
import com.valvirex.velmedex.presentation.home.shop.departments.DepartmentsViewModelFactory
import com.valvirex.velmedex.presentation.home.wallet.WalletViewModelFactory
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.BagViewModelFactory
import com.valvirex.velmedex.presentation.shared.BagViewModel

/**
 * The home shell: the toolbar, the tab screens of home_nav_graph and the bottom bar. App links
 * open the graph's destinations (DeepLinkHelper registers them); HomeActivityArgs.deepLink is
 * opened the same way.
 */
class HomeActivity : AppCompatActivity(), SessionActivity {

    private val navSharedViewModel: NavSharedViewModel by viewModels()
    private val bottomNavView = BottomNavView()
    private val toolbarController = ToolbarTitleController()
    private lateinit var navController: NavController
    private val deepLinkHelper = DeepLinkHelper()
    private val deepLinkNavigator = DeepLinkNavigatorImpl()
    private lateinit var deepLinkRouter: DeepLinkRouter
    /** The shell's kill switch: VelmedexApp's ForegroundTracker calls [onSessionExpired] on a start after a day away. */
    private val shell = MainShellController()
    override val bottomNavigationView get() = shell.bottomNavigationView
    override fun onSessionExpired() = shell.onSessionExpired()
    override fun showMessage(userMessage: String?) = shell.showMessage(userMessage)

    /** The activity-scoped view models of the shop (DepartmentsViewModel), the Wallet tab and the Bag tab (BagViewModel, CheckoutViewModel); others as before. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DepartmentsViewModelFactory(applicationContext, WalletViewModelFactory(this, BagViewModelFactory(this, super.defaultViewModelProviderFactory)))

    private val tabTitles = mapOf(
        R.id.featured_dest to R.string.home_tab_home,
        R.id.shop_dest to R.string.home_tab_shop,
        R.id.my_bag_dest to R.string.home_tab_bag,
        R.id.wallet_dest to R.string.home_tab_wallet,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val args = intent.extras?.let { HomeActivityArgs.fromBundle(it) } ?: HomeActivityArgs()
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        navController.setGraph(R.xml.home_nav_graph)

        val toolbar = requireViewById<Toolbar>(this, R.id.toolbar)
        toolbarController.bindToolbar(toolbar)
        // A tab shows its name, any other screen its label in the graph; a sheet or dialog leaves the title of the screen below.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when {
                destination.id in tabTitles -> toolbarController.setTitleRes(tabTitles.getValue(destination.id))
                destination !is FloatingWindow -> destination.label?.let { toolbar.requireViewById<TextView>(R.id.toolbar_title).text = it }
            }
        }

        val frameBottomNav = requireViewById<FrameLayout>(this, R.id.frame_bottom_nav)
        val bagBadge = TextView(this)
        bottomNavView.bind(
            requireViewById(this, R.id.nav_host_fragment),
            frameBottomNav,
            navController,
            requireViewById<BottomNavigationView>(this, R.id.bottom_navigation),
            bagBadge,
            R.id.bottom_navigation,
            VelmedexConfig.getOrCreate(this).eventBus,
        )
        shell.attach(this, navController, requireViewById(this, R.id.bottom_navigation))
        val stateApplier = BottomNavStateApplier(bottomNavView)
        navSharedViewModel.stateData.observe(this) { stateApplier.apply(it, frameBottomNav.height.toFloat()) }
        supportFragmentManager.registerFragmentLifecycleCallbacks(NavFragmentLifecycleCallbacks(navSharedViewModel), true)

        // The bag badge: the bag's item count (the same activity-scoped BagViewModel as the Bag tab), blank for none.
        val bagViewModel = ViewModelProvider(this)[BagViewModel::class.java]
        bagViewModel.getBagCountLiveData().observe(this) { bagBadge.text = if (it.itemCount > 0) it.itemCount.toString() else "" }
        // A load, an edit, a promo code or points changed the cart: the bag (rows, totals, count) is worked out again, with
        // the Wallet tab's wallet (the same activity-scoped view model) for its points and bonus cash; a wallet loaded
        // later refreshes the bag too.
        val walletViewModel = ViewModelProvider(this)[WalletSharedViewModel::class.java]
        bagViewModel.getWalletRefreshEvent().observe(this) { bagViewModel.refreshBag(walletViewModel.getWalletInformation().value?.wallet) }
        walletViewModel.getWalletInformation().observe(this) { bagViewModel.refreshBag(it?.wallet) }
        if (savedInstanceState == null) bagViewModel.getCartInfo(true)

        deepLinkHelper.registerDeepLinks(navController, false)
        // The router's links go through the navigator, which tells divisions from categories by the departments (the shop's activity-scoped list).
        deepLinkNavigator.initialize(navController, emptyList(), DepartmentsMapper())
        deepLinkRouter = DeepLinkRouter(deepLinkNavigator, VelmedexConfig.getOrCreate(this).sessionTracker)
        ViewModelProvider(this)[DepartmentsViewModel::class.java].getDepartments().observe(this) {
            deepLinkNavigator.initialize(navController, it.withChildren(), DepartmentsMapper())
        }
        if (savedInstanceState == null) {
            val link = args.deepLink?.let { Uri.parse(it) } ?: intent.data?.takeUnless { graphTakes(it) }
            if (link != null) handleDeepLink(link) else navController.handleDeepLink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { handleDeepLink(it) }
    }

    /**
     * Opens the destination the link names. A link the graph does not take goes to the deep-link router (web category
     * links with their filters, divisions, orders, allowed web pages); a link neither takes is ignored.
     */
    fun handleDeepLink(uri: Uri) {
        if (graphTakes(uri)) {
            navController.navigate(uri)
        } else {
            val link = if (deepLinkHelper.isCategoryLink(uri)) deepLinkHelper.normalizeDeepLink(uri) else uri
            deepLinkRouter.handleDeepLink(link, ::openDeepLinkTarget)
        }
    }

    /**
     * Whether the graph opens the link. The graph matches links ignoring case, so it would open its store locator
     * (gap://account/storelocator) for the router's account link, gap://account/storeLocator (OnAccountLink): that one
     * goes to the router.
     */
    private fun graphTakes(uri: Uri): Boolean =
        navController.graph.hasDeepLink(uri) && !(uri.host == "account" && uri.path == "/storeLocator")

    /** The departments with their categories at every level, for the navigator's lookups by id. */
    private fun List<DepartmentModel>.withChildren(): List<DepartmentModel> =
        flatMap { listOf(it) + it.children.orEmpty().withChildren() }

    private fun openDeepLinkTarget(target: DeepLinkTarget) {
        when (target) {
            is DeepLinkTarget.OnPDPLink -> deepLinkNavigator.openProductDetail(this, target.getId())
            is DeepLinkTarget.OnDepartmentCategoryOrCDPLink -> with(target) {
                deepLinkNavigator.onDepartmentCategoryOrCDPLink(
                    this@HomeActivity, getId(), getSize(), getSortByField(), getSortByDir(), getCcsToBoost(),
                    color = getColor(), collection = getCollection(), style = getStyle(), occasion = getOccasion(),
                    rise = getRise(), activity = getActivity(), fit = getFit(), stretch = getStretch(),
                    coverage = getCoverageValue(), wash = getWash(), length = getLength(), legShape = getLegShape(),
                    details = getDetailsValue(), performanceTechnology = getPerformanceTechnology(),
                    fabricMaterial = getFabricMaterial(), destruction = getDestructionValue(), neckline = getNeckline(),
                    supportType = getSupportType(), pregnancyStage = getPregnancyStage(), panelType = getPanelType(),
                    sleeveLength = getSleeveLength(), price = getPrice(), braType = getBraType(),
                    sleeveType = getSleeveType(), popularSearches = getPopularSearches(),
                    packageQuantity = getPackageQuantity()
                )
            }
            is DeepLinkTarget.OnOrderDetailsLink -> deepLinkNavigator.openOrderDetail(target.getOrderId())
            DeepLinkTarget.OnWishlistLink -> deepLinkNavigator.openOrders()
            DeepLinkTarget.OnAccountLink -> deepLinkNavigator.openAccount()
            DeepLinkTarget.OnCartLink -> deepLinkNavigator.openBag()
            DeepLinkTarget.OnHomeLink -> deepLinkNavigator.openHome()
            // OnLoginLink, OnSearchLink, ApplyNowLink: the navigator has no route for them.
            else -> Unit
        }
    }

    /** Shows the fragment over the whole shell, bar included, until back is pressed. */
    fun showFullScreenFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.home_root, fragment)
            .addToBackStack(null)
            .commit()
    }
}
