package network.model

/**
 * Merges an element's general styles with those gathered from the elements before it: each field
 * of [styles] wins and [previous] fills the gaps. Null only when both are null.
 */
object StyleMerger {
    fun merge(styles: NetworkGeneralProperties?, previous: NetworkGeneralProperties?): NetworkGeneralProperties? {
        if (styles == null) return previous
        return NetworkGeneralProperties(
            dimension = styles.dimension ?: previous?.dimension,
            spacing = styles.spacing ?: previous?.spacing,
            flexChild = styles.flexChild ?: previous?.flexChild,
            background = styles.background ?: previous?.background,
        )
    }
}
