package customerservice

/**
 * The e-mail a shopper sends to customer service: subject, address and body.
 */
data class CustomerServiceEmail(
    val subject: String,
    val email: String,
    val body: String
)
