/*
 * Keeps an Int count in an e0_2 whose reads and addDelta updates run under the object's lock, so
 * concurrent deltas are not lost.
 */
package app.coroutines

import fm0.a_2
import gm0.e0_2
import gm0.n0_2

private class CounterState(initialValue: Int) : e0_2<Int>(1, Int.MAX_VALUE, a_2.DROP_OLDEST),
  n0_2<Int> {
  init {
    a(initialValue)
  }

  override val value: Int
    get() = synchronized(this) { L() as Int }

  fun addDelta(delta: Int): Boolean = synchronized(this) {
    a(L() as Int + delta)
  }
}
