/*
 * Presents one offer slot of a plugin carousel and turns its UI events into effects, saved state,
 * visibility reports or diagnostics. A ReadyChanged event stores readiness and loads layouts. From
 * the loaded layout it picks the plugin whose id equals pluginId, takes the first leaf of its
 * styled tree, and keeps that leaf's indices and the child at offerId. Only then does it publish
 * an OfferViewState. updateSuccessState reads the lateinit plugin and distributionContent, so it
 * depends on that load having assigned them.
 */
package app.raltetia.plugin

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.saveable
import app.data.DiagnosticRepository
import app.data.LayoutRepository
import app.data.ViewedRepository
import app.device.DeviceInfo
import app.diagnostics.DiagnosticCategory
import app.diagnostics.Severity
import app.layout.model.LayoutResult.LayoutModel
import app.layout.plugin.PluginModel
import com.raltetia.core.ui.BaseViewModel
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ChildUiModel
import ui.model.UiModelMappers
import java.util.concurrent.atomic.AtomicBoolean

class PluginViewModel(
    private val roktLayoutRepository: LayoutRepository,
    private val roktDiagnosticRepository: DiagnosticRepository,
    private val roktSignalViewedRepository: ViewedRepository,
    val offerId: Int,
    val pluginId: String,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<UiEvent, OfferViewState, OfferAction>() {
    /**
     * Held in savedStateHandle through saveable and starts as an empty map; each key keeps only
     * its last value, and the whole map becomes the CarouselState payload.
     */
    private var customStateMap: MutableMap<String, Int> by savedStateHandle.saveable(
        init = {
            mutableStateOf<MutableMap<String, Int>>(mutableMapOf())
        }
    )

    private lateinit var distributionContent: ChildUiModel
    private lateinit var plugin: PluginModel
    /**
     * Placeholder ids used until a loaded leaf supplies its own indices.
     */
    private var indices: List<Int> = listOf(1)
    /**
     * Read both when the brush is built and when CarouselState is built, so both reflect the
     * latest ReadyChanged value.
     */
    private val isReady: AtomicBoolean = AtomicBoolean(false)
    lateinit var layoutModel: LayoutModel

    override suspend fun handleEvents(event: UiEvent) = when (event) {
        is UiEvent.UrlClicked -> setEffect {
            OfferAction.UrlSelected(event.url, event.linkTarget)
        }
        is UiEvent.ResponseClicked -> setEffect {
            OfferAction.ResponseSelected(event.responseOption, event.linkTarget)
        }
        is UiEvent.ReadyChanged -> {
            isReady.set(event.isReady)
            // The layout is reloaded on every readiness change because toBrush takes the ready
            // flag as input.
            getSavedPlacement()
        }
        is UiEvent.Dismissed -> setEffect {
            OfferAction.Dismissed
        }
        is UiEvent.SlotViewed -> sendViewedSignal(event)
        is UiEvent.CustomStateChanged -> {
            // Writing to an existing key replaces its value, and the full state is then rebuilt
            // from the stored fields.
            customStateMap[event.key] = event.value
            updateSuccessState()
        }
        is UiEvent.ErrorLogged -> {
            roktDiagnosticRepository.postDiagnostics(
                category = DiagnosticCategory.VIEW,
                message = DeviceInfo.stackTraceString(event.throwable),
                severity = Severity.WARNING,
                layoutId = layoutModel.layoutId,
            )
        }
        else -> {}
    }

    private fun updateSuccessState() {
        val size = plugin.slots.size
        // offerId indexes the slot list here and the leaf children at load time, so it must be in
        // range for both lists.
        val creativeOfferLayout = plugin.slots[offerId].offerLayout
        val creativeLayout = creativeOfferLayout?.creativeLayout
        val styleTokens = creativeLayout?.styles ?: emptyMap()
        val breakpoints = UiModelMappers.mapBreakpoints(plugin.config.styles.breakpoints)
        setSuccessState(
            OfferViewState(
                data = distributionContent,
                componentState = CarouselState(
                    offerId = offerId,
                    size = size,
                    breakpoints = breakpoints,
                    styleTokens = styleTokens,
                    ids = indices,
                    ready = isReady.get(),
                    payload = customStateMap,
                ),
            ),
        )
    }

    private suspend fun sendViewedSignal(event: UiEvent.SlotViewed) {
        // Visibility events that arrive before any layout has loaded are dropped without a report.
        if (!this::layoutModel.isInitialized) return
        // first throws if no plugin has an id equal to pluginId.
        val layout = layoutModel.plugins.first { it.id == pluginId }
        val creativeLayout = layout.slots[event.slot].offerLayout?.creativeLayout
        roktSignalViewedRepository.reportComponentVisibility(
            cards = event.visible,
            layoutId = layoutModel.layoutId,
            creativeId = creativeLayout?.creativeId.orEmpty(),
            creativeCopy = creativeLayout?.creativeCopy.orEmpty(),
            pageId = layoutModel.pageContext.pageId,
        )
    }

    private fun getSavedPlacement() {
        safeLaunch {
            call(roktLayoutRepository.getLayouts()) { layoutModel ->
                if (layoutModel is LayoutModel) {
                    this@PluginViewModel.layoutModel = layoutModel
                    val plugin = layoutModel.plugins.first { it.id == pluginId }
                    this@PluginViewModel.plugin = plugin
                    val brush = UiModelMappers.toBrush(plugin.config.styles, isReady.get())
                    val keyedModel = UiModelMappers.findFirstLeaf(brush)
                    // If toBrush's tree has no leaf, indices and content stay as they were and no
                    // state is published.
                    keyedModel?.let {
                        indices = it.indices
                        distributionContent = it.children[offerId]
                        updateSuccessState()
                    }
                }
            }
        }
    }

    override fun handleError(exception: Throwable) {
        super.handleError(exception)
        // The error is reported after the base handling; layoutId is sent as null when no layout
        // has loaded yet.
        safeLaunchWithCatch {
            roktDiagnosticRepository.postDiagnostics(
                category = DiagnosticCategory.ERROR,
                message = DeviceInfo.stackTraceString(exception),
                severity = Severity.ERROR,
                layoutId = if (this@PluginViewModel::layoutModel.isInitialized) {
                    layoutModel.layoutId
                } else {
                    null
                },
            )
        }
    }
}
