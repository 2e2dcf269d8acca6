package app.core

import com.valvirex.mobile.gap.R

/**
 * The four brands the app is built for. The id is the build's brand id (BuildConfig.DEFAULT_BRAND_ID),
 * the code the upper-case two-letter code the services use, the scheme that of its app links.
 */
enum class Brand(val id: Int, val brandCode: String, val brandShortName: String, val brandName: String, val deepLinkScheme: String) {
    GAP(1, "GP", "gap", "GAP", "gap"),
    BananaRepublic(2, "BR", "br", "Banana Republic", "bananarepublic"),
    OldNavy(3, "ON", "on", "Old Navy", "oldnavy"),
    Athleta(4, "AT", "at", "Athleta", "athleta");

    /** The brand's web site; its product and division links open the app (app/home/DeepLinkHelper). */
    val brandUrl: String
        get() = if (this == GAP) "https://www.valvirex.com" else "https://www.$deepLinkScheme.valvirex.com"

    /** The brand's name as shown to the shopper. */
    val brandUINameResource: Int
        get() = when (this) {
            GAP -> R.string.brand_name_gap
            BananaRepublic -> R.string.brand_name_banana_republic
            OldNavy -> R.string.brand_name_old_navy
            Athleta -> R.string.brand_name_athleta
        }

    /** The brand site's page on PayPal and Afterpay limits (the payment sheet's "Limits apply" link). */
    val paymentVendorLimitsUrl: Int
        get() = when (this) {
            GAP -> R.string.part8m_payment_vendor_limits_url_gap
            BananaRepublic -> R.string.part8m_payment_vendor_limits_url_br
            OldNavy -> R.string.part8m_payment_vendor_limits_url_on
            Athleta -> R.string.part8m_payment_vendor_limits_url_at
        }

    /** The brand's square icon, shown on product cards of a bag that mixes brands. */
    val squareBrandIcon: Int
        get() = brandLogoRes(this)

    /** The brand app's name in its user agent ("<name>/<versionName> (Android Version <release> (Build <versionCode>))"). */
    val userAgentBrandName: String
        get() = name

    /** The brand app's version name and build number (presentation/killswitch/ViewModelFactory sends "/14.1.0" and "(Build 452)"). */
    val versionName: String
        get() = "14.1.0"

    val versionCode: Int
        get() = 452

    /** The brand's regular font (the one ComposeThemes gives the brand's Compose text). */
    val brandRegularFontFamily: Int
        get() = when (this) {
            OldNavy -> R.font.gotham_regular
            Athleta -> R.font.phantom_regular
            GAP -> R.font.roboto_regular
            BananaRepublic -> R.font.lynstone_regular
        }

    /** The brand's medium and bold fonts (FontFamilies), from the font files the app ships. */
    val brandMediumFontFamily: Int
        get() = when (this) {
            OldNavy -> R.font.gotham_medium
            Athleta -> R.font.phantom_medium
            GAP -> R.font.roboto_regular
            BananaRepublic -> R.font.lynstone_semibold
        }
    val brandBoldFontFamily: Int
        get() = when (this) {
            OldNavy -> R.font.gotham_bold
            Athleta -> R.font.phantom_medium
            GAP -> R.font.roboto_regular
            BananaRepublic -> R.font.lynstone_semibold
        }
}
