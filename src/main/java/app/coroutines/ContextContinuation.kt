package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
  /**
   * Exposes the delegate as the caller frame when it is one, else null.
   */
  override val callerFrame: CoroutineStackFrame?
    get() = delegate as? CoroutineStackFrame

  /**
   * This wrapper adds no frame of its own to the stack trace.
   */
  override fun getStackTraceElement(): StackTraceElement? = null

  /**
   * Only the context differs; results pass straight to the delegate.
   */
  override fun resumeWith(result: Result<T>) {
    delegate.resumeWith(result)
  }
}
