package app.config

import androidx.compose.ui.unit.TextUnit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import kotlin.math.ceil
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text whose width shrinks to fit its widest line.
 *
 * - The text is first measured with the incoming constraints to find the
 *   width of its widest line (rounded up).
 * - It is then measured again with exactly that width, and the layout takes
 *   that width and the resulting height.
 */

@Composable
fun WrapTextContent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {

    // The text is measured in two separate subcompositions: one only to read the line widths, and
    // one that is actually placed.
    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->

        /**
         * Measures the text once to find the width of its widest line,
         * then measures it again with exactly that width.
         */
        fun Float.ceilToInt(): Int = ceil(this).toInt()

        fun measureAndLayout(): MeasureResult {
            // Composable content for measurement and layout
            @Composable
            fun RenderContent(localOnTextLayout: (TextLayoutResult) -> Unit) {
                Text(
                    text = text,
                    color = color,
                    fontSize = fontSize,
                    fontStyle = fontStyle,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    letterSpacing = letterSpacing,
                    textDecoration = textDecoration,
                    textAlign = textAlign,
                    lineHeight = lineHeight,
                    overflow = overflow,
                    softWrap = softWrap,
                    maxLines = maxLines,
                    onTextLayout = localOnTextLayout,
                    style = style
                )
            }

            // 1. Measure (to get text layout)
            var intrinsicHeight: Int? = null
            // Only this pass fills intrinsicHeight through its local callback. The caller's
            // onTextLayout is kept for the placed pass, so it does not fire for this throwaway
            // measure.
            val measurables = subcompose("measureView") {
                // Keeps the largest ceil(s - r) over all m() entries. For example, 120.2 and 87.6
                // round to 121 and 88, giving 121. maxOf throws if m() is 0.
                RenderContent { textLayoutResult ->
                    intrinsicHeight = (0 until textLayoutResult.lineCount).maxOf {
                        (textLayoutResult.getLineRight(it) - textLayoutResult.getLineLeft(it)).ceilToInt()
                    }
                }
            }
            // Measured only to trigger the callback. This placeable is never placed.
            measurables[0].measure(constraints)
            // Relies on the callback having run during the measure above, or !! throws.
            val intrinsicHeightPx = intrinsicHeight!!

            // 2. Actual Measurement & Placement

            val contentMeasurable =
                subcompose("content") { RenderContent(onTextLayout) }
            // Min and max width are both the widest line (121 px in the example), so the text
            // cannot stretch beyond its content.
            val contentPlaceables = contentMeasurable[0].measure(
                constraints.copy(
                    minWidth = intrinsicHeightPx,
                    maxWidth = intrinsicHeightPx
                )
            )

            // The layout width matches the width the content was forced to.
            return layout(
                intrinsicHeightPx,
                contentPlaceables.height
            ) {
                contentPlaceables.place(0, 0)
            }
        }

        measureAndLayout()
    }
}
