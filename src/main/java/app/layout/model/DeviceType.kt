package app.layout.model

/**
 * Each value string equals its constant's name, and fromValue matches these strings ignoring case.
 */
enum class DeviceType(
    val value: String
) {
    Landscape("Landscape"),

    Portrait("Portrait"),

    Mobile("Mobile"),

    Desktop("Desktop");

    companion object{
        /**
         * Find the [DeviceType] whose value matches [value], ignoring case, or null if none does.
         *
         * @param value enum value
         */
        fun fromValue(value: String): DeviceType? = entries.find { it.value.equals(value, ignoreCase = true) }
    }
}
