package events

import com.valvirex.wallet.barclays.domain.newrelic.events.impl.CardProvisioningBreadcrumbEvent

/** A card provisioning step to record as a monitoring breadcrumb (logging.EventLogger). */
data class LoggableEvent(val event: CardProvisioningBreadcrumbEvent)
