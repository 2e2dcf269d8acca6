/*
 * Turns a one-argument function into a LiveData Observer and passes each emitted event to it. Two
 * adapters wrapping the same function are equal and hash alike, so they are treated as one
 * observer.
 */
package com.valvirex.velmedex.presentation.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class HomeLiveDataObserverAdapter(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(event: Any?) {
    function.invoke(event)
  }

  override fun equals(other: Any?): Boolean = this === other ||(other != null
      && other is Observer<*> && (other is FunctionAdapter) && this.getFunctionDelegate() ==
      other.getFunctionDelegate())

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
