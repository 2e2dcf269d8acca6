package theme

import android.graphics.Typeface
import androidx.fragment.app.Fragment
import app.core.Brand
import com.valvirex.mobile.gap.R

/**
 * The title style of a bottom sheet's header (BottomSheetDialogFragmentHeader.applyTextStyle): the font resource,
 * the Typeface style, the colour resource and the text size dimension.
 */
data class SheetHeaderTheme(val fontFamily: Int, val textStyle: Int, val textColor: Int, val textSize: Int)

/** Builds the sheet header's title style for a brand: the brand's medium font in the headline size. */
object ThemeBuilder {

    fun get(fragment: Fragment, brand: Brand): SheetHeaderTheme =
        SheetHeaderTheme(brand.brandMediumFontFamily, Typeface.NORMAL, R.color.black, R.dimen.xl_text_size)
}
