package app.di

import account.data2.AccountMapper
import app.savings3.WeakFeatureToggles
import app.text.html.SpannableFactoryImpl
import app.wallet3.BarclaysCardWalletMapper
import app.wallet3.EditAccountTextProvider
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import wallet.barclays.launch.BarclaysFlowModelFactory
import wallet.barclays.launch.DefaultBarclaysFlowModelFactory

/**
 * The mapper level of the locators, under the view-model holders: the mappers the view models
 * take. Text mappers are built on the current activity context on each read.
 */
abstract class BagMapperHolder : BagDependencies() {
    companion object {
        val mapper: AccountMapper by lazy { AccountMapper() }

        val shippingBannerTextMapper: ShippingBannerTextMapper
            get() = ShippingBannerTextMapper(getActivityContext(), resourceTracker)

        fun getEditAccountMapper(): EditAccountTextProvider = EditAccountTextProvider(getActivityContext())

        fun getBarclaysUiMapper(): BarclaysCardWalletMapper =
            BarclaysCardWalletMapper(getActivityContext(), SpannableFactoryImpl())

        fun getOpenBarclaysFlowMapper(): BarclaysFlowModelFactory = DefaultBarclaysFlowModelFactory(
            WeakFeatureToggles(ServiceLocator2.getFeatureFlags()),
            ServiceLocator2.sharedBrowse,
            UseCaseRegistry.localAccessTokenUseCase
        )
    }

    /** Drops what the holder's own view-model factories cached; the locator caches stay. */
    open fun clear() = Unit
}
