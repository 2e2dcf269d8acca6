/*
 * String resource ids, each marked @StringRes so lint checks the places they are passed as text
 * resources.
 */
package res

import androidx.annotation.StringRes
import com.valvirex.mobile.gap.R

/** The autopay confirmation's texts (AutomaticPaymentsConfirmationFragment). */
object StringIds {
    @StringRes val confirmationTitle = R.string.p16i_autopay_confirmation_title
    @StringRes val confirmationWithAmount = R.string.p16i_autopay_confirmation_with_amount
    @StringRes val confirmationWithoutAmount = R.string.p16i_autopay_confirmation_without_amount
}
