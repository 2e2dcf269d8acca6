/*
 * Checks runOnceOnResume with an owner that is already RESUMED: the block runs once and not again
 * when the owner drops to STARTED and resumes. The owner is a bare LifecycleOwner whose
 * LifecycleRegistry state the test sets by hand.
 */
package com.valvirex.velmedex.presentation.utils.delegates

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The load-once delegate runs its block on the owner's resume, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadOnceDelegateImplTest {

    @Test
    fun anOwnerAlreadyResumedRunsTheBlockOnce() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        var runs = 0

        LoadOnceDelegateImpl().runOnceOnResume(owner) { runs++ }
        // Dropping to STARTED and back to RESUMED fires a second resume event; runs staying at 1
        // shows the block is not repeated.
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        owner.lifecycle.currentState = Lifecycle.State.RESUMED

        assertEquals(1, runs)
    }
}
