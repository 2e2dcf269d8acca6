package ui.model

/**
 * The backdrop color, alignments and image scale are required, while backgroundColor may be null.
 * Callers must resolve fallbacks themselves.
 */
data class OverlayUiModel(
    override val properties: List<StyledModifier<AnimationProperty>>?,
    val overlayAlignment: k1.b_2,
    val backdropImageUrl: ThemeUrlUiModel?,
    val backdropImagePosition: k1.b_2,
    val backdropImageScale: g2.k_2,
    val allowBackdropToClose: Boolean,
    val backDropBackgroundColor: r1.u1_2,
    val overlayProperties: List<StyledModifier<AnimationProperty>>?,
    val children: List<ChildUiModel>,
    val backgroundImageUiModel: ImageUiModel?,
    val backgroundColor: r1.u1_2?,
    val overflow: List<Overflow>,
    val transitionProperty: AnimationProperty?,
    val transitionPredicates: List<TransitionPredicate>?,
    val transitionDuration: Int,
) : StyledUiModel
