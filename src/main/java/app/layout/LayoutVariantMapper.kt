/*
 * Turns an offer's layout variant tree into the layout model tree, recursing through When, stack,
 * column and row children and dropping any child whose variant maps to null. Each container takes
 * its order from the flex-child order in the default state of its first breakpoint's style block
 * (0 when absent), and its element styles are cut down, state by state, to size, spacing, flex
 * child and background. Slot conditions and styles are first rewritten into the schema's predicate
 * form so the shared text, image and icon mappers and mapPredicate can read them. OfferValueBinder
 * implements the ValueBinder those mappers take, reading the offer's creative copy, images and
 * icons.
 */
package app.layout

import app.data.ValueBinder
import app.layout.model.BoxModel
import app.layout.model.ChildModel
import app.layout.model.ColumnModel
import app.layout.model.ContainerProperty
import app.layout.model.FlexAlignmentModel
import app.layout.model.FlexJustificationModel
import app.layout.model.ItemSource
import app.layout.model.LayoutChild
import app.layout.model.ImageModel
import app.layout.model.ImageUrl
import app.layout.model.ScaleType
import app.layout.model.ExitAnimation
import app.layout.model.PredicateStatus
import app.layout.model.ScreenModel2
import app.layout.model.Transition2
import content.TextContent
import network.model.BasicStateStylingBlock
import network.model.BasicTextModel
import network.model.DataIconModel
import network.model.DataImageModel
import network.model.StaticIconModel
import network.model.StaticImageModel
import com.raltetia.core.model.placement.CreativeImage
import network.model.ContainerStylingProperties
import network.model.NetworkGeneralProperties
import network.model.ZStackStyle
import network.model.ConditionalStyleTransition
import network.model.DomainStateKey
import network.model.InTransition
import network.model.LayoutSchemaDomainStatePredicate
import network.model.LayoutStyle
import network.model.LayoutVariant
import network.model.LayoutVariantWhenPredicate
import network.model.OutTransition
import network.model.WhenHidden
import network.model.WhenPredicate
import network.model.NetworkOffer

/**
 * Maps an offer's layout (its slot's layout variant in the placement answer) to the layout model
 * the UI mappers read: texts (BasicTextModel.toLayout, their values bound to the offer), When
 * nodes with the nodes they show, columns, rows and stacks (their element and container styles)
 * images (static ones, and the offer's own by key: PageLayoutMapper's mapCreativeLayout) and icons
 * (static ones by name, the offer's own by key: LayoutMapper). Other variants have no layout model here (null).
 */
internal fun LayoutVariant.toChildModel(
    breakpoints: Map<String, Int>?,
    offer: NetworkOffer?,
    dataBinding: ValueBinder,
): ChildModel? = when (this) {
    is LayoutVariant.BasicText -> node.toSchemaPredicates()
        .toLayout(breakpoints, offer, null, dataBinding, LayoutType.INNER)
    is LayoutVariant.When -> ScreenModel2(
        breakpoints = mapBreakpoints(breakpoints),
        order = 0,
        predicates = node.predicates.map { mapPredicate(it.toSchemaPredicate(), LayoutType.INNER) },
        children = node.children.mapNotNull { it.toChildModel(breakpoints, offer, dataBinding) },
        animation = node.transition?.let { transition ->
            ScreenModel2.WhenAnimation(
                enterTransitions = transition.inTransition?.map {
                    // This when is used as a value, so it must be exhaustive: adding an
                    // InTransition subtype needs a branch here. A null inTransition list leaves
                    // enterTransitions null rather than empty.
                    when (it) {
                        is InTransition.FadeIn -> Transition2.FadeInTransition(it.settings.duration)
                    }
                },
                exitTransitions = transition.outTransition?.map {
                    // Same rule for exits: each OutTransition subtype needs a branch, and a null
                    // outTransition list leaves exitTransitions null.
                    when (it) {
                        is OutTransition.FadeOut -> ExitAnimation.ExitFade(it.settings.duration)
                    }
                },
            )
        },
        status = when (node.hide) {
            WhenHidden.Visually -> PredicateStatus.Visually
            WhenHidden.Functionally -> PredicateStatus.Functionally
            // With no hide setting, status stays null instead of falling back to either mode.
            null -> null
        },
    )
    is LayoutVariant.ZStack -> BoxModel(
        breakpoints = mapBreakpoints(breakpoints),
        order = node.styles?.elements?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        items = node.styles?.elements?.own?.let { own -> toPropertyItemSources(own.map { it.general { s -> s.general() } }) },
        containers = null,
        layoutContent = null,
        groupDescendants = false,
        childModels = node.children.mapNotNull { it.toChildModel(breakpoints, offer, dataBinding) },
    )
    is LayoutVariant.Column -> ColumnModel(
        breakpoints = mapBreakpoints(breakpoints),
        order = node.styles?.elements?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        properties = node.styles?.elements?.own?.let { own ->
            toPropertyItemSources(own.map { it.general { s -> NetworkGeneralProperties(s.dimension, s.spacing, s.flexChild, s.background) } })
        },
        styleClasses = node.styles?.elements?.own?.toContainerProperties { it.container },
        content = null,
        groupDescendants = false,
        children = node.children.mapNotNull { it.toChildModel(breakpoints, offer, dataBinding) },
    )
    is LayoutVariant.Row -> LayoutChild(
        breakpoints = mapBreakpoints(breakpoints),
        order = node.styles?.elements?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        properties = node.styles?.elements?.own?.let { own ->
            toPropertyItemSources(own.map { it.general { s -> NetworkGeneralProperties(s.dimension, s.spacing, s.flexChild, s.background) } })
        },
        containerProperties = node.styles?.elements?.own?.toContainerProperties { it.container },
        transition = null,
        groupDescendants = false,
        children = node.children.mapNotNull { it.toChildModel(breakpoints, offer, dataBinding) },
    )
    is LayoutVariant.StaticImage -> StaticImageModel(
        styles = node.styles?.toSchemaStyle(),
        alt = node.alt,
        title = node.title,
        url = node.url,
    ).mapStaticLayout(breakpoints, LayoutType.INNER)
    is LayoutVariant.DataImage -> DataImageModel(
        styles = node.styles?.toSchemaStyle(),
        imageKey = node.imageKey,
    ).mapCreativeLayout(breakpoints, offer, null, dataBinding, LayoutType.INNER)
    is LayoutVariant.DataIcon -> DataIconModel(
        styles = node.styles?.toSchemaStyle(),
        iconKey = node.iconKey,
    ).toPlacementLayout(breakpoints, offer, null, dataBinding, LayoutType.INNER)
    is LayoutVariant.StaticIcon -> StaticIconModel(
        styles = node.styles?.toSchemaStyle(),
        name = node.name,
        description = node.description,
    ).toOfferLayout(breakpoints, LayoutType.INNER)
    else -> null
}

/**
 * Cuts a stack's style down to the four general properties. BoxModel's items are built from this
 * for each state, so no other ZStackStyle field reaches the model.
 */
private fun ZStackStyle.general() = NetworkGeneralProperties(dimension, spacing, flexChild, background)

/** One breakpoint's element styles of each state. */
private fun <S> BasicStateStylingBlock<S>.general(map: (S) -> NetworkGeneralProperties) =
    BasicStateStylingBlock(map(defaultState), pressed?.let(map), hovered?.let(map), focussed?.let(map), disabled?.let(map))

/**
 * A container's styles per breakpoint (alignment, justification, overflow, gap, shadow, blur of
 * each state); null when no breakpoint sets any.
 */
private fun <S> List<BasicStateStylingBlock<S>>.toContainerProperties(
    container: (S) -> ContainerStylingProperties?,
): List<ContainerProperty>? = takeIf { blocks -> blocks.any { container(it.defaultState) != null } }?.map { block ->
    fun <T : Any, R : Any> pick(get: (ContainerStylingProperties) -> T?, map: (T) -> R): ItemSource<R>? =
        container(block.defaultState)?.let(get)?.let { value ->
            ItemSource(
                map(value),
                block.pressed?.let(container)?.let(get)?.let(map),
                block.hovered?.let(container)?.let(get)?.let(map),
                block.focussed?.let(container)?.let(get)?.let(map),
                block.disabled?.let(container)?.let(get)?.let(map),
            )
        }
    // Alignment and arrangement are always set: when the default state gives none, they fall back
    // to FlexStart and Start with no per-state values. pick reads every value through the default
    // state, so a state value whose default is unset is dropped. For example, a null default gap
    // with a pressed gap of 8 gives a null gap. A breakpoint whose default state has no container
    // still gets an entry holding only these fallbacks. Border is never mapped here.
    ContainerProperty(
        alignment = pick({ it.alignItems }, ::toAlignmentModel) ?: ItemSource(FlexAlignmentModel.FlexStart),
        arrangement = pick({ it.justifyContent }, ::toJustificationModel) ?: ItemSource(FlexJustificationModel.Start),
        border = null,
        shadow = pick({ it.shadow }) { it },
        overflow = pick({ it.overflow }, ::toLengthModel),
        gap = pick({ it.gap }) { it },
        blur = pick({ it.blur }) { it },
    )
}

/** A slot text with its conditions in the schema's form (the one the text mapper reads). */
private fun BasicTextModel<LayoutVariantWhenPredicate>.toSchemaPredicates(): BasicTextModel<WhenPredicate> =
    BasicTextModel(
        styles = styles?.toSchemaStyle(),
        value = value,
    )

/** A slot node's styles with their transitions' conditions in the schema's form. */
private fun <E, S> LayoutStyle<E, ConditionalStyleTransition<S, LayoutVariantWhenPredicate>>.toSchemaStyle() =
    LayoutStyle(
        elements,
        conditionalTransitions?.let {
            // Only the predicates are converted. Duration and target value pass through, and
            // elements are kept unchanged.
            ConditionalStyleTransition(it.predicates.map { p -> p.toSchemaPredicate() }, it.duration, it.value)
        },
    )

/**
 * Each variant maps to the schema case of the same name with its predicate unchanged, except
 * DomainState, whose key is converted by enum name. DomainStateKey.valueOf throws
 * IllegalArgumentException when that name has no match. Both When node predicates and styles'
 * conditional transitions pass through here.
 */
private fun LayoutVariantWhenPredicate.toSchemaPredicate(): WhenPredicate = when (this) {
    is LayoutVariantWhenPredicate.StaticString -> WhenPredicate.StaticString(predicate)
    is LayoutVariantWhenPredicate.StaticBoolean -> WhenPredicate.StaticBoolean(predicate)
    is LayoutVariantWhenPredicate.CreativeCopy -> WhenPredicate.CreativeCopy(predicate)
    is LayoutVariantWhenPredicate.DomainState -> WhenPredicate.DomainState(
        LayoutSchemaDomainStatePredicate(DomainStateKey.valueOf(predicate.key.name), predicate.condition, predicate.value),
    )
    is LayoutVariantWhenPredicate.Breakpoint -> WhenPredicate.Breakpoint(predicate)
    is LayoutVariantWhenPredicate.DarkMode -> WhenPredicate.DarkMode(predicate)
    is LayoutVariantWhenPredicate.CustomState -> WhenPredicate.CustomState(predicate)
    is LayoutVariantWhenPredicate.Position -> WhenPredicate.Position(predicate)
    is LayoutVariantWhenPredicate.Progression -> WhenPredicate.Progression(predicate)
}

/**
 * Binds a layout's values to its offer: `%^DATA.creativeCopy.<key>^%` in a text becomes the
 * offer's creative copy for key (empty when the offer has none); images and icons are the
 * offer's creative images/icons by key.
 */
internal object OfferValueBinder : ValueBinder {
    /**
     * Group 1 is the key: one or more characters other than '^' after "creativeCopy.", up to the
     * closing "^%". For "Only %^DATA.creativeCopy.price^% today" the key is price.
     */
    private val copyToken = Regex("%\\^DATA\\.creativeCopy\\.([^^]+)\\^%")

    /**
     * Each token is replaced by the offer's copy for its key, or by an empty string when the
     * offer, its creative, its copy or that key is missing. Text without tokens comes back
     * unchanged, contextKey is not read, and the result is always Plain.
     */
    override fun bindValue(value: String, contextKey: String?, offer: NetworkOffer?): TextContent =
        TextContent.Plain(copyToken.replace(value) { offer?.creative?.copy?.get(it.groupValues[1]).orEmpty() })

    /**
     * Builds up to two candidates for inputKey and returns the first that is an instance of clazz.
     * The creative image (its light and dark urls, third argument null) comes first and the
     * creative icon second, so when both exist and both match, the image wins.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> bindValueAs(inputKey: String, clazz: Class<T>, offer: NetworkOffer?): T =
        listOfNotNull(
            offer?.creative?.images?.get(inputKey)?.let { CreativeImage(it.light, it.dark, null) },
            offer?.creative?.icons?.get(inputKey),
        )
            .firstOrNull(clazz::isInstance) as T
}
