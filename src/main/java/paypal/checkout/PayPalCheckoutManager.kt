/*
 * Runs a Braintree PayPal native checkout for a bag and reports the outcome through one stored
 * callback. startPayPalCheckout must run first: it stores the callback and creates the Braintree
 * and checkout clients from the token. startCheckout then resets bag analytics, starts
 * asynchronous device-data collection, and launches checkout with a request built from the bag's
 * amount and address, the brand name and the return URL. The listener overrides a and c turn the
 * outcome into a PayPalResult for the callback.
 */
package paypal.checkout

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.analytics.storage.AnalyticsStorage
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.analytics.CheckoutEventsLogger
import checkout2.PostalAddressMapper
import com.braintreepayments.api.PayPalNativeCheckoutAccountNonce
import com.braintreepayments.api.PayPalNativeCheckoutRequest
import com.braintreepayments.api.PostalAddress
import com.braintreepayments.api.PayPalDataCollector
import com.braintreepayments.api.PayPalNativeCheckoutClient
import com.valvirex.velmedex.domain.home.buy.checkout.model.Address
import com.valvirex.velmedex.domain.home.buy.model.BagType
import java.lang.ref.WeakReference
import com.braintreepayments.api.PayPalNativeCheckoutListener
import com.braintreepayments.api.BraintreeClient

class PayPalCheckoutManager(
    fragmentActivity: AppCompatActivity,
    analytics: AnalyticsStorage,
    private val returnUrlProvider: ReturnUrlProvider,
    private val postalAddressMapper: PostalAddressMapper,
    private val checkoutEvents: CheckoutEventsLogger = CheckoutEventsLogger(analytics)
) : CheckoutAnalyticsTracker by checkoutEvents, PayPalNativeCheckoutListener {

    /**
     * Held weakly so the manager does not keep the activity alive; once it is collected, both
     * start methods return without doing anything.
     */
    private val activityRef = WeakReference(fragmentActivity)
    private var payPalCheckout: PayPalNativeCheckoutClient? = null
    /**
     * Set only by startPayPalCheckout; reading it earlier, as startCheckout does through
     * collectDeviceInformation, throws UninitializedPropertyAccessException.
     */
    private lateinit var braintreeClient: BraintreeClient
    /**
     * Replaced on each startPayPalCheckout call, so only the latest callback receives results.
     */
    private var nonceListener: ((PayPalResult) -> Unit)? = null

    fun startPayPalCheckout(payPalToken: String, onPayPalNonceListener: (PayPalResult) -> Unit) {
        val activity = activityRef.get() ?: return
        nonceListener = onPayPalNonceListener
        braintreeClient = BraintreeClient(activity, payPalToken)
        payPalCheckout = PayPalNativeCheckoutClient(braintreeClient).apply {
            v(this@PayPalCheckoutManager)
        }
    }

    /**
     * Requires an earlier startPayPalCheckout. Device data reaches onDeviceInformationCollected on
     * its own schedule, possibly after checkout has launched.
     */
    fun startCheckout(bagType: BagType, brandName: String, onDeviceInformationCollected: (String) -> Unit) {
        val activity = activityRef.get() ?: return
        resetAnalytics()
        collectDeviceInformation(activity, onDeviceInformationCollected)
        val paypalRequest = buildRequest(bagType, brandName)
        payPalCheckout?.q(activity, paypalRequest)
    }

    fun resetAnalytics() = checkoutEvents.trackBagView()

    private fun buildRequest(bagType: BagType, brandName: String) =
        PayPalNativeCheckoutRequest(bagType.amount).run {
            n(brandName)
            w("")
            v("order")
            val address = bagType.address
            // A bag without an address gets q(true) instead of a mapped postal address.
            if (address != null) {
                p(address.toPostalAddress())
            } else {
                q(true)
            }
            o(getReturnUrl())
            this
        }

    private fun collectDeviceInformation(context: Context, onDeviceInformationCollected: (String) -> Unit) {
        // A failed load leaves configuration null, so onDeviceInformationCollected is never
        // called.
        braintreeClient.getConfiguration { configuration, _ ->
            // Device data can only be collected once the configuration has loaded
            if (configuration != null) {
                onBraintreeClientReady(context, onDeviceInformationCollected)
            }
        }
    }

    private fun onBraintreeClientReady(context: Context, function: (String) -> Unit) {
        PayPalDataCollector(braintreeClient).collectDeviceData(context) { deviceData, _ ->
            onDeviceDataResult(deviceData, function)
        }
    }

    private fun onDeviceDataResult(deviceData: String?, function: (String) -> Unit) {
        // Null device data is dropped, leaving the caller's callback uncalled.
        deviceData?.let { function(it) }
    }

    private fun getReturnUrl() = returnUrlProvider.returnUrl()

    private fun Address.toPostalAddress(): PostalAddress = postalAddressMapper.toPostalAddress(this)

    /**
     * With no stored callback the nonce is discarded.
     */
    override fun a(payPalAccountNonce: PayPalNativeCheckoutAccountNonce) {
        nonceListener?.invoke(PayPalResult.NonceReceived(payPalAccountNonce))
    }

    override fun c(error: Exception) {
        // A user cancellation is reported as an error carrying this message
        when {
            // A null message, or one without this phrase, is reported as NonceError.
            error.message?.contains("User has canceled") == true -> {
                nonceListener?.invoke(PayPalResult.Cancelled)
            }
            else -> nonceListener?.invoke(PayPalResult.NonceError(error))
        }
    }
}
