/*
 * Supplies a ContainerModel through a static composition local, created on its first unprovided
 * read.
 */
package app.config

import androidx.compose.runtime.staticCompositionLocalOf

object ServiceHolder {
    val lazyInstance = staticCompositionLocalOf { createInstance() }

    private fun createInstance() = ContainerModel()
}
