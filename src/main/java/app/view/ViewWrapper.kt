/*
 * Wraps a single Android View as a ViewProvider.
 */
package app.view

import android.view.View

class ViewWrapper(private val view: View) : ViewProvider
