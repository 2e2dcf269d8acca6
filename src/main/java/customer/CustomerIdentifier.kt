package customer

/**
 * The signed-in customer's external id as analytics reports it; empty while nobody is signed in.
 */
object CustomerIdentifier {
    var customerId: String = ""
        private set

    fun setCustomerId(customerId: String) {
        this.customerId = customerId
    }
}
