/*
 * Bundles the styling inputs of one component, most of them as Compose State holders, and exposes
 * each one through a getter. Each State-backed getter reads its holder's value at the moment it is
 * called. A caller that reads it during composition therefore sees later changes and is recomposed
 * when they occur. Shadow, border, both arrangements and intrinsic size are taken as plain values
 * and stay as given at construction. The class keeps no other state and needs no call order.
 */
package uicomponent

import androidx.compose.ui.unit.DpOffset
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import ui.model.BorderUiModel
import ui.model.ShadowUiModel

class ComponentStyle(
    margin: State<PaddingValues?>,
    offset: State<DpOffset>,
    minWidth: State<Dp>,
    minHeight: State<Dp>,
    maxWidth: State<Dp>,
    maxHeight: State<Dp>,
    fixWidth: State<Dp>,
    fixHeight: State<Dp>,
    percentageWidth: State<Float>,
    percentageHeight: State<Float>,
    width: State<Float>,
    height: State<Float>,
    shadow: ShadowUiModel?,
    border: BorderUiModel?,
    blurRadius: State<Float>,
    backgroundColor: State<Color>,
    padding: State<PaddingValues?>,
    rotation: State<Float>,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    alignmentBias: State<Float>,
    intrinsicSize: IntrinsicSize?,
    textColor: State<Color>,
    fontSize: State<TextUnit>,
    fontWeight: State<FontWeight>,
    maxLines: State<Int>
) {

    /**
     * Holders are stored as given, not unwrapped, so each getter returns whatever value the holder
     * has when it is called.
     */
    private val marginState = margin
    private val offsetState = offset
    private val minWidthState = minWidth
    private val minHeightState = minHeight
    private val maxWidthState = maxWidth
    private val maxHeightState = maxHeight
    private val fixWidthState = fixWidth
    private val fixHeightState = fixHeight
    private val percentageWidthState = percentageWidth
    private val percentageHeightState = percentageHeight
    private val widthState = width
    private val heightState = height
    /**
     * Despite the State suffix, this field, the two arrangement fields and the intrinsic size
     * field hold plain values fixed when the object is built.
     */
    private val shadowState = shadow
    private val borderState = border
    private val blurRadiusState = blurRadius
    private val backgroundColorState = backgroundColor
    private val paddingState = padding
    private val rotationState = rotation
    private val horizontalArrangementState = horizontalArrangement
    private val verticalArrangementState = verticalArrangement
    private val alignmentBiasState = alignmentBias
    private val intrinsicSizeState = intrinsicSize
    private val textColorState = textColor
    private val fontSizeState = fontSize
    private val fontWeightState = fontWeight
    private val maxLinesState = maxLines


    /**
     * Margin and padding may be null, and these getters pass that null on to the caller unchanged.
     */
    fun getMargin() : PaddingValues?  = marginState.value
    fun getOffset() : DpOffset = offsetState.value
    fun getMinWidth() : Dp = minWidthState.value
    fun getMinHeight() : Dp = minHeightState.value
    fun getMaxWidth() : Dp = maxWidthState.value
    fun getMaxHeight() : Dp = maxHeightState.value
    fun getFixWidth() : Dp = fixWidthState.value
    fun getFixHeight() : Dp = fixHeightState.value
    /**
     * Each getter reads its holder's value at call time, so two calls can return different values
     * if the holder changes between them.
     */
    fun getPercentageWidth() : Float = percentageWidthState.value!!
    fun getPercentageHeight() : Float = percentageHeightState.value!!
    fun getWidth() : Float = widthState.value!!
    fun getHeight() : Float = heightState.value!!
    /**
     * Returns the stored reference itself, so no State read happens here.
     */
    fun getShadow() : ShadowUiModel? = shadowState
    fun getBorder() : BorderUiModel?  = borderState
    fun getBlurRadius() : Float = blurRadiusState.value!!
    fun getBackgroundColor() : Color = backgroundColorState.value
    fun getPadding() : PaddingValues? = paddingState.value
    fun getRotation() : Float = rotationState.value!!
    /**
     * Arrangements are returned exactly as they were passed in, with no fallback applied.
     */
    fun getHorizontalArrangement() : Arrangement.Horizontal = horizontalArrangementState
    fun getVerticalArrangement() : Arrangement.Vertical = verticalArrangementState
    fun getAlignmentBias() : Float = alignmentBiasState.value!!
    fun getIntrinsicSize() : IntrinsicSize? = intrinsicSizeState
    fun getTextColor(): Color = textColorState.value
    fun getFontSize() : TextUnit = fontSizeState.value
    fun getFontWeight() : FontWeight = fontWeightState.value
    fun getMaxLines() : Int = maxLinesState.value!!

}
