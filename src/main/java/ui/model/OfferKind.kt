package ui.model

enum class OfferKind(val value: String) {
    OFFER_POSITION("OFFER_POSITION");

    companion object {
        /** Converts a string value to its corresponding enum instance or default to OFFER_POSITION.
         */
        fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: OFFER_POSITION
    }
}
