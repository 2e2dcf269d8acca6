package resources

import androidx.annotation.StringRes
import com.valvirex.mobile.gap.R

/** The card details screen's call and link targets (CreditCardDetailsViewModel's click statuses). */
object StringIds {
    @StringRes val PHONE_NUMBER = R.string.barclays_customer_service_phone
    @StringRes val CHECK_ONLINE_URL = R.string.barclays_check_online_url
    @StringRes val PRIVACY_URL = R.string.barclays_privacy_url
    @StringRes val TERMS_URL = R.string.barclays_terms_url

    // The card module's error drop-down texts (app.errorhandling.ErrorMessageBinder).
    @StringRes val tryAgainError = R.string.part12f_error_try_again
    @StringRes val unauthorizedError = R.string.part12f_error_unauthorized
    @StringRes val exceedCurrentBalanceError = R.string.part12f_error_exceed_current_balance

    // The card summary's message once the card is in a phone wallet.
    @StringRes val itemAddedMessage = R.string.p16e_card_added_to_wallet
}
