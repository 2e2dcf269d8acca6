package brand

import app.core.Brand
import com.valvirex.mobile.gap.R

/** The brand art for a brand id as the wallet sends it ("1".."4" or a brand code); Gap when unknown. */
fun getBrandIdRes(brandId: String?): Int =
    when (Brand.values().firstOrNull { it.id.toString() == brandId || it.brandCode.equals(brandId, ignoreCase = true) }) {
        Brand.Athleta -> R.drawable.ic_credit_card_at
        Brand.OldNavy -> R.drawable.ic_credit_card_on
        Brand.BananaRepublic -> R.drawable.ic_credit_card_br
        else -> R.drawable.ic_credit_card_gap
    }
