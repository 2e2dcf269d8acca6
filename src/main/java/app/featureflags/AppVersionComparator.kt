package app.featureflags

object AppVersionComparator {
    /**
     * Returns true if [app] version is greater than or equal to [reference].
     * Comparison is segment-wise on numeric components separated by dots.
     * E.g. "4.26.0" >= "4.26.0" => true, "4.26.1" >= "4.26.0" => true, "4.25.9" >= "4.26.0" => false
     */
    fun isVersionAtLeast(app: String, reference: String): Boolean {
        val appParts = app.split(".")
        val refParts = reference.split(".")
        // Only shared segment positions are compared. For "4.26" against "4.26.0" all shared parts
        // are equal, so the shorter app version gives false.
        val minCount = minOf(appParts.size, refParts.size)
        for (i in 0 until minCount) {
            // toInt throws NumberFormatException on a non-numeric segment such as "0-beta".
            val a = appParts[i].toInt()
            val r = refParts[i].toInt()
            if (a < r) return false
            if (a > r) return true
        }
        // If all compared segments equal, more specific app version is considered newer.
        return appParts.size >= refParts.size
    }
}
