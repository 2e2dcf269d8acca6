/*
 * Binds a list of promo models to ViewPager pages, inflating one banner layout per page in
 * instantiateItem and removing it in destroyItem. Each page shows a title, a subtitle, a fixed
 * detail link and an optional shop link, coloured from the item's textColor and scaled with
 * applyFontScale. applyLinkText only makes text look like a link. Taps go through ordinary click
 * listeners that pass the item, or its description, to the constructor callbacks. The pager keys
 * each page by its root view, so instantiateItem returns that view and destroyItem casts it back.
 */
package promo.banner

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.ui.util.applyFontScale
import com.valvirex.mobile.gap.R.dimen as Dimens
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.style as Styles
import com.valvirex.velmedex.common.databinding.PromoProminenceBannerItemBinding

class PromoBannerAdapter(
    private val items: List<PromoProminenceDataModel>,
    private val onShopClicked: (PromoProminenceDataModel) -> Unit,
    private val onDetailClicked: (description: String) -> Unit
) : PagerAdapter() {

    /**
     * obj is the root view that instantiateItem returned for this page, so the cast holds for
     * pages this adapter created.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // Inflated without attaching so the root is added exactly once below, since the pager
        // expects instantiateItem to add the page to the container itself.
        val binding = PromoProminenceBannerItemBinding.inflate(inflater, container, false)
        // Each listener captures this page's position and looks the item up only when tapped.
        binding.promoDetail.setOnClickListener { onDetailClick(position, it) }

        if (items[position].displayShopButton) {
            binding.promoShop.visibility = View.VISIBLE
            binding.promoShop.text = items[position].shopStyleText
            // Replaces the plain text just set with a spanned copy so the link colour applies, and
            // a null shopStyleText becomes an empty string here.
            applyLinkText(binding.promoShop, items[position].shopStyleText.orEmpty(), items[position].textColor.orEmpty())
            binding.promoShop.setOnClickListener { onPromoShopClick(position, it) }
        } else {
            binding.promoShop.visibility = View.GONE
        }
        // The shop button is wired whatever displayShopButton says, and it reports the same
        // callback as the shop link.
        binding.shopButton.setOnClickListener { onShopButtonClick(position, it) }

        if (items[position].boldTitle) {
            binding.promoTitle.setTextAppearance(Styles.promoTitleBold)
        } else {
            binding.promoTitle.setTextAppearance(Styles.promoTitleRegular)
        }

        // The detail text is a fixed string resource, styled as a link in the item's colour.
        applyLinkText(binding.promoDetail, binding.root.context.getString(R.string.promoDetailText), items[position].textColor.orEmpty())

        binding.promoTitle.text = items[position].title
        binding.promoSubTitle.text = items[position].subtitle
        applyTextColor(binding.promoTitle, items[position].textColor)
        applyTextColor(binding.promoSubTitle, items[position].textColor)

        // The title and subtitle use promoTextSize, and the two links use promoLinkTextSize.
        binding.promoTitle.applyFontScale(binding.root.context.resources.getDimension(Dimens.promoTextSize))
        binding.promoSubTitle.applyFontScale(binding.root.context.resources.getDimension(Dimens.promoTextSize))
        binding.promoShop.applyFontScale(binding.root.context.resources.getDimension(Dimens.promoLinkTextSize))
        binding.promoDetail.applyFontScale(binding.root.context.resources.getDimension(Dimens.promoLinkTextSize))

        container.addView(binding.root)
        return binding.root
    }

    /**
     * This matches because instantiateItem returns the page's root view as its key object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
    }

    private fun onPromoShopClick(position: Int, view: View) {
        onShopClicked(items[position])
    }
    private fun onShopButtonClick(position: Int, view: View) {
        onShopClicked(items[position])
    }

    /**
     * A null or empty colour gives white. Otherwise Color.parseColor is used, so "#FF0000" gives
     * red, and a malformed string makes it throw IllegalArgumentException.
     */
    private fun applyTextColor(promoTitle: TextView, hexTextColor: String?) {
        val textColor = if (hexTextColor.isNullOrEmpty()) {
            Color.WHITE
        } else {
            Color.parseColor(hexTextColor)
        }
        promoTitle.setTextColor(textColor)
    }

    /**
     * Covers the whole text with a ClickableSpan so the TextView draws it in the link colour set
     * below.
     */
    private fun applyLinkText(textView: TextView,
                              dynamicText: String,
                              dynamicColor: String) {
        val spannableString = SpannableString(dynamicText)
        // The span only styles the text as a link; clicks are handled by the view's own listener.
        val emptySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        // The span runs from 0 to the full length, so it covers every character, and an empty text
        // gives a zero-length span.
        spannableString.setSpan(emptySpan, 0, dynamicText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        // As in applyTextColor, an empty colour falls back to white, and a malformed one makes
        // parseColor throw.
        textView.setLinkTextColor(
            if (dynamicColor.isEmpty()) {
                Color.WHITE
            } else {
                Color.parseColor(dynamicColor)
            }
        )
    }

    /**
     * A null description makes the detail tap do nothing.
     */
    private fun onDetailClick(position: Int, view: View) {
        items[position].description?.let {
            onDetailClicked(it)
        }
    }
}
