package app.layout.model

/** The direction a directional container lays out and animates its children. */
enum class ContainerDirection {
    UpDirectionSource,
    DownDirectionSource,
}
