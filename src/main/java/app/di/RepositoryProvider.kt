/*
 * Builds each data-layer repository from data sources and mappers when it is first read, keeps it
 * in a companion-level nullable field, and lets reset() drop the whole set. For each repository a
 * private getter supplies a ReadOnlyProperty, and its lambda returns the cached field or
 * constructs the implementation and stores it. A public val in the companion reads through that
 * property. The data sources named in the constructors, such as accountLocalDataSource or
 * getCartDataSource, are read only when a repository is built, so a rebuild after reset() uses
 * whatever those names give at that moment. reset() clears every cached field and then calls
 * DataSourceLocator.reset().
 */
package app.di

import app.auth.local.AccessTokenRepository
import account.data.AccountRepositoryImpl
import account.data.LoggedStatusRepository
import address.api.ShippingAddressRepository as ShippingAddressRepositoryImpl
import app.auth.status.AuthenticationStatusRepositoryImpl
import app.buy.CartRepositoryImpl
import app.auth.status.CheckoutEmailProvider
import app.auth.status.CheckoutShippingRepository
import app.cardpromo.SavingsCalculatorRepositoryImpl
import app.cart.estimate.EstimatedTotalRepository
import app.devices.AccountSecurityRemoteDevicesRepositoryImpl
import app.mail.lookup.EmailLookupRepository as EmailLookupRepositoryImpl
import com.valvirex.velmedex.framework.preferences.impl.LeanFavoritesPreferences as LeanFavoritesPreferenceRepositoryImpl
import app.shop.featured.FeaturedRepositoryImpl
import app.feedback.FeedbackUrlProvider
import payment2.PaymentMethodsHeadlessRepository as PaymentMethodsHeadlessRepositoryImpl
import my.orders.MyOrdersRepositoryImpl
import app.notifications.NotificationsRepositoryImpl
import androidx.core.app.NotificationManagerCompat
import app.offers.MultiTenderOffersRepositoryImpl
import app.otpreset.OtpResetPasswordRepositoryImpl
import payment.methods.PaymentMethodsRepository as PaymentMethodsRepositoryImpl
import app.product.data.PowerReviewRepository
import app.promotions.PromotionDescriptionRepositoryImpl
import app.recommendations.ProductRecommendationsRepositoryImpl
import app.recoverpassword.RecoverPasswordRepositoryImpl
import app.registration.RegisterAccountRepository as RegisterAccountRepositoryImpl
import app.rewards.RewardsRepository
import app.signin2.SignInScopeRepositoryImpl
import stores.LocationPreferenceRepositoryImpl
import stores.StoreRepositoryImpl
import repository.WelcomeRepositoryImpl as WelcomeStateRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutUPSMessagePreferenceRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.RedeemPointsRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.CheckoutPlaceOrderRepositoryImpl
import recommendation.RecommendationService
import app.auth.FavoritesRepository as LeanFavoritesPreferenceRepository
import app.featured.FeaturedRepository
import app.buy.AuthenticationStatusRepository
import savings.SavingsCalculatorRepository
import com.valvirex.velmedex.domain.home.buy.cart.CartRepository
import com.valvirex.velmedex.domain.home.buy.cart.MyBagEstimatedTotalPreferenceRepository
import com.valvirex.velmedex.domain.home.buy.checkout.CheckoutRepository
import repository.CheckoutUPSMessagePreferenceRepository
import app.checkout.prefs.CheckoutUpsPreferenceStore
import repository.RedeemPointsRepository
import app.checkout.shipping.ShippingInfoRepository
import billing.BillingInfoRepository
import vault.VaultEntriesRepository
import data.checkout.mapper.VaultEntryMapper
import com.valvirex.velmedex.domain.home.buy.checkout.review.CheckoutPlaceOrderRepository
import promotion2.PromotionDescriptionRepository
import com.valvirex.velmedex.domain.home.profile.account.AccountRepository
import com.valvirex.velmedex.domain.home.profile.account.SignedInStatusRepository
import shippingaddress.ShippingAddressRepository
import com.valvirex.velmedex.domain.home.profile.account.customer.FeedbackRepository
import com.valvirex.velmedex.domain.home.profile.account.devices.AccountSecurityRemoteDevicesRepository
import myorders.MyOrdersRepository
import paymentdomain.PaymentMethodsRepository
import paymentdomain.PaymentMethodsHeadlessRepository
import com.valvirex.velmedex.domain.home.profile.account.store.locator.LocationPreferenceRepository
import com.valvirex.velmedex.domain.home.profile.wallet.offers.MultiTenderOffersRepository
import app.store.StoreRepository
import checkout.BrandConfigRepository
import app.rewards2.ConversionRepository as PointsConversionRepository
import com.valvirex.velmedex.domain.notifications.repository.NotificationsRepository
import email.EmailLookupRepository
import com.valvirex.velmedex.domain.session.otp.OtpResetPasswordRepository
import textsource.TextSource
import recoverpassword.RecoverPasswordRepository
import repository.RegisterAccountRepository
import com.valvirex.velmedex.domain.session.shared.access.LocalAccessTokenRepository
import app.state3.WelcomeStateRepository
import repository.ProductReviewsRepository
import favorites.data.FavoritesRepository
import favorites.data.FavoritesRepositoryImpl
import app.favorites2.DelegatingUnavailableFavoritesStore
import app.favorites2.UnavailableFavoritesStore
import app.checkout.mapper.BillingAddressMapper
import mapper.CheckoutCardBodyMapper
import cart.CartStore
import data.checkout.mapper.CartMapper
import mybag.MyBagDataMapper
import mappers.MyOrderDetailsDataMapper
import mappers.MyOrderTrackingDataMapper
import address.api.ShippingAddressMapper
import app.store2.StoreMapper
import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.data.home.buy.checkout.review.mapper.CheckoutProductAnalyticsMapper
import app.storelocator.StoreLocatorPreferences
import app.recommendations2.RecommendationMapper
import kotlin.properties.ReadOnlyProperty

/**
 * Has no instance state of its own: every cache lives in the companion. All subclasses and all
 * instances therefore share one set of repositories, and calling reset() on any instance clears
 * that shared set.
 */
abstract class RepositoryProvider : DataSourceLocator() {
    /**
     * The caches and public accessors are reached without an instance, as
     * RepositoryProvider.cartRepository for example, while reset() is an instance method that
     * needs one.
     */
    companion object {
        // Each repository is created on first access and cached until reset() clears it.
        private var _accountRepository: AccountRepository? = null

        /**
         * The getter would build a new ReadOnlyProperty each time it is called, but Kotlin
         * evaluates a by expression once, when the companion initializes the delegated val, so
         * each public val uses a single lambda and the caching lives in the nullable field. For
         * example, the first read of accountRepository finds _accountRepository null, builds
         * AccountRepositoryImpl over accountLocalDataSource, stores it and returns it. Later reads
         * return that same object until reset() sets the field back to null.
         */
        private val accountRepositoryDelegate
            get() = ReadOnlyProperty<Any?, AccountRepository> { _, _ ->
                _accountRepository ?: AccountRepositoryImpl(
                    localDataSource = accountLocalDataSource
                ).also { _accountRepository = it }
            }

        private var _accountSecurityRemoteDevicesRepository: AccountSecurityRemoteDevicesRepository? = null

        /**
         * AccountSecurityRemoteDevicesRepositoryImpl gets its data through the remoteDataSource
         * parameter, filled from accountSecurityRemoteDevicesDataSource.
         */
        private val accountSecurityRemoteDevicesRepositoryDelegate
            get() = ReadOnlyProperty<Any?, AccountSecurityRemoteDevicesRepository> { _, _ ->
                _accountSecurityRemoteDevicesRepository ?: AccountSecurityRemoteDevicesRepositoryImpl(
                    remoteDataSource = accountSecurityRemoteDevicesDataSource
                ).also { _accountSecurityRemoteDevicesRepository = it }
            }

        private var _authenticationStatusRepository: AuthenticationStatusRepository? = null

        /**
         * The interface here is app.buy.AuthenticationStatusRepository, and the implementation
         * built is app.auth.status.AuthenticationStatusRepositoryImpl.
         */
        private val authenticationStatusRepositoryDelegate
            get() = ReadOnlyProperty<Any?, AuthenticationStatusRepository> { _, _ ->
                _authenticationStatusRepository ?: AuthenticationStatusRepositoryImpl(
                    authenticationStatusDataSource = authenticationStatusDataSource
                ).also { _authenticationStatusRepository = it }
            }

        private var _billingInfoRepository: BillingInfoRepository? = null

        /**
         * New BillingAddressMapper, CheckoutCardBodyMapper and CartStore(CartMapper()) objects are
         * built for this repository alone. The checkout, shipping-info and points-redeem
         * repositories each build their own CartStore, so no CartStore instance is shared through
         * this provider.
         */
        private val billingInfoRepositoryDelegate
            get() = ReadOnlyProperty<Any?, BillingInfoRepository> { _, _ ->
                _billingInfoRepository ?: BillingInfoRepositoryImpl(
                    billingInfoDataSource = billingInfoDataSource,
                    addressMapper = BillingAddressMapper(),
                    cardMapper = CheckoutCardBodyMapper(),
                    checkoutDataMapper = CartStore(CartMapper()),
                ).also { _billingInfoRepository = it }
            }

        private var _cartRepository: CartRepository? = null

        /**
         * The arguments are positional, so their order must match CartRepositoryImpl's
         * constructor: getCartDataSource, addToCartDataSource, updateCartItemDataSource,
         * cartAdjustmentDataSource, rewardPointsCartDataSource, then a new MyBagDataMapper.
         */
        private val cartRepositoryDelegate
            get() = ReadOnlyProperty<Any?, CartRepository> { _, _ ->
                _cartRepository ?: CartRepositoryImpl(
                    getCartDataSource,
                    addToCartDataSource,
                    updateCartItemDataSource,
                    cartAdjustmentDataSource,
                    rewardPointsCartDataSource,
                    MyBagDataMapper()
                ).also { _cartRepository = it }
            }

        private var _checkoutRepository: CheckoutRepository? = null

        /**
         * CheckoutRepositoryImpl receives a CartStore of the same construction as the billing
         * repository, but it is a separate instance built inside this lambda.
         */
        private val checkoutRepositoryDelegate
            get() = ReadOnlyProperty<Any?, CheckoutRepository> { _, _ ->
                _checkoutRepository ?: CheckoutRepositoryImpl(
                    checkoutDataSource = checkoutDataSource,
                    checkoutDataMapper = CartStore(CartMapper()),
                ).also { _checkoutRepository = it }
            }

        private var _customerServiceContactRepository: BrandConfigRepository? = null

        /**
         * Cached under a customer-service-contact name but typed as BrandConfigRepository and
         * built as CheckoutEmailProvider, which takes both phoneNumberDataSource and
         * emailDataSource.
         */
        private val customerServiceContactRepositoryDelegate
            get() = ReadOnlyProperty<Any?, BrandConfigRepository> { _, _ ->
                _customerServiceContactRepository ?: CheckoutEmailProvider(
                    phoneNumberDataSource = phoneNumberDataSource,
                    emailDataSource = emailDataSource
                ).also { _customerServiceContactRepository = it }
            }

        private var _emailLookupRepository: EmailLookupRepository? = null

        /**
         * EmailLookupRepositoryImpl is the import alias for app.mail.lookup.EmailLookupRepository,
         * while the cached and exposed type is email.EmailLookupRepository.
         */
        private val emailLookupRepositoryDelegate
            get() = ReadOnlyProperty<Any?, EmailLookupRepository> { _, _ ->
                _emailLookupRepository ?: EmailLookupRepositoryImpl(
                    dataSource = emailLookupDataSource,
                ).also { _emailLookupRepository = it }
            }

        /**
         * The type here is favorites.data.FavoritesRepository. It is distinct from the
         * leanFavoritesRepository type, which is app.auth.FavoritesRepository imported as
         * LeanFavoritesPreferenceRepository.
         */
        private var _favoritesRepository: FavoritesRepository? = null

        /**
         * ConfigProvider.featureFlags.isLegacyExperiment is evaluated only when the instance is
         * built. Later reads of favoritesRepository reuse that instance without evaluating the
         * flag again, so a different flag is picked up only after reset() forces a rebuild. Both
         * arguments are positional.
         */
        private val favoritesRepositoryDelegate
            get() = ReadOnlyProperty<Any?, FavoritesRepository> { _, _ ->
                _favoritesRepository
                    ?: FavoritesRepositoryImpl(
                        favoritesDataSource,
                        ConfigProvider.featureFlags.isLegacyExperiment,
                    ).also { _favoritesRepository = it }
            }

        private var _featuredRepository: FeaturedRepository? = null

        /**
         * FeaturedRepositoryImpl from app.shop.featured backs the app.featured FeaturedRepository
         * interface.
         */
        private val featuredRepositoryDelegate
            get() = ReadOnlyProperty<Any?, FeaturedRepository> { _, _ ->
                _featuredRepository ?: FeaturedRepositoryImpl(
                    featuredDataSource = featuredDataSource,
                ).also { _featuredRepository = it }
            }

        private var _feedbackRepository: FeedbackRepository? = null

        /**
         * FeedbackUrlProvider is the implementation behind FeedbackRepository, and it receives
         * feedBackDataSource under that spelling.
         */
        private val feedbackRepositoryDelegate
            get() = ReadOnlyProperty<Any?, FeedbackRepository> { _, _ ->
                _feedbackRepository ?: FeedbackUrlProvider(
                    feedBackDataSource = feedBackDataSource,
                ).also { _feedbackRepository = it }
            }

        private var _leanFavoritesPreferenceRepository: LeanFavoritesPreferenceRepository? = null

        /**
         * LeanFavoritesPreferenceRepositoryImpl is the import alias for LeanFavoritesPreferences.
         * It is built from ServiceLocator.appContext, which is read only at the first access after
         * load or reset(), not when the companion initializes.
         */
        private val leanFavoritesPreferenceRepositoryDelegate
            get() = ReadOnlyProperty<Any?, LeanFavoritesPreferenceRepository> { _, _ ->
                _leanFavoritesPreferenceRepository
                    ?: LeanFavoritesPreferenceRepositoryImpl(
                        ServiceLocator.appContext,
                    ).also {
                        _leanFavoritesPreferenceRepository = it
                    }
            }

        private var _localAccessTokenRepository: AccessTokenRepository? = null

        /**
         * Both the cached type and the constructed class are app.auth.local.AccessTokenRepository,
         * so this accessor exposes the concrete class rather than an interface.
         */
        private val localAccessTokenRepositoryDelegate
            get() = ReadOnlyProperty<Any?, AccessTokenRepository> { _, _ ->
                _localAccessTokenRepository ?: AccessTokenRepository(
                    localAccessTokenDataSource = localAccessTokenDataSource,
                ).also { _localAccessTokenRepository = it }
            }

        private var _locationPreferenceRepository: LocationPreferenceRepository? = null

        /**
         * StoreLocatorPreferences is created inside the lambda, so each build, including the first
         * one after reset(), wraps ServiceLocator.appContext in a new preferences object. That
         * object is paired with privacyPolicyDataSource.
         */
        private val locationPreferenceRepositoryDelegate
            get() = ReadOnlyProperty<Any?, LocationPreferenceRepository> { _, _ ->
                _locationPreferenceRepository ?: LocationPreferenceRepositoryImpl(
                    locationPreferenceDataSource = StoreLocatorPreferences(ServiceLocator.appContext),
                    privacyPolicyDataSource = privacyPolicyDataSource
                ).also { _locationPreferenceRepository = it }
            }

        private var _multiTenderOffersRepository: MultiTenderOffersRepository? = null

        /**
         * MultiTenderOffersRepositoryImpl takes multiTenderOffersDataSource through a parameter
         * named dataSource.
         */
        private val multiTenderOffersRepositoryDelegate
            get() = ReadOnlyProperty<Any?, MultiTenderOffersRepository> { _, _ ->
                _multiTenderOffersRepository ?: MultiTenderOffersRepositoryImpl(
                    dataSource = multiTenderOffersDataSource,
                ).also { _multiTenderOffersRepository = it }
            }

        private var _myBagEstimatedTotalPreferenceRepository: MyBagEstimatedTotalPreferenceRepository? =
            null

        /**
         * EstimatedTotalRepository from app.cart.estimate implements
         * MyBagEstimatedTotalPreferenceRepository here, wrapping myBagEstimatedTotalStore passed
         * positionally.
         */
        private val myBagEstimatedTotalPreferenceRepositoryDelegate
            get() = ReadOnlyProperty<Any?, MyBagEstimatedTotalPreferenceRepository> { _, _ ->
                _myBagEstimatedTotalPreferenceRepository
                    ?: EstimatedTotalRepository(
                        myBagEstimatedTotalStore,
                    ).also {
                        _myBagEstimatedTotalPreferenceRepository = it
                    }
            }

        private var _myOrdersRepository: MyOrdersRepository? = null

        /**
         * Two MyOrderTrackingDataMapper instances are built per construction: one wrapped inside
         * MyOrderDetailsDataMapper and one passed on its own. The details mapper and the
         * repository therefore never hold the same tracking mapper object.
         */
        private val myOrdersRepositoryDelegate
            get() = ReadOnlyProperty<Any?, MyOrdersRepository> { _, _ ->
                _myOrdersRepository
                    ?: MyOrdersRepositoryImpl(
                        myOrdersDataSource = myOrdersDataSource,
                        myOrderDetailsDataMapper = MyOrderDetailsDataMapper(MyOrderTrackingDataMapper()),
                        myOrderTrackingDataMapper = MyOrderTrackingDataMapper(),
                    ).also {
                        _myOrdersRepository = it
                    }
            }

        private var _otpResetPasswordRepository: OtpResetPasswordRepository? = null

        /**
         * OtpResetPasswordRepositoryImpl is built over otpResetPasswordDataSource and cleared with
         * the rest in reset().
         */
        private val otpResetPasswordRepositoryDelegate
            get() = ReadOnlyProperty<Any?, OtpResetPasswordRepository> { _, _ ->
                _otpResetPasswordRepository ?: OtpResetPasswordRepositoryImpl(
                    otpResetPasswordDataSource = otpResetPasswordDataSource
                ).also { _otpResetPasswordRepository = it }
            }

        private var _paymentMethodsHeadlessRepository: PaymentMethodsHeadlessRepository? = null

        /**
         * PaymentMethodsHeadlessRepositoryImpl is the import alias for
         * payment2.PaymentMethodsHeadlessRepository, while the cached type is
         * paymentdomain.PaymentMethodsHeadlessRepository.
         */
        private val paymentMethodsHeadlessRepositoryDelegate
            get() = ReadOnlyProperty<Any?, PaymentMethodsHeadlessRepository> { _, _ ->
                _paymentMethodsHeadlessRepository ?: PaymentMethodsHeadlessRepositoryImpl(
                    paymentMethodsHeadlessDataSource = paymentMethodsHeadlessDataSource
                ).also { _paymentMethodsHeadlessRepository = it }
            }

        private var _paymentMethodsRepository: PaymentMethodsRepository? = null

        /**
         * PaymentMethodsRepositoryImpl is the import alias for
         * payment.methods.PaymentMethodsRepository, while the field uses
         * paymentdomain.PaymentMethodsRepository. The two same-named types come from different
         * packages.
         */
        private val paymentMethodsRepositoryDelegate
            get() = ReadOnlyProperty<Any?, PaymentMethodsRepository> { _, _ ->
                _paymentMethodsRepository ?: PaymentMethodsRepositoryImpl(
                    paymentMethodsDataSource = paymentMethodsDataSource,
                ).also { _paymentMethodsRepository = it }
            }

        private var _pointsConversionRepository: PointsConversionRepository? = null

        /**
         * PointsConversionRepository is the import alias for app.rewards2.ConversionRepository.
         * The implementation built here is RewardsRepository, with pointsConversionDataSource
         * passed positionally.
         */
        private val pointsConversionRepositoryDelegate
            get() = ReadOnlyProperty<Any?, PointsConversionRepository> { _, _ ->
                _pointsConversionRepository ?: RewardsRepository(
                    pointsConversionDataSource,
                ).also { _pointsConversionRepository = it }
            }

        private var _productRecommendationsRepository: RecommendationService? = null

        /**
         * Typed as RecommendationService but built from ProductRecommendationsRepositoryImpl. That
         * implementation takes productRecommendationDataSource,
         * productInternalRecommendationDataSource and a new RecommendationMapper.
         */
        private val productRecommendationsRepositoryDelegate
            get() = ReadOnlyProperty<Any?, RecommendationService> { _, _ ->
                _productRecommendationsRepository ?: ProductRecommendationsRepositoryImpl(
                    dataSource = productRecommendationDataSource,
                    internalRecommendationsDataSource = productInternalRecommendationDataSource,
                    recommendationsMapper = RecommendationMapper()
                ).also { _productRecommendationsRepository = it }
            }

        private var _productReviewsRepository: ProductReviewsRepository? = null

        /**
         * PowerReviewRepository is the ProductReviewsRepository implementation, built over
         * powerReviewDataSource.
         */
        private val productReviewsRepositoryDelegate
            get() = ReadOnlyProperty<Any?, ProductReviewsRepository> { _, _ ->
                _productReviewsRepository ?: PowerReviewRepository(
                    powerReviewDataSource = powerReviewDataSource
                ).also { _productReviewsRepository = it }
            }

        private var _promotionDescriptionRepository: PromotionDescriptionRepository? = null

        /**
         * PromotionDescriptionRepositoryImpl receives promotionDescriptionDataSource through a
         * parameter named remote.
         */
        private val promotionDescriptionRepositoryDelegate
            get() = ReadOnlyProperty<Any?, PromotionDescriptionRepository> { _, _ ->
                _promotionDescriptionRepository ?: PromotionDescriptionRepositoryImpl(
                    remote = promotionDescriptionDataSource,
                ).also { _promotionDescriptionRepository = it }
            }

        private var _pushNotificationMessageRepository: NotificationsRepository? = null

        /**
         * NotificationManagerCompat.from is called once per build with ServiceLocator.appContext.
         * The cached NotificationsRepositoryImpl keeps that one compat instance until reset().
         */
        private val pushNotificationMessageRepositoryDelegate
            get() = ReadOnlyProperty<Any?, NotificationsRepository> { _, _ ->
                _pushNotificationMessageRepository
                    ?: NotificationsRepositoryImpl(
                        NotificationManagerCompat.from(ServiceLocator.appContext),
                    ).also { _pushNotificationMessageRepository = it }
            }

        private var _recoverPasswordRepository: RecoverPasswordRepository? = null

        /**
         * RecoverPasswordRepositoryImpl gets recoverPasswordDataSource as dataSource.
         */
        private val recoverPasswordRepositoryDelegate
            get() = ReadOnlyProperty<Any?, RecoverPasswordRepository> { _, _ ->
                _recoverPasswordRepository ?: RecoverPasswordRepositoryImpl(
                    dataSource = recoverPasswordDataSource
                ).also { _recoverPasswordRepository = it }
            }

        private var _registerAccountRepository: RegisterAccountRepository? = null

        /**
         * RegisterAccountRepositoryImpl is the import alias for
         * app.registration.RegisterAccountRepository, while the exposed type is
         * repository.RegisterAccountRepository.
         */
        private val registerAccountRepositoryDelegate
            get() = ReadOnlyProperty<Any?, RegisterAccountRepository> { _, _ ->
                _registerAccountRepository ?: RegisterAccountRepositoryImpl(
                    registerAccountDataSource = registerAccountDataSource,
                ).also { _registerAccountRepository = it }
            }

        private var _savingsCalculatorRepository: SavingsCalculatorRepository? = null

        /**
         * SavingsCalculatorRepositoryImpl from app.cardpromo backs the
         * savings.SavingsCalculatorRepository interface.
         */
        private val savingsCalculatorRepositoryDelegate
            get() = ReadOnlyProperty<Any?, SavingsCalculatorRepository> { _, _ ->
                _savingsCalculatorRepository ?: SavingsCalculatorRepositoryImpl(
                    dataSource = savingsCalculatorDataSource
                ).also { _savingsCalculatorRepository = it }
            }

        private var _ShippingAddressRepository: ShippingAddressRepository? = null

        /**
         * ShippingAddressRepositoryImpl is the import alias for
         * address.api.ShippingAddressRepository. It receives a new ShippingAddressMapper from the
         * same package, while the cached type is shippingaddress.ShippingAddressRepository.
         */
        private val shippingAddressRepositoryDelegate
            get() = ReadOnlyProperty<Any?, ShippingAddressRepository> { _, _ ->
                _ShippingAddressRepository ?: ShippingAddressRepositoryImpl(
                    shippingAddressDataSource = shippingAddressDataSource,
                    shippingAddressDataMapper = ShippingAddressMapper(),
                ).also { _ShippingAddressRepository = it }
            }

        private var _shippingInfoRepository: ShippingInfoRepository? = null

        /**
         * CheckoutShippingRepository takes a BillingAddressMapper as its addressMapper, the same
         * mapper class the billing repository uses. It gets its own instance of that mapper and
         * its own CartStore.
         */
        private val shippingInfoRepositoryDelegate
            get() = ReadOnlyProperty<Any?, ShippingInfoRepository> { _, _ ->
                _shippingInfoRepository ?: CheckoutShippingRepository(
                    shippingInfoDataSource = shippingInfoDataSource,
                    addressMapper = BillingAddressMapper(),
                    checkoutDataMapper = CartStore(CartMapper()),
                ).also { _shippingInfoRepository = it }
            }

        private var _signedInStatusRepository: SignedInStatusRepository? = null

        /**
         * LoggedStatusRepository reads the same accountLocalDataSource name as
         * AccountRepositoryImpl, yet the two are separate cached objects. reset() clears both
         * fields, so both are rebuilt on their next reads.
         */
        private val signedInStatusRepositoryDelegate
            get() = ReadOnlyProperty<Any?, SignedInStatusRepository> { _, _ ->
                _signedInStatusRepository ?: LoggedStatusRepository(
                    localDataSource = accountLocalDataSource
                ).also { _signedInStatusRepository = it }
            }

        private var _signInScopeRepository: TextSource? = null

        /**
         * Typed as TextSource. signInScopeNativeDataSource goes to the native parameter, and
         * guestSignInScopeDataSource fills the signInScopeLegacyDataSource parameter.
         */
        private val signInScopeRepositoryDelegate
            get() = ReadOnlyProperty<Any?, TextSource> { _, _ ->
                _signInScopeRepository ?: SignInScopeRepositoryImpl(
                    signInScopeNativeDataSource = signInScopeNativeDataSource,
                    signInScopeLegacyDataSource = guestSignInScopeDataSource
                ).also { _signInScopeRepository = it }
            }

        private var _storeRepository: StoreRepository? = null

        /**
         * StoreRepositoryImpl gets both storeRemoteDataSource and storeLocalDataSource, plus a new
         * StoreMapper as storeDTOMapper.
         */
        private val storeRepositoryDelegate
            get() = ReadOnlyProperty<Any?, StoreRepository> { _, _ ->
                _storeRepository ?: StoreRepositoryImpl(
                    storeRemoteDataSource = storeRemoteDataSource,
                    storeLocalDataSource = storeLocalDataSource,
                    storeDTOMapper = StoreMapper()
                ).also { _storeRepository = it }
            }

        private var _unavailableFavoritesPreferenceRepository: UnavailableFavoritesStore? = null

        /**
         * DelegatingUnavailableFavoritesStore is the UnavailableFavoritesStore implementation,
         * wrapping unavailableFavoritesDataStore passed positionally.
         */
        private val unavailableFavoritesPreferenceRepositoryDelegate
            get() = ReadOnlyProperty<Any?, UnavailableFavoritesStore> { _, _ ->
                _unavailableFavoritesPreferenceRepository
                    ?: DelegatingUnavailableFavoritesStore(unavailableFavoritesDataStore)
                        .also {
                            _unavailableFavoritesPreferenceRepository = it
                        }
            }

        private var _vaultEntriesRepository: VaultEntriesRepository? = null

        /**
         * vaultEntriesDataSource fills the paymentVaultEntriesDataSource parameter, and a new
         * VaultEntryMapper from data.checkout.mapper is built with each instance.
         */
        private val vaultEntriesRepositoryDelegate
            get() = ReadOnlyProperty<Any?, VaultEntriesRepository> { _, _ ->
                _vaultEntriesRepository ?: VaultEntriesRepositoryImpl(
                    paymentVaultEntriesDataSource = vaultEntriesDataSource,
                    vaultEntryDataMapper = VaultEntryMapper(),
                ).also { _vaultEntriesRepository = it }
            }

        private var _welcomeStateRepository: WelcomeStateRepository? = null

        /**
         * WelcomeStateRepositoryImpl is the import alias for repository.WelcomeRepositoryImpl,
         * built positionally from welcomeState.
         */
        private val welcomeStateRepositoryDelegate
            get() = ReadOnlyProperty<Any?, WelcomeStateRepository> { _, _ ->
                _welcomeStateRepository
                    ?: WelcomeStateRepositoryImpl(
                        welcomeState,
                    ).also {
                        _welcomeStateRepository = it
                    }
            }

        private var _checkoutPlaceOrderRepository: CheckoutPlaceOrderRepository? = null

        /**
         * CheckoutPlaceOrderMapper receives a CheckoutProductAnalyticsMapper built in the same
         * expression, so both mappers are new for each build of this repository.
         */
        private val checkoutPlaceOrderRepositoryDelegate
            get() = ReadOnlyProperty<Any?, CheckoutPlaceOrderRepository> { _, _ ->
                _checkoutPlaceOrderRepository ?: CheckoutPlaceOrderRepositoryImpl(
                    checkoutPlaceOrderDataSource = checkoutPlaceOrderDataSource,
                    checkoutPlaceOrderMapper = CheckoutPlaceOrderMapper(CheckoutProductAnalyticsMapper()),
                ).also {
                    _checkoutPlaceOrderRepository = it
                }
            }

        /**
         * Stored and exposed as RedeemPointsRepository while built from RedeemPointsRepositoryImpl. Callers
         * of pointsRedeemRepository reach only RedeemPointsRepository members.
         */
        private var _pointsRedeemRepository: RedeemPointsRepository? = null

        /**
         * RedeemPointsRepositoryImpl takes pointsRedeemDataSource through its service parameter
         * and a CartStore of its own as checkoutDataMapper.
         */
        private val pointsRedeemRepositoryDelegate
            get() = ReadOnlyProperty<Any?, RedeemPointsRepository> { _, _ ->
                _pointsRedeemRepository ?: RedeemPointsRepositoryImpl(
                    service = pointsRedeemDataSource,
                    checkoutDataMapper = CartStore(CartMapper()),
                ).also {
                    _pointsRedeemRepository = it
                }
            }

        private var _checkoutUPSMessagePreferenceRepository: CheckoutUPSMessagePreferenceRepository? =
            null

        /**
         * CheckoutUpsPreferenceStore is created in the lambda from ServiceLocator.appContext, so
         * each rebuild after reset() wraps a new store.
         */
        private val checkoutUPSMessagePreferenceRepositoryDelegate
            get() = ReadOnlyProperty<Any?, CheckoutUPSMessagePreferenceRepository> { _, _ ->
                _checkoutUPSMessagePreferenceRepository
                    ?: CheckoutUPSMessagePreferenceRepositoryImpl(
                        dataSource = CheckoutUpsPreferenceStore(ServiceLocator.appContext),
                    ).also {
                        _checkoutUPSMessagePreferenceRepository = it
                    }
            }

        /**
         * Each read calls the delegate's getValue, which costs one null check once the repository
         * exists. Adding a repository needs four pieces: a nullable field, a delegate getter, a
         * val here and a line in reset(). Without the reset() line, the new instance stays cached
         * across resets.
         */
        val accountRepository: AccountRepository by accountRepositoryDelegate
        val accountSecurityRemoteDevicesRepository: AccountSecurityRemoteDevicesRepository by accountSecurityRemoteDevicesRepositoryDelegate
        val authenticationStatusRepository: AuthenticationStatusRepository by authenticationStatusRepositoryDelegate
        val billingInfoRepository: BillingInfoRepository by billingInfoRepositoryDelegate
        val cartRepository: CartRepository by cartRepositoryDelegate
        val checkoutPlaceOrderRepository: CheckoutPlaceOrderRepository by checkoutPlaceOrderRepositoryDelegate
        val checkoutRepository: CheckoutRepository by checkoutRepositoryDelegate
        val checkoutUPSMessagePreferenceRepository: CheckoutUPSMessagePreferenceRepository by checkoutUPSMessagePreferenceRepositoryDelegate
        val customerServiceContactRepository: BrandConfigRepository by customerServiceContactRepositoryDelegate
        val emailLookupRepository: EmailLookupRepository by emailLookupRepositoryDelegate
        val favoritesRepository: FavoritesRepository by favoritesRepositoryDelegate
        val featuredRepository: FeaturedRepository by featuredRepositoryDelegate
        val feedbackRepository: FeedbackRepository by feedbackRepositoryDelegate
        val leanFavoritesRepository: LeanFavoritesPreferenceRepository by leanFavoritesPreferenceRepositoryDelegate
        val localAccessTokenRepository: AccessTokenRepository by localAccessTokenRepositoryDelegate
        val locationPreferenceRepository: LocationPreferenceRepository by locationPreferenceRepositoryDelegate
        val multiTenderOffersRepository: MultiTenderOffersRepository by multiTenderOffersRepositoryDelegate
        val myBagEstimatedTotalPreferenceRepository: MyBagEstimatedTotalPreferenceRepository by myBagEstimatedTotalPreferenceRepositoryDelegate
        val myOrdersRepository: MyOrdersRepository by myOrdersRepositoryDelegate
        val otpResetPasswordRepository: OtpResetPasswordRepository by otpResetPasswordRepositoryDelegate
        val paymentMethodsHeadlessRepository: PaymentMethodsHeadlessRepository by paymentMethodsHeadlessRepositoryDelegate
        val paymentMethodsRepository: PaymentMethodsRepository by paymentMethodsRepositoryDelegate
        val pointsConversionRepository: PointsConversionRepository by pointsConversionRepositoryDelegate
        val pointsRedeemRepository: RedeemPointsRepository by pointsRedeemRepositoryDelegate
        val productRecommendationsRepository: RecommendationService by productRecommendationsRepositoryDelegate
        val productReviewsRepository: ProductReviewsRepository by productReviewsRepositoryDelegate
        val promotionDescriptionRepository: PromotionDescriptionRepository by promotionDescriptionRepositoryDelegate
        val pushNotificationMessageRepository: NotificationsRepository by pushNotificationMessageRepositoryDelegate
        val recoverPasswordRepository: RecoverPasswordRepository by recoverPasswordRepositoryDelegate
        val registerAccountRepository: RegisterAccountRepository by registerAccountRepositoryDelegate
        val savingsCalculatorRepository: SavingsCalculatorRepository by savingsCalculatorRepositoryDelegate
        val shippingAddressRepository: ShippingAddressRepository by shippingAddressRepositoryDelegate
        val shippingInfoRepository: ShippingInfoRepository by shippingInfoRepositoryDelegate
        val signedInStatusRepository: SignedInStatusRepository by signedInStatusRepositoryDelegate
        val signInScopeRepository: TextSource by signInScopeRepositoryDelegate
        val storeRepository: StoreRepository by storeRepositoryDelegate
        val unavailableFavoritesPreferenceRepository: UnavailableFavoritesStore by unavailableFavoritesPreferenceRepositoryDelegate
        val vaultEntriesRepository: VaultEntriesRepository by vaultEntriesRepositoryDelegate
        val welcomeStateRepository: WelcomeStateRepository by welcomeStateRepositoryDelegate
    }

    /**
     * Clears all 39 cache fields, so the next read of any repository builds a new instance.
     * Objects that callers already hold stay alive and keep the data sources they were built with,
     * because nulling a field does not touch other references to the same object.
     */
    override fun reset() {
        _accountRepository = null
        _accountSecurityRemoteDevicesRepository = null
        _authenticationStatusRepository = null
        _billingInfoRepository = null
        _cartRepository = null
        _checkoutRepository = null
        _customerServiceContactRepository = null
        _emailLookupRepository = null
        _favoritesRepository = null
        _featuredRepository = null
        _feedbackRepository = null
        _leanFavoritesPreferenceRepository = null
        _localAccessTokenRepository = null
        _locationPreferenceRepository = null
        _multiTenderOffersRepository = null
        _myBagEstimatedTotalPreferenceRepository = null
        _myOrdersRepository = null
        _otpResetPasswordRepository = null
        _paymentMethodsHeadlessRepository = null
        _paymentMethodsRepository = null
        _pointsConversionRepository = null
        _productRecommendationsRepository = null
        _productReviewsRepository = null
        _promotionDescriptionRepository = null
        _pushNotificationMessageRepository = null
        _recoverPasswordRepository = null
        _registerAccountRepository = null
        _savingsCalculatorRepository = null
        _ShippingAddressRepository = null
        _shippingInfoRepository = null
        _signedInStatusRepository = null
        _signInScopeRepository = null
        _storeRepository = null
        _unavailableFavoritesPreferenceRepository = null
        _vaultEntriesRepository = null
        _welcomeStateRepository = null
        _checkoutPlaceOrderRepository = null
        _pointsRedeemRepository = null
        _checkoutUPSMessagePreferenceRepository = null
        // DataSourceLocator.reset() runs only after every repository field here is null, so no
        // repository cached by this provider still refers to what it resets once both steps
        // finish.
        super.reset()
    }
}
