package paypal

interface TokenProvider {
    val label: String
}
