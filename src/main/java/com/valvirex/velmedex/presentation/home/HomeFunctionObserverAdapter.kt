/*
 * Wraps a one-argument function as a LiveData Observer that calls the function with each changed
 * value. Equality and hash code follow the wrapped function, so two adapters around one function
 * count as the same observer.
 */
package com.valvirex.velmedex.presentation.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class HomeFunctionObserverAdapter(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean = this === other ||(other != null
      && other is Observer<*> && (other is FunctionAdapter) && this.getFunctionDelegate() ==
      other.getFunctionDelegate())

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
