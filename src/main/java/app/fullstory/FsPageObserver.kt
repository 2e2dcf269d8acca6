/*
 * Binds a FullStory page to an Android lifecycle. attach creates the page and registers the
 * observer. After that, resume starts the page, pause ends it, and destroy unregisters the
 * observer.
 */
package app.fullstory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fullstory.FS
import com.fullstory.FSPage

class FsPageObserver : LifecycleEventObserver {
    /**
     * Reading this before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var page: FSPage

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> page.start()
            Lifecycle.Event.ON_PAUSE -> page.end()
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            else -> Unit
        }
    }

    fun attach(lifecycle: Lifecycle, fSPageConfig: PageConfig) {
        // page must be assigned before addObserver, because adding an observer to an
        // already-resumed lifecycle delivers ON_RESUME to it immediately.
        page = FS.page(fSPageConfig.name, fSPageConfig.properties)
        lifecycle.addObserver(this)
    }
}
