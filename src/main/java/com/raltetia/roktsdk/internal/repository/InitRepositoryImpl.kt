package com.raltetia.roktsdk.internal.repository

import app.data.InitRepository
import app.raltetia.repo.RoktApi
import experience.ExperienceList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Fetches the tag's layout config (fonts, icons, feature flags) from the offers server. */
internal class InitRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: RoktApi,
) : InitRepository {
    override suspend fun fetchInit(): Flow<ExperienceList> =
        flow { emit(datasource.getLayoutConfig()) }.flowOn(ioDispatcher)
}
