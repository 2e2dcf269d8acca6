/*
 * Builds the application's use-case objects on demand and keeps each one as a static property, so
 * later reads return the same object. Their inputs come from repositories in RepositoryProvider,
 * flags in ConfigProvider and values in ServiceLocator. Every property follows one pattern: a
 * nullable private field in the companion object holds the instance, a ReadOnlyProperty lambda
 * checks that field on each read and fills it when it is empty, and a public val delegates to that
 * lambda. Several use cases take other properties of this registry as constructor arguments, so
 * one read can build a small chain of objects, and any instance built that way is shared by all
 * its dependents. reset() nulls every cached field and then calls the superclass reset(), so the
 * next read of any property builds a fresh instance from whatever its sources return at that
 * moment.
 */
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

/**
 * Has no instance state of its own. reset() is an instance method, yet it clears the companion
 * fields, so calling it through any subclass instance drops the cached use cases for every caller
 * in the process.
 */
abstract class UseCaseRegistry : RepositoryProvider() {

	/**
	 * The nulled fields must match the cache fields declared in the companion object. A field left
	 * out of this list would keep handing out its old instance after reset, still bound to the
	 * repositories, flags and config values it was built with. Nothing in this method reads a
	 * property, so no use case is rebuilt while the method runs; rebuilding happens on the first
	 * read after it returns.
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
		// This single field backs both getSavingCalculatorUseCase and savingCalculatorUseCase, so
		// clearing it resets both properties at once.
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
		// Clearing this field, like _walletUseCase below, constructs nothing new. Its delegate
		// takes the object straight from ServiceLocator.config, so the next read simply re-reads
		// that config property.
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
		// Runs after the fields are cleared. Any use case read during or after the superclass
		// reset is therefore built against the state that reset leaves behind, never served from
		// the old cache.
		super.reset()
	}

	// Each use case is created on first access and cached until reset() clears it.
	companion object {
		/**
		 * Backing caches: null means the instance has not been built yet or was cleared by
		 * reset(). Each field is written only by reset() and by the delegate lambda (or, for
		 * _getSavingCalculatorUseCase, the two lambdas) that fills it.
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
		 * Fully qualified because three different classes named ProductRecommendationsUseCase
		 * appear here. The unqualified name resolves to the app.buy import, and the other two are
		 * written as recommendations.ProductRecommendationsUseCase and
		 * ams2.ProductRecommendationsUseCase.
		 */
		private var _getOrderConfirmationRecommendationsUseCase: recommendations.ProductRecommendationsUseCase? = null

		private var _getPromotionDescriptionUseCase: PromotionDescriptionLoader? = null

		/**
		 * Both getSavingCalculatorUseCaseDelegate and savingCalculatorUseCaseDelegate read and
		 * write this field, so the two public saving-calculator properties hand out one
		 * CardPromoCalculator.
		 */
		private var _getSavingCalculatorUseCase: CardPromoCalculator? = null

		private var _getShippingAddressesUseCase: ShippingAddressManager? = null

		private var _getShoppingCartRecommendationsUseCase: ProductIdsRecommendationsUseCase? = null

		private var _getSignInUrlUseCase: GetSignInUrlUseCase? = null

		/**
		 * Declared with the GuestHeadersUseCase type, but its delegate stores a SignInPresenter,
		 * so SignInPresenter has to remain assignable to GuestHeadersUseCase.
		 */
		private var _guestHeadersUseCase: GuestHeadersUseCase? = null

		private var _homeRecommendationUseCase: ams2.ProductRecommendationsUseCase? = null

		private var _leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase? = null

		private var _localAccessTokenUseCase: LocalAccessTokenUseCase? = null

		private var _locationRecommendationUseCase: LocationPreferenceUseCase? = null

		private var _modelSizePreferenceUseCase: ModelSizePreferenceUseCase? = null

		private var _modelSizeUseCase: ModelSizeUseCase? = null

		private var _modifyCartItemUseCase: CartService? = null

		/**
		 * Typed as the MultiTenderOffersUseCase interface, while the delegate stores a
		 * MultiTenderOffersUseCaseImpl; callers only see the interface.
		 */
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

		/**
		 * Holds whatever ServiceLocator.config.restClient returned on the first read, not an
		 * object constructed here.
		 */
		private var _signedInStatusUseCase: LoggedStatusResolver? = null

		private var _signInScopeUseCase: SignInScopeProvider? = null

		private var _storeUseCase: StoreInteractor? = null

		private var _upsUseCase: CheckoutGroupHelper? = null

		private var _validateGiftCardUseCase: ValidateGiftCardUseCase? = null

		private var _valueCenterFlagUseCase: StateFacade? = null

		/**
		 * Holds whatever ServiceLocator.config.reviewDataSource returned on the first read, not an
		 * object constructed here.
		 */
		private var _walletUseCase: WalletManager? = null

		private var _welcomeStateUseCase: WelcomeStateService? = null

		private var _amsDateFilterUseCase: AmsDateFilterUseCase? = null

		private var _checkoutPlaceOrderUseCase: CheckoutPlaceOrderUseCase? = null

		private var _redeemPointsUseCase: RedeemPointsUseCase? = null

		private var _checkoutUPSMessagePreferenceUseCase: CheckoutUPSMessagePreferenceUseCase? = null


		/**
		 * The lambda ignores both the receiver and the property arguments and runs again on every
		 * read. Copying the field into a local lets it test for null and return a non-null value;
		 * a mutable companion var cannot be smart-cast between two reads. When the field is null,
		 * the lambda builds the use case from
		 * RepositoryProvider.accountSecurityRemoteDevicesRepository and stores it. Unlike by lazy,
		 * this null check on each read is what lets reset() force a rebuild.
		 */
		private val accountSecurityRemoteDevicesUseCaseDelegate: ReadOnlyProperty<Any?, AccountSecurityRemoteDevicesUseCase>
				= ReadOnlyProperty { _, _ ->
			var useCase = _accountSecurityRemoteDevicesUseCase

			if (useCase == null) {
				useCase =
						AccountSecurityRemoteDevicesUseCase(RepositoryProvider.accountSecurityRemoteDevicesRepository)

				_accountSecurityRemoteDevicesUseCase =
						useCase
			}

			useCase
		}

		/**
		 * The companion initializes its properties in textual order, so each delegate is placed
		 * above the val that delegates to it and is already set when that val captures it.
		 */
		val accountSecurityRemoteDevicesUseCase: AccountSecurityRemoteDevicesUseCase by accountSecurityRemoteDevicesUseCaseDelegate


		/**
		 * Reads RepositoryProvider.accountRepository and
		 * BagDependencies.sessionServiceManagerWrapper once, at creation. guestHeadersUseCase
		 * reads the same two properties, but through its own separate construction.
		 */
		private val accountUseCaseDelegate: ReadOnlyProperty<Any?, AccountSessionCoordinator> = ReadOnlyProperty { _, _ ->
			var useCase = _accountUseCase

			if (useCase == null) {
				useCase = AccountSessionCoordinator(
						RepositoryProvider.accountRepository, BagDependencies.sessionServiceManagerWrapper
				)

				_accountUseCase = useCase
			}

			useCase
		}

		val accountUseCase: AccountSessionCoordinator by accountUseCaseDelegate


		/**
		 * addToCartUseCase, modifyCartItemUseCase, myBagPromoCodesUseCase and myBagUseCase each
		 * build their own object. All four read RepositoryProvider.cartRepository and
		 * ConfigProvider.featureFlags when they are created.
		 */
		private val addToCartUseCaseDelegate: ReadOnlyProperty<Any?, AddToCartUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _addToCartUseCase

			if (useCase == null) {
				useCase = AddToCartUseCase(
						RepositoryProvider.cartRepository, ConfigProvider.featureFlags
				)

				_addToCartUseCase = useCase
			}

			useCase
		}

		val addToCartUseCase: AddToCartUseCase by addToCartUseCaseDelegate


		/**
		 * Built from the feature flags alone. afterpayCopyUseCase and afterpayPDPUseCase both read
		 * this property, so once it exists both of them wrap the same AfterpayConfigProvider.
		 */
		private val afterpayConfigurationUseCaseDelegate:
				ReadOnlyProperty<Any?, AfterpayConfigProvider> = ReadOnlyProperty { _, _ ->
			var useCase = _afterpayConfigurationUseCase

			if (useCase == null) {
				useCase = AfterpayConfigProvider(
						ConfigProvider.featureFlags
				)

				_afterpayConfigurationUseCase =
						useCase
			}

			useCase
		}

		val afterpayConfigurationUseCase: AfterpayConfigProvider by afterpayConfigurationUseCaseDelegate


		/**
		 * Reading afterpayConfigurationUseCase and validateGiftCardUseCase inside the lambda
		 * builds either of them first if needed, so these properties can be read in any order. A
		 * cycle among such delegates would recurse until the stack overflows, because a dependency
		 * is resolved before the dependent's own field is set.
		 */
		private val afterpayCopyUseCaseDelegate: ReadOnlyProperty<Any?, AfterpayCopyUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _afterpayCopyUseCase

			if (useCase == null) {
				useCase =
						AfterpayCopyUseCase(afterpayConfigurationUseCase, validateGiftCardUseCase)

				_afterpayCopyUseCase = useCase
			}

			useCase
		}

		val afterpayCopyUseCase: AfterpayCopyUseCase by afterpayCopyUseCaseDelegate


		/**
		 * Shares the cached AfterpayConfigProvider with afterpayCopyUseCase. Resetting only this
		 * field would therefore still reuse the existing provider.
		 */
		private val afterpayPDPUseCaseDelegate:
				ReadOnlyProperty<Any?, AfterpayCopyProvider> = ReadOnlyProperty { _, _ ->
			var useCase = _afterpayPDPUseCase

			if (useCase == null) {
				useCase = AfterpayCopyProvider(afterpayConfigurationUseCase)

				_afterpayPDPUseCase = useCase
			}

			useCase
		}

		val afterpayPDPUseCase: AfterpayCopyProvider by afterpayPDPUseCaseDelegate


		/**
		 * cardAcquisitionAmsUseCase and shippingHeaderUseCase both take this property. They share
		 * one interactor, together with the repository, data source and mapper beneath it.
		 */
		private val amsKeyValueLocalContentUseCaseDelegate:
				ReadOnlyProperty<Any?, AmsKeyValueInteractor> = ReadOnlyProperty { _, _ ->
			var useCase =
					_amsKeyValueLocalContentUseCase

			if (useCase == null) {
				// The whole repository chain is built on first access. It opens the database
				// through VelmedexDatabase.getInstance with ServiceLocator.appContext, so appContext
				// must be set before this property is read.
				useCase =
						AmsKeyValueInteractor(
								AmsLocalContentRepository(
										LocalContentDataSource(
												VelmedexDatabase.getDatabase(ServiceLocator.appContext), LocalContentMapper()
										)
								)
						)

				_amsKeyValueLocalContentUseCase =
						useCase
			}

			useCase
		}

		val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor by amsKeyValueLocalContentUseCaseDelegate


		/**
		 * Takes no arguments. getConversionListUseCase reads this property for its second
		 * constructor argument.
		 */
		private val amountForPointsToDollarUseCaseDelegate:
				ReadOnlyProperty<Any?, AmountForPointsConversionUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_amountForPointsToDollarUseCase

			if (useCase == null) {
				useCase = AmountForPointsConversionUseCase()

				_amountForPointsToDollarUseCase =
						useCase
			}

			useCase
		}

		val amountForPointsToDollarUseCase: AmountForPointsConversionUseCase by
		amountForPointsToDollarUseCaseDelegate


		/**
		 * Reads the billing-info repository and the feature flags once, when the object is
		 * created.
		 */
		private val billingInfoUseCaseDelegate: ReadOnlyProperty<Any?, BillingInfoUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _billingInfoUseCase

			if (useCase == null) {
				useCase = BillingInfoUseCase(
						RepositoryProvider.billingInfoRepository, ConfigProvider.featureFlags
				)

				_billingInfoUseCase = useCase
			}

			useCase
		}

		val billingInfoUseCase: BillingInfoUseCase by billingInfoUseCaseDelegate


		/**
		 * The brand code is read from ServiceLocator.dataService once, at creation. A later change
		 * to it is not seen until reset() clears this field.
		 */
		private val brandUseCaseDelegate: ReadOnlyProperty<Any?, CartBrandChecker> = ReadOnlyProperty { _, _ ->
			var useCase = _brandUseCase

			if (useCase == null) {
				useCase = CartBrandChecker(ServiceLocator.dataService.brandCode)

				_brandUseCase = useCase
			}

			useCase
		}

		val brandUseCase: CartBrandChecker by brandUseCaseDelegate


		/**
		 * Reads amsKeyValueLocalContentUseCase, so the first read of this property can open the
		 * database chain described in that delegate.
		 */
		private val cardAcquisitionAmsUseCaseDelegate: ReadOnlyProperty<Any?, BagCardMessageProvider>
				= ReadOnlyProperty { _, _ ->
			var useCase = _cardAcquisitionAmsUseCase

			if (useCase == null) {
				useCase =
						BagCardMessageProvider(amsKeyValueLocalContentUseCase)

				_cardAcquisitionAmsUseCase =
						useCase
			}

			useCase
		}

		val cardAcquisitionAmsUseCase: BagCardMessageProvider by
		cardAcquisitionAmsUseCaseDelegate


		/**
		 * Reads getCardMemberExclusiveItemsUseCase, so it wraps the same CardMemberItemsUseCase
		 * instance that property hands out, and builds that instance first if needed.
		 */
		private val cardmemberExclusiveItemsBannerStateUseCaseDelegate:
				ReadOnlyProperty<Any?, CardMemberExclusiveItemsBannerStateUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_cardmemberExclusiveItemsBannerStateUseCase

			if (useCase == null) {
				useCase =
						CardMemberExclusiveItemsBannerStateUseCase(getCardMemberExclusiveItemsUseCase)

				_cardmemberExclusiveItemsBannerStateUseCase =
						useCase
			}

			useCase
		}

		val cardmemberExclusiveItemsBannerStateUseCase:
				CardMemberExclusiveItemsBannerStateUseCase by
		cardmemberExclusiveItemsBannerStateUseCaseDelegate


		/**
		 * Reads RepositoryProvider.vaultEntriesRepository once, at creation.
		 */
		private val creditCardVaultEntriesUseCaseDelegate:
				ReadOnlyProperty<Any?, CreditCardVaultEntriesUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_creditCardVaultEntriesUseCase

			if (useCase == null) {
				useCase =
						CreditCardVaultEntriesUseCase(RepositoryProvider.vaultEntriesRepository)

				_creditCardVaultEntriesUseCase =
						useCase
			}

			useCase
		}

		val creditCardVaultEntriesUseCase: CreditCardVaultEntriesUseCase by
		creditCardVaultEntriesUseCaseDelegate


		/**
		 * The property is named customerServiceContactUseCase, but it holds a BrandConfigUseCase
		 * built over RepositoryProvider.customerServiceContactRepository.
		 */
		private val customerServiceContactUseCaseDelegate:
				ReadOnlyProperty<Any?, BrandConfigUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_customerServiceContactUseCase

			if (useCase == null) {
				useCase =
						BrandConfigUseCase(RepositoryProvider.customerServiceContactRepository)

				_customerServiceContactUseCase =
						useCase
			}

			useCase
		}

		val customerServiceContactUseCase: BrandConfigUseCase by
		customerServiceContactUseCaseDelegate


		/**
		 * Reads RepositoryProvider.emailLookupRepository once, at creation.
		 */
		private val emailLookupUseCaseDelegate: ReadOnlyProperty<Any?, EmailLookupUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _emailLookupUseCase

			if (useCase == null) {
				useCase = EmailLookupUseCase(RepositoryProvider.emailLookupRepository)

				_emailLookupUseCase = useCase
			}

			useCase
		}

		val emailLookupUseCase: EmailLookupUseCase by emailLookupUseCaseDelegate


		/**
		 * Reads RepositoryProvider.featuredRepository once, at creation.
		 */
		private val featuredUseCaseDelegate: ReadOnlyProperty<Any?, FeaturedService> = ReadOnlyProperty { _, _ ->
			var useCase = _featuredUseCase

			if (useCase == null) {
				useCase = FeaturedService(RepositoryProvider.featuredRepository)

				_featuredUseCase = useCase
			}

			useCase
		}

		val featuredUseCase: FeaturedService by featuredUseCaseDelegate


		/**
		 * Reads RepositoryProvider.feedbackRepository once, at creation.
		 */
		private val feedbackUrlUseCaseDelegate: ReadOnlyProperty<Any?, FeedbackUrlUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _feedbackUrlUseCase

			if (useCase == null) {
				useCase = FeedbackUrlUseCase(RepositoryProvider.feedbackRepository)

				_feedbackUrlUseCase = useCase
			}

			useCase
		}

		val feedbackUrlUseCase: FeedbackUrlUseCase by feedbackUrlUseCaseDelegate


		/**
		 * Takes two repositories. favoritesRepository is also passed to
		 * getOrderConfirmationRecommendationsUseCase, but the two use cases are built separately.
		 */
		private val favoritesUseCaseDelegate:
				ReadOnlyProperty<Any?, UnavailableFavoritesManager> = ReadOnlyProperty { _, _ ->
			var useCase = _favoritesUseCase

			if (useCase == null) {
				useCase =
						UnavailableFavoritesManager(
								RepositoryProvider.unavailableFavoritesPreferenceRepository,
								RepositoryProvider.favoritesRepository
						)

				_favoritesUseCase = useCase
			}

			useCase
		}

		val favoritesUseCase: UnavailableFavoritesManager by favoritesUseCaseDelegate


		/**
		 * Reads RepositoryProvider.authenticationStatusRepository once, at creation.
		 */
		private val getAuthenticationStatusUseCaseDelegate:
				ReadOnlyProperty<Any?, AuthenticationStatusUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getAuthenticationStatusUseCase

			if (useCase == null) {
				useCase =
						AuthenticationStatusUseCase(RepositoryProvider.authenticationStatusRepository)

				_getAuthenticationStatusUseCase =
						useCase
			}

			useCase
		}

		val getAuthenticationStatusUseCase: AuthenticationStatusUseCase by
		getAuthenticationStatusUseCaseDelegate


		/**
		 * Stores a CardMemberItemsUseCase under the GetCardMemberExclusiveItemsUseCase type.
		 * brandPrefixes is the result of getBrandKeys() at the moment of creation, so brand keys
		 * that change later are not picked up until reset() clears the field.
		 */
		private val getCardMemberExclusiveItemsUseCaseDelegate:
				ReadOnlyProperty<Any?, GetCardMemberExclusiveItemsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getCardMemberExclusiveItemsUseCase

			if (useCase == null) {
				useCase =
						CardMemberItemsUseCase(
								productDetailFeatureFlagHelper = ConfigProvider.productDetailFlags,
								bagFeatureFlagsHelper = ConfigProvider.bagFlags,
								brandPrefixes = ServiceLocator.brandManagerInstance.getBrandKeys(),
						)

				_getCardMemberExclusiveItemsUseCase =
						useCase
			}

			useCase
		}

		val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase by
		getCardMemberExclusiveItemsUseCaseDelegate


		/**
		 * Takes no arguments, so a rebuild after reset() starts from a freshly constructed
		 * CartMessageSelector.
		 */
		private val getCartMessagesUseCaseDelegate: ReadOnlyProperty<Any?, CartMessageSelector> =
			ReadOnlyProperty { _, _ ->
				var useCase = _getCartMessagesUseCase

				if (useCase == null) {
					useCase = CartMessageSelector()

					_getCartMessagesUseCase = useCase
				}

				useCase
			}

		val getCartMessagesUseCase: CartMessageSelector by getCartMessagesUseCaseDelegate


		/**
		 * Reads RepositoryProvider.checkoutRepository and ConfigProvider.featureFlags once, when
		 * the object is created.
		 */
		private val getCheckoutUseCaseDelegate: ReadOnlyProperty<Any?, GetCheckoutUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _getCheckoutUseCase

			if (useCase == null) {
				useCase =
						GetCheckoutUseCase(RepositoryProvider.checkoutRepository, ConfigProvider.featureFlags)

				_getCheckoutUseCase = useCase
			}

			useCase
		}

		val getCheckoutUseCase: GetCheckoutUseCase by getCheckoutUseCaseDelegate


		/**
		 * The three arguments are evaluated in the order written: walletUseCase,
		 * amountForPointsToDollarUseCase, then pointsConversionUseCase. Any of them that is still
		 * null is built at that point, and the cached instances are shared with every other reader
		 * of those properties.
		 */
		private val getConversionListUseCaseDelegate:
				ReadOnlyProperty<Any?, GetConversionListUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getConversionListUseCase

			if (useCase == null) {
				useCase =
						GetConversionListUseCase(
								walletUseCase,
								amountForPointsToDollarUseCase,
								pointsConversionUseCase,
						)

				_getConversionListUseCase =
						useCase
			}

			useCase
		}

		val getConversionListUseCase: GetConversionListUseCase by
		getConversionListUseCaseDelegate


		/**
		 * The three recommendation delegates that follow (empty cart, favorites, shopping cart),
		 * along with homeRecommendationUseCase, all read
		 * RepositoryProvider.productRecommendationsRepository. Each one still builds its own
		 * use-case object.
		 */
		private val getEmptyCartRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getEmptyCartRecommendationsUseCase

			if (useCase == null) {
				useCase =
						ProductRecommendationsUseCase(RepositoryProvider.productRecommendationsRepository)

				_getEmptyCartRecommendationsUseCase =
						useCase
			}

			useCase
		}

		val getEmptyCartRecommendationsUseCase: ProductRecommendationsUseCase by
		getEmptyCartRecommendationsUseCaseDelegate


		private val getFavoritesRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductRecommendationsWithSchemeUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getFavoritesRecommendationsUseCase

			if (useCase == null) {
				useCase =
						ProductRecommendationsWithSchemeUseCase(RepositoryProvider.productRecommendationsRepository)

				_getFavoritesRecommendationsUseCase =
						useCase
			}

			useCase
		}

		val getFavoritesRecommendationsUseCase: ProductRecommendationsWithSchemeUseCase by
		getFavoritesRecommendationsUseCaseDelegate


		/**
		 * The only recommendation use case that also takes RepositoryProvider.favoritesRepository.
		 */
		private val getOrderConfirmationRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, recommendations.ProductRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getOrderConfirmationRecommendationsUseCase

			if (useCase == null) {
				useCase =
						recommendations.ProductRecommendationsUseCase(
								RepositoryProvider.productRecommendationsRepository,
								RepositoryProvider.favoritesRepository
						)

				_getOrderConfirmationRecommendationsUseCase =
						useCase
			}

			useCase
		}

		val getOrderConfirmationRecommendationsUseCase:
				recommendations.ProductRecommendationsUseCase by
		getOrderConfirmationRecommendationsUseCaseDelegate


		/**
		 * Reads RepositoryProvider.promotionDescriptionRepository once, at creation.
		 */
		private val getPromotionDescriptionUseCaseDelegate:
				ReadOnlyProperty<Any?, PromotionDescriptionLoader> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getPromotionDescriptionUseCase

			if (useCase == null) {
				useCase =
						PromotionDescriptionLoader(RepositoryProvider.promotionDescriptionRepository)

				_getPromotionDescriptionUseCase =
						useCase
			}

			useCase
		}

		val getPromotionDescriptionUseCase: PromotionDescriptionLoader by
		getPromotionDescriptionUseCaseDelegate


		/**
		 * Whichever of getSavingCalculatorUseCase and savingCalculatorUseCase is read first builds
		 * the CardPromoCalculator; the other property then returns that same object.
		 */
		private val getSavingCalculatorUseCaseDelegate:
				ReadOnlyProperty<Any?, CardPromoCalculator> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getSavingCalculatorUseCase

			if (useCase == null) {
				useCase =
						CardPromoCalculator(RepositoryProvider.savingsCalculatorRepository)

				_getSavingCalculatorUseCase =
						useCase
			}

			useCase
		}

		val getSavingCalculatorUseCase: CardPromoCalculator by getSavingCalculatorUseCaseDelegate


		/**
		 * Reads RepositoryProvider.shippingAddressRepository once, at creation.
		 */
		private val getShippingAddressesUseCaseDelegate:
				ReadOnlyProperty<Any?, ShippingAddressManager> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getShippingAddressesUseCase

			if (useCase == null) {
				useCase =
						ShippingAddressManager(RepositoryProvider.shippingAddressRepository)

				_getShippingAddressesUseCase =
						useCase
			}

			useCase
		}

		val getShippingAddressesUseCase: ShippingAddressManager by
		getShippingAddressesUseCaseDelegate


		private val getShoppingCartRecommendationsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductIdsRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getShoppingCartRecommendationsUseCase

			if (useCase == null) {
				useCase =
						ProductIdsRecommendationsUseCase(RepositoryProvider.productRecommendationsRepository)

				_getShoppingCartRecommendationsUseCase =
						useCase
			}

			useCase
		}

		val getShoppingCartRecommendationsUseCase: ProductIdsRecommendationsUseCase by
		getShoppingCartRecommendationsUseCaseDelegate


		/**
		 * Each creation makes a new AuthStore. It also builds a SignInUrlRequiredData from the
		 * auth base URL, the guest client id from ConfigProvider.beltatoAuth, a fixed callback
		 * string and the auth environment. All of these are read only once, so a later config
		 * change has no effect here until reset() clears this field.
		 */
		private val getSignInUrlUseCaseDelegate:
				ReadOnlyProperty<Any?, GetSignInUrlUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _getSignInUrlUseCase

			if (useCase == null) {
				useCase =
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

				_getSignInUrlUseCase = useCase
			}

			useCase
		}

		val getSignInUrlUseCase: GetSignInUrlUseCase by getSignInUrlUseCaseDelegate


		/**
		 * Takes no arguments and has no dependency on other properties in this registry.
		 */
		private val getNextCheckoutStepUseCaseDelegate:
				ReadOnlyProperty<Any?, AcceleratedCheckoutNavigator> = ReadOnlyProperty { _, _ ->
			var useCase =
					_getNextCheckoutStepUseCase

			if (useCase == null) {
				useCase = AcceleratedCheckoutNavigator()

				_getNextCheckoutStepUseCase =
						useCase
			}

			useCase
		}

		val getNextCheckoutStepUseCase: AcceleratedCheckoutNavigator by
		getNextCheckoutStepUseCaseDelegate


		/**
		 * Builds a SignInPresenter from the auth environment, the session service manager wrapper,
		 * and the signed-in-status and account repositories, all read once at creation.
		 */
		private val guestHeadersUseCaseDelegate:
				ReadOnlyProperty<Any?, GuestHeadersUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _guestHeadersUseCase

			if (useCase == null) {
				useCase =
						SignInPresenter(
								ConfigProvider.authEnvironment(),
								BagDependencies.sessionServiceManagerWrapper,
								RepositoryProvider.signedInStatusRepository,
								RepositoryProvider.accountRepository
						)

				_guestHeadersUseCase = useCase
			}

			useCase
		}

		val guestHeadersUseCase: GuestHeadersUseCase by guestHeadersUseCaseDelegate


		/**
		 * Reads RepositoryProvider.productRecommendationsRepository, like the other recommendation
		 * delegates, but builds the ams2 variant.
		 */
		private val homeRecommendationUseCaseDelegate:
				ReadOnlyProperty<Any?, ams2.ProductRecommendationsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _homeRecommendationUseCase

			if (useCase == null) {
				useCase =
						ams2.ProductRecommendationsUseCase(RepositoryProvider.productRecommendationsRepository)

				_homeRecommendationUseCase = useCase
			}

			useCase
		}

		val homeRecommendationUseCase: ams2.ProductRecommendationsUseCase by
		homeRecommendationUseCaseDelegate


		/**
		 * Reads RepositoryProvider.leanFavoritesRepository once, at creation.
		 */
		private val leanFavoritesPreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, LeanFavoritesPreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_leanFavoritesPreferenceUseCase

			if (useCase == null) {
				useCase =
						LeanFavoritesPreferenceUseCase(RepositoryProvider.leanFavoritesRepository)

				_leanFavoritesPreferenceUseCase =
						useCase
			}

			useCase
		}

		val leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase by
		leanFavoritesPreferenceUseCaseDelegate


		/**
		 * Reads RepositoryProvider.localAccessTokenRepository once, at creation.
		 */
		private val localAccessTokenUseCaseDelegate: ReadOnlyProperty<Any?, LocalAccessTokenUseCase>
				= ReadOnlyProperty { _, _ ->
			var useCase = _localAccessTokenUseCase

			if (useCase == null) {
				useCase = LocalAccessTokenUseCase(RepositoryProvider.localAccessTokenRepository)

				_localAccessTokenUseCase = useCase
			}

			useCase
		}

		val localAccessTokenUseCase: LocalAccessTokenUseCase by localAccessTokenUseCaseDelegate


		/**
		 * The public property is locationPreferenceUseCase, but its backing field is
		 * _locationRecommendationUseCase, and that is the name reset() clears.
		 */
		private val locationPreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, LocationPreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_locationRecommendationUseCase

			if (useCase == null) {
				useCase =
						LocationPreferenceUseCase(RepositoryProvider.locationPreferenceRepository)

				_locationRecommendationUseCase = useCase
			}

			useCase
		}

		val locationPreferenceUseCase: LocationPreferenceUseCase by
		locationPreferenceUseCaseDelegate


		/**
		 * Builds a ModelSizeStore from ServiceLocator.appContext, so appContext must be set before
		 * the first read of this property.
		 */
		private val modelSizePreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, ModelSizePreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_modelSizePreferenceUseCase

			if (useCase == null) {
				useCase =
						ModelSizePreferenceUseCase(ModelSizeStore(ServiceLocator.appContext))

				_modelSizePreferenceUseCase =
						useCase
			}

			useCase
		}

		val modelSizePreferenceUseCase: ModelSizePreferenceUseCase by
		modelSizePreferenceUseCaseDelegate


		/**
		 * Also needs ServiceLocator.appContext, here through the SizeMappingLoader that sits under
		 * ModelSizeRepositoryImpl.
		 */
		private val modelSizeUseCaseDelegate: ReadOnlyProperty<Any?, ModelSizeUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _modelSizeUseCase

			if (useCase == null) {
				useCase = ModelSizeUseCase(
						ModelSizeRepositoryImpl(SizeMappingLoader(ServiceLocator.appContext))
				)

				_modelSizeUseCase = useCase
			}

			useCase
		}

		val modelSizeUseCase: ModelSizeUseCase by modelSizeUseCaseDelegate


		/**
		 * Stored as the modifyCartItem use case, though the object itself is a CartService over
		 * the cart repository and feature flags.
		 */
		private val modifyCartItemUseCaseDelegate: ReadOnlyProperty<Any?, CartService> = ReadOnlyProperty { _, _ ->
			var useCase = _modifyCartItemUseCase

			if (useCase == null) {
				useCase = CartService(RepositoryProvider.cartRepository, ConfigProvider.featureFlags)

				_modifyCartItemUseCase = useCase
			}

			useCase
		}

		val modifyCartItemUseCase: CartService by modifyCartItemUseCaseDelegate


		/**
		 * Builds the Impl class and exposes it only as the MultiTenderOffersUseCase interface.
		 */
		private val multiTenderOffersUseCaseDelegate:
				ReadOnlyProperty<Any?, MultiTenderOffersUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _multiTenderOffersUseCase

			if (useCase == null) {
				useCase =
						MultiTenderOffersUseCaseImpl(RepositoryProvider.multiTenderOffersRepository)

				_multiTenderOffersUseCase = useCase
			}

			useCase
		}

		val multiTenderOffersUseCase: MultiTenderOffersUseCase by
		multiTenderOffersUseCaseDelegate


		/**
		 * Reads RepositoryProvider.myBagEstimatedTotalPreferenceRepository once, at creation.
		 */
		private val myBagEstimatedTotalPreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, MyBagEstimatedTotalPreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_myBagEstimatedTotalPreferenceUseCase

			if (useCase == null) {
				useCase =
						MyBagEstimatedTotalPreferenceUseCase(RepositoryProvider.myBagEstimatedTotalPreferenceRepository)

				_myBagEstimatedTotalPreferenceUseCase =
						useCase
			}

			useCase
		}

		val myBagEstimatedTotalPreferenceUseCase: MyBagEstimatedTotalPreferenceUseCase by
		myBagEstimatedTotalPreferenceUseCaseDelegate


		private val myBagPromoCodesUseCaseDelegate:
				ReadOnlyProperty<Any?, CartAdjustmentUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _myBagPromoCodesUseCase

			if (useCase == null) {
				useCase =
						CartAdjustmentUseCase(RepositoryProvider.cartRepository, ConfigProvider.featureFlags)

				_myBagPromoCodesUseCase = useCase
			}

			useCase
		}

		val myBagPromoCodesUseCase: CartAdjustmentUseCase by myBagPromoCodesUseCaseDelegate


		/**
		 * Reads RepositoryProvider.storeRepository, which storeUseCase also reads, but the two
		 * properties hold separate objects.
		 */
		private val myBagUseCaseDelegate: ReadOnlyProperty<Any?, CartPickupStoresUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _myBagUseCase

			if (useCase == null) {
				useCase =
						CartPickupStoresUseCase(
								RepositoryProvider.cartRepository,
								RepositoryProvider.storeRepository,
								ConfigProvider.featureFlags
						)

				_myBagUseCase = useCase
			}

			useCase
		}

		val myBagUseCase: CartPickupStoresUseCase by myBagUseCaseDelegate


		/**
		 * Reads RepositoryProvider.myOrdersRepository once, at creation.
		 */
		private val myOrdersUseCaseDelegate: ReadOnlyProperty<Any?, MyOrdersInteractor> =
			ReadOnlyProperty { _, _ ->
				var useCase = _myOrdersUseCase

				if (useCase == null) {
					useCase = MyOrdersInteractor(RepositoryProvider.myOrdersRepository)

					_myOrdersUseCase = useCase
				}

				useCase
			}

		val myOrdersUseCase: MyOrdersInteractor by myOrdersUseCaseDelegate


		/**
		 * nextProductReviewsUseCase, productReviewSnippetUseCase and productReviewsUseCase each
		 * build their own object over RepositoryProvider.productReviewsRepository.
		 */
		private val nextProductReviewsUseCaseDelegate:
				ReadOnlyProperty<Any?, NextReviewsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _nextProductReviewsUseCase

			if (useCase == null) {
				useCase =
						NextReviewsUseCase(RepositoryProvider.productReviewsRepository)

				_nextProductReviewsUseCase = useCase
			}

			useCase
		}

		val nextProductReviewsUseCase: NextReviewsUseCase by nextProductReviewsUseCaseDelegate


		/**
		 * Reads RepositoryProvider.otpResetPasswordRepository once, at creation.
		 */
		private val otpResetPasswordUseCaseDelegate:
				ReadOnlyProperty<Any?, OtpResetPasswordUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _otpResetPasswordUseCase

			if (useCase == null) {
				useCase =
						OtpResetPasswordUseCase(RepositoryProvider.otpResetPasswordRepository)

				_otpResetPasswordUseCase = useCase
			}

			useCase
		}

		val otpResetPasswordUseCase: OtpResetPasswordUseCase by otpResetPasswordUseCaseDelegate


		/**
		 * Takes both the regular and the headless payment-methods repositories, read once when the
		 * object is created.
		 */
		private val paymentMethodUseCaseDelegate:
				ReadOnlyProperty<Any?, PaymentMethodsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _paymentMethodUseCase

			if (useCase == null) {
				useCase =
						PaymentMethodsUseCase(
								RepositoryProvider.paymentMethodsRepository,
								RepositoryProvider.paymentMethodsHeadlessRepository
						)

				_paymentMethodUseCase = useCase
			}

			useCase
		}

		val paymentMethodUseCase: PaymentMethodsUseCase by paymentMethodUseCaseDelegate


		/**
		 * Takes no arguments.
		 */
		private val paypalBagButtonUseCaseDelegate:
				ReadOnlyProperty<Any?, PaypalBagButtonUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _paypalBagButtonUseCase

			if (useCase == null) {
				useCase = PaypalBagButtonUseCase()

				_paypalBagButtonUseCase = useCase
			}

			useCase
		}

		val paypalBagButtonUseCase: PaypalBagButtonUseCase by paypalBagButtonUseCaseDelegate


		/**
		 * Stored as pointsConversionUseCase. getConversionListUseCase reads this property, so the
		 * two share one RewardsService.
		 */
		private val pointsConversionUseCaseDelegate:
				ReadOnlyProperty<Any?, RewardsService> = ReadOnlyProperty { _, _ ->
			var useCase = _pointsConversionUseCase

			if (useCase == null) {
				useCase = RewardsService(RepositoryProvider.pointsConversionRepository)

				_pointsConversionUseCase = useCase
			}

			useCase
		}

		val pointsConversionUseCase: RewardsService by pointsConversionUseCaseDelegate


		private val productReviewSnippetUseCaseDelegate:
				ReadOnlyProperty<Any?, ReviewSnippetUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_productReviewSnippetUseCase

			if (useCase == null) {
				useCase =
						ReviewSnippetUseCase(RepositoryProvider.productReviewsRepository)

				_productReviewSnippetUseCase = useCase
			}

			useCase
		}

		val productReviewSnippetUseCase: ReviewSnippetUseCase by
		productReviewSnippetUseCaseDelegate


		private val productReviewsUseCaseDelegate:
				ReadOnlyProperty<Any?, ProductReviewsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _productReviewsUseCase

			if (useCase == null) {
				useCase = ProductReviewsUseCase(RepositoryProvider.productReviewsRepository)

				_productReviewsUseCase = useCase
			}

			useCase
		}

		val productReviewsUseCase: ProductReviewsUseCase by productReviewsUseCaseDelegate


		/**
		 * Reads RepositoryProvider.pushNotificationMessageRepository once, at creation.
		 */
		private val pushNotificationMessageUseCaseDelegate:
				ReadOnlyProperty<Any?, NotificationStateHolder> = ReadOnlyProperty { _, _ ->
			var useCase =
					_pushNotificationMessageUseCase

			if (useCase == null) {
				useCase =
						NotificationStateHolder(RepositoryProvider.pushNotificationMessageRepository)

				_pushNotificationMessageUseCase =
						useCase
			}

			useCase
		}

		val pushNotificationMessageUseCase: NotificationStateHolder by
		pushNotificationMessageUseCaseDelegate


		/**
		 * Reads RepositoryProvider.recoverPasswordRepository once, at creation.
		 */
		private val recoverPasswordUseCaseDelegate:
				ReadOnlyProperty<Any?, RecoverPasswordUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _recoverPasswordUseCase

			if (useCase == null) {
				useCase =
						RecoverPasswordUseCase(RepositoryProvider.recoverPasswordRepository)

				_recoverPasswordUseCase = useCase
			}

			useCase
		}

		val recoverPasswordUseCase: RecoverPasswordUseCase by recoverPasswordUseCaseDelegate


		/**
		 * Reads RepositoryProvider.registerAccountRepository once, at creation.
		 */
		private val registerAccountUseCaseDelegate:
				ReadOnlyProperty<Any?, RegisterAccountUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _registerAccountUseCase

			if (useCase == null) {
				useCase =
						RegisterAccountUseCase(RepositoryProvider.registerAccountRepository)

				_registerAccountUseCase = useCase
			}

			useCase
		}

		val registerAccountUseCase: RegisterAccountUseCase by registerAccountUseCaseDelegate


		/**
		 * Shares amsKeyValueLocalContentUseCase with cardAcquisitionAmsUseCase. If this is the
		 * first reader, it triggers the database-backed chain and therefore needs
		 * ServiceLocator.appContext.
		 */
		private val shippingHeaderUseCaseDelegate:
				ReadOnlyProperty<Any?, ShippingHeaderUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _shippingHeaderUseCase

			if (useCase == null) {
				useCase =
						ShippingHeaderUseCase(amsKeyValueLocalContentUseCase)

				_shippingHeaderUseCase = useCase
			}

			useCase
		}

		val shippingHeaderUseCase: ShippingHeaderUseCase by shippingHeaderUseCaseDelegate


		/**
		 * Reads RepositoryProvider.shippingInfoRepository and the feature flags once, at creation.
		 */
		private val shippingInfoUseCaseDelegate:
				ReadOnlyProperty<Any?, ShippingInfoInteractor> = ReadOnlyProperty { _, _ ->
			var useCase = _shippingInfoUseCase

			if (useCase == null) {
				useCase =
						ShippingInfoInteractor(RepositoryProvider.shippingInfoRepository, ConfigProvider.featureFlags)

				_shippingInfoUseCase = useCase
			}

			useCase
		}

		val shippingInfoUseCase: ShippingInfoInteractor by shippingInfoUseCaseDelegate


		/**
		 * Reads RepositoryProvider.signInScopeRepository once, at creation.
		 */
		private val signInScopeUseCaseDelegate:
				ReadOnlyProperty<Any?, SignInScopeProvider> = ReadOnlyProperty { _, _ ->
			var useCase = _signInScopeUseCase

			if (useCase == null) {
				useCase =
						SignInScopeProvider(
								RepositoryProvider.signInScopeRepository
						)

				_signInScopeUseCase = useCase
			}

			useCase
		}

		val signInScopeUseCase: SignInScopeProvider by signInScopeUseCaseDelegate


		private val signedInStatusUseCaseDelegate:
				ReadOnlyProperty<Any?, LoggedStatusResolver> = ReadOnlyProperty { _, _ ->
			var useCase = _signedInStatusUseCase

			if (useCase == null) {
				// Constructs nothing. The first read stores what ServiceLocator.config.restClient
				// returns, and later reads hand back that stored object even if the config
				// property changes, until reset() clears it.
				useCase = ServiceLocator.config.restClient

				_signedInStatusUseCase = useCase
			}

			useCase
		}

		val signedInStatusUseCase: LoggedStatusResolver by signedInStatusUseCaseDelegate


		/**
		 * Reads RepositoryProvider.storeRepository once, at creation.
		 */
		private val storeUseCaseDelegate: ReadOnlyProperty<Any?, StoreInteractor> = ReadOnlyProperty { _, _ ->
			var useCase = _storeUseCase

			if (useCase == null) {
				useCase = StoreInteractor(RepositoryProvider.storeRepository)

				_storeUseCase = useCase
			}

			useCase
		}

		val storeUseCase: StoreInteractor by storeUseCaseDelegate


		/**
		 * Reads RepositoryProvider.checkoutPlaceOrderRepository and the feature flags once, at
		 * creation.
		 */
		private val checkoutPlaceOrderUseCaseDelegate:
				ReadOnlyProperty<Any?, CheckoutPlaceOrderUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_checkoutPlaceOrderUseCase

			if (useCase == null) {
				useCase =
						CheckoutPlaceOrderUseCase(
								RepositoryProvider.checkoutPlaceOrderRepository, ConfigProvider.featureFlags
						)

				_checkoutPlaceOrderUseCase =
						useCase
			}

			useCase
		}

		val checkoutPlaceOrderUseCase: CheckoutPlaceOrderUseCase by checkoutPlaceOrderUseCaseDelegate


		/**
		 * Reads RepositoryProvider.pointsRedeemRepository and the feature flags once, at creation.
		 */
		private val redeemPointsUseCaseDelegate:
				ReadOnlyProperty<Any?, RedeemPointsUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _redeemPointsUseCase

			if (useCase == null) {
				useCase =
						RedeemPointsUseCase(RepositoryProvider.pointsRedeemRepository, ConfigProvider.featureFlags)

				_redeemPointsUseCase = useCase
			}

			useCase
		}

		val redeemPointsUseCase: RedeemPointsUseCase by redeemPointsUseCaseDelegate


		// Shares its cached instance with getSavingCalculatorUseCase.
		private val savingCalculatorUseCaseDelegate:
				ReadOnlyProperty<Any?, CardPromoCalculator> = ReadOnlyProperty { _, _ ->
			var useCase = _getSavingCalculatorUseCase

			// Uses the same null check and constructor as getSavingCalculatorUseCaseDelegate. Any
			// change to how CardPromoCalculator is built has to be made in both lambdas, or the
			// result would depend on which property happened to be read first.
			if (useCase == null) {
				useCase = CardPromoCalculator(RepositoryProvider.savingsCalculatorRepository)

				_getSavingCalculatorUseCase = useCase
			}

			useCase
		}

		/**
		 * Returns the same object as getSavingCalculatorUseCase from the moment either property
		 * has been read.
		 */
		val savingCalculatorUseCase: CardPromoCalculator by savingCalculatorUseCaseDelegate


		/**
		 * Reads RepositoryProvider.checkoutUPSMessagePreferenceRepository once, at creation.
		 */
		private val checkoutUPSMessagePreferenceUseCaseDelegate:
				ReadOnlyProperty<Any?, CheckoutUPSMessagePreferenceUseCase> = ReadOnlyProperty { _, _ ->
			var useCase =
					_checkoutUPSMessagePreferenceUseCase

			if (useCase == null) {
				useCase =
						CheckoutUPSMessagePreferenceUseCase(RepositoryProvider.checkoutUPSMessagePreferenceRepository)

				_checkoutUPSMessagePreferenceUseCase =
						useCase
			}

			useCase
		}

		val checkoutUPSMessagePreferenceUseCase: CheckoutUPSMessagePreferenceUseCase by
		checkoutUPSMessagePreferenceUseCaseDelegate


		/**
		 * Built from ConfigProvider.sharedFlags, not featureFlags like most of the checkout use
		 * cases.
		 */
		private val upsUseCaseDelegate: ReadOnlyProperty<Any?, CheckoutGroupHelper> = ReadOnlyProperty { _, _ ->
			var useCase = _upsUseCase

			if (useCase == null) {
				useCase = CheckoutGroupHelper(ConfigProvider.sharedFlags)

				_upsUseCase = useCase
			}

			useCase
		}

		val upsUseCase: CheckoutGroupHelper by upsUseCaseDelegate


		/**
		 * Takes no arguments. afterpayCopyUseCase reads this property, so both refer to one
		 * ValidateGiftCardUseCase.
		 */
		private val validateGiftCardUseCaseDelegate: ReadOnlyProperty<Any?, ValidateGiftCardUseCase>
				= ReadOnlyProperty { _, _ ->
			var useCase = _validateGiftCardUseCase

			if (useCase == null) {
				useCase = ValidateGiftCardUseCase()

				_validateGiftCardUseCase = useCase
			}

			useCase
		}

		val validateGiftCardUseCase: ValidateGiftCardUseCase by validateGiftCardUseCaseDelegate


		/**
		 * The only delegate here whose input comes from DataSourceLocator.
		 */
		private val valueCenterFlagUseCaseDelegate:
				ReadOnlyProperty<Any?, StateFacade> = ReadOnlyProperty { _, _ ->
			var useCase =
					_valueCenterFlagUseCase

			if (useCase == null) {
				useCase =
						StateFacade(DataSourceLocator.valueCenterFlagDataSource)

				_valueCenterFlagUseCase = useCase
			}

			useCase
		}

		val valueCenterFlagUseCase: StateFacade by valueCenterFlagUseCaseDelegate


		private val walletUseCaseDelegate: ReadOnlyProperty<Any?, WalletManager> = ReadOnlyProperty { _, _ ->
			var useCase = _walletUseCase

			if (useCase == null) {
				// Like signedInStatusUseCase, this constructs nothing: it caches what
				// ServiceLocator.config.reviewDataSource returns on the first read.
				// getConversionListUseCase receives that same object.
				useCase = ServiceLocator.config.reviewDataSource

				_walletUseCase = useCase
			}

			useCase
		}

		val walletUseCase: WalletManager by walletUseCaseDelegate


		/**
		 * Reads RepositoryProvider.welcomeStateRepository once, at creation.
		 */
		private val welcomeStateUseCaseDelegate:
				ReadOnlyProperty<Any?, WelcomeStateService> = ReadOnlyProperty { _, _ ->
			var useCase = _welcomeStateUseCase

			if (useCase == null) {
				useCase = WelcomeStateService(RepositoryProvider.welcomeStateRepository)

				_welcomeStateUseCase = useCase
			}

			useCase
		}

		val welcomeStateUseCase: WelcomeStateService by welcomeStateUseCaseDelegate


		private val amsDateFilterUseCaseDelegate:
				ReadOnlyProperty<Any?, AmsDateFilterUseCase> = ReadOnlyProperty { _, _ ->
			var useCase = _amsDateFilterUseCase

			if (useCase == null) {
				// The second repository argument is the result of a case-sensitive string
				// comparison made once, at creation. For example, an environment name of Stage
				// gives false, while stage or any other name gives true. DatePreferences also
				// needs ServiceLocator.appContext to be set before this property is first read.
				useCase =
						AmsDateFilterUseCase(
								DatePreferences(ServiceLocator.appContext),
								AmsDateFilterRepository(
										ServiceLocator.dataService,
										ServiceLocator.config.environment.environment != "Stage"
								)
						)

				_amsDateFilterUseCase = useCase
			}

			useCase
		}

		/**
		 * Like every property above, it keeps the first-built instance until reset() clears the
		 * backing field.
		 */
		val amsDateFilterUseCase: AmsDateFilterUseCase by amsDateFilterUseCaseDelegate
	}
}
