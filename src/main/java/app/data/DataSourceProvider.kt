/*
 * Groups the layout, signal, diagnostic, event, timing, init and font repositories with an
 * application coroutine scope, base URL and header string, so they can be supplied together as one
 * dependency.
 */
package app.data

import kotlinx.coroutines.CoroutineScope

internal interface DataSourceProvider {
    val layoutRepository: LayoutRepository
    val roktSignalViewedRepository: ViewedRepository
    val roktSignalTimeOnSiteRepository: TimeOnSiteRepository
    val diagnosticRepository: DiagnosticRepository
    val eventRepository: EventRepository
    val roktCoroutineApplicationScope: CoroutineScope
    val baseUrl: String
    val header: String
    val timingsRepository: TimingsRepository
    val initRepository: InitRepository
    val fontRepository: FontRepository
}
