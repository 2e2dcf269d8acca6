/*
 * Maps model size records to selectable option UI models and orders image placements around the
 * chosen size. toSizeItems and toProductOptions build lists from raw ModelSize records and mark as
 * SELECTED the entry whose numeric equals the preferred size. toSizeOptions and markSelected
 * re-mark existing lists by id, and findSelected reads the selection back. findSizeForPlacement
 * turns a placement back into a numeric id and yields "0" when none matches; buildProductOptions
 * treats that "0" as no selection and returns an empty list. Labels come from string resources
 * through a weakly held context.
 */
package browse.sizing

import android.content.Context
import app.colorpicker.ProductOptionsAdapter2.OptionState
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.LocaleProvider
import app.featured.model.ModelSizeUiModel
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class ModelSizeMapper(context: Context) {
  /**
   * Holding the context weakly keeps the mapper from keeping it alive.
   */
  private val weakContext = WeakReference(context)

  fun toSizeItems(
    modelSizes: List<ModelSize>,
    userPreferredSize: String,
    modelToggleType: String,
  ): List<ModelSizeUiModel> {
    return modelSizes.map { modelSize ->
      val displaySizeLabel = formatSizeLabel(modelSize, modelToggleType)
      // If no entry matches, all entries stay NORMAL. Duplicate numerics would all be SELECTED.
      val optionState = if (modelSize.numeric == userPreferredSize) OptionState.SELECTED else OptionState.NORMAL
      ModelSizeUiModel(
        id = modelSize.numeric,
        state = optionState,
        label = displaySizeLabel,
      )
    }
  }

  fun toSizeOptions(modelSizes: List<ModelSizeUiModel>?, sizeId: Int): List<ModelSizeUiModel> {
    if (modelSizes == null) return emptyList()
    return modelSizes.map { modelSize ->
      val optionState = if (modelSize.id == "$sizeId") OptionState.SELECTED else OptionState.NORMAL
      ModelSizeUiModel(
        id = modelSize.id,
        state = optionState,
        label = modelSize.label,
      )
    }
  }

  fun orderedPlacements(
    modelSizes: List<ModelSize>,
    currentPreferredSize: String,
    fallbackImagePlacements: List<String?>,
  ): MutableList<String?> {
    val modelSizeList = modelSizes.toMutableList()
    // An unmatched preferred size falls back to the first entry, so modelSizes must be non-empty
    // or the indexing below throws.
    val selectedIndex = modelSizes.indexOfFirst { it.numeric == currentPreferredSize }.takeIf { it != -1 } ?: 0
    val selectedModelSize = modelSizes[selectedIndex]
    modelSizeList.removeAt(selectedIndex)
    // Moves the chosen size to the front. Example: placements [p1, p2, p3] with the second
    // preferred become [p2, p1, p3].
    modelSizeList.add(0, selectedModelSize)
    return modelSizeList.map<ModelSize, String?> { it.placement }.toMutableList().apply {
      // Only when the front placement is not "p1", the fallbacks go in at index 1. In the example
      // above this gives [p2, fallbacks..., p1, p3].
      if (selectedModelSize.placement != "p1") addAll(1, fallbackImagePlacements)
    }
  }

  fun toProductOptions(
    modelSizeMappingResult: Result2<List<ModelSize>, ApiError>,
    currentPreferredSize: String,
  ): List<ProductOptionsUIModel> {
    return when (modelSizeMappingResult) {
      is Success -> {
        val sizes = modelSizeMappingResult.value
        // Only the first entry decides the label field for the whole list. For example, "32" picks
        // numeric, "M" picks sizeTitle, and "32W" falls through to alphaNumeric.
        if (sizes.firstOrNull()?.numeric?.all { it.isDigit() } == true) {
          buildProductOptions(sizes, currentPreferredSize) { modelSize -> modelSize.numeric }
        } else if (sizes.firstOrNull()?.numeric?.all { it.isLetter() } == true) {
          buildProductOptions(sizes, currentPreferredSize) { modelSize -> modelSize.sizeTitle }
        } else {
          buildProductOptions(sizes, currentPreferredSize) { modelSize -> modelSize.alphaNumeric }
        }
      }
      else -> emptyList()
    }
  }

  private fun buildProductOptions(
    modelSizes: List<ModelSize>,
    currentPreferredSize: String,
    labelSelector: (ModelSize) -> String,
  ): List<ProductOptionsUIModel> {
    // "0" is the value findSizeForPlacement returns when nothing matches.
    if(currentPreferredSize == "0") return emptyList()
    return modelSizes.map { modelSize ->
      val optionState = if (modelSize.numeric == currentPreferredSize) OptionState.SELECTED else OptionState.NORMAL
      ProductOptionsUIModel(
        id = modelSize.numeric,
        state = optionState,
        label = labelSelector(modelSize),
        placement = modelSize.placement,
      )
    }
  }

  fun findSizeForPlacement(modelSizeMappingResult: Result2<List<ModelSize>, ApiError>?, allSizePlacement: String?): String {
    return when (modelSizeMappingResult) {
      is Success -> {
        // Placement matching ignores case, and the first match wins.
        modelSizeMappingResult.value.firstOrNull { it.placement.equals(allSizePlacement, ignoreCase = true) }?.numeric ?: "0"
      }
      else -> "0"
    }
  }

  private fun formatSizeLabel(modelSize: ModelSize, modelToggleType: String): String {
    // The exact, case-sensitive "All" title takes precedence over the toggle type.
    return if (modelSize.sizeTitle == "All") {
      getStringOrEmpty(weakContext, R.string.text_cdp_model_size_all)
    } else {
      // The toggle is lowercased with the app locale, so "Alpha" and "ALPHA" both match. Any other
      // value gives an empty label.
      when (modelToggleType.lowercase(LocaleProvider.getLocale())) {
        "alpha" -> getFormattedStringOrEmpty(weakContext, R.string.text_cdp_model_size_alpha_numeric, modelSize.sizeTitle)
        "numeric" -> getFormattedStringOrEmpty(weakContext, R.string.text_cdp_model_size_alpha_numeric, modelSize.numeric)
        "both" -> getFormattedStringOrEmpty(weakContext, R.string.text_cdp_model_size_alpha_numeric, modelSize.alphaNumeric)
        else -> ""
      }
    }
  }

  fun markSelected(modelSizes: List<ProductOptionsUIModel>?, sizeId: String): List<ProductOptionsUIModel> {
    if (modelSizes == null) return emptyList()
    return modelSizes.map { model ->
      val optionState = if (model.id == sizeId) OptionState.SELECTED else OptionState.NORMAL
      ProductOptionsUIModel(
        id = model.id,
        state = optionState,
        label = model.label,
        placement = model.placement,
      )
    }
  }

  /**
   * Returns null both when the list is null and when nothing is SELECTED.
   */
  fun findSelected(modelSizes: List<ProductOptionsUIModel>?): ProductOptionsUIModel? {
    return modelSizes?.firstOrNull { it.state == OptionState.SELECTED }
  }
}
