package r30

import com.valvirex.mobile.gap.R

/** The eye icons of the masked fields' show/hide button. */
object DrawableIds {
    val ic_text_visible = R.drawable.ic_text_visible
    val ic_text_masked = R.drawable.ic_text_masked
}
