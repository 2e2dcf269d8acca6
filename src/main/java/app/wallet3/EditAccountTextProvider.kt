/*
 * Supplies the account screen's edit-account text, page name and URL according to the current
 * brand. Each call reads the brand code from BrandConfig afresh and uppercases it with
 * LocaleProvider's locale before comparing it with the Brand constants, so no brand state is
 * cached. Strings come through a weakly held Context.
 */
package app.wallet3

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import app.core.Brand
import app.core.util.LocaleProvider
import app.core.util.applyUnderline
import app.ui.BrandConfig
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class EditAccountTextProvider(
    context: Context
) {
    private val contextRef = WeakReference(context)

    fun getEditAccountInfoText(): Spannable {
        val currentBrand = BrandConfig
            .getDefault()
            .getBrandCode()
            .uppercase(LocaleProvider.getLocale())

        // One brand gets the text as a plain span, and every other brand gets it underlined
        // through applyUnderline.
        return if (currentBrand == Brand.OldNavy.brandCode) {
            SpannableString.valueOf(
                getStringOrEmpty(
                    contextRef,
                    com.valvirex.mobile.gap.R.string.signed_edit_account_info
                )
            )
        } else {
            getStringOrEmpty(
                contextRef,
                com.valvirex.mobile.gap.R.string.signed_edit_account_info
            ).applyUnderline()
        }
    }

    /** The account screen's page name, as its analytics events name it. */
    fun getPageName(): String = "Account"

    fun getEditAccountUrl(): String {
        val currentBrand = BrandConfig
            .getDefault()
            .getBrandCode()
            .uppercase(LocaleProvider.getLocale())

        // Three brand codes each select their own URL resource; any other code, including an
        // unrecognized one, falls through to the default URL resource.
        return when (currentBrand) {
            Brand.BananaRepublic.brandCode -> {
                getStringOrEmpty(
                    contextRef,
                    com.valvirex.mobile.gap.R.string.signed_url_edit_account_br
                )
            }
            Brand.OldNavy.brandCode -> {
                getStringOrEmpty(
                    contextRef,
                    com.valvirex.mobile.gap.R.string.signed_url_edit_account_on
                )
            }
            Brand.Athleta.brandCode -> {
                getStringOrEmpty(
                    contextRef,
                    com.valvirex.mobile.gap.R.string.signed_url_edit_account_at
                )
            }
            else -> {
                getStringOrEmpty(
                    contextRef,
                    com.valvirex.mobile.gap.R.string.signed_url_edit_account_gap
                )
            }
        }
    }
}
