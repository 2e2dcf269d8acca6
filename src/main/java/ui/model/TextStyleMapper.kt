/*
 * Converts layout text models into text UI models for Compose rendering. Small mapping functions
 * turn styling enums into Compose text types, and most map a null input to null or a neutral
 * default. toStyledText builds one styling entry per interaction state through toTextStyle, which
 * also applies the text transform to the content. toComponentModel puts together state blocks,
 * styles, modifier, children and order, then produces a basic model for plain text or a rich model
 * otherwise. When the first state's default background has an image, it wraps the result with
 * withBackground.
 */
package ui.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle as ComposeFontStyle
import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration as ComposeTextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import content.TextContent
import java.util.Locale
import network.model.BackgroundStylingProperties as BackgroundPropertiesModel
import app.layout.model.BaselineTextAlign
import app.layout.model.ContentGroup
import app.layout.model.FontStyle
import app.layout.model.FontWeight
import app.layout.model.HorizontalTextAlign
import app.layout.model.ItemSource
import app.layout.model.TextDecoration
import app.layout.model.TextModel
import app.layout.model.TextStylingPropertiesModel
import app.layout.model.TextTransform as ModelTextTransform

/**
 * Capitalizes one word: a lowercase first character is titlecased with the default locale, and the
 * rest stays unchanged, so "hello" becomes "Hello" and "HELLO" stays "HELLO".
 */
private object WordCapitalizer : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence {
        return if (value.isNotEmpty()) {
            buildString {
                val first = value[0]
                // Digits, punctuation and characters that are already uppercase are appended
                // unchanged.
                append(if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString())
                append(value.substring(1))
            }
        } else {
            // Empty tokens are returned as they are, so "a  b" splits into ["a", "", "b"] and
            // joins back with both spaces kept.
            value
        }
    }
}

// ── Shared Text Mapping Functions ──

fun mapBaselineTextAlign(baselineTextAlign: BaselineTextAlign?): BaselineShift =
    baselineTextAlign?.let {
        // A null alignment falls through to BaselineShift.None rather than null.
        when (it) {
            BaselineTextAlign.Superscript -> BaselineShift.Superscript
            BaselineTextAlign.Subscript -> BaselineShift.Subscript
            BaselineTextAlign.None -> BaselineShift.None
        }
    } ?: BaselineShift.None

/**
 * Unlike the baseline mapping, a null style stays null here.
 */
fun mapFontStyle(fontStyle: FontStyle?): ComposeFontStyle? =
    fontStyle?.let {
        when (it) {
            FontStyle.Normal -> ComposeFontStyle.Normal
            FontStyle.Italic -> ComposeFontStyle.Italic
        }
    }

fun mapFontWeight(fontWeight: FontWeight?): ComposeFontWeight? =
    when (fontWeight) {
        FontWeight.Thin -> ComposeFontWeight.Thin
        FontWeight.ExtraLight -> ComposeFontWeight.ExtraLight
        FontWeight.Light -> ComposeFontWeight.Light
        FontWeight.Normal -> ComposeFontWeight.Normal
        FontWeight.Medium -> ComposeFontWeight.Medium
        FontWeight.SemiBold -> ComposeFontWeight.SemiBold
        FontWeight.Bold -> ComposeFontWeight.Bold
        FontWeight.ExtraBold -> ComposeFontWeight.ExtraBold
        FontWeight.Black -> ComposeFontWeight.Black
        null -> null
    }

/**
 * The parameter is non-nullable, so callers must always supply an alignment.
 */
fun mapHorizontalTextAlign(horizontalTextAlign: HorizontalTextAlign): TextAlign =
    when (horizontalTextAlign) {
        HorizontalTextAlign.Center -> TextAlign.Center
        HorizontalTextAlign.End -> TextAlign.End
        HorizontalTextAlign.Justify -> TextAlign.Justify
        HorizontalTextAlign.Left -> TextAlign.Left
        HorizontalTextAlign.Right -> TextAlign.Right
        HorizontalTextAlign.Start -> TextAlign.Start
    }

fun mapTextDecoration(textDecoration: TextDecoration?): ComposeTextDecoration? =
    textDecoration?.let {
        when (it) {
            TextDecoration.UNDERLINE -> ComposeTextDecoration.Underline
            TextDecoration.LINE_THROUGH -> ComposeTextDecoration.LineThrough
            TextDecoration.NONE -> ComposeTextDecoration.None
        }
    }

/**
 * Both null and None collapse to TextTransform.None.
 */
fun mapTextTransform(textTransform: ModelTextTransform?): TextTransform =
    when (textTransform) {
        ModelTextTransform.Capitalize -> TextTransform.Capitalize
        ModelTextTransform.Lowercase -> TextTransform.Lowercase
        ModelTextTransform.Uppercase -> TextTransform.UpperCase
        ModelTextTransform.None -> TextTransform.None
        null -> TextTransform.None
    }

/**
 * Capitalize splits on single spaces only, so "new\nyork" becomes "New\nyork" because the newline
 * is not a word boundary. Lowercase and Uppercase use Kotlin's locale-invariant conversion, while
 * capitalization uses the default locale.
 */
fun applyTextTransform(text: String, textTransform: ModelTextTransform?): String =
    when (textTransform) {
        ModelTextTransform.Capitalize -> text.split(" ").joinToString(" ", transform = WordCapitalizer)
        ModelTextTransform.Lowercase -> text.lowercase()
        ModelTextTransform.Uppercase -> text.uppercase()
        ModelTextTransform.None -> text
        null -> text
    }

/**
 * Any non-null transform, including None, takes the first branch: Plain content becomes a Value
 * with the transformed text, and a null text is treated as "". Only a null transform defers to
 * toActionModel.
 */
fun toTextContent(text: TextContent, textTransform: ModelTextTransform?): ContentState =
    textTransform?.let {
        when (text) {
            is TextContent.Plain -> ContentState.Value(applyTextTransform(text.text ?: "", textTransform))
            is TextContent.None -> ContentState.Empty
        }
    } ?: toActionModel(text)

/**
 * Unset size, line height and letter spacing become TextUnit.Unspecified, so fontSize 14 gives
 * 14.sp and null gives Unspecified. The colour string is picked for the dark-mode flag before
 * parsing. A null lineLimit becomes Int.MAX_VALUE, which places no line limit.
 */
private fun TextStylingPropertiesModel.toTextStyle(
    text: TextContent,
    isDarkModeEnabled: Boolean
): TextStylingUiModel = TextStylingUiModel(
    text = toTextContent(text, textTransform),
    textColor = textColor?.resolve(isDarkModeEnabled)
        ?.let { colorFromString(it) } ?: Color.Unspecified,
    fontSize = fontSize?.sp ?: TextUnit.Unspecified,
    fontFamily = fontFamily,
    fontWeight = mapFontWeight(fontWeight),
    lineHeight = lineHeight?.sp ?: TextUnit.Unspecified,
    textAlign = mapHorizontalTextAlign(horizontalTextAlign),
    baselineShift = mapBaselineTextAlign(baselineTextAlign),
    fontStyle = mapFontStyle(fontStyle),
    letterSpacing = letterSpacing?.sp ?: TextUnit.Unspecified,
    textDecoration = mapTextDecoration(textDecoration),
    textTransform = mapTextTransform(textTransform),
    maxLines = lineLimit ?: Int.MAX_VALUE
)

fun TextModel.toComponentModel(isDarkModeEnabled: Boolean): Element {
    // Only the first state's default styling is checked for a background image.
    val backgroundImage = properties?.firstOrNull()?.default?.background?.backgroundImage

    // With a background image on the first state, backgrounds are removed from every state
    // and applied afterwards through withBackground.
    val newProperties = if (backgroundImage != null) {
        // Every state variant is copied with its background cleared before toStateBlock, so the
        // image is not drawn twice when withBackground adds it.
        properties?.map {
            toStateBlock(
                it.copy(
                    it.default.copy(background = null),
                    it.pressed?.copy(background = null),
                    it.hovered?.copy(background = null),
                    it.focussed?.copy(background = null),
                    it.disabled?.copy(background = null)
                ),
                null
            )
        }
    } else {
        properties?.map { toStateBlock(it, null) }
    }

    // With no styles, a single default block is used, and its text goes through the None
    // transform, so Plain content becomes a Value of the raw text rather than going through
    // toActionModel.
    val newStyles = if (style.isNotEmpty()) {
        style.map { toStyledText(text, it, isDarkModeEnabled) }
    } else {
        listOf(
            BasicStateBlockUiModel(
                default = TextStylingUiModel(
                    text = toTextContent(text, ModelTextTransform.None),
                    textColor = Color.Unspecified,
                    fontSize = TextUnit.Unspecified,
                    lineHeight = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    letterSpacing = TextUnit.Unspecified,
                    maxLines = Int.MAX_VALUE,
                )
            )
        )
    }

    // Modifier, children and order are read only when transitionProperties is a ContentGroup;
    // otherwise they are null, null and 0.
    val modifier = (transitionProperties as? ContentGroup)?.styles?.let { styles ->
        toModifierProperties(styles)
    }

    val children = (transitionProperties as? ContentGroup)?.children?.map { child ->
        child.toPredicate()
    }

    val order = (transitionProperties as? ContentGroup)?.duration ?: 0

    // PlainTextModel produces a BasicTextUiModel, and every other subtype produces a
    // RichTextUiModel.
    return when (this) {
        is TextModel.PlainTextModel -> properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
            // The !! holds because a background image means properties has at least one entry, so
            // the mapped list is non-empty. The original, uncleared background from the first
            // state is what gets passed on.
            withBackground(
                BasicTextUiModel(newProperties, newStyles, modifier, children, order),
                newProperties!![0].default,
                properties?.firstOrNull()?.default?.background as BackgroundPropertiesModel,
                modifier,
                children,
                order,
                isDarkModeEnabled
            )
        } ?: BasicTextUiModel(newProperties, newStyles, modifier, children, order)

        else -> {
            // Link styles come only from a LinkTextModel with non-empty linkStyle; other subtypes
            // get the same untransformed fallback block used for empty styles.
            val newLinkStyles = if (this is TextModel.LinkTextModel && linkStyle.isNotEmpty()) {
                linkStyle.map { toStyledText(text, it, isDarkModeEnabled) }
            } else {
                listOf(
                    BasicStateBlockUiModel(
                        default = TextStylingUiModel(
                            text = toTextContent(text, ModelTextTransform.None),
                            textColor = Color.Unspecified,
                            fontSize = TextUnit.Unspecified,
                            lineHeight = TextUnit.Unspecified,
                            textAlign = TextAlign.Start,
                            letterSpacing = TextUnit.Unspecified,
                            maxLines = Int.MAX_VALUE,
                        )
                    )
                )
            }

            // The same first-state image check as the plain branch decides whether the rich model
            // is wrapped.
            properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
                withBackground(
                    RichTextUiModel(
                        newProperties,
                        newStyles,
                        modifier,
                        children,
                        order,
                        newLinkStyles,
                        toLinkTarget(linkBehavior)
                    ),
                    newProperties!![0].default,
                    properties?.firstOrNull()?.default?.background as BackgroundPropertiesModel,
                    modifier,
                    children,
                    order,
                    isDarkModeEnabled
                )
            } ?: RichTextUiModel(
                newProperties,
                newStyles,
                modifier,
                children,
                order,
                newLinkStyles,
                toLinkTarget(linkBehavior)
            )
        }
    }
}

/**
 * The default state is always built, and pressed, hovered, focussed and disabled stay null unless
 * defined. Every state receives the same text, each transformed by its own textTransform.
 */
fun toStyledText(
    text: TextContent,
    styles: ItemSource<TextStylingPropertiesModel>,
    isDarkModeEnabled: Boolean
): BasicStateBlockUiModel<TextStylingUiModel> = BasicStateBlockUiModel(
    default = styles.default.toTextStyle(text, isDarkModeEnabled),
    pressed = styles.pressed?.toTextStyle(text, isDarkModeEnabled),
    hovered = styles.hovered?.toTextStyle(text, isDarkModeEnabled),
    focussed = styles.focussed?.toTextStyle(text, isDarkModeEnabled),
    disabled = styles.disabled?.toTextStyle(text, isDarkModeEnabled)
)
