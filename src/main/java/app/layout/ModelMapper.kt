/*
 * Converts network text models into layout TextModel objects: the small enum mappers turn network
 * style enums into layout enums, and some of them supply defaults. mergeTextStyles and
 * toTextStyleSetList fold a list of per-state style blocks so that each entry inherits unset
 * fields from earlier ones. toTextStyleSet and toTextStyle then turn each folded block into an
 * ItemSource of layout styling properties. toLayout and toLayoutWithVariants each build a
 * transition group, element properties, bound text, breakpoints and an order, then assemble a
 * PlainTextModel or a LinkTextModel. Both fill their text-style list as a side effect of mapping
 * the element styles, so that list is only complete after the map has run.
 */
package app.layout

import app.data.ValueBinder
import app.layout.model.BaselineTextAlign
import app.layout.model.ContentGroup
import app.layout.model.ElementProperties
import app.layout.model.ItemSource
import app.layout.model.OpenTarget
import app.layout.model.TextModel
import app.layout.model.TextStylingPropertiesModel
import network.model.NetworkOffer
import network.model.BasicStateStylingBlock
import network.model.BasicTextModel
import network.model.FontBaselineAlignment
import network.model.FontStyle
import network.model.FontWeight
import network.model.HorizontalTextAlign
import network.model.LinkOpenTarget
import network.model.NetworkGeneralProperties
import network.model.TextStyle as NetworkTextStyle
import network.model.RichTextModel
import network.model.StyleMerger
import network.model.TextDecoration
import network.model.TextStyle
import network.model.TextTransform
import network.model.WhenPredicate

/**
 * Merges field by field: the receiver's value wins, and other fills only the fields the receiver
 * leaves null. For example, this = {color red, fontSize null} and other = {color blue, fontSize
 * 14} give {color red, fontSize 14}. When exactly one side is null, the result is a new TextStyle
 * with the other side's fields.
 */
fun TextStyle?.mergeTextStyles(other: TextStyle?): TextStyle? {
    // With both sides null the result stays null, so a run of absent styles in toTextStyleSetList
    // keeps gDefault null instead of becoming an all-null TextStyle.
    if(this == null && other == null){
        return null
    }
    return TextStyle(
        color = this?.color ?: other?.color,
        fontSize = this?.fontSize ?: other?.fontSize,
        fontFamily = this?.fontFamily ?: other?.fontFamily,
        fontWeight = this?.fontWeight ?: other?.fontWeight,
        lineHeight = this?.lineHeight ?: other?.lineHeight,
        horizontalTextAlign = this?.horizontalTextAlign ?: other?.horizontalTextAlign,
        baselineTextAlign = this?.baselineTextAlign ?: other?.baselineTextAlign,
        fontStyle = this?.fontStyle ?: other?.fontStyle,
        textTransform = this?.textTransform ?: other?.textTransform,
        letterSpacing = this?.letterSpacing ?: other?.letterSpacing,
        textDecoration = this?.textDecoration ?: other?.textDecoration,
        lineLimit = this?.lineLimit ?: other?.lineLimit,
    )
}

/**
 * Baseline maps to None rather than null, so an explicit baseline stays distinct from an absent
 * value.
 */
fun toBaselineTextAlign(baselineTextAlign: FontBaselineAlignment?): BaselineTextAlign? = when (baselineTextAlign) {
    null -> null
    FontBaselineAlignment.Super -> BaselineTextAlign.Superscript
    FontBaselineAlignment.Sub -> BaselineTextAlign.Subscript
    FontBaselineAlignment.Baseline -> BaselineTextAlign.None
}

/**
 * The when yields null for a null input, and the trailing elvis replaces it with Normal, so the
 * result is never null.
 */
fun toFontStyle(fontStyle: FontStyle?): app.layout.model.FontStyle = when (fontStyle) {
    null -> null
    FontStyle.Normal -> app.layout.model.FontStyle.Normal
    FontStyle.Italic -> app.layout.model.FontStyle.Italic
} ?: app.layout.model.FontStyle.Normal

/**
 * Maps numeric weights W100 through W900 to named layout weights in ascending order; a null input
 * stays null.
 */
fun toFontWeight(fontWeight: FontWeight?): app.layout.model.FontWeight? = when (fontWeight) {
    null -> null
    FontWeight.W100 -> app.layout.model.FontWeight.Thin
    FontWeight.W200 -> app.layout.model.FontWeight.ExtraLight
    FontWeight.W300 -> app.layout.model.FontWeight.Light
    FontWeight.W400 -> app.layout.model.FontWeight.Normal
    FontWeight.W500 -> app.layout.model.FontWeight.Medium
    FontWeight.W600 -> app.layout.model.FontWeight.SemiBold
    FontWeight.W700 -> app.layout.model.FontWeight.Bold
    FontWeight.W800 -> app.layout.model.FontWeight.ExtraBold
    FontWeight.W900 -> app.layout.model.FontWeight.Black
}

/**
 * A null alignment falls through the when as null and becomes Left through the elvis below.
 */
fun toHorizontalTextAlign(horizontalTextAlign: HorizontalTextAlign?): app.layout.model.HorizontalTextAlign = when (horizontalTextAlign) {
    null -> null
    HorizontalTextAlign.Left -> app.layout.model.HorizontalTextAlign.Left
    HorizontalTextAlign.Right -> app.layout.model.HorizontalTextAlign.Right
    HorizontalTextAlign.Center -> app.layout.model.HorizontalTextAlign.Center
    HorizontalTextAlign.Start -> app.layout.model.HorizontalTextAlign.Start
    HorizontalTextAlign.End -> app.layout.model.HorizontalTextAlign.End
    HorizontalTextAlign.Justify -> app.layout.model.HorizontalTextAlign.Justify
} ?: app.layout.model.HorizontalTextAlign.Left

/**
 * Accepts a null style and still returns a model. In that case fontStyle is Normal,
 * horizontalTextAlign is Left, and every other field is null or whatever the mappers return for
 * null.
 */
fun toTextStyle(textStyle: TextStyle?): TextStylingPropertiesModel {
    return TextStylingPropertiesModel(
        textColor = textStyle?.color,
        fontSize = textStyle?.fontSize,
        fontFamily = textStyle?.fontFamily,
        fontWeight = toFontWeight(textStyle?.fontWeight),
        lineHeight = textStyle?.lineHeight,
        horizontalTextAlign = toHorizontalTextAlign(textStyle?.horizontalTextAlign),
        baselineTextAlign = toBaselineTextAlign(textStyle?.baselineTextAlign),
        fontStyle = toFontStyle(textStyle?.fontStyle),
        textTransform = toTextTransform(textStyle?.textTransform),
        letterSpacing = textStyle?.letterSpacing,
        textDecoration = toTextDecoration(textStyle?.textDecoration),
        lineLimit = textStyle?.lineLimit
    )
}

/**
 * StrikeThrough maps to LINE_THROUGH; None maps to NONE, which stays distinct from null.
 */
fun toTextDecoration(textDecoration: TextDecoration?): app.layout.model.TextDecoration? = when (textDecoration) {
    null -> null
    TextDecoration.Underline -> app.layout.model.TextDecoration.UNDERLINE
    TextDecoration.StrikeThrough -> app.layout.model.TextDecoration.LINE_THROUGH
    TextDecoration.None -> app.layout.model.TextDecoration.NONE
}

/**
 * Converts each state on its own; a null state still yields a model with the defaults from
 * toTextStyle.
 */
fun toTextStyleSet(properties: BasicStateStylingBlock<TextStyle?>): ItemSource<TextStylingPropertiesModel> {
    return ItemSource(
        default = toTextStyle(properties.defaultState),
        pressed = toTextStyle(properties.pressed),
        hovered = toTextStyle(properties.hovered),
        focussed = toTextStyle(properties.focussed),
        disabled = toTextStyle(properties.disabled),
    )
}

/**
 * Returns one ItemSource per input block, in input order; an empty input gives an empty list.
 */
fun toTextStyleSetList(properties: List<BasicStateStylingBlock<TextStyle?>>): List<ItemSource<TextStylingPropertiesModel>> {
    val result: MutableList<ItemSource<TextStylingPropertiesModel>> = mutableListOf()
    // These running values carry merged styles from one iteration to the next.
    var gDefault: TextStyle? = null
    var gPressed: TextStyle? = null
    var gHover: TextStyle? = null
    var gFocus: TextStyle? = null
    var gDisabled: TextStyle? = null

    // Each entry inherits unset values from the entries before it; missing states fall back to the default state.
    properties.forEach { element ->
        gDefault = element.defaultState.mergeTextStyles(gDefault)
        // Precedence for pressed is this entry's pressed, then the running default, then the
        // previous gPressed. If this entry has no pressed style, gPressed becomes null, so earlier
        // pressed values are not carried forward. Example: entry 1 has default {color black} and
        // pressed {color blue}; entry 2 has default {fontSize 16} and pressed {fontWeight W700}.
        // That gives gDefault {black, 16} and gPressed {W700, black, 16}, so the earlier blue
        // loses to the default's black.
        gPressed = element.pressed?.let { it.mergeTextStyles(gDefault) } ?.let { it.mergeTextStyles(gPressed) }
        // Same rule as pressed: this entry's hovered wins, then the running default, then earlier
        // hovered values.
        gHover = element.hovered?.let { it.mergeTextStyles(gDefault) } ?.let { it.mergeTextStyles(gHover) }
        // Same rule as pressed, applied to the focussed state.
        gFocus = element.focussed?.let { it.mergeTextStyles(gDefault) } ?.let { it.mergeTextStyles(gFocus) }
        // Same rule as pressed, applied to the disabled state.
        gDisabled = element.disabled?.let { it.mergeTextStyles(gDefault) } ?.let{ it.mergeTextStyles(gDisabled) }

        // Any state that is still null falls back to gDefault, so a state is null only when no
        // entry so far has had a default style.
        val mergedElement = BasicStateStylingBlock<TextStyle?>(
            defaultState = gDefault,
            pressed = gPressed ?: gDefault,
            hovered = gHover?: gDefault,
            focussed = gFocus ?: gDefault,
            disabled = gDisabled ?: gDefault
        )
        // The folded block is converted right away; later iterations change only the running
        // variables, not blocks already added.
        result.add(
            toTextStyleSet(mergedElement)
        )
    }
    return result
}

fun toTextTransform(textTransform: TextTransform?) : app.layout.model.TextTransform? = when (textTransform) {
    null -> null
    TextTransform.Capitalize -> app.layout.model.TextTransform.Capitalize
    TextTransform.Uppercase -> app.layout.model.TextTransform.Uppercase
    TextTransform.Lowercase -> app.layout.model.TextTransform.Lowercase
    TextTransform.None -> app.layout.model.TextTransform.None
}

/**
 * Builds a plain text model whose element properties, text styles, bound value, breakpoints and
 * order all come from this model's styles and value.
 */
internal fun BasicTextModel<WhenPredicate>.toLayout(
    breakpoints: Map<String, Int>?,
    offer: NetworkOffer?,
    contextKey: String?,
    dataBinding: ValueBinder,
    layoutType: LayoutType
): TextModel {

    // Conditional transitions are optional; without them transitionProperties is null.
    val localConditionalTransitions = this.styles?.conditionalTransitions

    val transition: ContentGroup? = if (localConditionalTransitions != null) {
        // The predicates are mapped with the given layoutType, and the group's own styles come
        // only from the transition value's own properties.
        ContentGroup(
            children = localConditionalTransitions.predicates.map { mapPredicate(it, layoutType) },
            duration = localConditionalTransitions.duration,
            styles = createItemLayout(
                dimension = localConditionalTransitions.value.own?.dimension,
                background = localConditionalTransitions.value.own?.background,
                spacing = localConditionalTransitions.value.own?.spacing,
                text = localConditionalTransitions.value.own?.text,
                flexChild = localConditionalTransitions.value.own?.flexChild
                )
        )
    } else {
        null
    }

    // Filled inside the map below, one entry per own element, and read only after that map has
    // finished. If styles, elements or own is null, the list stays empty and style becomes an
    // empty list.
    val textList: MutableList<BasicStateStylingBlock<TextStyle?>> = mutableListOf<BasicStateStylingBlock<TextStyle?>>()
    // Splits each own entry into its non-text properties and its text style. Each state yields a
    // NetworkGeneralProperties even when that state is absent, with all its fields null. No
    // merging across entries happens here, unlike the rich-text variant.
    val elementProperties: List<ItemSource<ElementProperties>>? = this.styles?.elements?.own?.map {
        val generalPropertiesSet = BasicStateStylingBlock(
            defaultState = NetworkGeneralProperties(
                dimension = it.defaultState.dimension,
                spacing = it.defaultState.spacing,
                flexChild = it.defaultState.flexChild,
                background = it.defaultState.background,
            ),
            pressed = NetworkGeneralProperties(
                dimension = it.pressed?.dimension,
                spacing = it.pressed?.spacing,
                flexChild = it.pressed?.flexChild,
                background = it.pressed?.background,
            ),
            hovered = NetworkGeneralProperties(
                dimension = it.hovered?.dimension,
                spacing = it.hovered?.spacing,
                flexChild = it.hovered?.flexChild,
                background = it.hovered?.background,
            ),
            focussed = NetworkGeneralProperties(
                dimension = it.focussed?.dimension,
                spacing = it.focussed?.spacing,
                flexChild = it.focussed?.flexChild,
                background = it.focussed?.background,
            ),
            disabled = NetworkGeneralProperties(
                dimension = it.disabled?.dimension,
                spacing = it.disabled?.spacing,
                flexChild = it.disabled?.flexChild,
                background = it.disabled?.background,
            )
        )
        // Adding in the same iteration keeps index i of the style list aligned with entry i of the
        // properties.
        textList.add(BasicStateStylingBlock(
            defaultState = it.defaultState.text,
            pressed = it.pressed?.text,
            hovered = it.hovered?.text,
            focussed = it.focussed?.text,
            disabled = it.disabled?.text
        ))
        generalPropertiesSet
    }?.let(::toPropertyItemSources)

    // The displayed text comes from the binder, using the offer and contextKey passed in.
    val boundedValue = dataBinding.bindValue(value = this.value, contextKey = contextKey, offer = offer)
    val breakPointMap = mapBreakpoints(breakpoints = breakpoints)
     
    // Only the first entry's default flexChild sets the order. It is 0 when there are no
    // entries or no value.
    val order = this.styles?.elements?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0

    // Unlike the properties, the text styles go through the inheritance fold in toTextStyleSetList
    // before being stored.
    return TextModel.PlainTextModel(
        properties = elementProperties,
        transitionProperties = transition,
        breakpoints = breakPointMap,
        order = order,
        style = toTextStyleSetList(textList),
        text = boundedValue
    )
}

/**
 * NetworkTextStyle is an alias of the same TextStyle type. The copy passes color, font, baseline,
 * transform, decoration and letter spacing, but not lineHeight, horizontalTextAlign or lineLimit,
 * which take the constructor defaults. A null receiver gives null.
 */
private fun NetworkTextStyle?.fromNetworkTextStyle(): TextStyle? {
     return this?.let {
            TextStyle (
                color = it.color,
                fontSize = it.fontSize,
                fontFamily = it.fontFamily,
                fontWeight = it.fontWeight,
                baselineTextAlign = it.baselineTextAlign,
                fontStyle = it.fontStyle,
                textTransform = it.textTransform,
                textDecoration = it.textDecoration,
                letterSpacing = it.letterSpacing
            )
        }
}

/**
 * Builds a link text model. Own element properties are merged across entries, and link styles are
 * collected separately from own text styles.
 */
internal fun RichTextModel<WhenPredicate>.toLayoutWithVariants(
    breakpoints: Map<String, Int>?,
    offer: NetworkOffer?,
    contextKey: String?,
    dataBinding: ValueBinder,
    layoutType: LayoutType
): TextModel {
    val localConditionalTransitions = this.styles?.conditionalTransitions

    val transition: ContentGroup? = if (localConditionalTransitions != null) {
        ContentGroup(
            children = localConditionalTransitions.predicates.map { mapPredicate(it, layoutType) },
            duration = localConditionalTransitions.duration,
            styles = createItemLayout(
                dimension = localConditionalTransitions.value.own?.dimension,
                background = localConditionalTransitions.value.own?.background,
                spacing = localConditionalTransitions.value.own?.spacing,
                text = localConditionalTransitions.value.own?.text,
                flexChild = localConditionalTransitions.value.own?.flexChild
            )
        )
    } else {
        null
    }


    val textList: MutableList<BasicStateStylingBlock<TextStyle?>> =  mutableListOf<BasicStateStylingBlock<TextStyle?>>()
    // These accumulators hold each state's merged general properties from the entries processed so
    // far.
    var defaultProperties: NetworkGeneralProperties? = null
    var pressedProperties: NetworkGeneralProperties? = null
    var hoveredProperties: NetworkGeneralProperties? = null
    var focussedProperties: NetworkGeneralProperties? = null
    var disabledProperties: NetworkGeneralProperties? = null
    // Each entry's general properties are merged with those of the entries before it, state by state.
    val elementProperties: List<ItemSource<ElementProperties>>? = this.styles?.elements?.own?.map {
        // Text styles are collected unmerged here; the inheritance fold happens later in
        // toTextStyleSetList.
        textList.add(BasicStateStylingBlock(
            defaultState = it.defaultState.text,
            pressed = it.pressed?.text,
            hovered = it.hovered?.text,
            focussed = it.focussed?.text,
            disabled = it.disabled?.text
        ))
        // The cast assumes StyleMerger.merge returns a NetworkGeneralProperties for these
        // arguments; the result becomes the accumulator for the next entry.
        defaultProperties = StyleMerger.merge(
            NetworkGeneralProperties(
                dimension = it.defaultState.dimension,
                spacing = it.defaultState.spacing,
                flexChild = it.defaultState.flexChild,
                background = it.defaultState.background,
            ),
            defaultProperties
        ) as NetworkGeneralProperties
        // A missing pressed state passes null as the first argument, so the result depends on how
        // StyleMerger handles a null input.
        pressedProperties = StyleMerger.merge(
            it.pressed?.let { pressed ->
                NetworkGeneralProperties(
                    dimension = pressed.dimension,
                    spacing = pressed.spacing,
                    flexChild = pressed.flexChild,
                    background = pressed.background,
                )
            },
            pressedProperties
        )
        hoveredProperties = StyleMerger.merge(
            it.hovered?.let { hovered ->
                NetworkGeneralProperties(
                    dimension = hovered.dimension,
                    spacing = hovered.spacing,
                    flexChild = hovered.flexChild,
                    background = hovered.background,
                )
            },
            hoveredProperties
        )
        focussedProperties = StyleMerger.merge(
            it.focussed?.let { focussed ->
                NetworkGeneralProperties(
                    dimension = focussed.dimension,
                    spacing = focussed.spacing,
                    flexChild = focussed.flexChild,
                    background = focussed.background,
                )
            },
            focussedProperties
        )
        disabledProperties = StyleMerger.merge(
            it.disabled?.let { disabled ->
                NetworkGeneralProperties(
                    dimension = disabled.dimension,
                    spacing = disabled.spacing,
                    flexChild = disabled.flexChild,
                    background = disabled.background,
                )
            },
            disabledProperties
        )
        // Each entry's properties reflect the accumulators after this entry, so later entries
        // include merged values from the earlier ones.
        BasicStateStylingBlock(
            defaultState = defaultProperties,
            pressed = pressedProperties,
            hovered = hoveredProperties,
            focussed = focussedProperties,
            disabled = disabledProperties
        ).toElementProperties()
    }

    // Link styles are copied through fromNetworkTextStyle and later folded with the same
    // inheritance rules as the own text styles.
    val listOfItemTextStyle: MutableList<BasicStateStylingBlock<TextStyle?>> =  mutableListOf<BasicStateStylingBlock<TextStyle?>>()
    this.styles?.elements?.link?.map {
        listOfItemTextStyle.add(
            BasicStateStylingBlock(
                defaultState = it.defaultState.text.fromNetworkTextStyle(),
                pressed = it.pressed?.text?.fromNetworkTextStyle(),
                hovered = it.hovered?.text?.fromNetworkTextStyle(),
                focussed = it.focussed?.text?.fromNetworkTextStyle(),
                disabled = it.disabled?.text?.fromNetworkTextStyle()
            )
        )
    }

    val boundedValue = dataBinding.bindValue(value = this.value, contextKey = contextKey, offer = offer)
    val breakPointMap = mapBreakpoints(breakpoints = breakpoints)

    // As in toLayout, only the first rich style's default state supplies the order, with 0 as
    // the fallback.
    val order = this.styles?.elements?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0
     
    // Own text styles and link styles are folded independently, so link styles do not inherit from
    // own text styles.
    return  TextModel.LinkTextModel(
        properties = elementProperties,
        transitionProperties = transition,
        breakpoints = breakPointMap,
        order = order,
        style = toTextStyleSetList(textList),
        linkBehavior = when(this.openLinks) {
            // Only Internally opens internally; any other value, including null, is treated as
            // Externally.
            LinkOpenTarget.Internally -> OpenTarget.Internally
            else -> OpenTarget.Externally
        },
        linkStyle = toTextStyleSetList(listOfItemTextStyle),
        text = boundedValue
    )
}
