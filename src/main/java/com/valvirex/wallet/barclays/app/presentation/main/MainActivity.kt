package com.valvirex.wallet.barclays.app.presentation.main

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.barclays.card.MainActivityLauncher
import app.barclays.card.ServiceLocatorImpl
import app.barclays.local.CardDetailLocalDataSource
import app.barclays.locator.AppLocator
import app.barclays.storage.PreferencesStore
import app.errorhandling.ErrorMessageBinder
import app.message2.MessageViewModel
import app.storage.AccessTokenRepository
import barclays.session.AccessTokenManager
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.app.presentation.card.summary.details.CreditCardDetailsFragment
import com.valvirex.velmedex.barclays.databinding.ActivityMainBinding
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.framework.room.BarclaysDatabase
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.wallet.barclays.app.presentation.card.summary.CreditCardSummaryFragmentArgs
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import com.valvirex.wallet.barclays.framework.room.mapper.CardDetailDataMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.MakePaymentModes

/**
 * The card module's entry (MainActivityLauncher starts it with the flow's arguments under
 * EXTRAS_BARCLAYS). It registers the module's service locator first, then opens on the card
 * partner's sign-in, or on the card when the partner's token is stored.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    private val messageViewModel: MessageViewModel by viewModels { MainActivityViewModelFactory(this) }

    private var launchedMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        registerServiceLocator()
        super.onCreate(savedInstanceState)
        binding = MainActivityBindingInflater(this).invoke() as ActivityMainBinding
        setContentView(binding.root)
        // Errors and messages the module's screens hand to messageViewModel show in the drop-down and snackbar.
        ErrorMessageBinder().initMessageHandlerController(this, supportFragmentManager, R.id.dropDownMessage, R.id.snackbarContainer, messageViewModel, this)

        val bundle = intent.getBundleExtra(MainActivityLauncher.EXTRAS_BARCLAYS)
        val environment = bundle?.environment() ?: BarclaysEnvironment.PRODUCTION
        // Also after a re-creation: the graph is set again and the nav host restores its screens.
        messageViewModel.getResult().observe(this, FunctionObserverAdapter(MainActivityLaunchHandler(bundle, this, environment)))
    }

    /** The module's screens find their use cases through AppLocator (GetBarclaysServiceLocator). */
    private fun registerServiceLocator() {
        AppLocator.instance.register(
            ServiceLocatorImpl(applicationContext).apply { setNetworkClient(VelmedexConfig.getInstance(applicationContext).retrofit) }
        )
    }

    @Suppress("DEPRECATION")
    private fun Bundle.environment(): BarclaysEnvironment? =
        if (Build.VERSION.SDK_INT >= 33) getSerializable("ARG_KEY_ENVIRONMENT", BarclaysEnvironment::class.java)
        else getSerializable("ARG_KEY_ENVIRONMENT") as? BarclaysEnvironment

    /**
     * Opens the module's graph once, with the flow's arguments: makePaymentMode on the one-time
     * payment of the account, cardMode (the partner's token is stored) on the card's summary
     * (CreditCardSummaryFragment, on the card the wallet's card peek cached; the card id is the
     * account id) or, for a card not cached, on its details (CreditCardDetailsFragment),
     * defaultMode on the card partner's sign-in.
     */
    private fun openMode(paymentMode: Int, arguments: Bundle) {
        if (launchedMode != null) return
        launchedMode = paymentMode
        if (paymentMode != MakePaymentModes.cardMode) return setGraph(paymentMode, arguments)
        lifecycleScope.launch {
            val card = withContext(Dispatchers.IO) {
                CardDetailLocalDataSource((BarclaysDatabase.Companion).getDatabase(applicationContext), CardDetailDataMapper())
                    .getCard(arguments.getString("ARG_KEY_CARD_ID").orEmpty())
            }
            if (card is BarclaysCardState.GapIncCardDetail) arguments.putAll(CreditCardSummaryFragmentArgs(card).toBundle())
            setGraph(paymentMode, arguments)
        }
    }

    private fun setGraph(paymentMode: Int, arguments: Bundle) {
        val navController = (supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.barclays_nav_graph)
        if (paymentMode == MakePaymentModes.makePaymentMode) graph.setStartDestination(R.id.makePaymentFragment)
        if (paymentMode == MakePaymentModes.cardMode) graph.setStartDestination(
            if (arguments.containsKey(CreditCardSummaryFragmentArgs.ARG_CARD_DETAILS)) R.id.creditCardSummaryFragment else R.id.creditCardDetailsFragment
        )
        navController.setGraph(graph, arguments.apply { putInt(ARG_PAYMENT_MODE, paymentMode) })
    }

    companion object {
        const val ARG_PAYMENT_MODE = "ARG_PAYMENT_MODE"

        @JvmStatic
        fun provideLocalSessionTokenUseCase(activity: MainActivity): AccessTokenManager =
            AccessTokenManager(AccessTokenRepository(PreferencesStore(activity.applicationContext)))

        @JvmStatic
        fun handlePaymentLaunch(
            activity: MainActivity,
            paymentMode: Int,
            environment: BarclaysEnvironment,
            cardId: String?,
            isFromAutoPaymentListScreen: Boolean,
            brand: String?,
            accountId: String?
        ) {
            activity.openMode(
                paymentMode,
                bundleOf(
                    "ARG_KEY_CARD_ID" to cardId,
                    CreditCardDetailsFragment.ARG_ACCOUNT_ID to cardId,
                    "ARG_KEY_ENVIRONMENT" to environment,
                    "AUTOMATIC_PAYMENTS_ENABLED_ARGUMENT" to isFromAutoPaymentListScreen,
                    "ARG_KEY_BRAND" to brand,
                    "MAKE_PAYMENT_ARGUMENT" to accountId
                )
            )
        }
    }
}
