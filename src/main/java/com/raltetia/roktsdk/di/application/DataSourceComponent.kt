/*
 * Builds the SDK's data layer once, over one api and one IO dispatcher. Each repository is
 * constructed from properties declared above it, so the declaration order is the build order.
 * Diagnostics come first, then events over diagnostics, then the viewed and time-on-site
 * repositories over events. One StorageSettings, one DomainMapper and one application scope are
 * handed to the repositories that take them.
 */
package com.raltetia.roktsdk.di.application

import app.data.DataSourceProvider
import app.data.DiagnosticRepository
import app.data.EventRepository
import app.data.FontRepository
import app.data.InitRepository
import app.data.LayoutRepository
import app.data.TimeOnSiteRepository
import app.data.TimingsRepository
import app.data.ViewedRepository
import app.injection.DiagnosticRepositoryImpl
import app.injection.EventRepositoryImpl
import app.injection.StorageSettings
import app.layout.DomainMapper
import app.raltetia.repo.RoktApi
import com.raltetia.roktsdk.internal.repository.FontRepositoryImpl
import com.raltetia.roktsdk.internal.repository.InitRepositoryImpl
import com.raltetia.roktsdk.internal.repository.LayoutRepositoryImpl
import com.raltetia.roktsdk.internal.repository.TimeOnSiteRepositoryImpl
import com.raltetia.roktsdk.internal.repository.TimingsRepositoryImpl
import com.raltetia.roktsdk.internal.repository.ViewedRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's data sources, built by hand (the graph has no generated code): the repositories over
 * the offers server's api (baseUrl), one session store and one application scope shared by them.
 * header is the tag id every request carries (rokt-tag-id).
 */
internal class DataSourceComponent(
    datasource: RoktApi,
    ioDispatcher: CoroutineDispatcher,
    override val baseUrl: String,
    override val header: String,
) : DataSourceProvider {
    /**
     * A single instance is passed to the diagnostic, event and layout repositories. The session id
     * that LayoutRepositoryImpl stores after each layout post is kept in this same object.
     */
    private val sessionStore = StorageSettings()
    private val domainMapper = DomainMapper()

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope or the other
     * coroutines launched in it.
     */
    override val roktCoroutineApplicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)
    override val diagnosticRepository: DiagnosticRepository =
        DiagnosticRepositoryImpl(ioDispatcher, datasource, domainMapper, sessionStore)
    /**
     * This takes the diagnostic repository, so it must be declared after it.
     */
    override val eventRepository: EventRepository = EventRepositoryImpl(
        roktCoroutineApplicationScope, ioDispatcher, datasource, diagnosticRepository, domainMapper, sessionStore,
    )
    override val layoutRepository: LayoutRepository = LayoutRepositoryImpl(ioDispatcher, datasource, sessionStore)
    /**
     * The viewed and time-on-site signals are both sent through the one event repository.
     */
    override val roktSignalViewedRepository: ViewedRepository = ViewedRepositoryImpl(eventRepository)
    override val roktSignalTimeOnSiteRepository: TimeOnSiteRepository =
        TimeOnSiteRepositoryImpl(roktCoroutineApplicationScope, eventRepository)
    override val timingsRepository: TimingsRepository = TimingsRepositoryImpl(datasource, diagnosticRepository)
    override val initRepository: InitRepository = InitRepositoryImpl(ioDispatcher, datasource)
    override val fontRepository: FontRepository = FontRepositoryImpl(ioDispatcher, datasource)
}
