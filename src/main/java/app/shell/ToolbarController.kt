package app.shell

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Controla el estado visual de la Toolbar, incluyendo título, ícono y visibilidad.
 */
interface ToolbarController {
    /**
     * Establece el título de la Toolbar desde un recurso de string.
     */
    fun setTitleRes(@StringRes textRes: Int)

    /**
     * Oculta la navegación.
     */
    fun hideNavigation()

    /**
     * Muestra la navegación.
     */
    fun showNavigation()

    /**
     * Configura el ícono de navegación de la Toolbar.
     */
    fun setNavigationIcon(@DrawableRes resId: Int?)
}
