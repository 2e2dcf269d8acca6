package app.coroutines

import fm0.u_2
import gm0.i_2

/**
 * Forwards every emitted value to the channel, unchanged and in order.
 */
class ChannelCollector<T>(
  private val channel: u_2<T>
) : i_2<T> {

  override suspend fun emit(value: T) {
    channel.f(value)
  }
}
