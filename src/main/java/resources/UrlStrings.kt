package resources

import androidx.annotation.StringRes
import com.valvirex.mobile.gap.R

/** The card module's page addresses (string resources). */
object UrlStrings {
    @StringRes val cardApplicationUrl = R.string.barclays_card_application_url
}
