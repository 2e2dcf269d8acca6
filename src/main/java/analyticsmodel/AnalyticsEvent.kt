package analyticsmodel

/** A named interaction: started, then ended under the same name. */
data class AnalyticsEvent(val name: String)
