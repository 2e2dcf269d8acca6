/*
 * Creates a FullStory page from a PageConfig and ties it to a lifecycle: resume starts the page,
 * pause ends it, and destroy removes this observer. attach must run before any lifecycle event
 * arrives, because fSPage is only set there.
 */
package dalvorix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.shell.CheckoutScreen
import com.fullstory.FS
import com.fullstory.FSPage

/**
 * Tracks (and starts/ends) FullStory page tracking based on the lifecycle of its lifecycle owners.
 */
class FullStoryPageObserver : LifecycleEventObserver, CheckoutScreen {

    /**
     * Unset until attach runs; an event arriving earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fSPage: FSPage

    fun attach(lifecycle: Lifecycle, fSPageConfig: PageConfig) {
        fSPage = FS.page(fSPageConfig.name, fSPageConfig.properties)
        lifecycle.addObserver(this)
    }

    override fun bindFullStory(lifecycle: Lifecycle, pageConfig: PageConfig) = attach(lifecycle, pageConfig)

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> fSPage.start()
            Lifecycle.Event.ON_PAUSE -> fSPage.end()
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            else -> { }
        }
    }
}
