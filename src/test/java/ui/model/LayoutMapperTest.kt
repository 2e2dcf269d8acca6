/*
 * Checks how a row's flex justification and alignment models map to Compose Arrangement and
 * Alignment, with null passed as the second argument of toHorizontalArrangement.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import app.layout.model.FlexAlignmentModel
import app.layout.model.FlexJustificationModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** A row's justification and alignment (LayoutMapper.toHorizontalArrangement / toVerticalAlignment). */
class LayoutMapperTest {

    @Test
    fun rowKeepsTheSideItsStylesName() {
        // Start and End map to the arrangements of the same name. For vertical alignment,
        // FlexCenter gives CenterVertically and FlexEnd gives Bottom.
        assertEquals(Arrangement.Start, toHorizontalArrangement(FlexJustificationModel.Start, null))
        assertEquals(Arrangement.End, toHorizontalArrangement(FlexJustificationModel.End, null))
        assertEquals(Alignment.CenterVertically, toVerticalAlignment(FlexAlignmentModel.FlexCenter))
        assertEquals(Alignment.Bottom, toVerticalAlignment(FlexAlignmentModel.FlexEnd))
    }
}
