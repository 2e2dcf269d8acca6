/*
 * Holds the support screens' string resource ids as named values; each is a plain R.string id that
 * must still be resolved against a context to get its text.
 */
package app.config4

import androidx.annotation.StringRes
import com.valvirex.mobile.gap.R

/**
 * String resources read through this holder by the support screens.
 */
object StringIds {
    /**
     * The support email's subject and body are separate resources, so a caller resolves each one
     * on its own.
     */
    @StringRes val supportEmailSubject = R.string.text_support_email_subject
    @StringRes val supportEmailBody = R.string.text_support_email_body
    @StringRes val contactUs = R.string.contact_us
    @StringRes val giveUsACall = R.string.give_us_a_call
    @StringRes val about = R.string.about
    @StringRes val faq = R.string.faq
    @StringRes val buyOnline = R.string.buy_online
    @StringRes val privacyPolicy = R.string.privacy_policy
    @StringRes val termsAndConditions = R.string.terms_and_conditions
    /**
     * The privacy, rights and account deletion entries are ids like the rest and carry no link or
     * behaviour of their own.
     */
    @StringRes val doNotSellMyInfo = R.string.do_not_sell_my_info
    @StringRes val californiaPrivacyRights = R.string.california_privacy_rights
    @StringRes val deleteAccount = R.string.delete_account
}
