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
import network.model.NetworkSlot
import app.layout.model.ChildModel
import app.layout.model.ColumnModel as LayoutColumnModel
import app.layout.model.ContainerModel
import app.layout.model.LayoutElement
import app.layout.model.TextModel
import app.layout.model.TransitionState
import content.TextContent
import app.layout.OfferValueBinder
import app.layout.toChildModel
import ui.model.toBrush
import network.model.PlacementLayout
import ui.model.BottomSheetUiModel
import network.model.NetworkExperienceResponse
import ui.model.CarouselState
import ui.model.Overflow
import ui.model.OverlayUiModel
import ui.model.ResponseOptionUiModel
import ui.model.ScreenType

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
        val shownSlots = slots.mapNotNull { slot -> slot.toChildModel()?.let { slot to it } }
        val offers = shownSlots.map { it.second }
        // The offers one by one (the distribution's layout model through its mapper, ComponentMapper).
        val distribution = LayoutElement(
            breakpoints = null,
            order = 0,
            elementProperties = null,
            carouselItems = null,
            content = null,
            transitions = TransitionState.FadeInOut(0),
            children = offers,
        ).toBrush(isDarkModeEnabled.get())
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
            creativeCopy = shownSlots.getOrNull(currentOffer)?.first?.offer?.creative?.copy.orEmpty(),
            viewableItems = listOf(1),
            isDarkModeEnabled = isDarkModeEnabled.get(),
            customStateMap = emptyMap(),
        )
        setSuccessState(RoktSdkContract.SdkViewState(root, componentState, pluginId))
    }

    /**
     * One offer as a layout model: its layout (the slot's layout variant bound to the offer:
     * app.layout.toChildModel), then a response button for each of its creative's response options
     * (a response container, which LayoutMapperKt3 maps to its button).
     */
    private fun NetworkSlot.toChildModel(): ChildModel? {
        val layout = layoutVariant?.toChildModel(null, offer, OfferValueBinder)
        val buttons = offer?.creative?.responseOptions.orEmpty().map { option ->
            ContainerModel.ResponseContainer(
                properties = null,
                breakpoints = null,
                order = 0,
                containerProperties = null,
                transitionProperties = null,
                children = listOf(label(option.shortLabel ?: option.longLabel.orEmpty())),
                responseOption = option,
                openTarget = null,
            )
        }
        return if (buttons.isEmpty()) layout else column(listOfNotNull(layout) + buttons)
    }

    /** A response button's label: a plain text in the theme's style. */
    private fun label(value: String) = TextModel.PlainTextModel(null, null, null, 0, emptyList(), TextContent.Plain(value))

    private fun column(children: List<ChildModel>) = LayoutColumnModel(
        breakpoints = null,
        order = 0,
        properties = null,
        styleClasses = null,
        content = null,
        groupDescendants = false,
        children = children,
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
