package app.config4

import androidx.annotation.StringRes
import com.valvirex.mobile.gap.R

/**
 * String resources read through this holder by the support screens.
 */
object StringIds {
    @StringRes val supportEmailSubject = R.string.text_support_email_subject
    @StringRes val supportEmailBody = R.string.text_support_email_body
}
