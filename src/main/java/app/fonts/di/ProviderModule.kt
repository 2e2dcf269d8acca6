/*
 * Supplies the objects behind the shared dependencies: main and IO dispatchers, a supervised
 * coroutine scope, the process lifecycle, a font family store and a lifecycle observer. Apart from
 * one shared exception handler it holds no state, and each create function builds a new instance
 * on every call.
 */
package app.fonts.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import api.FontFamilyStore
import api.FontLifecycleObserver
import android.util.Log
import impl.FontFamilyStoreImpl
import impl.FontLifecycleObserverImpl
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ProviderModule {
    private val exceptionHandler: CoroutineExceptionHandler =
        object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                Log.d("", Unit.toString())
            }
        }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope,
     * and uncaught failures reach the shared handler, which prints their stack trace.
     */
    fun createScope(mainDispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + mainDispatcher + exceptionHandler)

    fun createFontFamilyStore(fontFilePathMap: Map<String, String>): FontFamilyStore {
        return FontFamilyStoreImpl(fontFilePathMap)
    }

    /**
     * Returns the lifecycle of the whole app process rather than that of one screen.
     */
    fun getProcessLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun createLifecycleObserver(
        lifeCycle: Lifecycle,
        context: Context,
    ): FontLifecycleObserver = FontLifecycleObserverImpl(context, lifeCycle)
}
