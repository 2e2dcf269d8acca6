/*
 * Provides brand-specific customer-service data: per-brand URLs for several link properties, fixed
 * privacy-policy URLs, localized option labels, and values taken from the Brand itself. Each when
 * on brand has no else branch, so it must name every Brand value. A new brand will not compile
 * until entries are added here. Option labels are looked up on each call through a weak reference
 * to Resources. All other values are computed once, at construction.
 */
package app.support

import android.content.res.Resources
import app.config4.StringIds
import app.core.Brand
import com.valvirex.velmedex.domain.home.profile.account.customer.model.CustomerServiceCells
import customerservice.CustomerServiceDataSource
import java.lang.ref.WeakReference

class BrandSupportLinks(
    brand: Brand,
    resources: Resources
) : CustomerServiceDataSource {
    /**
     * A weak reference, so this object does not keep Resources alive. Once it is cleared,
     * getOptionText returns an empty string.
     */
    private val resourcesRef: WeakReference<Resources> = WeakReference(resources)
    /**
     * Holds a per-brand customer-service page URL.
     */
    override val phoneHours: String = when (brand) {
        Brand.OldNavy -> "https://brand-one.shop.example/customerService/info.do?cid=3171"
        Brand.GAP -> "https://www.shop.example/customerService/info.do?cid=2136"
        Brand.BananaRepublic -> "https://brand-three.shop.example/customerService/info.do?cid=6740"
        Brand.Athleta -> "https://brand-four.shop.example/customerService/info.do?cid=44959"
    }

    /**
     * Also a per-brand page URL. OldNavy and Athleta point to a browse path, while GAP and
     * BananaRepublic point to a customerService path.
     */
    override val phoneLabel: String = when(brand) {
        Brand.OldNavy -> "https://brand-one.shop.example/browse/info.do?cid=1106993"
        Brand.GAP -> "https://www.shop.example/customerService/info.do?cid=1161798"
        Brand.BananaRepublic -> "https://brand-three.shop.example/customerService/info.do?cid=1139886"
        Brand.Athleta -> "https://brand-four.shop.example/browse/info.do?cid=1139680"
    }

    /**
     * These four values are the same for every brand.
     */
    override val title: String = "https://www.company.example/en-us/consumer-privacy-policy"
    private val californiaResidentsUrl: String = "https://corporate.company.example/en-us/consumer-privacy-policy?#Residents-of-California"
    override val subtitle: String = "https://privacyportal.lansano.com/webform/YOUR_ONETRUST_ORG_ID/YOUR_ONETRUST_FORM_ID"
    override val supportUrl: String = "https://www.company.example/en-us/consumer-privacy-policy?#california"
    /**
     * Per-brand page URL. The OldNavy entry carries extra query parameters after cid.
     */
    override val hoursText: String = when(brand) {
        Brand.OldNavy -> "https://brand-one.shop.example/customerService/info.do?cid=3319&mlink=5151,5217033,13&clink=5217033"
        Brand.GAP -> "https://www.shop.example/customerService/info.do?cid=6754"
        Brand.BananaRepublic -> "https://brand-three.shop.example/customerService/info.do?cid=1317"
        Brand.Athleta -> "https://brand-four.shop.example/customerService/info.do?cid=44990"
    }

    /**
     * Maps each cell to its string resource id. The when is exhaustive, so a new
     * CustomerServiceCells value needs a mapping here.
     */
    override fun getOptionText(option: CustomerServiceCells): String {
        val strId = when (option) {
            CustomerServiceCells.ContactUs -> StringIds.contactUs
            CustomerServiceCells.GiveUsACall -> StringIds.giveUsACall
            CustomerServiceCells.About -> StringIds.about
            CustomerServiceCells.FAQ -> StringIds.faq
            CustomerServiceCells.BuyOnline -> StringIds.buyOnline
            CustomerServiceCells.PrivacyPolicy -> StringIds.privacyPolicy
            CustomerServiceCells.TermsAndConditions -> StringIds.termsAndConditions
            CustomerServiceCells.DoNotSellMyInfo -> StringIds.doNotSellMyInfo
            CustomerServiceCells.CaliforniaPrivacyRights -> StringIds.californiaPrivacyRights
            CustomerServiceCells.DeleteAccount -> StringIds.deleteAccount
        }
        return resourcesRef.get()?.getString(strId) ?: ""
    }

    /**
     * Both values come straight from the Brand, not from resources or URLs.
     */
    override val email: String = brand.versionName
    override val iconRes: Int = brand.versionCode
}
