/*
 * Forwards each value a flow emits to f on the wrapped u_2.
 */
package app.coroutines

import fm0.u_2
import kotlinx.coroutines.flow.FlowCollector

class ChannelCollector<T>(
  private val channel: u_2<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    channel.f(value)
  }
}
