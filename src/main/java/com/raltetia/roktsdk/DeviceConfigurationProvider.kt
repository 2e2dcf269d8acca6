package com.raltetia.roktsdk

import android.content.res.Configuration

/**
 * The device settings the offers follow: the colour mode of the activity placements open over
 * (the app's resumed activity), sent with each placement request.
 */
internal class DeviceConfigurationProvider(private val applicationStateRepository: ApplicationStateRepository) {

    fun getColorMode(): String {
        val activity = applicationStateRepository.getCurrentActivity() ?: return "LIGHT"
        val nightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (nightMode == Configuration.UI_MODE_NIGHT_YES) "DARK" else "LIGHT"
    }
}
