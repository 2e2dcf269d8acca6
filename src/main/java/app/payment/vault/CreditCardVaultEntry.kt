/*
 * Holds the card token string for one credit card vault entry.
 */
package app.payment.vault

data class CreditCardVaultEntry(val cardToken: String)
