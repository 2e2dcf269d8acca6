package app.layout.model

/** How a container aligns its children across its main axis. */
enum class FlexAlignmentModel {
    FlexStart, FlexCenter, FlexEnd, FlexStretch,
}
