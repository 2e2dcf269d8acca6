/*
 * Ties an FS page to a lifecycle. attach builds the page from the config's name and properties,
 * then registers as an observer. Resume starts the page, pause ends it and destroy unregisters.
 * attach must come before any event, because fSPage is lateinit and reading it uninitialized
 * throws.
 */
package com.valvirex.wallet.barclays.framework.fullstory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fullstory.FS
import com.fullstory.FSPage
import dalvorix.PageConfig as FSPageConfig

class FSPageManagerImpl : LifecycleEventObserver {

    private lateinit var fSPage: FSPage

    fun attach(lifecycle: Lifecycle, fSPageConfig: FSPageConfig) {
        fSPage = FS.page(fSPageConfig.name, fSPageConfig.properties)
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                fSPage.start()
            }

            Lifecycle.Event.ON_PAUSE -> {
                fSPage.end()
            }

            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }
}
