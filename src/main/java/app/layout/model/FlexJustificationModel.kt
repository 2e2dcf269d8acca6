package app.layout.model

/** Where a container places its children along its main axis. */
enum class FlexJustificationModel {
    Start, Center, End,
}
