package paymentargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the autopay sheet (the card graph's automaticPaymentsBottomSheetFragment): the card
 * account under "accountId".
 */
class AutomaticPaymentsViewModel(private val accountId: String) : NavArgs {
    fun accountId(): String = accountId

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutomaticPaymentsViewModel = AutomaticPaymentsViewModel(
            bundle.getString("accountId")
                ?: throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
        )
    }
}
