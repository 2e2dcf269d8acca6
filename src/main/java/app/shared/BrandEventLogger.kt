package app.shared

/**
 * Contract for reporting brand viewed, selected and changed actions, each keyed by brandApp and
 * brandCode.
 */
interface BrandEventLogger {
    fun logBrandViewed(brandApp: String, brandCode: String)
    fun logBrandSelected(brandApp: String, brandCode: String)
    fun logBrandChanged(brandApp: String, brandCode: String)
}
