package ui.model

/**
 * Transition fields default to none and a zero duration, so only properties, url and scale are
 * required.
 */
data class ImageUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val url: String,
    val alt: String? = null,
    val scale: g2.k_2,
    val alignment: k1.b_2 = k1.b_2.a.e(),
    val transitionProperty: ModifierPropertiesUiModel? = null,
    val transitionPredicates: List<Condition>? = null,
    val transitionDuration: Int = 0,
) : PropertiedUiModel
