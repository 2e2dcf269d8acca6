package confirmationargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the autopay confirmation, as the autopay sheet hands them on: the bank account's
 * nickname, the fixed amount (none for the minimum due or the statement balance) and the first
 * payment's date.
 */
class AutomaticPaymentsConfirmationViewModel(
    private val bankAccountNick: String?,
    private val amount: String?,
    private val paymentDue: String?,
) : NavArgs {
    fun bankAccountNick(): String? = bankAccountNick
    fun amount(): String? = amount
    fun paymentDue(): String? = paymentDue

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutomaticPaymentsConfirmationViewModel = AutomaticPaymentsConfirmationViewModel(
            bundle.getString("bankAccountNick"),
            bundle.getString("amount"),
            bundle.getString("paymentDue")
        )
    }
}
