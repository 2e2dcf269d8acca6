/*
 * Renders one text element, picking its properties and styling by breakpoint and pseudo state,
 * then animating colour, size, weight and max lines while the other attributes come straight from
 * styling. Literal text has its offer tokens replaced by page numbers, and state content shows the
 * current offer number. Rich-text models are drawn with HtmlText, whose link clicks become
 * UiEvent.OpenLink with link-specific styling; all other models use material3 Text. Font families
 * come from the font store through resolveFontFamily, falling back to FontFamily.Default when none
 * resolves.
 */
package uicomponent

import ui.model.resolveStateValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.fonts.di.store
import com.raltetia.core.ui.UiEvent
import kotlin.math.min
import richtext.HtmlText
import richtext.TextTransform as RichTextTransform
import ui.model.CarouselState
import ui.model.ContentState
import ui.model.OneByOneModel
import ui.model.PseudoState
import ui.model.RichTextUiModel
import ui.model.TextStylingUiModel
import ui.model.TextTransform as UiTextTransform
import ui.model.resolveBreakpointItem

/**
 * Returns early without emitting anything when the styling content is neither a value nor a state,
 * or when the resolved text is empty.
 */
@Composable
internal fun TextComponent(
    uiModel: OneByOneModel,
    breakpoint: Int,
    contentColor: Long,
    componentState: CarouselState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clamps the breakpoint to the last properties index: with 3 entries, breakpoint 5 gives 2,
    // and with null or empty properties it gives 0.
    val activeBreakpoint =
        if (breakpoint <= (uiModel.properties?.size ?: 0) - 1) {
            breakpoint
        } else {
            if (!uiModel.properties.isNullOrEmpty()) (uiModel.properties?.size ?: 0) - 1 else 0
        }

    // The properties resolved here feed only updateTransitionData below.
    val data = resolveStateValue(pseudoState, activeBreakpoint, uiModel.properties)

    // Falls back to the first styling entry's default, so styling must hold at least one entry
    // whenever resolution yields null.
    val styling =
        resolveStateValue(pseudoState, activeBreakpoint, uiModel.styling)
            ?: uiModel.styling[0].default

    // Uses the raw breakpoint rather than the clamped one.
    val animationMode = getStateStyle(
        uiModel.transitionProperty,
        uiModel.transitionPredicates,
        contentColor,
        componentState,
        breakpoint
    ).value
    // Only textColor, fontSize, fontWeight and maxLines are read from the animated result; all
    // other text attributes are taken from styling unanimated.
    val animatedData = updateTransitionData(
        animationMode, data, uiModel.transitionProperty, componentState.isDarkModeEnabled,
        uiModel.transitionDuration,
        styling
    )

    // The animated modifier is appended after the caller's modifier in both render branches.
    val animatedModifier = getModifier(animatedData, componentState.isDarkModeEnabled)

    // The viewable item count at this breakpoint serves as the page size when offer tokens are
    // replaced.
    val itemSize = resolveBreakpointItem(breakpoint, componentState.viewableItems)

    // State content shows the zero-based currentOffer as a one-based number, so offer 0 displays
    // as 1.
    val defaultText =
        when (val content = styling.text) {
            is ContentState.Value -> content.text.replaceOfferTokens(componentState, itemSize)
            is ContentState.State -> (componentState.currentOffer + 1).toString()
            else -> {
                // Leaves the composable, so no text is emitted for any other content kind.
                return
            }
        }

    if (defaultText.isNotEmpty()) {
        when (uiModel) {
            is RichTextUiModel -> {
                // Resolve link styling for the current breakpoint
                val linkBreakpoint =
                    if (breakpoint <= uiModel.linkStyling.size - 1) {
                        breakpoint
                    } else {
                        if (uiModel.linkStyling.isNotEmpty()) uiModel.linkStyling.size - 1 else 0
                    }

                val linkStyleAtBreakpoint = uiModel.linkStyling.getOrNull(linkBreakpoint)

                // Each pseudo-state link style is considered only while its flag is set.
                val linkPressedStyle: TextStylingUiModel? =
                    if (pseudoState.isPressed) linkStyleAtBreakpoint?.pressed else null
                val linkFocussedStyle =
                    if (pseudoState.isFocused) {
                        linkStyleAtBreakpoint?.focussed
                    } else {
                        null
                    }
                val linkHoveredStyle =
                    if (pseudoState.isHovered) {
                        linkStyleAtBreakpoint?.hovered
                    } else {
                        null
                    }
                val linkDisabledStyle =
                    if (pseudoState.isDisabled) {
                        linkStyleAtBreakpoint?.disabled
                    } else {
                        null
                    }

                // Priority is pressed, focused, hovered, disabled, then the breakpoint default,
                // then the first entry's default. For example, if pressed and hovered are both set
                // and there is no pressed style, the hovered style wins. The last fallback
                // requires linkStyling to be non-empty when reached.
                val linkStyle =
                    linkPressedStyle
                        ?: linkFocussedStyle
                        ?: linkHoveredStyle
                        ?: linkDisabledStyle
                        ?: linkStyleAtBreakpoint?.default
                        ?: uiModel.linkStyling[0].default

                // Link spans inherit every attribute the link style leaves unspecified or null
                // from the surrounding text. Their font family is resolved separately from the
                // merged family, weight and style.
                HtmlText(
                    text = defaultText,
                    color = animatedData.textColor,
                    fontSize = animatedData.fontSize,
                    lineHeight = styling.lineHeight,
                    maxLines = animatedData.maxLines,
                    letterSpacing = styling.letterSpacing,
                    modifier = modifier.then(animatedModifier),
                    fontFamily = resolveFontFamily(
                        styling.fontFamily,
                        animatedData.fontWeight,
                        styling.fontStyle,
                        onEventSent
                    ) ?: FontFamily.Default,
                    fontWeight = animatedData.fontWeight,
                    textAlign = styling.textAlign,
                    baselineShift = styling.baselineShift,
                    fontStyle = styling.fontStyle,
                    textDecoration = styling.textDecoration,
                    onLinkClick = { url: String ->
                        onEventSent(UiEvent.OpenLink(url, uiModel.linkTarget))
                    },
                    linkStyle = SpanStyle(
                        color = if (linkStyle.textColor != Color.Unspecified) {
                            linkStyle.textColor
                        } else {
                            animatedData.textColor
                        },
                        fontSize = if (linkStyle.fontSize != TextUnit.Unspecified) {
                            linkStyle.fontSize
                        } else {
                            animatedData.fontSize
                        },
                        fontWeight = linkStyle.fontWeight ?: animatedData.fontWeight,
                        fontStyle = linkStyle.fontStyle ?: styling.fontStyle,
                        fontFamily = resolveFontFamily(
                            linkStyle.fontFamily ?: styling.fontFamily,
                            linkStyle.fontWeight ?: animatedData.fontWeight,
                            linkStyle.fontStyle ?: styling.fontStyle,
                            onEventSent
                        ) ?: FontFamily.Default,
                        letterSpacing = if (linkStyle.letterSpacing != TextUnit.Unspecified) {
                            linkStyle.letterSpacing
                        } else {
                            styling.letterSpacing
                        },
                        baselineShift = linkStyle.baselineShift ?: styling.baselineShift,
                        textDecoration = linkStyle.textDecoration ?: styling.textDecoration
                    ),
                    textTransform = resolveSpanTextTransform(linkStyle.textTransform)
                )
            }

            else -> {
                // Plain text clips overflow at maxLines and has no link handling.
                Text(
                    text = defaultText,
                    modifier = modifier.then(animatedModifier),
                    overflow = TextOverflow.Clip,
                    maxLines = animatedData.maxLines,
                    style = TextStyle(
                        color = animatedData.textColor,
                        fontSize = animatedData.fontSize,
                        fontWeight = animatedData.fontWeight,
                        fontStyle = styling.fontStyle,
                        fontFamily = resolveFontFamily(
                            styling.fontFamily,
                            animatedData.fontWeight,
                            styling.fontStyle,
                            onEventSent
                        ) ?: FontFamily.Default,
                        letterSpacing = styling.letterSpacing,
                        baselineShift = styling.baselineShift,
                        textDecoration = styling.textDecoration,
                        textAlign = styling.textAlign,
                        lineHeight = styling.lineHeight
                    )
                )
            }
        }
    }
}

/**
 * Returns null when name is null; callers then substitute FontFamily.Default.
 */
@Composable
internal fun resolveFontFamily(
    name: String?,
    weight: FontWeight? = null,
    style: FontStyle? = null,
    onEventSent: (UiEvent) -> Unit
): FontFamily? {
    // The composition locals are read out here because remember's calculation lambda is not
    // composable and cannot read them.
    val context = LocalContext.current
    val fontFamilyStore = store.current
    val resolver = LocalFontFamilyResolver.current
    // Resolved again whenever the font name, weight or style changes
    return remember(name, weight, style) {
        // The context, resolver and onEventSent captured on the first run stay in use until name,
        // weight or style changes, since they are not remember keys.
        if (name != null) {
            fontFamilyStore.getFontFamily(
                fontFamilyName = name,
                context = context,
                resolver = resolver,
                fontWeight = weight,
                fontStyle = style,
                onEventSent = onEventSent
            )
        } else {
            null
        }
    }
}

/**
 * Maps the model's text transform to the rich-text one, case for case. The when is an expression
 * without else, so any new model value needs a branch here.
 */
@Composable
private fun resolveSpanTextTransform(transform: UiTextTransform): RichTextTransform {
    return remember(transform) {
        when (transform) {
            UiTextTransform.None -> RichTextTransform.None
            UiTextTransform.Capitalize -> RichTextTransform.Capitalize
            UiTextTransform.UpperCase -> RichTextTransform.UpperCase
            UiTextTransform.Lowercase -> RichTextTransform.Lowercase
        }
    }
}

/**
 * Turns the zero-based offer index and total into one-based page numbers, using viewableItems as
 * the page size.
 */
private fun String.replaceOfferTokens(
    componentState: CarouselState,
    viewableItems: Int
): String {
    // Example: currentOffer 4 with 2 viewable items gives ceil(2.0)=2, so page 3. With 0 viewable
    // items, the double division yields NaN or Infinity, which toInt maps to 0 or Int.MAX_VALUE.
    val pageIndex =
        Math.ceil(
            (componentState.currentOffer.toDouble()) /
                    (viewableItems.toDouble())
        ).toInt()

    val actualPageIndex = pageIndex + 1
    // Example: totalOffer 5 with 2 viewable items gives ceil(2.5)=3 pages.
    val totalActualPages =
        Math.ceil((componentState.totalOffer.toDouble()) / (viewableItems.toDouble()))
            .toInt()

    // The current page is capped at the page total. For example, currentOffer 5, 2 viewable items
    // and totalOffer 6 give page 4, which is shown as 3.
    val tokenMap =
        mapOf(
            "%^CURRENT_OFFER^%" to
                    min(actualPageIndex, totalActualPages).toString(),
            "%^TOTAL_OFFERS^%" to totalActualPages.toString()
        )

    var resolvedText = this
    // Replacements run one after another, but the values are plain digits, so they cannot form
    // another token.
    tokenMap.forEach { (token: String, value: String) ->
        resolvedText = resolvedText.replace(token, value)
    }
    return resolvedText
}
