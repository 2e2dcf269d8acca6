/*
 * Callback receiving whether the toolbar switched to full mode.
 */
package app.analytics.productdetail

interface ToolbarModeListener {
    fun onToolbarModeChanged(toFullToolbar: Boolean)
}
