/*
 * Declares a suspending fetch that returns a flow of experience lists.
 */
package app.data

import experience.ExperienceList
import kotlinx.coroutines.flow.Flow

internal interface InitRepository {
    suspend fun fetchInit(): Flow<ExperienceList>
}
