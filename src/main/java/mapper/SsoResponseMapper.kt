package mapper

import android.content.Context
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType

/** The card partner's single sign-on answer as the page to open: its redirect URL, titled by the activity. */
class SsoResponseMapper(private val context: Context) {

    fun map(response: SsoUrlResponse, activityType: SsoActivityType): UrlModel =
        UrlModel(
            url = response.data.ssoRedirectUrl,
            title = context.getString(
                when (activityType) {
                    SsoActivityType.ADD_EXTERNAL_ACCOUNT -> R.string.text_card_sso_add_bank_account
                    SsoActivityType.MANAGE_EXTERNAL_ACCOUNT -> R.string.text_card_sso_manage_bank_accounts
                }
            )
        )
}
