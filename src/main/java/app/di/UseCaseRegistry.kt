package app.di

import com.valvirex.velmedex.domain.home.buy.cart.CardMemberExclusiveItemsBannerStateUseCase
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.GetConversionListUseCase
import com.valvirex.velmedex.domain.home.buy.cart.MyBagEstimatedTotalPreferenceUseCase
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrlRequiredData
import com.valvirex.velmedex.framework.home.browse.shop.departments.SizeMappingLoader
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import kotlin.properties.ReadOnlyProperty
import app.featured.FeaturedService
import checkoutcore.CheckoutUPSMessagePreferenceUseCase
import checkout.usecase.GetCheckoutUseCase
import checkoutcore.RedeemPointsUseCase
import feedback.FeedbackUrlUseCase
import app.buy.AuthenticationStatusUseCase
import app.buy.ProductRecommendationsUseCase
import app.buy.ProductRecommendationsWithSchemeUseCase
import app.buy.ProductIdsRecommendationsUseCase
import app.buy.CartAdjustmentUseCase
import app.buy.CartPickupStoresUseCase
import app.buy.PaypalBagButtonUseCase
import app.buy.ShippingHeaderUseCase
import app.buy.CartBrandChecker
import checkout.CartMessageSelector
import checkout.CardPromoCalculator
import checkout.CartService
import checkout.AddToCartUseCase
import checkout.AfterpayConfigProvider
import checkout.BrandConfigUseCase
import app.checkout2.AcceleratedCheckoutNavigator
import promotion2.PromotionDescriptionLoader
import shippingaddress.ShippingAddressManager
import signinurl.GetSignInUrlUseCase
import app.store.AuthStore
import headers.GuestHeadersUseCase
import leanfavorites.LeanFavoritesPreferenceUseCase
import token.LocalAccessTokenUseCase
import location.LocationPreferenceUseCase
import app.modelsize.preference.ModelSizePreferenceUseCase
import app.modelsize.ModelSizeUseCase
import app.modelsize.ModelSizeStore
import app.modelsize.ModelSizeRepositoryImpl
import offers.MultiTenderOffersUseCase
import offers.MultiTenderOffersUseCaseImpl
import myorders.MyOrdersInteractor
import pdp.usecases.NextReviewsUseCase
import pdp.usecases.ReviewSnippetUseCase
import pdp.usecases.ProductReviewsUseCase
import com.valvirex.velmedex.domain.session.otp.OtpResetPasswordUseCase
import paymentmethods.PaymentMethodsUseCase
import app.rewards2.RewardsService
import app.notifications.NotificationStateHolder
import recoverpassword.RecoverPasswordUseCase
import registration.RegisterAccountUseCase
import app.checkout.shipping.ShippingInfoInteractor
import app.signin4.SignInScopeProvider
import app.account.session.LoggedStatusResolver
import app.account.session.AccountSessionCoordinator
import app.store.StoreInteractor
import placeorder.CheckoutPlaceOrderUseCase
import app.checkout.view.CheckoutGroupHelper
import afterpay.ValidateGiftCardUseCase
import afterpay.AfterpayCopyUseCase
import app.flags.StateFacade
import wallet.service.WalletManager
import app.state3.WelcomeStateService
import datefilter.AmsDateFilterUseCase
import datefilter.AmsDateFilterRepository
import devices.AccountSecurityRemoteDevicesUseCase
import payment.AmountForPointsConversionUseCase
import billing.BillingInfoUseCase
import payment.CreditCardVaultEntriesUseCase
import app.keyvalue.AmsKeyValueInteractor
import app.ams.BagCardMessageProvider
import app.afterpay.AfterpayCopyProvider
import app.cart2.CardMemberItemsUseCase
import app.auth2.AuthState
import headersimpl.SignInPresenter
import email.EmailLookupUseCase
import favorites.data.UnavailableFavoritesManager
import app.localcontent.repository.AmsLocalContentRepository
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper

abstract class UseCaseRegistry : RepositoryProvider() {

	/**
	 * Clears the caches held in the companion object, so calling it on any instance resets them
	 * for every user of these properties. It only drops the cached references. A caller or another
	 * use case that already holds an instance keeps using that old object.
	 */
	override fun reset() {
		_addToCartUseCase = null
		_accountSecurityRemoteDevicesUseCase = null
		_accountUseCase = null
		_afterpayConfigurationUseCase = null
		_afterpayCopyUseCase = null
		_afterpayPDPUseCase = null
		_amsKeyValueLocalContentUseCase = null
		_amountForPointsToDollarUseCase = null
		_billingInfoUseCase = null
		_brandUseCase = null
		_cardAcquisitionAmsUseCase = null
		_cardmemberExclusiveItemsBannerStateUseCase = null
		_creditCardVaultEntriesUseCase = null
		_customerServiceContactUseCase = null
		_emailLookupUseCase = null
		_favoritesUseCase = null
		_featuredUseCase = null
		_feedbackUrlUseCase = null
		_getAuthenticationStatusUseCase = null
		_getCardMemberExclusiveItemsUseCase = null
		_getCartMessagesUseCase = null
		_getCheckoutUseCase = null
		_getConversionListUseCase = null
		_getEmptyCartRecommendationsUseCase = null
		_getFavoritesRecommendationsUseCase = null
		_getNextCheckoutStepUseCase = null
		_getOrderConfirmationRecommendationsUseCase = null
		_getPromotionDescriptionUseCase = null
		_getSavingCalculatorUseCase = null
		_getShippingAddressesUseCase = null
		_getShoppingCartRecommendationsUseCase = null
		_getSignInUrlUseCase = null
		_guestHeadersUseCase = null
		_homeRecommendationUseCase = null
		_leanFavoritesPreferenceUseCase = null
		_localAccessTokenUseCase = null
		_locationRecommendationUseCase = null
		_modelSizePreferenceUseCase = null
		_modelSizeUseCase = null
		_modifyCartItemUseCase = null
		_multiTenderOffersUseCase = null
		_myBagEstimatedTotalPreferenceUseCase = null
		_myBagPromoCodesUseCase = null
		_myBagUseCase = null
		_myOrdersUseCase = null
		_nextProductReviewsUseCase = null
		_otpResetPasswordUseCase = null
		_paymentMethodUseCase = null
		_paypalBagButtonUseCase = null
		_pointsConversionUseCase = null
		_productReviewSnippetUseCase = null
		_productReviewsUseCase = null
		_pushNotificationMessageUseCase = null
		_recoverPasswordUseCase = null
		_registerAccountUseCase = null
		_shippingHeaderUseCase = null
		_shippingInfoUseCase = null
		_signedInStatusUseCase = null
		_signInScopeUseCase = null
		_storeUseCase = null
		_upsUseCase = null
		_validateGiftCardUseCase = null
		_valueCenterFlagUseCase = null
		_walletUseCase = null
		_welcomeStateUseCase = null
		_amsDateFilterUseCase = null
		_checkoutPlaceOrderUseCase = null
		_redeemPointsUseCase = null
		_checkoutUPSMessagePreferenceUseCase = null
		// The parent reset runs after these fields are cleared. The next read of each property
		// builds a fresh instance from whatever RepositoryProvider, ConfigProvider and
		// ServiceLocator return at that moment.
		super.reset()
	}

	// Each use case is created on first access and cached until reset() clears it.
	companion object {
		/**
		 * A null field means the instance has not been built yet or was cleared by reset(). Each
		 * field added here also needs a matching line in reset(), or its instance survives a
		 * reset.
		 */
		private var _addToCartUseCase: AddToCartUseCase? = null

		private var _accountSecurityRemoteDevicesUseCase: AccountSecurityRemoteDevicesUseCase? = null

		private var _accountUseCase: AccountSessionCoordinator? = null

		private var _afterpayConfigurationUseCase: AfterpayConfigProvider? = null

		private var _afterpayCopyUseCase: AfterpayCopyUseCase? = null

		private var _afterpayPDPUseCase: AfterpayCopyProvider? = null

		private var _amsKeyValueLocalContentUseCase: AmsKeyValueInteractor? = null

		private var _amountForPointsToDollarUseCase: AmountForPointsConversionUseCase? = null

		private var _billingInfoUseCase: BillingInfoUseCase? = null

		private var _brandUseCase: CartBrandChecker? = null

		private var _cardAcquisitionAmsUseCase: BagCardMessageProvider? = null

		private var _cardmemberExclusiveItemsBannerStateUseCase: CardMemberExclusiveItemsBannerStateUseCase? = null

		private var _creditCardVaultEntriesUseCase: CreditCardVaultEntriesUseCase? = null

		private var _customerServiceContactUseCase: BrandConfigUseCase? = null

		private var _emailLookupUseCase: EmailLookupUseCase? = null

		private var _featuredUseCase: FeaturedService? = null

		private var _feedbackUrlUseCase: FeedbackUrlUseCase? = null

		private var _favoritesUseCase: UnavailableFavoritesManager? = null

		private var _getAuthenticationStatusUseCase: AuthenticationStatusUseCase? = null

		private var _getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase? = null

		private var _getCartMessagesUseCase: CartMessageSelector? = null

		private var _getCheckoutUseCase: GetCheckoutUseCase? = null

		private var _getConversionListUseCase: GetConversionListUseCase? = null

		private var _getEmptyCartRecommendationsUseCase: ProductRecommendationsUseCase? = null

		private var _getFavoritesRecommendationsUseCase: ProductRecommendationsWithSchemeUseCase? = null

		private var _getNextCheckoutStepUseCase: AcceleratedCheckoutNavigator? = null

		/**
		 * Package-qualified because three classes named ProductRecommendationsUseCase are used in
		 * this file. The app.buy one is imported, and the others are written out in full.
		 */
		private var _getOrderConfirmationRecommendationsUseCase: recommendations.ProductRecommendationsUseCase? = null

		private var _getPromotionDescriptionUseCase: PromotionDescriptionLoader? = null

		private var _getSavingCalculatorUseCase: CardPromoCalculator? = null

		private var _getShippingAddressesUseCase: ShippingAddressManager? = null

		private var _getShoppingCartRecommendationsUseCase: ProductIdsRecommendationsUseCase? = null

		private var _getSignInUrlUseCase: GetSignInUrlUseCase? = null

		private var _guestHeadersUseCase: GuestHeadersUseCase? = null

		private var _homeRecommendationUseCase: ams2.ProductRecommendationsUseCase? = null

		private var _leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase? = null

		private var _localAccessTokenUseCase: LocalAccessTokenUseCase? = null

		private var _locationRecommendationUseCase: LocationPreferenceUseCase? = null

		private var _modelSizePreferenceUseCase: ModelSizePreferenceUseCase? = null

		private var _modelSizeUseCase: ModelSizeUseCase? = null

		private var _modifyCartItemUseCase: CartService? = null

		private var _multiTenderOffersUseCase: MultiTenderOffersUseCase? = null

		private var _myBagEstimatedTotalPreferenceUseCase: MyBagEstimatedTotalPreferenceUseCase? = null

		private var _myBagPromoCodesUseCase: CartAdjustmentUseCase? = null

		private var _myBagUseCase: CartPickupStoresUseCase? = null

		private var _myOrdersUseCase: MyOrdersInteractor? = null

		private var _nextProductReviewsUseCase: NextReviewsUseCase? = null

		private var _otpResetPasswordUseCase: OtpResetPasswordUseCase? = null

		private var _paymentMethodUseCase: PaymentMethodsUseCase? = null

		private var _paypalBagButtonUseCase: PaypalBagButtonUseCase? = null

		private var _pointsConversionUseCase: RewardsService? = null

		private var _productReviewSnippetUseCase: ReviewSnippetUseCase? = null

		private var _productReviewsUseCase: ProductReviewsUseCase? = null

		private var _pushNotificationMessageUseCase: NotificationStateHolder? = null

		private var _recoverPasswordUseCase: RecoverPasswordUseCase? = null

		private var _registerAccountUseCase: RegisterAccountUseCase? = null

		private var _shippingHeaderUseCase: ShippingHeaderUseCase? = null

		private var _shippingInfoUseCase: ShippingInfoInteractor? = null

		private var _signedInStatusUseCase: LoggedStatusResolver? = null

		private var _signInScopeUseCase: SignInScopeProvider? = null

		private var _storeUseCase: StoreInteractor? = null

		private var _upsUseCase: CheckoutGroupHelper? = null

		private var _validateGiftCardUseCase: ValidateGiftCardUseCase? = null

		private var _valueCenterFlagUseCase: StateFacade? = null

		private var _walletUseCase: WalletManager? = null

		private var _welcomeStateUseCase: WelcomeStateService? = null

		private var _amsDateFilterUseCase: AmsDateFilterUseCase? = null

		private var _checkoutPlaceOrderUseCase: CheckoutPlaceOrderUseCase? = null

		private var _redeemPointsUseCase: RedeemPointsUseCase? = null

		private var _checkoutUPSMessagePreferenceUseCase: CheckoutUPSMessagePreferenceUseCase? = null


		private val accountSecurityRemoteDevicesUseCaseDelegate: ReadOnlyProperty<Any?, AccountSecurityRemoteDevicesUseCase>
				= ReadOnlyProperty { _, _ ->
			var accountSecurityRemoteDevicesUseCase1 = _accountSecurityRemoteDevicesUseCase

			// The backing field is a mutable companion var, so it is copied into a local first.
			// Kotlin cannot smart-cast the field itself, and the local lets the lambda return a
			// non-null value. Every delegate below follows the same pattern.
			if (accountSecurityRemoteDevicesUseCase1 == null) {
				accountSecurityRemoteDevicesUseCase1 =
						AccountSecurityRemoteDevicesUseCase(RepositoryProvider.accountSecurityRemoteDevicesRepository)

				_accountSecurityRemoteDevicesUseCase =
						accountSecurityRemoteDevicesUseCase1
			}

			accountSecurityRemoteDevicesUseCase1
		}

		/**
		 * Every read goes through the delegate's getValue, so the null check runs on each access
		 * rather than once. This is what lets a property return a new object after reset(), which
		 * a fixed one-time initializer could not do.
		 */
		val accountSecurityRemoteDevicesUseCase: AccountSecurityRemoteDevicesUseCase by accountSecurityRemoteDevicesUseCaseDelegate


		private val accountUseCaseDelegate: ReadOnlyProperty<Any?, AccountSessionCoordinator> = ReadOnlyProperty { _, _ ->
			var accountUseCase1 = _accountUseCase

			if (accountUseCase1 == null) {
				accountUseCase1 = AccountSessionCoordinator(
						RepositoryProvider.accountRepository, BagDependencies.sessionServiceManagerWrapper
				)

				_accountUseCase = accountUseCase1
			}

			accountUseCase1
		}

		val accountUseCase: AccountSessionCoordinator by accountUseCaseDelegate


		private val addToCartUseCaseDelegate: ReadOnlyProperty<Any?, AddToCartUseCase> = ReadOnlyProperty { _, _ ->
			var addToCartUseCase1 = _addToCartUseCase

			if (addToCartUseCase1 == null) {
				addToCartUseCase1 = AddToCartUseCase(
						RepositoryProvider.cartRepository, ConfigProvider.featureFlags
				)

				_addToCartUseCase = addToCartUseCase1
			}

			addToCartUseCase1
		}

		val addToCartUseCase: AddToCartUseCase by addToCartUseCaseDelegate


		private val afterpayConfigurationUseCaseDelegate:
				ReadOnlyProperty<Any?, AfterpayConfigProvider> = ReadOnlyProperty { _, _ ->
			var afterpayConfigurationUseCase1 = _afterpayConfigurationUseCase

			if (afterpayConfigurationUseCase1 == null) {
				afterpayConfigurationUseCase1 = AfterpayConfigProvider(
						ConfigProvider.featureFlags
				)

				_afterpayConfigurationUseCase =
						afterpayConfigurationUseCase1
			}

			afterpayConfigurationUseCase1
		}

		val afterpayConfigurationUseCase: AfterpayConfigProvider by afterpayConfigurationUseCaseDelegate


		private val afterpayCopyUseCaseDelegate: ReadOnlyProperty<Any?, AfterpayCopyUseCase> = ReadOnlyProperty { _, _ ->
			var afterpayCopyUseCase1 = _afterpayCopyUseCase

			// validateGiftCardUseCase is declared further down. The lambda reads it only on first
			// access, after the companion has finished initializing, so declaration order does not
			// matter here.
			if (afterpayCopyUseCase1 == null) {
				// afterpayConfigurationUseCase is the same cached AfterpayConfigProvider that
				// afterpayPDPUseCase receives, so both use cases share one configuration object
				// until reset().
				afterpayCopyUseCase1 =
						AfterpayCopyUseCase(afterpayConfigurationUseCase, validateGiftCardUseCase)

				_afterpayCopyUseCase = afterpayCopyUseCase1
			}

			afterpayCopyUseCase1
		}

		val afterpayCopyUseCase: AfterpayCopyUseCase by afterpayCopyUseCaseDelegate


		private val afterpayPDPUseCaseDelegate:
				ReadOnlyProperty<Any?, AfterpayCopyProvider> = ReadOnlyProperty { _, _ ->
			var afterpayPDPUseCase1 = _afterpayPDPUseCase

			if (afterpayPDPUseCase1 == null) {
				afterpayPDPUseCase1 = AfterpayCopyProvider(afterpayConfigurationUseCase)

				_afterpayPDPUseCase = afterpayPDPUseCase1
			}

			afterpayPDPUseCase1
		}

		val afterpayPDPUseCase: AfterpayCopyProvider by afterpayPDPUseCaseDelegate


		private val amsKeyValueLocalContentUseCaseDelegate:
				ReadOnlyProperty<Any?, AmsKeyValueInteractor> = ReadOnlyProperty { _, _ ->
			var amsKeyValueLocalContentUseCase1 =
					_amsKeyValueLocalContentUseCase

			if (amsKeyValueLocalContentUseCase1 == null) {
				// The whole repository chain is built on first access. It opens the database
				// through VelmedexDatabase.getInstance with ServiceLocator.appContext, so appContext
				// must be set before this property is read.
				amsKeyValueLocalContentUseCase1 =
						AmsKeyValueInteractor(
								AmsLocalContentRepository(
										LocalContentDataSource(
												VelmedexDatabase.getDatabase(ServiceLocator.appContext), LocalContentMapper()
										)
								)
						)

				_amsKeyValueLocalContentUseCase =
						amsKeyValueLocalContentUseCase1
			}

			amsKeyValueLocalContentUseCase1
		}

		val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor by amsKeyValueLocalContentUseCaseDelegate


		private val amountForPointsToDollarUseCaseDelegate:
				ReadOnlyProperty<Any?, AmountForPointsConversionUseCase> = ReadOnlyProperty { _, _ ->
			var amountForPointsToDollarUseCase1 =
					_amountForPointsToDollarUseCase

			if (amountForPointsToDollarUseCase1 == null) {
				// Has no constructor arguments, so it depends on nothing else being initialized
				// first.
				amountForPointsToDollarUseCase1 = AmountForPointsConversionUseCase()

				_amountForPointsToDollarUseCase =
						amountForPointsToDollarUseCase1
			}

			amountForPointsToDollarUseCase1
		}

		val amountForPointsToDollarUseCase: AmountForPointsConversionUseCase by
		amountForPointsToDollarUseCaseDelegate


		private val billingInfoUseCaseDelegate: ReadOnlyProperty<Any?, BillingInfoUseCase> = ReadOnlyProperty { _, _ ->
			var billingInfoUseCase1 = _billingInfoUseCase

			if (billingInfoUseCase1 == null) {
				billingInfoUseCase1 = BillingInfoUseCase(
						RepositoryProvider.billingInfoRepository, ConfigProvider.featureFlags
				)

				_billingInfoUseCase = billingInfoUseCase1
			}

			billingInfoUseCase1
		}

		val billingInfoUseCase: BillingInfoUseCase by billingInfoUseCaseDelegate


		private val brandUseCaseDelegate: ReadOnlyProperty<Any?, CartBrandChecker> = ReadOnlyProperty { _, _ ->
			var brandUseCase1 = _brandUseCase

			if (brandUseCase1 == null) {
				// The brand code is read once when this instance is built. A different brand code
				// is picked up only after reset().
				brandUseCase1 = CartBrandChecker(ServiceLocator.dataService.brandCode)

				_brandUseCase = brandUseCase1
			}

			brandUseCase1
		}

		val brandUseCase: CartBrandChecker by brandUseCaseDelegate


		private val cardAcquisitionAmsUseCaseDelegate: ReadOnlyProperty<Any?, BagCardMessageProvider>
				= ReadOnlyProperty { _, _ ->
			var cardAcquisitionAmsUseCase1 = _cardAcquisitionAmsUseCase

			if (cardAcquisitionAmsUseCase1 == null) {
				// Passes the cached amsKeyValueLocalContentUseCase, so this provider and
				// shippingHeaderUseCase share one local content chain.
				cardAcquisitionAmsUseCase1 =
						BagCardMessageProvider(amsKeyValueLocalContentUseCase)

				_cardAcquisitionAmsUseCase =
						cardAcquisitionAmsUseCase1
			}

			cardAcquisitionAmsUseCase1
		}

		val cardAcquisitionAmsUseCase: BagCardMessageProvider by
		cardAcquisitionAmsUseCaseDelegate


		private val cardmemberExclusiveItemsBannerStateUseCaseDelegate:
				ReadOnlyProperty<Any?, CardMemberExclusiveItemsBannerStateUseCase> = ReadOnlyProperty { _, _ ->
			var cardmemberExclusiveItemsBannerStateUseCase1 =
					_cardmemberExclusiveItemsBannerStateUseCase

			if (cardmemberExclusiveItemsBannerStateUseCase1 == null) {
				// Receives the cached getCardMemberExclusiveItemsUseCase instance, so the banner
				// state and the item lookup share one object.
				cardmemberExclusiveItemsBannerStateUseCase1 =
						CardMemberExclusiveItemsBannerStateUseCase(getCardMemberExclusiveItemsUseCase)

				_cardmemberExclusiveItemsBannerStateUseCase =
						cardmemberExclusiveItemsBannerStateUseCase1
			}

			cardmemberExclusiveItemsBannerStateUseCase1
		}

		val cardmemberExclusiveItemsBannerStateUseCase:
				CardMemberExclusiveItemsBannerStateUseCase by
		cardmemberExclusiveItemsBannerStateUseCaseDelegate


		private val creditCardVaultEntriesUseCaseDelegate:
				ReadOnlyProperty<Any?, CreditCardVaultEntriesUseCase> = ReadOnlyProperty { _, _ ->
			var creditCardVaultEntriesUseCase1 =
					_creditCardVaultEntriesUseCase

			if (creditCardVaultEntriesUseCase1 == null) {
				creditCardVaultEntriesUseCase1 =
						CreditCardVaultEntriesUseCase(RepositoryProvider.vaultEntriesRepository)

				_creditCardVaultEntriesUseCase =
						creditCardVaultEntriesUseCase1
			}

			creditCardVaultEntriesUseCase1
		}

		val creditCardVaultEntriesUseCase: CreditCardVaultEntriesUseCase by
		creditCardVaultEntriesUseCaseDelegate


		private val customerServiceContactUseCaseDelegate:
				ReadOnlyProperty<Any?, BrandConfigUseCase> = ReadOnlyProperty { _, _ ->
			var customerServiceContactUseCase1 =
					_customerServiceContactUseCase

			if (customerServiceContactUseCase1 == null) {
				customerServiceContactUseCase1 =
						BrandConfigUseCase(RepositoryProvider.customerServiceContactRepository)

				_customerServiceContactUseCase =
						customerServiceContactUseCase1
			}

			customerServiceContactUseCase1
		}

		val customerServiceContactUseCase: BrandConfigUseCase by
		customerServiceContactUseCaseDelegate


		private val emailLookupUseCaseDelegate: ReadOnlyProperty<Any?, EmailLookupUseCase> = ReadOnlyProperty { _, _ ->
			var emailLookupUseCase1 = _emailLookupUseCase

			if (emailLookupUseCase1 == null) {
				emailLookupUseCase1 = EmailLookupUseCase(RepositoryProvider.emailLookupRepository)

				_emailLookupUseCase = emailLookupUseCase1
			}

			emailLookupUseCase1
		}

		val emailLookupUseCase: EmailLookupUseCase by emailLookupUseCaseDelegate


		private val featuredUseCaseDelegate: ReadOnlyProperty<Any?, FeaturedService> = ReadOnlyProperty { _, _ ->
			var featuredUseCase1 = _featuredUseCase

			if (featuredUseCase1 == null) {
				featuredUseCase1 = FeaturedService(RepositoryProvider.featuredRepository)

				_featuredUseCase = featuredUseCase1
			}

			featuredUseCase1
		}

		val featuredUseCase: FeaturedService by featuredUseCaseDelegate


		private val feedbackUrlUseCaseDelegate: ReadOnlyProperty<Any?, FeedbackUrlUseCase> = ReadOnlyProperty { _, _ ->
			var feedbackUrlUseCase1 = _feedbackUrlUseCase

			if (feedbackUrlUseCase1 == null) {
				feedbackUrlUseCase1 = FeedbackUrlUseCase(RepositoryProvider.feedbackRepository)

				_feedbackUrlUseCase = feedbackUrlUseCase1
			}

			feedbackUrlUseCase1
		}

		val feedbackUrlUseCase: FeedbackUrlUseCase by feedbackUrlUseCaseDelegate


		private val favoritesUseCaseDelegate:
				ReadOnlyProperty<Any?, UnavailableFavoritesManager> = ReadOnlyProperty { _, _ ->
			var favoritesUseCase1 = _favoritesUseCase

			if (favoritesUseCase1 == null) {
				favoritesUseCase1 =
						UnavailableFavoritesManager(
								RepositoryProvider.unavailableFavoritesPreferenceRepository,
								RepositoryProvider.favoritesRepository
						)

				_favoritesUseCase = favoritesUseCase1
			}

			favoritesUseCase1
		}

		val favoritesUseCase: UnavailableFavoritesManager by favoritesUseCaseDelegate


		private val getAuthenticationStatusUseCaseDelegate:
				ReadOnlyProperty<Any?, AuthenticationStatusUseCase> = ReadOnlyProperty { _, _ ->
			var authenticationStatusUseCase1 =
					_getAuthenticationStatusUseCase

			if (authenticationStatusUseCase1 == null) {
				authenticationStatusUseCase1 =
						AuthenticationStatusUseCase(RepositoryProvider.authenticationStatusRepository)

				_getAuthenticationStatusUseCase =
						authenticationStatusUseCase1
			}

			authenticationStatusUseCase1
		}

		val getAuthenticationStatusUseCase: AuthenticationStatusUseCase by
		getAuthenticationStatusUseCaseDelegate


		private val getCardMemberExclusiveItemsUseCaseDelegate:
				ReadOnlyProperty<Any?, GetCardMemberExclusiveItemsUseCase> = ReadOnlyProperty { _, _ ->
			var getCardMemberExclusiveItemsUseCase1 =
					_getCardMemberExclusiveItemsUseCase

			if (getCardMemberExclusiveItemsUseCase1 == null) {
				// The concrete class is CardMemberItemsUseCase, exposed only as
				// GetCardMemberExclusiveItemsUseCase. The brand prefixes and flag objects are read
				// once here, so later changes reach this instance only after reset().
				getCardMemberExclusiveItemsUseCase1 =
						CardMemberItemsUseCase(
								productDetailFeatureFlagHelper = ConfigProvider.productDetailFlags,
								bagFeatureFlagsHelper = ConfigProvider.bagFlags,
								brandPrefixes = ServiceLocator.brandManagerInstance.getBrandKeys(),
						)

				_getCardMemberExclusiveItemsUseCase =
						getCardMemberExclusiveItemsUseCase1
			}

			getCardMemberExclusiveItemsUseCase1
		}

		val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase by
		getCardMemberExclusiveItemsUseCaseDelegate


		private val getCartMessagesUseCaseDelegate: ReadOnlyProperty<Any?, CartMessageSelector> =
			ReadOnlyProperty { _, _ ->
				var getCartMessagesUseCase1 = _getCartMessagesUseCase

				if (getCartMessagesUseCase1 == null) {
					getCartMessagesUseCase1 = CartMessageSelector()

					_getCartMessagesUseCase = getCartMessagesUseCase1
				}

				getCartMessagesUseCase1
			}

		val getCartMessagesUseCase: CartMessageSelector by getCartMessagesUseCaseDelegate


		private val getCheckoutUseCaseDelegate: ReadOnlyProperty<Any?, GetCheckoutUseCase> = ReadOnlyProperty { _, _ ->
			var getCheckoutUseCase1 = _getCheckoutUseCase

			if (getCheckoutUseCase1 == null) {
				getCheckoutUseCase1 =
						GetCheckoutUseCase(RepositoryProvider.checkoutRepository, ConfigProvider.featureFlags)

				_getCheckoutUseCase = getCheckoutUseCase1
			}

			getCheckoutUseCase1
		}

		val getCheckoutUseCase: GetCheckoutUseCase by getCheckoutUseCaseDelegate


		private val getConversionListUseCaseDelegate:
				ReadOnlyProperty<Any?, GetConversionListUseCase> = ReadOnlyProperty { _, _ ->
			var getConversionListUseCase1 =
					_getConversionListUseCase

			if (getConversionListUseCase1 == null) {
				// Reading walletUseCase here reaches ServiceLocator.component, so building the
				// conversion list needs the component ready. All three dependencies are the shared
				// cached instances, not private copies.
				getConversionListUseCase1 =
						GetConversionListUseCase(
								walletUseCase,
								amountForPointsToDollarUseCase,
								pointsConversionUseCase,
						)

				_getConversionListUseCase =
						getConversionListUseCase1
			}

			getConversionListUseCase1
		}

		val getConversionListUseCase: GetConversionListUseCase by
		getConversionListUseCaseDelegate


		private val getEmptyCartRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var getEmptyCartRecommendationsUseCase1 =
					_getEmptyCartRecommendationsUseCase

			if (getEmptyCartRecommendationsUseCase1 == null) {
				// The empty-cart, favorites, shopping-cart, home and order-confirmation
				// recommendation use cases all take
				// RepositoryProvider.productRecommendationsRepository. Each is still cached in its
				// own field, as a separate instance.
				getEmptyCartRecommendationsUseCase1 =
						ProductRecommendationsUseCase(RepositoryProvider.productRecommendationsRepository)

				_getEmptyCartRecommendationsUseCase =
						getEmptyCartRecommendationsUseCase1
			}

			getEmptyCartRecommendationsUseCase1
		}

		val getEmptyCartRecommendationsUseCase: ProductRecommendationsUseCase by
		getEmptyCartRecommendationsUseCaseDelegate


		private val getFavoritesRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductRecommendationsWithSchemeUseCase> = ReadOnlyProperty { _, _ ->
			var getFavoritesRecommendationsUseCase1 =
					_getFavoritesRecommendationsUseCase

			if (getFavoritesRecommendationsUseCase1 == null) {
				getFavoritesRecommendationsUseCase1 =
						ProductRecommendationsWithSchemeUseCase(RepositoryProvider.productRecommendationsRepository)

				_getFavoritesRecommendationsUseCase =
						getFavoritesRecommendationsUseCase1
			}

			getFavoritesRecommendationsUseCase1
		}

		val getFavoritesRecommendationsUseCase: ProductRecommendationsWithSchemeUseCase by
		getFavoritesRecommendationsUseCaseDelegate


		private val getOrderConfirmationRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, recommendations.ProductRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var getOrderConfirmationRecommendationsUseCase1 =
					_getOrderConfirmationRecommendationsUseCase

			if (getOrderConfirmationRecommendationsUseCase1 == null) {
				// Unlike the other recommendation use cases, this one also takes
				// RepositoryProvider.favoritesRepository.
				getOrderConfirmationRecommendationsUseCase1 =
						recommendations.ProductRecommendationsUseCase(
								RepositoryProvider.productRecommendationsRepository,
								RepositoryProvider.favoritesRepository
						)

				_getOrderConfirmationRecommendationsUseCase =
						getOrderConfirmationRecommendationsUseCase1
			}

			getOrderConfirmationRecommendationsUseCase1
		}

		val getOrderConfirmationRecommendationsUseCase:
				recommendations.ProductRecommendationsUseCase by
		getOrderConfirmationRecommendationsUseCaseDelegate


		private val getPromotionDescriptionUseCaseDelegate:
				ReadOnlyProperty<Any?, PromotionDescriptionLoader> = ReadOnlyProperty { _, _ ->
			var getPromotionDescriptionUseCase1 =
					_getPromotionDescriptionUseCase

			if (getPromotionDescriptionUseCase1 == null) {
				getPromotionDescriptionUseCase1 =
						PromotionDescriptionLoader(RepositoryProvider.promotionDescriptionRepository)

				_getPromotionDescriptionUseCase =
						getPromotionDescriptionUseCase1
			}

			getPromotionDescriptionUseCase1
		}

		val getPromotionDescriptionUseCase: PromotionDescriptionLoader by
		getPromotionDescriptionUseCaseDelegate


		private val getSavingCalculatorUseCaseDelegate:
				ReadOnlyProperty<Any?, CardPromoCalculator> = ReadOnlyProperty { _, _ ->
			var getSavingCalculatorUseCase1 =
					_getSavingCalculatorUseCase

			if (getSavingCalculatorUseCase1 == null) {
				getSavingCalculatorUseCase1 =
						CardPromoCalculator(RepositoryProvider.savingsCalculatorRepository)

				_getSavingCalculatorUseCase =
						getSavingCalculatorUseCase1
			}

			getSavingCalculatorUseCase1
		}

		val getSavingCalculatorUseCase: CardPromoCalculator by getSavingCalculatorUseCaseDelegate


		private val getShippingAddressesUseCaseDelegate:
				ReadOnlyProperty<Any?, ShippingAddressManager> = ReadOnlyProperty { _, _ ->
			var getShippingAddressesUseCase1 =
					_getShippingAddressesUseCase

			if (getShippingAddressesUseCase1 == null) {
				getShippingAddressesUseCase1 =
						ShippingAddressManager(RepositoryProvider.shippingAddressRepository)

				_getShippingAddressesUseCase =
						getShippingAddressesUseCase1
			}

			getShippingAddressesUseCase1
		}

		val getShippingAddressesUseCase: ShippingAddressManager by
		getShippingAddressesUseCaseDelegate


		private val getShoppingCartRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductIdsRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var getShoppingCartRecommendationsUseCase1 =
					_getShoppingCartRecommendationsUseCase

			if (getShoppingCartRecommendationsUseCase1 == null) {
				getShoppingCartRecommendationsUseCase1 =
						ProductIdsRecommendationsUseCase(RepositoryProvider.productRecommendationsRepository)

				_getShoppingCartRecommendationsUseCase =
						getShoppingCartRecommendationsUseCase1
			}

			getShoppingCartRecommendationsUseCase1
		}

		val getShoppingCartRecommendationsUseCase: ProductIdsRecommendationsUseCase by
		getShoppingCartRecommendationsUseCaseDelegate


		private val getSignInUrlUseCaseDelegate:
				ReadOnlyProperty<Any?, GetSignInUrlUseCase> = ReadOnlyProperty { _, _ ->
			var getSignInUrlUseCase1 = _getSignInUrlUseCase

			if (getSignInUrlUseCase1 == null) {
				// The environment host, guest client id and auth environment are all captured when
				// the instance is built. A later environment change is seen only after reset().
				// The callback address is a fixed literal and does not follow the environment.
				getSignInUrlUseCase1 =
						GetSignInUrlUseCase(
								AuthStore(),
								ServiceLocator.uuidProviderInstance,
								SignInUrlRequiredData(
										ServiceLocator.config.authBaseUrl,
										ConfigProvider.beltatoAuth.clientIdFor(AuthState.GUEST),
										"https://shop.example/nativeapps/authorization/cb",
										ConfigProvider.authEnvironment()
								)
						)

				_getSignInUrlUseCase = getSignInUrlUseCase1
			}

			getSignInUrlUseCase1
		}

		val getSignInUrlUseCase: GetSignInUrlUseCase by getSignInUrlUseCaseDelegate


		private val getNextCheckoutStepUseCaseDelegate:
				ReadOnlyProperty<Any?, AcceleratedCheckoutNavigator> = ReadOnlyProperty { _, _ ->
			var getNextCheckoutStepUseCase1 =
					_getNextCheckoutStepUseCase

			if (getNextCheckoutStepUseCase1 == null) {
				getNextCheckoutStepUseCase1 = AcceleratedCheckoutNavigator()

				_getNextCheckoutStepUseCase =
						getNextCheckoutStepUseCase1
			}

			getNextCheckoutStepUseCase1
		}

		val getNextCheckoutStepUseCase: AcceleratedCheckoutNavigator by
		getNextCheckoutStepUseCaseDelegate


		private val guestHeadersUseCaseDelegate:
				ReadOnlyProperty<Any?, GuestHeadersUseCase> = ReadOnlyProperty { _, _ ->
			var guestHeadersUseCase1 = _guestHeadersUseCase

			if (guestHeadersUseCase1 == null) {
				// Built as SignInPresenter and exposed only through the GuestHeadersUseCase type.
				// authEnvironment() is evaluated once, at creation.
				guestHeadersUseCase1 =
						SignInPresenter(
								ConfigProvider.authEnvironment(),
								BagDependencies.sessionServiceManagerWrapper,
								RepositoryProvider.signedInStatusRepository,
								RepositoryProvider.accountRepository
						)

				_guestHeadersUseCase = guestHeadersUseCase1
			}

			guestHeadersUseCase1
		}

		val guestHeadersUseCase: GuestHeadersUseCase by guestHeadersUseCaseDelegate


		private val homeRecommendationUseCaseDelegate:
				ReadOnlyProperty<Any?, ams2.ProductRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var homeRecommendationUseCase1 = _homeRecommendationUseCase

			if (homeRecommendationUseCase1 == null) {
				homeRecommendationUseCase1 =
						ams2.ProductRecommendationsUseCase(RepositoryProvider.productRecommendationsRepository)

				_homeRecommendationUseCase = homeRecommendationUseCase1
			}

			homeRecommendationUseCase1
		}

		val homeRecommendationUseCase: ams2.ProductRecommendationsUseCase by
		homeRecommendationUseCaseDelegate


		private val leanFavoritesPreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, LeanFavoritesPreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var leanFavoritesPreferenceUseCase1 =
					_leanFavoritesPreferenceUseCase

			if (leanFavoritesPreferenceUseCase1 == null) {
				leanFavoritesPreferenceUseCase1 =
						LeanFavoritesPreferenceUseCase(RepositoryProvider.leanFavoritesRepository)

				_leanFavoritesPreferenceUseCase =
						leanFavoritesPreferenceUseCase1
			}

			leanFavoritesPreferenceUseCase1
		}

		val leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase by
		leanFavoritesPreferenceUseCaseDelegate


		private val localAccessTokenUseCaseDelegate: ReadOnlyProperty<Any?, LocalAccessTokenUseCase>
				= ReadOnlyProperty { _, _ ->
			var localAccessTokenUseCase1 = _localAccessTokenUseCase

			if (localAccessTokenUseCase1 == null) {
				localAccessTokenUseCase1 = LocalAccessTokenUseCase(RepositoryProvider.localAccessTokenRepository)

				_localAccessTokenUseCase = localAccessTokenUseCase1
			}

			localAccessTokenUseCase1
		}

		val localAccessTokenUseCase: LocalAccessTokenUseCase by localAccessTokenUseCaseDelegate


		/**
		 * The backing field is _locationRecommendationUseCase even though the property is named
		 * locationPreferenceUseCase. That field is the one reset() clears.
		 */
		private val locationPreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, LocationPreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var locationPreferenceUseCase1 =
					_locationRecommendationUseCase

			if (locationPreferenceUseCase1 == null) {
				locationPreferenceUseCase1 =
						LocationPreferenceUseCase(RepositoryProvider.locationPreferenceRepository)

				_locationRecommendationUseCase = locationPreferenceUseCase1
			}

			locationPreferenceUseCase1
		}

		val locationPreferenceUseCase: LocationPreferenceUseCase by
		locationPreferenceUseCaseDelegate


		private val modelSizePreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, ModelSizePreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var modelSizePreferenceUseCase1 =
					_modelSizePreferenceUseCase

			if (modelSizePreferenceUseCase1 == null) {
				// ModelSizeStore is created with ServiceLocator.appContext, so the context must be
				// set before first access.
				modelSizePreferenceUseCase1 =
						ModelSizePreferenceUseCase(ModelSizeStore(ServiceLocator.appContext))

				_modelSizePreferenceUseCase =
						modelSizePreferenceUseCase1
			}

			modelSizePreferenceUseCase1
		}

		val modelSizePreferenceUseCase: ModelSizePreferenceUseCase by
		modelSizePreferenceUseCaseDelegate


		private val modelSizeUseCaseDelegate: ReadOnlyProperty<Any?, ModelSizeUseCase> = ReadOnlyProperty { _, _ ->
			var modelSizeUseCase1 = _modelSizeUseCase

			if (modelSizeUseCase1 == null) {
				// SizeMappingLoader needs ServiceLocator.appContext at creation, so this property
				// cannot be read before the context is set.
				modelSizeUseCase1 = ModelSizeUseCase(
						ModelSizeRepositoryImpl(SizeMappingLoader(ServiceLocator.appContext))
				)

				_modelSizeUseCase = modelSizeUseCase1
			}

			modelSizeUseCase1
		}

		val modelSizeUseCase: ModelSizeUseCase by modelSizeUseCaseDelegate


		private val modifyCartItemUseCaseDelegate: ReadOnlyProperty<Any?, CartService> = ReadOnlyProperty { _, _ ->
			var modifyCartItemUseCase1 = _modifyCartItemUseCase

			if (modifyCartItemUseCase1 == null) {
				modifyCartItemUseCase1 = CartService(RepositoryProvider.cartRepository, ConfigProvider.featureFlags)

				_modifyCartItemUseCase = modifyCartItemUseCase1
			}

			modifyCartItemUseCase1
		}

		val modifyCartItemUseCase: CartService by modifyCartItemUseCaseDelegate


		private val multiTenderOffersUseCaseDelegate:
				ReadOnlyProperty<Any?, MultiTenderOffersUseCase> = ReadOnlyProperty { _, _ ->
			var multiTenderOffersUseCase1 = _multiTenderOffersUseCase

			if (multiTenderOffersUseCase1 == null) {
				multiTenderOffersUseCase1 =
						MultiTenderOffersUseCaseImpl(RepositoryProvider.multiTenderOffersRepository)

				_multiTenderOffersUseCase = multiTenderOffersUseCase1
			}

			multiTenderOffersUseCase1
		}

		val multiTenderOffersUseCase: MultiTenderOffersUseCase by
		multiTenderOffersUseCaseDelegate


		private val myBagEstimatedTotalPreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, MyBagEstimatedTotalPreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var myBagEstimatedTotalPreferenceUseCase1 =
					_myBagEstimatedTotalPreferenceUseCase

			if (myBagEstimatedTotalPreferenceUseCase1 == null) {
				myBagEstimatedTotalPreferenceUseCase1 =
						MyBagEstimatedTotalPreferenceUseCase(RepositoryProvider.myBagEstimatedTotalPreferenceRepository)

				_myBagEstimatedTotalPreferenceUseCase =
						myBagEstimatedTotalPreferenceUseCase1
			}

			myBagEstimatedTotalPreferenceUseCase1
		}

		val myBagEstimatedTotalPreferenceUseCase: MyBagEstimatedTotalPreferenceUseCase by
		myBagEstimatedTotalPreferenceUseCaseDelegate


		private val myBagPromoCodesUseCaseDelegate:
				ReadOnlyProperty<Any?, CartAdjustmentUseCase> = ReadOnlyProperty { _, _ ->
			var myBagPromoCodesUseCase1 = _myBagPromoCodesUseCase

			if (myBagPromoCodesUseCase1 == null) {
				myBagPromoCodesUseCase1 =
						CartAdjustmentUseCase(RepositoryProvider.cartRepository, ConfigProvider.featureFlags)

				_myBagPromoCodesUseCase = myBagPromoCodesUseCase1
			}

			myBagPromoCodesUseCase1
		}

		val myBagPromoCodesUseCase: CartAdjustmentUseCase by myBagPromoCodesUseCaseDelegate


		private val myBagUseCaseDelegate: ReadOnlyProperty<Any?, CartPickupStoresUseCase> = ReadOnlyProperty { _, _ ->
			var myBagUseCase1 = _myBagUseCase

			if (myBagUseCase1 == null) {
				myBagUseCase1 =
						CartPickupStoresUseCase(
								RepositoryProvider.cartRepository,
								RepositoryProvider.storeRepository,
								ConfigProvider.featureFlags
						)

				_myBagUseCase = myBagUseCase1
			}

			myBagUseCase1
		}

		val myBagUseCase: CartPickupStoresUseCase by myBagUseCaseDelegate


		private val myOrdersUseCaseDelegate: ReadOnlyProperty<Any?, MyOrdersInteractor> =
			ReadOnlyProperty { _, _ ->
				var myOrdersUseCase1 = _myOrdersUseCase

				if (myOrdersUseCase1 == null) {
					myOrdersUseCase1 = MyOrdersInteractor(RepositoryProvider.myOrdersRepository)

					_myOrdersUseCase = myOrdersUseCase1
				}

				myOrdersUseCase1
			}

		val myOrdersUseCase: MyOrdersInteractor by myOrdersUseCaseDelegate


		private val nextProductReviewsUseCaseDelegate:
				ReadOnlyProperty<Any?, NextReviewsUseCase> = ReadOnlyProperty { _, _ ->
			var nextProductReviewsUseCase1 = _nextProductReviewsUseCase

			if (nextProductReviewsUseCase1 == null) {
				nextProductReviewsUseCase1 =
						NextReviewsUseCase(RepositoryProvider.productReviewsRepository)

				_nextProductReviewsUseCase = nextProductReviewsUseCase1
			}

			nextProductReviewsUseCase1
		}

		val nextProductReviewsUseCase: NextReviewsUseCase by nextProductReviewsUseCaseDelegate


		private val otpResetPasswordUseCaseDelegate:
				ReadOnlyProperty<Any?, OtpResetPasswordUseCase> = ReadOnlyProperty { _, _ ->
			var otpResetPasswordUseCase1 = _otpResetPasswordUseCase

			if (otpResetPasswordUseCase1 == null) {
				otpResetPasswordUseCase1 =
						OtpResetPasswordUseCase(RepositoryProvider.otpResetPasswordRepository)

				_otpResetPasswordUseCase = otpResetPasswordUseCase1
			}

			otpResetPasswordUseCase1
		}

		val otpResetPasswordUseCase: OtpResetPasswordUseCase by otpResetPasswordUseCaseDelegate


		private val paymentMethodUseCaseDelegate:
				ReadOnlyProperty<Any?, PaymentMethodsUseCase> = ReadOnlyProperty { _, _ ->
			var paymentMethodUseCase1 = _paymentMethodUseCase

			if (paymentMethodUseCase1 == null) {
				paymentMethodUseCase1 =
						PaymentMethodsUseCase(
								RepositoryProvider.paymentMethodsRepository,
								RepositoryProvider.paymentMethodsHeadlessRepository
						)

				_paymentMethodUseCase = paymentMethodUseCase1
			}

			paymentMethodUseCase1
		}

		val paymentMethodUseCase: PaymentMethodsUseCase by paymentMethodUseCaseDelegate


		private val paypalBagButtonUseCaseDelegate:
				ReadOnlyProperty<Any?, PaypalBagButtonUseCase> = ReadOnlyProperty { _, _ ->
			var paypalBagButtonUseCase1 = _paypalBagButtonUseCase

			if (paypalBagButtonUseCase1 == null) {
				paypalBagButtonUseCase1 = PaypalBagButtonUseCase()

				_paypalBagButtonUseCase = paypalBagButtonUseCase1
			}

			paypalBagButtonUseCase1
		}

		val paypalBagButtonUseCase: PaypalBagButtonUseCase by paypalBagButtonUseCaseDelegate


		private val pointsConversionUseCaseDelegate:
				ReadOnlyProperty<Any?, RewardsService> = ReadOnlyProperty { _, _ ->
			var pointsConversionUseCase1 = _pointsConversionUseCase

			if (pointsConversionUseCase1 == null) {
				pointsConversionUseCase1 = RewardsService(RepositoryProvider.pointsConversionRepository)

				_pointsConversionUseCase = pointsConversionUseCase1
			}

			pointsConversionUseCase1
		}

		val pointsConversionUseCase: RewardsService by pointsConversionUseCaseDelegate


		private val productReviewSnippetUseCaseDelegate:
				ReadOnlyProperty<Any?, ReviewSnippetUseCase> = ReadOnlyProperty { _, _ ->
			var productReviewSnippetUseCase1 =
					_productReviewSnippetUseCase

			if (productReviewSnippetUseCase1 == null) {
				productReviewSnippetUseCase1 =
						ReviewSnippetUseCase(RepositoryProvider.productReviewsRepository)

				_productReviewSnippetUseCase = productReviewSnippetUseCase1
			}

			productReviewSnippetUseCase1
		}

		val productReviewSnippetUseCase: ReviewSnippetUseCase by
		productReviewSnippetUseCaseDelegate


		private val productReviewsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductReviewsUseCase> = ReadOnlyProperty { _, _ ->
			var productReviewsUseCase1 = _productReviewsUseCase

			if (productReviewsUseCase1 == null) {
				productReviewsUseCase1 = ProductReviewsUseCase(RepositoryProvider.productReviewsRepository)

				_productReviewsUseCase = productReviewsUseCase1
			}

			productReviewsUseCase1
		}

		val productReviewsUseCase: ProductReviewsUseCase by productReviewsUseCaseDelegate


		private val pushNotificationMessageUseCaseDelegate:
				ReadOnlyProperty<Any?, NotificationStateHolder> = ReadOnlyProperty { _, _ ->
			var pushNotificationMessageUseCase1 =
					_pushNotificationMessageUseCase

			if (pushNotificationMessageUseCase1 == null) {
				pushNotificationMessageUseCase1 =
						NotificationStateHolder(RepositoryProvider.pushNotificationMessageRepository)

				_pushNotificationMessageUseCase =
						pushNotificationMessageUseCase1
			}

			pushNotificationMessageUseCase1
		}

		val pushNotificationMessageUseCase: NotificationStateHolder by
		pushNotificationMessageUseCaseDelegate


		private val recoverPasswordUseCaseDelegate:
				ReadOnlyProperty<Any?, RecoverPasswordUseCase> = ReadOnlyProperty { _, _ ->
			var recoverPasswordUseCase1 = _recoverPasswordUseCase

			if (recoverPasswordUseCase1 == null) {
				recoverPasswordUseCase1 =
						RecoverPasswordUseCase(RepositoryProvider.recoverPasswordRepository)

				_recoverPasswordUseCase = recoverPasswordUseCase1
			}

			recoverPasswordUseCase1
		}

		val recoverPasswordUseCase: RecoverPasswordUseCase by recoverPasswordUseCaseDelegate


		private val registerAccountUseCaseDelegate:
				ReadOnlyProperty<Any?, RegisterAccountUseCase> = ReadOnlyProperty { _, _ ->
			var registerAccountUseCase1 = _registerAccountUseCase

			if (registerAccountUseCase1 == null) {
				registerAccountUseCase1 =
						RegisterAccountUseCase(RepositoryProvider.registerAccountRepository)

				_registerAccountUseCase = registerAccountUseCase1
			}

			registerAccountUseCase1
		}

		val registerAccountUseCase: RegisterAccountUseCase by registerAccountUseCaseDelegate


		private val shippingHeaderUseCaseDelegate:
				ReadOnlyProperty<Any?, ShippingHeaderUseCase> = ReadOnlyProperty { _, _ ->
			var shippingHeaderUseCase1 = _shippingHeaderUseCase

			if (shippingHeaderUseCase1 == null) {
				// Receives the same cached AmsKeyValueInteractor as cardAcquisitionAmsUseCase.
				shippingHeaderUseCase1 =
						ShippingHeaderUseCase(amsKeyValueLocalContentUseCase)

				_shippingHeaderUseCase = shippingHeaderUseCase1
			}

			shippingHeaderUseCase1
		}

		val shippingHeaderUseCase: ShippingHeaderUseCase by shippingHeaderUseCaseDelegate


		private val shippingInfoUseCaseDelegate:
				ReadOnlyProperty<Any?, ShippingInfoInteractor> = ReadOnlyProperty { _, _ ->
			var shippingInfoUseCase1 = _shippingInfoUseCase

			if (shippingInfoUseCase1 == null) {
				shippingInfoUseCase1 =
						ShippingInfoInteractor(RepositoryProvider.shippingInfoRepository, ConfigProvider.featureFlags)

				_shippingInfoUseCase = shippingInfoUseCase1
			}

			shippingInfoUseCase1
		}

		val shippingInfoUseCase: ShippingInfoInteractor by shippingInfoUseCaseDelegate


		private val signInScopeUseCaseDelegate:
				ReadOnlyProperty<Any?, SignInScopeProvider> = ReadOnlyProperty { _, _ ->
			var signInScopeUseCase1 = _signInScopeUseCase

			if (signInScopeUseCase1 == null) {
				signInScopeUseCase1 =
						SignInScopeProvider(
								RepositoryProvider.signInScopeRepository
						)

				_signInScopeUseCase = signInScopeUseCase1
			}

			signInScopeUseCase1
		}

		val signInScopeUseCase: SignInScopeProvider by signInScopeUseCaseDelegate


		private val signedInStatusUseCaseDelegate:
				ReadOnlyProperty<Any?, LoggedStatusResolver> = ReadOnlyProperty { _, _ ->
			var signedInStatusUseCase1 = _signedInStatusUseCase

			if (signedInStatusUseCase1 == null) {
				// Taken from ServiceLocator.component instead of being constructed here, so the
				// component must be ready before first access. This cache holds only the
				// reference; reset() drops it, and the next read asks the component again.
				signedInStatusUseCase1 = ServiceLocator.config.restClient

				_signedInStatusUseCase = signedInStatusUseCase1
			}

			signedInStatusUseCase1
		}

		val signedInStatusUseCase: LoggedStatusResolver by signedInStatusUseCaseDelegate


		private val storeUseCaseDelegate: ReadOnlyProperty<Any?, StoreInteractor> = ReadOnlyProperty { _, _ ->
			var storeUseCase1 = _storeUseCase

			if (storeUseCase1 == null) {
				storeUseCase1 = StoreInteractor(RepositoryProvider.storeRepository)

				_storeUseCase = storeUseCase1
			}

			storeUseCase1
		}

		val storeUseCase: StoreInteractor by storeUseCaseDelegate


		private val checkoutPlaceOrderUseCaseDelegate:
				ReadOnlyProperty<Any?, CheckoutPlaceOrderUseCase> = ReadOnlyProperty { _, _ ->
			var checkoutPlaceOrderUseCase1 =
					_checkoutPlaceOrderUseCase

			if (checkoutPlaceOrderUseCase1 == null) {
				checkoutPlaceOrderUseCase1 =
						CheckoutPlaceOrderUseCase(
								RepositoryProvider.checkoutPlaceOrderRepository, ConfigProvider.featureFlags
						)

				_checkoutPlaceOrderUseCase =
						checkoutPlaceOrderUseCase1
			}

			checkoutPlaceOrderUseCase1
		}

		val checkoutPlaceOrderUseCase: CheckoutPlaceOrderUseCase by checkoutPlaceOrderUseCaseDelegate


		private val redeemPointsUseCaseDelegate:
				ReadOnlyProperty<Any?, RedeemPointsUseCase> = ReadOnlyProperty { _, _ ->
			var redeemPointsUseCase1 = _redeemPointsUseCase

			if (redeemPointsUseCase1 == null) {
				redeemPointsUseCase1 =
						RedeemPointsUseCase(RepositoryProvider.pointsRedeemRepository, ConfigProvider.featureFlags)

				_redeemPointsUseCase = redeemPointsUseCase1
			}

			redeemPointsUseCase1
		}

		val redeemPointsUseCase: RedeemPointsUseCase by redeemPointsUseCaseDelegate


		// Shares its cached instance with getSavingCalculatorUseCase.
		private val savingCalculatorUseCaseDelegate:
				ReadOnlyProperty<Any?, CardPromoCalculator> = ReadOnlyProperty { _, _ ->
			var savingCalculatorUseCase1 = _getSavingCalculatorUseCase

			// Builds the object exactly as getSavingCalculatorUseCase does. Whichever of the two
			// properties is read first creates the instance, and the other then returns it.
			if (savingCalculatorUseCase1 == null) {
				savingCalculatorUseCase1 = CardPromoCalculator(RepositoryProvider.savingsCalculatorRepository)

				_getSavingCalculatorUseCase = savingCalculatorUseCase1
			}

			savingCalculatorUseCase1
		}

		val savingCalculatorUseCase: CardPromoCalculator by savingCalculatorUseCaseDelegate


		private val checkoutUPSMessagePreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, CheckoutUPSMessagePreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var checkoutUPSMessagePreferenceUseCase1 =
					_checkoutUPSMessagePreferenceUseCase

			if (checkoutUPSMessagePreferenceUseCase1 == null) {
				checkoutUPSMessagePreferenceUseCase1 =
						CheckoutUPSMessagePreferenceUseCase(RepositoryProvider.checkoutUPSMessagePreferenceRepository)

				_checkoutUPSMessagePreferenceUseCase =
						checkoutUPSMessagePreferenceUseCase1
			}

			checkoutUPSMessagePreferenceUseCase1
		}

		val checkoutUPSMessagePreferenceUseCase: CheckoutUPSMessagePreferenceUseCase by
		checkoutUPSMessagePreferenceUseCaseDelegate


		private val upsUseCaseDelegate: ReadOnlyProperty<Any?, CheckoutGroupHelper> = ReadOnlyProperty { _, _ ->
			var upsUseCase1 = _upsUseCase

			if (upsUseCase1 == null) {
				// Takes ConfigProvider.sharedFlags, whereas the checkout and cart use cases here
				// take ConfigProvider.featureFlags.
				upsUseCase1 = CheckoutGroupHelper(ConfigProvider.sharedFlags)

				_upsUseCase = upsUseCase1
			}

			upsUseCase1
		}

		val upsUseCase: CheckoutGroupHelper by upsUseCaseDelegate


		private val validateGiftCardUseCaseDelegate: ReadOnlyProperty<Any?, ValidateGiftCardUseCase>
				= ReadOnlyProperty { _, _ ->
			var validateGiftCardUseCase1 = _validateGiftCardUseCase

			if (validateGiftCardUseCase1 == null) {
				validateGiftCardUseCase1 = ValidateGiftCardUseCase()

				_validateGiftCardUseCase = validateGiftCardUseCase1
			}

			validateGiftCardUseCase1
		}

		val validateGiftCardUseCase: ValidateGiftCardUseCase by validateGiftCardUseCaseDelegate


		private val valueCenterFlagUseCaseDelegate:
				ReadOnlyProperty<Any?, StateFacade> = ReadOnlyProperty { _, _ ->
			var valueCenterFlagUseCase1 =
					_valueCenterFlagUseCase

			if (valueCenterFlagUseCase1 == null) {
				valueCenterFlagUseCase1 =
						StateFacade(DataSourceLocator.valueCenterFlagDataSource)

				_valueCenterFlagUseCase = valueCenterFlagUseCase1
			}

			valueCenterFlagUseCase1
		}

		val valueCenterFlagUseCase: StateFacade by valueCenterFlagUseCaseDelegate


		private val walletUseCaseDelegate: ReadOnlyProperty<Any?, WalletManager> = ReadOnlyProperty { _, _ ->
			var walletUseCase1 = _walletUseCase

			if (walletUseCase1 == null) {
				// Taken from ServiceLocator.component rather than constructed, so the component
				// must be ready before first access. reset() drops only this reference, and the
				// next read fetches it from the component again.
				walletUseCase1 = ServiceLocator.config.reviewDataSource

				_walletUseCase = walletUseCase1
			}

			walletUseCase1
		}

		val walletUseCase: WalletManager by walletUseCaseDelegate


		private val welcomeStateUseCaseDelegate:
				ReadOnlyProperty<Any?, WelcomeStateService> = ReadOnlyProperty { _, _ ->
			var welcomeStateUseCase1 = _welcomeStateUseCase

			if (welcomeStateUseCase1 == null) {
				welcomeStateUseCase1 = WelcomeStateService(RepositoryProvider.welcomeStateRepository)

				_welcomeStateUseCase = welcomeStateUseCase1
			}

			welcomeStateUseCase1
		}

		val welcomeStateUseCase: WelcomeStateService by welcomeStateUseCaseDelegate


		private val amsDateFilterUseCaseDelegate:
				ReadOnlyProperty<Any?, AmsDateFilterUseCase> = ReadOnlyProperty { _, _ ->
			var amsDateFilterUseCase1 = _amsDateFilterUseCase

			if (amsDateFilterUseCase1 == null) {
				// Needs ServiceLocator.appContext for DatePreferences. The API environment is read
				// once here, so a switched environment is picked up only after reset().
				amsDateFilterUseCase1 =
						AmsDateFilterUseCase(
								DatePreferences(ServiceLocator.appContext),
								AmsDateFilterRepository(
										ServiceLocator.dataService,
										ServiceLocator.config.environment.environment != "Stage"
								)
						)

				_amsDateFilterUseCase = amsDateFilterUseCase1
			}

			amsDateFilterUseCase1
		}

		val amsDateFilterUseCase: AmsDateFilterUseCase by amsDateFilterUseCaseDelegate
	}
}
