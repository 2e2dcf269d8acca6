/*
 * Base for screen view models that turn incoming events into one observable state and one-shot
 * effects. Events pushed with setEvent go into a shared flow collected from init, and each is
 * handled in its own coroutine by handleEvents. Failures in safeLaunch coroutines and in flows run
 * through call reach handleError, which replaces the state. Effects pass through a channel, so
 * each is delivered to a single collector.
 */
package com.raltetia.core.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fullstory.FS
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

public abstract class BaseViewModel<Event, State, Effect> : ViewModel() {
    /**
     * Given to safeLaunch coroutines so that uncaught throwables there become an error state
     * through handleError.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleError(exception)
        }
    }

    /**
     * Holds UiState.Footer until a load, success or error replaces it.
     */
    private val _viewState: MutableStateFlow<UiState<State>> = MutableStateFlow(UiState.Footer)
    val viewState: StateFlow<UiState<State>> = _viewState.asStateFlow()

    /**
     * No replay or buffer, so emit suspends until the current subscribers have received the event.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()

    private val _effect: Channel<Effect> = Channel()
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    init {
        subscribeToEvents()
    }

    private fun startLoading() {
        _viewState.value = UiState.VisualTrackerHeaderItem
    }

    private fun subscribeToEvents() {
        safeLaunch {
            _event.collect {
                // Each event runs in its own coroutine, so a slow handler doesn't hold up later
                // events and handlers may overlap.
                safeLaunch {
                    handleEvents(it)
                }
            }
        }
    }

    protected suspend fun <T> call(
        callFlow: Flow<T>,
        handleException: () -> Unit = {},
        completionHandler: (value: T) -> Unit = {},
    ) {
        // catch only sees upstream failures, so an exception thrown inside completionHandler
        // propagates to the caller instead of reaching handleError.
        callFlow
            .onStart { startLoading() }
            .catch {
                handleException()
                handleError(it)
            }
            .collect {
                completionHandler(it)
            }
    }

    open fun handleError(exception: Throwable) {
        _viewState.value = UiState.RecommendationsCarousel(exception)
    }

    abstract suspend fun handleEvents(event: Event)

    protected fun safeLaunch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(handler) {
            block()
        }
    }

    protected fun safeLaunchWithCatch(block: suspend CoroutineScope.() -> Unit) {
        // Uses no handler; only Exception subclasses are caught here, and other throwables
        // propagate.
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                FS.log_d("com.raltetia.core.common", Unit.toString())
            }
        }
    }

    public fun setEffect(builder: () -> Effect) {
        // The builder runs at once on the caller's thread; only the send is deferred, and it
        // suspends until a collector receives it.
        val effectValue = builder()
        viewModelScope.launch {
            _effect.send(effectValue)
        }
    }

    public fun setEvent(event: Event) {
        viewModelScope.launch {
            _event.emit(event)
        }
    }

    protected fun setSuccessState(state: State) {
        safeLaunch {
            _viewState.emit(UiState.Success(state))
        }
    }
}
