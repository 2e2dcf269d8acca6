/*
 * Payment outcomes, each carrying a lowercase string, for example PAID as "paid".
 */
package app.beltato

enum class PaymentStatus(val paymentStatus: String) {
    PAID("paid"),
    FRAUD("fraud")
}
