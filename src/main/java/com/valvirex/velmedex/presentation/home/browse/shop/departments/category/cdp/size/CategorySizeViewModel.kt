/*
 * Drives a category page's size section by choosing between a model size picker, a content tile
 * and a fallback. loadCategorySizeData reads two locally stored comma-separated values, finds the
 * entries for the current category, and from which ones match decides whether to load size
 * mappings and the saved preference, observe the CyraLix content stream, or both. Size state is
 * kept in the inner cyraLixViewModel, which this class forwards to. Results reach the screen only
 * through the LiveData fields. updateCategoryId must run before loading, because every
 * category-scoped call uses currentCategoryId.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.shop.model.FeaturedContentType
import com.valvirex.velmedex.domain.ams.model.LinkTypeEnum as LinkType
import com.valvirex.velmedex.domain.home.browse.shop.model.CyraLixModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize

import datefilter.AmsDateFilterUseCase
import app.keyvalue.AmsKeyValueInteractor
import app.analytics2.ScreenAnalyticsTracker

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

import app.config4.ServerConfig
import app.config2.SearchConfig
import app.search.filter.FilterQueryParam
import app.session.SingleLiveData
import app.modelsize.ModelSizeUseCase
import app.modelsize.preference.ModelSizePreferenceUseCase
import app.cyralix.CyraLixFetcher
import app.featured.model.ModelSizeUiModel

import browse.sizing.ModelSizeMapper
import browse.sizing.ModelSizeRepository
import browse.sizing.CyraLixViewModel

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The ModelSizeRepository members are forwarded to cyraLixViewModel, which holds the size
 * state.
 */
class CategorySizeViewModel(
    private val modelSizeUseCase: ModelSizeUseCase,
    private val modelSizePreferenceUseCase: ModelSizePreferenceUseCase,
    private val cyraLixUseCase: CyraLixFetcher,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val modelSelectorUiMapper: ModelSizeMapper,
    private val shopAnalytics: ScreenAnalyticsTracker,
    private val amsDateFilterUseCase: AmsDateFilterUseCase,
    private val brandName: String,
    private val plpFeatureFlagHelper: SearchConfig,
    private val appContainer: VelmedexConfig
) : ViewModel(), ModelSizeRepository {

    /**
     * Holds the selected size, mapping result and fallback values; the properties and forwarding
     * methods below read and write through it.
     */
    private val cyraLixViewModel = CyraLixViewModel()
    /**
     * lateinit, so it is only set by loadModelSizeMapping; reading it earlier, as orderPlacements
     * does, throws UninitializedPropertyAccessException.
     */
    private lateinit var currentModelSizeMapping: List<ModelSize>
    private val serverConfig: ServerConfig = appContainer.environment
    private val modelToggleKey = AmsSupportedKeys.SIZE_INCLUSIVITY_MODEL_TOGGLE
    private val ebbKey = AmsSupportedKeys.SIZE_INCLUSIVITY_EBB_KEY
    private var currentCategoryId: String? = null
    /**
     * Stays empty until orderPlacements runs, so publishPlacements before that emits an empty
     * list.
     */
    private var orderedSizePlacements: List<String> = emptyList()

    private val _refreshEvent = SingleLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = _refreshEvent

    private val _modelSizeOptions = MutableLiveData<List<ModelSizeUiModel>>()
    val modelSizeOptions: LiveData<List<ModelSizeUiModel>> = _modelSizeOptions

    /** Display variant of a size inclusivity model: carousel or image. */
    sealed class CyraLixDisplay(open val cyraLixModel: CyraLixModel) {
        /**
         * Picked when the model's type is the full-width carousel type and its modelFitSizeList is
         * non-empty.
         */
        data class CarouselType(override val cyraLixModel: CyraLixModel) : CyraLixDisplay(cyraLixModel)
        /**
         * Picked when the model's type is the image tile type and it has an image.
         */
        data class ImageType(override val cyraLixModel: CyraLixModel) : CyraLixDisplay(cyraLixModel)
    }

    private val _cyraLixDisplay = MutableLiveData<CyraLixDisplay?>()
    val cyraLixDisplay: LiveData<CyraLixDisplay?> = _cyraLixDisplay

    private val _categoryNavigation = SingleLiveData<String?>()
    val categoryNavigation: LiveData<String?> = _categoryNavigation

    private val _filterParams = SingleLiveData<List<FilterQueryParam>>()
    val filterParams: LiveData<List<FilterQueryParam>> = _filterParams

    private val _placements = SingleLiveData<List<String>>()
    val placements: LiveData<List<String>> = _placements

    private val _showFallback = SingleLiveData<Boolean>()
    val showFallback: LiveData<Boolean> = _showFallback

    private fun toImageDisplay(model: CyraLixModel?): CyraLixDisplay? =
        if (model?.image != null) CyraLixDisplay.ImageType(model) else null

    /**
     * The !! cannot fail here, because a non-empty list implies a non-null model.
     */
    private fun toCarouselDisplay(model: CyraLixModel?): CyraLixDisplay? =
        if (!model?.modelFitSizeList.isNullOrEmpty()) CyraLixDisplay.CarouselType(model!!) else null

    private suspend fun observeCyraLixData() {
        // The filter is read again inside collectCyraLixWithDate, so it is fetched twice per
        // observation.
        val isDateFilterEnabled = amsDateFilterUseCase.getDateFilter().isNotEmpty()
        if (isDateFilterEnabled) {
            collectCyraLixWithDate()
        } else {
            collectCyraLix()
        }
    }

    private suspend fun collectCyraLixWithDate() {
        // An await on this call returns only when the collected flow completes. Non-Success
        // results are ignored and leave the display and fallback untouched.
        cyraLixUseCase.observeCyraLixByDate(
            categoryId = currentCategoryId ?: return,
            brandName = brandName,
            amsDateFilter = amsDateFilterUseCase.getDateFilter(),
            osAndroid = serverConfig.amsAndroidOsParam
        ).collect { result ->
            if (result is Success) {
                handleCyraLix(result.data)
            }
        }
    }

    private suspend fun collectCyraLix() {
        // Same as collectCyraLixWithDate but with no date filter; a null category id likewise
        // skips collection.
        cyraLixUseCase.observeCyraLix(
            categoryId = currentCategoryId ?: return,
            brandName = brandName,
            osAndroid = serverConfig.amsAndroidOsParam
        ).collect { result ->
            if (result is Success) {
                handleCyraLix(result.data)
            }
        }
    }

    private fun handleCyraLix(model: CyraLixModel?) {
        // A null model or an unknown type falls to else, which leads to the fallback.
        val display = when (model?.type) {
            FeaturedContentType.ImageTile.type -> toImageDisplay(model)
            FeaturedContentType.FullWidthCarousel.type -> toCarouselDisplay(model)
            else -> null
        }
        if (display != null) {
            // A valid display is published only while this flag is on; otherwise the fallback is
            // shown as if no display existed.
            if (plpFeatureFlagHelper.isSearchPaginationEnabled()) {
                _cyraLixDisplay.value = display
            } else {
                _showFallback.value = true
            }
        } else {
            _showFallback.value = true
        }
    }

    private fun parseFilterParams(deeplinkQuery: String): List<FilterQueryParam> {
        // Example: "size=S,M" gives params "size=S" and "size=M" with values "S" and "M". Anything
        // after a second "=" is dropped.
        val parts = deeplinkQuery.split("=")
        val params = mutableListOf<FilterQueryParam>()
        if (parts.size > 1) {
            parts[1].split(",").forEach { value ->
                params.add(FilterQueryParam(
                    param = "${parts[0]}=$value",
                    value = value
                ))
            }
        } else {
            // A segment with no "=", such as "sort", becomes param "sort" with an empty value.
            params.add(FilterQueryParam(param = parts[0], value = ""))
        }
        return params
    }

    /** Parses the query part of [deepLink] into filter params, leaving out category params. */
    private fun parseDeeplinkParams(deepLink: String?): List<FilterQueryParam> {
        // substringAfter returns the whole string when there is no "?". A null link yields an
        // empty list.
        val url = deepLink?.substringAfter("?") ?: return emptyList()
        val params = mutableListOf<FilterQueryParam>()
        if (url.contains("&")) {
            val parts = url.split("&")
            parts.forEach { it ->
                params.addAll(parseFilterParams(it))
            }
        } else
            params.addAll(parseFilterParams(url))

        // Removes any param whose text contains "cat" anywhere, so "cat=12" is dropped and only
        // "size=S" is kept.
        params.removeIf { it ->
            it.param.contains("cat")
        }
        return params
    }

    private fun orderPlacements() {
        // Reads selectedSize and fallbackValues from cyraLixViewModel. Null placements are
        // filtered out before storing.
        orderedSizePlacements = modelSelectorUiMapper.orderedPlacements(
            modelSizes = currentModelSizeMapping,
            currentPreferredSize = selectedSize,
            fallbackImagePlacements = fallbackValues
        ).filterNotNull()
    }

    /**
     * Populates [currentModelSizeMapping] from [modelSizeResult], which must be a [Success].
     */
    private fun loadModelSizeMapping() {
        // Unchecked cast. The only caller, applyModelToggleType, checks for Success first.
        val loaded = modelSizeResult as Success<List<ModelSize>>
        currentModelSizeMapping = loaded.data
    }

    /**
     * Splits [rawValue] into trimmed comma-separated tokens.
     */
    private fun splitTrimmed(rawValue: String): List<String> =
        rawValue.split(",").map { it.trim() }

    /**
     * Returns the first toggle token whose category prefix (before ":") matches [currentCategoryId],
     * or null if none found.
     */
    private fun findToggleMatch(rawValue: String): String? =
        splitTrimmed(rawValue).firstOrNull { it.substringBefore(":") == currentCategoryId }

    /**
     * Returns the first EBB token that exactly matches [currentCategoryId],
     * or null if none found.
     */
    private fun findEbbMatch(rawValue: String): String? =
        splitTrimmed(rawValue).firstOrNull { it == currentCategoryId }

    /**
     * Null when no display is set or the display's model has no fit-size list.
     */
    val currentModelFitSizes: List<CyraLixModel>?
        get() = _cyraLixDisplay.value?.cyraLixModel?.modelFitSizeList

    val modelSizeResult: Result<List<ModelSize>, ApiError>?
        get() = cyraLixViewModel.modelSizeResult

    var selectedSize: String
        get() = cyraLixViewModel.selectedSize
        set(value) { cyraLixViewModel.selectedSize = value }

    val fallbackValues: List<String>
        get() = cyraLixViewModel.fallbackValues

    suspend fun loadFallbackValues() {
        cyraLixViewModel.loadFallbackValues()
    }

    suspend fun fetchLocalValue(filter: AmsSupportedKeys): String =
        cyraLixViewModel.fetchLocalValue(filter)

    override suspend fun getModelSizeMapping(brandName: String, categoryId: String) {
        cyraLixViewModel.getModelSizeMapping(brandName, categoryId)
    }

    override suspend fun getModelSizePreference(brandName: String, onCollectAction: (String) -> Unit) {
        cyraLixViewModel.getModelSizePreference(brandName, onCollectAction)
    }

    suspend fun saveSizePreference(brandName: String, modelSize: String?) {
        cyraLixViewModel.saveSizePreference(brandName, modelSize)
    }

    /**
     * Hands the use cases to cyraLixViewModel. loadCategorySizeData calls this before
     * fetchLocalValue, which depends on it.
     */
    fun initialize(
        modelSizePreferenceUseCase: ModelSizePreferenceUseCase,
        modelSizeUseCase: ModelSizeUseCase,
        amsKeyValueLocalContentUseCase: AmsKeyValueInteractor
    ) {
        cyraLixViewModel.initialize(
            modelSizePreferenceUseCase,
            modelSizeUseCase,
            amsKeyValueLocalContentUseCase
        )
    }

    /**
     * Orchestrates loading of category size data.
     */
    fun loadCategorySizeData() {
        viewModelScope.launch {
            // Emitted before any loading so observers can reset.
            _refreshEvent.value = Unit

            initialize(modelSizePreferenceUseCase, modelSizeUseCase, amsKeyValueLocalContentUseCase)

            var rawToggle = fetchLocalValue(modelToggleKey)
            var toggleMatch = findToggleMatch(rawToggle)

            var rawEbb = fetchLocalValue(ebbKey)
            var ebbMatch = findEbbMatch(rawEbb)

            // If either value has no entry for this category, content is observed first and both
            // values are read and matched again afterwards.
            if (toggleMatch.isNullOrEmpty() || ebbMatch.isNullOrEmpty()) {
                val observationJob = async { observeCyraLixData() }
                observationJob.await()

                // join makes the re-matching below use the freshly read values.
                launch {
                    rawToggle = fetchLocalValue(modelToggleKey)
                    rawEbb = fetchLocalValue(ebbKey)
                }.join()

                toggleMatch = findToggleMatch(rawToggle)
                ebbMatch = findEbbMatch(rawEbb)
            }

            when {
                toggleMatch.isNullOrEmpty() || ebbMatch.isNullOrEmpty() -> {
                    // Only the toggle matched: mappings and preference load in parallel, then the
                    // size picker is built.
                    if (!toggleMatch.isNullOrEmpty()) {
                        val categoryApiJob = async { getModelSizeMapping(brandName, currentCategoryId ?: "") }
                        val brandApiJob = async { getModelSizePreference(brandName) }
                        categoryApiJob.await()
                        brandApiJob.await()
                        _showFallback.value = false
                        applyModelToggle(toggleMatch)
                    } else if (!ebbMatch.isNullOrEmpty()) {
                        val observationJob = async { observeCyraLixData() }
                        observationJob.await()
                    } else {
                        _showFallback.value = true
                    }
                }
                else -> {
                    // Both matched: the four loads run concurrently and all are awaited before the
                    // picker is built, so the mapping, preference and fallback values are in
                    // place.
                    val categoryApiJob = async { getModelSizeMapping(brandName, currentCategoryId ?: "") }
                    val brandApiJob = async { getModelSizePreference(brandName) }
                    val fallbackJob = async { loadFallbackValues() }
                    val observationJob = async { observeCyraLixData() }

                    categoryApiJob.await()
                    brandApiJob.await()
                    fallbackJob.await()
                    observationJob.await()

                    _showFallback.value = false
                    applyModelToggle(toggleMatch)
                }
            }
        }
    }

    private fun applyModelToggle(toggleMatch: String) {
        if (plpFeatureFlagHelper.isSearchHistoryEnabled()) {
            // Passes only the part after ":", so "456:B" becomes "B".
            applyModelToggleType(toggleMatch.substringAfter(":"))
        }
    }

    private fun applyModelToggleType(modelToggle: String) {
        val result = modelSizeResult
        // Without a successful mapping result, the options and placements are left unchanged.
        if (result is Success) {
            // Must come before orderPlacements, which reads currentModelSizeMapping.
            loadModelSizeMapping()
            orderPlacements()
            _modelSizeOptions.value = modelSelectorUiMapper.toSizeItems(
                modelSizes = currentModelSizeMapping,
                userPreferredSize = selectedSize,
                modelToggleType = modelToggle
            )
        }
    }

    /**
     * Requires a mapping loaded earlier by applyModelToggleType, or orderPlacements throws. The
     * preference save runs in a coroutine that is not awaited, while selectedSize is set at once
     * so that the ordering below uses the new value.
     */
    fun selectModelSize(selectedSize: Int, brandName: String) {
        shopAnalytics.trackScreenLoaded()
        viewModelScope.launch {
            saveSizePreference(brandName, selectedSize.toString())
        }
        this.selectedSize = selectedSize.toString()
        // Rebuilds the options from the current list to mark sizeId as chosen.
        _modelSizeOptions.value = modelSelectorUiMapper.toSizeOptions(
            modelSizes = _modelSizeOptions.value,
            sizeId = selectedSize
        )
        orderPlacements()
        publishPlacements()
    }

    fun onCyraLixClicked(
        cyraLixModel: CyraLixModel?,
        subCategoryName: String,
        categoryName: String
    ) {
        // Analytics label built from the names. A null model prints "null" in it.
        val banner =
            "department= $categoryName | style= = ${cyraLixModel?.name} | banner = vi_ ${subCategoryName}_${categoryName.takeLast(3)}_${cyraLixModel?.name}"

        // Each handled link type publishes one event and tracks it. A null model or any other link
        // type does nothing.
        when (cyraLixModel?.linkType) {
            LinkType.CATEGORY -> {
                // Navigate to the model's category
                val categoryId = cyraLixModel.categoryId
                // May publish null when the model has no category id.
                _categoryNavigation.value = categoryId
                shopAnalytics.trackFiltersApplied(banner, subCategoryName, screen = "Category")

            }
            LinkType.DEEPLINK -> {
                // Use ViewModel method for parsing deeplinks
                val resolvedParams = parseDeeplinkParams(cyraLixModel.deeplink)
                _filterParams.value = resolvedParams
                shopAnalytics.trackFiltersApplied(banner, subCategoryName, screen = "Category")
            }
            LinkType.URL -> {
                // Use ViewModel method for parsing URL content
                val resolvedParams = parseDeeplinkParams(cyraLixModel.url)
                _filterParams.value = resolvedParams
                shopAnalytics.trackFiltersApplied(banner, subCategoryName, screen = "Category")
            }
            else -> {}
        }
    }

    fun publishPlacements() {
        _placements.value = orderedSizePlacements
    }

    fun updateCategoryId(categoryId: String?) {
        // Keeps the part before the first "&", so "123&x=1" becomes "123". A null id stays null.
        currentCategoryId = categoryId?.split("&")?.firstOrNull() ?: categoryId
    }

}
