package res

import androidx.annotation.DimenRes
import com.valvirex.mobile.gap.R

/** The card module's sheets: the gap a full-height sheet leaves above it. */
object DimenResources {
    @DimenRes val bottomSheetTopOffset = R.dimen.p16i_bottom_sheet_top_offset
}
