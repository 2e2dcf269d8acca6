package com.raltetia.roktsdk.internal.repository

import app.data.LayoutRepository
import app.injection.StorageSettings
import app.layout.model.DeviceQuery
import app.raltetia.repo.RoktApi
import experience.ExperienceQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Posts a page's placement request to the offers server (the attributes with the colour mode and
 * the shopper's privacy choices) and keeps the session id and the last answer, which getLayouts
 * replays for the placement screens.
 */
internal class LayoutRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: RoktApi,
    private val sessionStore: StorageSettings,
) : LayoutRepository {

    private var lastLayout: DeviceQuery? = null

    override fun loadLayout(viewName: String, attributes: Map<String, String>?, colorMode: String): Flow<DeviceQuery> =
        flow {
            val request = ExperienceQuery(
                pageIdentifier = viewName,
                attributes = attributes.orEmpty().withColorMode(colorMode),
                privacyControl = attributes.orEmpty().consentSettings(),
            )
            val response = datasource.postLayout(request, sessionStore.sessionId)
            sessionStore.sessionId = response.sessionId
            val layout = DeviceQuery.Loaded(response)
            lastLayout = layout
            emit(layout)
        }.flowOn(ioDispatcher)

    override fun getLayouts(): Flow<DeviceQuery> = lastLayout?.let { flowOf(it) } ?: flowOf()
}
