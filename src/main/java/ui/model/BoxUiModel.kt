package ui.model

/**
 * Transition fields default to nothing and a zero duration, so callers may omit them.
 */
data class BoxUiModel(
    override val properties: List<Modifier<AnimationProperty>>?,
    val alignments: List<Modifier<k1.b_2>>?,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<ChildUiModel>,
    val transitionProperty: AnimationProperty? = null,
    val transitionPredicates: List<TransitionPredicate>? = null,
    val transitionDuration: Int=0
) : PropertiedUiModel
