package baganalytics

/** Switch for the bag's scarcity (low stock) banner; the banner shows only when a message is configured too. */
object ScarcityBannerToggle {
    @Volatile
    var enabled: Boolean = true

    fun isEnabled(): Boolean = enabled
}
