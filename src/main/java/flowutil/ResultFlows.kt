package flowutil

import kotlinx.coroutines.flow.Flow

/** Exposes a hand-written result flow as a plain Flow of the same results. */
fun <T> adaptResultFlow(source: Flow<T>): Flow<T> = source
