package res

import com.valvirex.mobile.gap.R

/**
 * Fonts the kit's components fall back on when their XML names none.
 */
object FontRes {
    val defaultButtonFont = R.font.gotham_medium
}
