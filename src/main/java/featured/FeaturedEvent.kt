package featured

import analytics3.ActionEvent

/**
 * An action on the featured home feed, logged through AnalyticsStorage.logEvent.
 */
interface FeaturedEvent : ActionEvent
