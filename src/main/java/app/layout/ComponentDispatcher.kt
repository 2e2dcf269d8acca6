/*
 * Routes a network component node to the mapper for its kind and returns that mapper's ChildModel,
 * so one call here turns any node into a layout model. The mappers called here all take the node's
 * wrapped node value, breakpoints and layoutType. Kinds that depend on data also receive the offer
 * and the ValueBinder, and container and text kinds also receive contextKey. Static images, static
 * icons and the three distribution kinds get only breakpoints and layoutType, so offer data cannot
 * change them through this path.
 */
package app.layout

import app.data.ValueBinder
import app.layout.model.ChildModel
import network.model.NetworkOffer as OfferLayout
import network.model.ComponentNode

/**
 * contextKey defaults to null and comes before dataBinding and layoutType, so a caller that leaves
 * out contextKey must pass the later arguments by name. The when below is an expression with no
 * else branch, so it has to cover every subtype of ComponentNode. Adding a subtype therefore stops
 * compilation until a branch for it is added here.
 */
internal fun ComponentNode.mapComponent(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    contextKey: String? = null,
    dataBinding: ValueBinder,
    layoutType: LayoutType,
): ChildModel {
    // Each is-check smart-casts the subject, so node is read from the matching subtype, and the
    // chosen mapper's result is returned unchanged. contextKey is forwarded only to BasicText,
    // Column, DataImage, RichText, Row, When, ZStack, DataIcon, ScrollableColumn and
    // ScrollableRow. CreativeResponse, StaticLink, AccessibilityGrouped, ToggleButtonStateTrigger,
    // CloseButton, BottomSheet, Overlay, ProgressControl and ProgressIndicator get offer and
    // dataBinding but not contextKey.
    return when (this) {
        is ComponentNode.BasicText -> mapBasicText(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.Column -> mapColumn(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.CreativeResponse -> mapCreativeResponse(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.DataImage -> node.mapCreativeLayout(
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.StaticImage -> node.mapStaticLayout(
            breakpoints,
            layoutType = layoutType,
        )
        is ComponentNode.StaticLink -> mapStaticLinkLayout(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.RichText -> mapRichTextLayout(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.Row -> mapRow(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.When -> mapWhen(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.AccessibilityGrouped -> mapAccessibilityGrouped(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.ZStack -> mapZStack(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.DataIcon -> mapDataIcon(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.SlideStateTrigger -> TODO()
        is ComponentNode.ToggleButtonStateTrigger -> mapToggleButtonStateTrigger(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.CloseButton -> mapCloseButton(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.ScrollableColumn -> mapScrollableColumn(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.ScrollableRow -> mapScrollableRow(
            node,
            breakpoints,
            offer,
            contextKey,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.BottomSheet -> mapBottomSheet(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.CarouselDistribution -> mapCarouselDistributionLayout(
            node,
            breakpoints,
            layoutType = layoutType,
        )
        is ComponentNode.GroupedDistribution -> mapGroupedDistributionLayout(
            node,
            breakpoints,
            layoutType = layoutType,
        )
        is ComponentNode.OneByOneDistribution -> mapOneByOneDistributionLayout(
            node,
            breakpoints,
            layoutType = layoutType,
        )
        is ComponentNode.Overlay -> mapOverlay(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.ProgressControl -> mapProgressControl(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.ProgressIndicator -> mapProgressIndicator(
            node,
            breakpoints,
            offer,
            dataBinding,
            layoutType = layoutType,
        )
        is ComponentNode.StaticIcon -> mapStaticIcon(
            node,
            breakpoints,
            layoutType = layoutType,
        )
    }
}
