package app.raltetia.theme

/** The colour mode the calling app asks the offers to use; SYSTEM (or none) follows the device. */
enum class ThemeMode { LIGHT, DARK, SYSTEM }
