package app.layout.model

import network.model.ThemeUrl

/** Picks an image's url for the colour mode: the dark one in dark mode when there is one, else the light one. */
object ImageUrlMapper {
    fun resolve(url: ThemeUrl, isDarkModeEnabled: Boolean): String =
        if (isDarkModeEnabled) url.dark ?: url.light else url.light

    fun resolve(imageUrls: ImageUrl, isDarkModeEnabled: Boolean): String =
        if (isDarkModeEnabled) imageUrls.dark ?: imageUrls.light else imageUrls.light
}
