/*
 * Supplies fixed path lists and prefixes for request filters to match against, written as relative
 * strings with no leading slash. Some entries appear in more than one list, so one path can belong
 * to several groups. For example, product_recommendations/v1/ is in the general, Dralatix and
 * catalog lists.
 */
package app.interceptors

class ApiPathConfig : PathConfig {
    override fun getGeneralPaths(): List<String> = listOf(
        "ux/mobile",
        "commerce/search",
        "commerce/customer_privacy_preferences/v1/",
        "commerce/vault/vault-entries",
        "customer_favorites/v1/",
        "llsi_sessions/v1/",
        "paypal_payments/v2/tokens",
        "commerce/customers/",
        "commerce/customer-credentials/",
        "shipping_addresses/v1/",
        "address_verifications/v1/",
        "product_recommendations/v1/",
        "commerce/catalog/aggregation/",
        "credit_cards/v1/"
    )

    override fun getDralatixPaths(): List<String> = listOf(
        "ux/mobile/v1/products/dralatix-availability",
        "product_recommendations/v1/"
    )

    override fun getCredentialPaths(): List<String> = listOf(
        "commerce/credentials/",
        "commerce/credentials/authorize",
        "commerce/credentials/pf-ws/authn/flows/",
        "ux/mobile/v1/user/",
        "ux/mobile/v1/user/address-book",
        "ux/mobile/v1/user//email-lookup",
        "ux/mobile/v1/user//password-reset",
        "ux/mobile/v1/user/otp/password-update",
        "ux/mobile/v1/sessions",
        "ux/mobile/v1/checkout/gift-card",
        "ux/mobile/v1/checkout/shipping-info",
        "ux/mobile/v2/orders"

    )

    /**
     * Same string as the first entry of the credential path list.
     */
    override fun getCredentialPathPrefix(): String = "commerce/credentials/"

    override fun getUxMobilePathPrefix(): String = "ux/mobile/v1/"

    /**
     * Every entry here also appears in the general path list.
     */
    override fun getCatalogPaths(): List<String> = listOf(
        "ux/mobile",
        "commerce/search",
        "customer_favorites/v1/",
        "product_recommendations/v1/",
        "commerce/catalog/aggregation/"
    )

    /**
     * Same string as the llsi_sessions/v1/ entry of the general list.
     */
    override fun getSessionPathPrefix(): String = "llsi_sessions/v1/"

    companion object
}
