package com.raltetia.roktsdk.ui

import androidx.lifecycle.SavedStateHandle
import api.FontFamilyStore
import app.diagnostics.DiagnosticCategory
import app.fonts.di.AssistedViewModelCreator
import impl.FontFamilyStoreImpl
import com.raltetia.core.ui.BaseViewModel
import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import network.model.LayoutVariant
import network.model.NetworkSignalType
import network.model.NetworkSlot
import app.layout.model.TextModel
import content.TextContent
import ui.model.toComponentModel
import network.model.NetworkOffer
import app.layout.OfferValueBinder
import app.layout.toChildModel
import ui.model.toBrush
import network.model.PlacementLayout
import ui.model.BottomSheetUiModel
import ui.model.LinkAction
import ui.model.ResponseButtonUiModel
import ui.model.ResponseSignal
import network.model.NetworkExperienceResponse
import ui.model.CarouselState
import ui.model.ColumnModel
import ui.model.Element
import ui.model.OneByOneUiModel
import ui.model.Overflow
import ui.model.OverlayUiModel
import ui.model.ResponseOptionUiModel
import ui.model.ScreenType
import ui.model.TransitionKind
import ui.model.TransitionUiModel

/**
 * The view model behind one offer placement (overlay, bottom sheet or embedded): shows the
 * execute's placement (the experience Rokt received for partnerInfo.executeId), turns what the
 * screen reports into effects (open a link, close the placement) and tells the calling app when
 * the placement goes away.
 */
class RoktViewModel(
    val partnerInfo: PartnerDataInfo,
    val pluginId: String,
    var eventsCallback: Rokt.RoktCallback? = null,
    val fontFamilyStore: FontFamilyStore = FontFamilyStoreImpl(emptyMap()),
) : BaseViewModel<UiEvent, RoktSdkContract.SdkViewState, RoktSdkContract.Effect>() {

    val isDarkModeEnabled = AtomicBoolean(false)
    var currentOffer = 0
    private val fulfilledAttributes = mutableMapOf<String, String>()

    init {
        showPlacement()
    }

    /** Shows the execute's placement with the current offer and colour mode. */
    private fun showPlacement() {
        Rokt.experience(partnerInfo.executeId)?.let { emitCurrentViewState(it) }
    }

    /**
     * The placement's offers one at a time in an overlay or a bottom sheet (by the placement's
     * layout code). The placement answer carries each offer's layout (its slot's layout variant)
     * but no outer layout, so the overlay/sheet takes the defaults: white, over a dimmed backdrop
     * that closes it when tapped (the overlay centred).
     */
    private fun emitCurrentViewState(experience: NetworkExperienceResponse) {
        val slots = experience.placements.orEmpty().flatMap { it.slots }
        val offers = slots.mapNotNull { slot -> slot.toUiModel() }
        val distribution = OneByOneUiModel(
            properties = null,
            children = offers,
            viewableItems = listOf(1),
            contentAlignments = emptyList(),
            transitionUiModel = TransitionUiModel(0, 0, 0, 0, TransitionKind.FadeInOutWithTween, TransitionKind.FadeInOutWithTween),
            oneByOneProperties = null,
            transitionProperty = null,
            transitionPredicates = null,
            transitionDuration = 0,
        )
        val layouts = experience.placements.orEmpty().map { it.placementLayoutCode }
        val root = if (PlacementLayout.EmbeddedLayout in layouts) {
            // An embedded placement draws its offers in the app's own screen (RoktScreen): no sheet or overlay.
            distribution
        } else if (PlacementLayout.BottomSheetLayout in layouts) {
            BottomSheetUiModel(
                properties = null,
                backDropBackgroundColor = Color.Black.copy(alpha = 0.5f),
                borderRadius = null,
                allowBackdropToClose = true,
                children = listOf(distribution),
                backgroundImageUiModel = null,
                backgroundColor = Color.White,
                overflow = listOf(Overflow.Auto),
                transitionProperty = null,
                transitionPredicates = null,
                transitionDuration = 0,
            )
        } else OverlayUiModel(
            properties = null,
            overlayAlignment = Alignment.Center,
            backdropImageUrl = null,
            backdropImagePosition = Alignment.Center,
            backdropImageScale = ContentScale.Fit,
            allowBackdropToClose = true,
            backDropBackgroundColor = Color.Black.copy(alpha = 0.5f),
            overlayProperties = null,
            children = listOf(distribution),
            backgroundImageUiModel = null,
            backgroundColor = Color.White,
            overflow = listOf(Overflow.Auto),
            transitionProperty = null,
            transitionPredicates = null,
            transitionDuration = 0,
        )
        val componentState = CarouselState(
            currentOffer = currentOffer,
            totalOffer = offers.size,
            breakpoints = mapOf(ScreenType.Mobile to 0),
            creativeCopy = slots.getOrNull(currentOffer)?.offer?.creative?.copy.orEmpty(),
            viewableItems = listOf(1),
            isDarkModeEnabled = isDarkModeEnabled.get(),
            customStateMap = emptyMap(),
        )
        setSuccessState(RoktSdkContract.SdkViewState(root, componentState, pluginId))
    }

    /** One offer: its layout, then a button for each of its creative's response options. */
    private fun NetworkSlot.toUiModel(): Element? {
        val layout = layoutVariant?.toUiModel(offer)
        val buttons = offer?.creative?.responseOptions.orEmpty().map { option ->
            ResponseButtonUiModel(
                properties = null,
                horizontalArrangements = emptyList(),
                verticalAlignments = emptyList(),
                children = listOf(label(option.shortLabel ?: option.longLabel.orEmpty())),
                transitionProperty = null,
                transitionPredicates = null,
                transitionDuration = 0,
                responseOption = ResponseOptionUiModel(
                    id = option.id,
                    action = LinkAction.entries.firstOrNull { it.name == option.action },
                    instanceGuid = option.instanceGuid,
                    token = option.token,
                    signalType = ResponseSignal.valueOf((option.signalType ?: NetworkSignalType.SignalResponse).name),
                    shortLabel = option.shortLabel.orEmpty(),
                    longLabel = option.longLabel.orEmpty(),
                    shortSuccessLabel = option.shortSuccessLabel.orEmpty(),
                    isPositive = option.isPositive ?: false,
                    url = option.url,
                    ignoreBranch = null,
                ),
                openTarget = LinkTarget.External,
            )
        }
        return if (buttons.isEmpty()) layout else column(listOfNotNull(layout) + buttons)
    }

    /**
     * One offer's layout through the layout mappers: the slot's layout variant to the layout model
     * (bound to the offer: app.layout.toChildModel), then to its UI model (ui.model.toBrush):
     * texts, columns, rows, stacks, When nodes and images; other nodes are not drawn.
     */
    private fun LayoutVariant.toUiModel(offer: NetworkOffer?): Element? =
        toChildModel(null, offer, OfferValueBinder)?.toBrush(isDarkModeEnabled.get())

    /** A response button's label: a plain text in the theme's style, through the text mapper. */
    private fun label(value: String): Element =
        TextModel.PlainTextModel(null, null, null, 0, emptyList(), TextContent.Plain(value))
            .toComponentModel(isDarkModeEnabled.get())

    private fun column(children: List<Element>) = ColumnModel(
        properties = null,
        verticalArrangements = emptyList(),
        horizontalAlignments = emptyList(),
        overflow = listOf(Overflow.Auto),
        groupDescendants = false,
        children = children,
        transitionProperty = null,
        transitionPredicates = null,
        transitionDuration = 0,
    )

    override suspend fun handleEvents(event: UiEvent) {
        when (event) {
            is UiEvent.UrlClicked -> openUrl(event.url, event.linkTarget)
            is UiEvent.OpenLink -> openUrl(event.url, event.linkTarget)
            is UiEvent.ResponseClicked -> (event.responseOption as? ResponseOptionUiModel)?.let { option ->
                Rokt.signalResponse(partnerInfo.executeId, option.instanceGuid, option.token, fulfilledAttributes.toMap())
                option.url?.let { openUrl(it, event.linkTarget) }
            }
            // A link that could not be opened, or another error of the screen, goes to the offers server.
            is UiEvent.UrlError -> Rokt.reportError(DiagnosticCategory.URL, event.throwable)
            is UiEvent.ErrorLogged -> Rokt.reportError(DiagnosticCategory.ERROR, event.throwable)
            is UiEvent.DarkModeChanged -> {
                isDarkModeEnabled.set(event.isDarkModeEnabled)
                showPlacement()
            }
            is UiEvent.OfferChanged -> {
                currentOffer = event.currentOffer
                showPlacement()
            }
            is UiEvent.Reset -> {
                currentOffer = 0
                showPlacement()
            }
            is UiEvent.Dismiss, is UiEvent.Dismissed, is UiEvent.Close, is UiEvent.ScreenDismissed,
            is UiEvent.SheetHiddenHandled -> onDismiss()
            else -> Unit
        }
    }

    private fun openUrl(url: String, linkTarget: LinkTarget) {
        setEffect {
            if (linkTarget == LinkTarget.Internal) {
                RoktSdkContract.Effect.OpenUrlInternal(url)
            } else {
                RoktSdkContract.Effect.OpenUrlExternal(url)
            }
        }
    }

    /**
     * An embedded placement (RoktScreen) starts: draws the execute's placement in the app's colour
     * mode. location is the placeholder the placement fills.
     */
    fun initialize(pluginId: String?, location: String?, isDarkModeEnabled: Boolean) {
        this.isDarkModeEnabled.set(isDarkModeEnabled)
        showPlacement()
    }

    /** Attributes the app fulfils for the offer after it showed; sent with the shopper's response. */
    fun fulfillAttributes(attributes: Map<String, String>) {
        fulfilledAttributes.putAll(attributes)
    }

    /** An embedded placement left on screen closes when the offers session times out. */
    suspend fun trackSessionTimeout() {
        delay(SESSION_TIMEOUT_MILLIS)
        handleResponseFailure(Rokt.UnloadReasons.TIMEOUT)
    }

    /** The placement was closed by the shopper: tell the app and close it. */
    fun onDismiss() {
        eventsCallback?.onUnload(Rokt.UnloadReasons.FINISHED)
        setEffect { RoktSdkContract.Effect.ClosePlacement }
    }

    /** The placement's layout could not be had: tell the app why and close it. */
    fun handleResponseFailure(reason: Rokt.UnloadReasons) {
        eventsCallback?.onUnload(reason)
        setEffect { RoktSdkContract.Effect.ClosePlacement }
    }

    /**
     * Builds the placement's view model for the execute's graph (DaggerRoktSdkComponent binds it
     * for RoktViewModel): the execute's partner info and plugin id, the app's callback and the
     * graph's font store.
     */
    private companion object {
        const val SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L
    }

    class Factory(
        private val partnerInfo: PartnerDataInfo,
        private val pluginId: String,
        private val eventsCallback: Rokt.RoktCallback?,
        private val fontFamilyStore: FontFamilyStore,
    ) : AssistedViewModelCreator<RoktViewModel> {
        override fun create(handle: SavedStateHandle): RoktViewModel =
            RoktViewModel(partnerInfo, pluginId, eventsCallback, fontFamilyStore)
    }
}
