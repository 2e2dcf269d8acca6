package app.config4

import android.content.Context

/**
 * The server environment the app talks to; built once by the service locator on the app context.
 */
class EnvironmentManager(context: Context)
