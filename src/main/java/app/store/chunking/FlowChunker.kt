/*
 * Groups a flow's elements into lists of at most maxSize. A producer coroutine copies upstream
 * into a buffered channel. Meanwhile a select loop wakes every timeoutMillis, drains whatever is
 * buffered and sends it downstream as one list. When upstream completes, the done job wakes the
 * loop for a final drain and the loop exits.
 */
package app.store.chunking

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

fun <T> Flow<T>.bufferChunked(timeoutMillis: Long, maxSize: Int): Flow<List<T>> = channelFlow {
    coroutineScope {
        val done = Job()
        // Capacity maxSize lets upstream run ahead by one chunk before send suspends.
        val channel = produce(capacity = maxSize) {
            collect { element -> this.channel.send(element) }
            done.complete()
        }

        while (true) {
            val shouldContinue = select {
                // handle last batch
                done.onJoin {
                    collectChunk(channel, mutableListOf(), maxSize).takeIf { it.isNotEmpty() }?.let { send(it) }
                    false
                }
                // handle collecting batch with timeout
                onTimeout(timeoutMillis) {
                    collectChunk(channel, mutableListOf(), maxSize).takeIf { it.isNotEmpty() }?.let { send(it) }
                    return@onTimeout true
                }
            }
            if (!shouldContinue) break
        }
    }
}

// Drains whatever is immediately available, up to maxSize elements, without suspending.
private fun <T> collectChunk(
    channel: ReceiveChannel<T>,
    accumulator: MutableList<T>,
    maxSize: Int
): List<T> {
    while (accumulator.size != maxSize) {
        val result = channel.tryReceive()
        when {
            // An empty or cleanly closed channel ends the chunk early, while a channel closed with
            // a cause rethrows that cause.
            result.isFailure -> {
                result.exceptionOrNull()?.let { throw it }
                return accumulator
            }
            else -> accumulator.add(result.getOrThrow())
        }
    }

    return accumulator
}
