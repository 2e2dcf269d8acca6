/*
 * Links a FullStory page to a lifecycle: attach builds the page from the config and observes, then
 * resume starts it, pause ends it and destroy unsubscribes.
 */
package com.valvirex.velmedex.framework.fullstory.pages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fullstory.FS
import com.fullstory.FSPage
import fspage.FSPageConfig

class FSPageManagerImpl : LifecycleEventObserver {

    private lateinit var fSPage: FSPage

    fun attach(lifecycle: Lifecycle, fSPageConfig: FSPageConfig) {
        // Assigned before addObserver, since registering replays events up to the current state,
        // and those read the lateinit page.
        fSPage = FS.page(fSPageConfig.name, fSPageConfig.properties)
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> fSPage.start()
            Lifecycle.Event.ON_PAUSE -> fSPage.end()
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
            }
            else -> {
                // Do nothing for other events
            }
        }
    }
}
