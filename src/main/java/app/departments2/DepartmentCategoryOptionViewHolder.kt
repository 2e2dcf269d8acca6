/*
 * Binds one department category option row and decides where a tap on it leads. The row shows the
 * option's name in title case and is announced as a button. A debounced tap goes through four
 * checks in a fixed order: the option's own deep link, then its new deep link, then a redirect URL
 * containing "product.do", which is turned into a product deep link. If none of these applies, the
 * tap falls back to the category ids and names. Each deep-link call also passes a gift-card flag,
 * worked out from the name's prefix.
 */
package app.departments2

import android.view.View
import android.widget.Button
import app.core.util.setDebounceClickListener
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemDepartmentCategoryOptionBinding
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.DepartmentCategoryOptionsItem
import url.UrlQueryParser
import viewholder.BaseViewHolder
import accessibility.AccessibilityUtils

class DepartmentCategoryOptionViewHolder(itemView: View) : BaseViewHolder<DepartmentCategoryOptionsItem>(itemView) {

    private val binding = ItemDepartmentCategoryOptionBinding.bind(itemView)

    /**
     * onItemClick receives, in order, the parent id, the option id, the parent name and the option
     * name; onDeepLinkTriggered receives the link, the new deep link and the gift-card flag.
     */
    fun bind(parentCategoryId: String,
                        parentCategory: String,
                        departmentCategory: DepartmentCategoryOptionsItem,
                        onItemClick: (String, String, String, String) -> Unit,
                        onDeepLinkTriggered: (String, String?, Boolean) -> Unit) {
        binding.textDepartmentCategoryOption.text = departmentCategory.name.applyCaseType(CaseStyle.TITLE)
        binding.root.setDebounceClickListener {
            // The first matching branch wins, so an option with both a deep link and a product
            // redirect URL never uses the redirect.
            when {
                // The category's own deep link is used as-is
                !departmentCategory.deepLink.isNullOrBlank() ->
                    onDeepLinkTriggered(departmentCategory.deepLink ?: "", departmentCategory.newDeepLink, isGiftCardName(departmentCategory.name))

                // Otherwise the new deep link is passed on
                !departmentCategory.newDeepLink.isNullOrBlank() ->
                    onDeepLinkTriggered(departmentCategory.deepLink ?: "", departmentCategory.newDeepLink, isGiftCardName(departmentCategory.name))

                // A product redirect URL is turned into a product deep link
                !departmentCategory.redirectUrl.isNullOrBlank() && departmentCategory.redirectUrl.contains("product.do") ->
                    onDeepLinkTriggered(buildProductDeepLink(departmentCategory.redirectUrl), departmentCategory.newDeepLink, isGiftCardName(departmentCategory.name))

                // Otherwise navigate by category ID
                else -> onItemClick(
                    parentCategoryId,
                    departmentCategory.id,
                    parentCategory,
                    departmentCategory.name
                )
            }
        }
        AccessibilityUtils.setRole(binding.textDepartmentCategoryOption, Button::class.java.name)
    }

    /**
     * Private helper to encapsulate the Gift Card check logic
     */
    private fun isGiftCardName(name: String): Boolean {
        // The check ignores case, so "GIFT CARDS for Her" and "giftcards" both match, while
        // "Gift-Cards" and "E-Gift Cards" do not.
        return name.startsWith("Gift Cards", ignoreCase = true) ||
                name.startsWith("Giftcards", ignoreCase = true)
    }

    /**
     * Builds a product deep link from a product.do redirect URL, using its pid query parameter when present.
     */
    private fun buildProductDeepLink(redirectUrl: String): String {
        // The scheme comes from the current brand's configuration, so the same redirect gives a
        // different link for each brand.
        val scheme = BrandConfig.getDefault().getBrand().deepLinkScheme
        // The redirect URL is parsed as a query string and only the "pid" key is read; every other
        // parameter is dropped.
        val pid = UrlQueryParser(redirectUrl).parse()["pid"]

        // If the parser yields pid "123", the result is "<scheme>://products/123"; without a pid
        // it is the bare "<scheme>://products" link.
        return if (pid != null) {
            "$scheme://products/$pid"
        } else {
            "$scheme://products"
        }
    }
}
