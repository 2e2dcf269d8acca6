package snackbar

/** A snackbar to show: its message. */
data class SnackbarData(val message: String)
