package ui.model

/**
 * Arrangements and alignments are non-null, unlike properties, so callers pass empty lists
 * instead.
 */
data class ToggleButtonUiModel(
    override val properties: List<Modifier<AnimationProperty>>?,
    override val horizontalArrangements: List<Modifier<i0.a_2.e_2>>,
    override val verticalAlignments: List<Modifier<k1.b_2.c_2>>,
    override val transitionProperty: AnimationProperty?,
    override val transitionPredicates: List<TransitionPredicate>?,
    override val transitionDuration: Int,
    override val children: List<ChildUiModel>,
    val customStateKey: String,
) : PropertiedUiModel, ResponsiveSpec
