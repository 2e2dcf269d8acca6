/*
 * Material text field that keeps its hint in step with focus, text and the owner's lifecycle, and
 * opts out of autofill. Focus changes call updateHintOnFocus with a Main-dispatcher scope tied to
 * job. onLifecycleRefresh runs updateHintOnTextChange and is called on each ON_RESUME of
 * lifecycleOwner. Setting lifecycleOwner registers these observers, and ON_DESTROY cancels job,
 * ending the scope's coroutines.
 */
package com.valvirex.wallet.barclays.app.presentation.common.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ui.forms.updateHintOnFocus
import app.ui.forms.updateHintOnTextChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

@Deprecated("DO NOT ADD MORE FUNCTIONALITY")
class TextInputEditText : com.google.android.material.textfield.TextInputEditText,
    TextInputLayout.LifecycleRefreshListener {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onLifecycleRefresh() {
        updateHintOnTextChange(this@TextInputEditText)
    }

    /**
     * AUTOFILL_TYPE_NONE tells the autofill framework that this field takes no autofilled values.
     */
    override fun getAutofillType(): Int {
        return View.AUTOFILL_TYPE_NONE
    }

    /**
     * Once ON_DESTROY cancels the job it stays cancelled, so coroutines started on scope
     * afterwards are cancelled at once.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    @Suppress("DEPRECATION")
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // The base handling runs first so the hint update sees the new focus state.
        updateHintOnFocus(scope)
    }

    // Cancels the job when the owner is destroyed and refreshes the hint when it resumes
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Each assignment adds two more observers and never removes earlier ones. Assigning
            // null registers nothing but still clears the field.
            value?.lifecycle?.addObserver(
                object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        job.cancel("Component Destroyed")
                    }
                }
            )

            value?.lifecycle?.addObserver(
                object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        onLifecycleRefresh()
                    }
                }
            )

            field = value
        }
}
