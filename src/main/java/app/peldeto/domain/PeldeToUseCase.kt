/*
 * Holds a repository and a coroutine dispatcher, defaulting to Dispatchers.IO, and declares no
 * operations.
 */
package app.peldeto.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PeldeToUseCase(
    private val peldeToRepository: PeldeToRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

}
