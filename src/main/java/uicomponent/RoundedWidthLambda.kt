package uicomponent

import androidx.compose.ui.text.font.FontWeight
import animation.decay.p_2
import kotlin.math.roundToInt

internal object RoundedWidthLambda : (p_2) -> FontWeight {
    override fun invoke(it: p_2): FontWeight {
        // Example: 450.7 truncates to 450, then rounds to 500. Results outside 1..1000 throw.
        val width = it.f().toInt()
        return FontWeight(((width / 100f).roundToInt()) * 100)
    }
}
