package paypal.checkout

class ReturnUrlProvider(private val applicationId: String) {
    fun returnUrl(): String {
        return "$applicationId://paypalpay"
    }
}
