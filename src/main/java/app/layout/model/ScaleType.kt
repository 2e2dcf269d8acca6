package app.layout.model

/**
 * How an image is scaled inside its view.
 */
sealed interface ScaleType {
    /**
     * Each variant is a singleton object, so variants carry no data and compare by identity.
     */
    object SCALE_TYPE_CENTER_CROP : ScaleType

    object SCALE_TYPE_FIT : ScaleType

    object SCALE_TYPE_CENTER_INSIDE : ScaleType
}
