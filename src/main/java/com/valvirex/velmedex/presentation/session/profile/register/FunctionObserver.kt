/*
 * Adapts a function to a LiveData Observer, forwarding each changed value to it.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val delegate: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(value: Any?) {
		this.delegate.invoke(value)
	}

	/**
	 * Equality and hash follow the wrapped function, so two wrappers of one function count as the
	 * same observer.
	 */
	override fun equals(other: Any?): Boolean = other is Observer<*> &&
			other is FunctionAdapter &&
			this.getFunctionDelegate() == other.getFunctionDelegate()

	override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

	override fun getFunctionDelegate(): Function<*> {
		return this.delegate
	}
}
