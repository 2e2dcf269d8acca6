package app.raltetia.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.raltetia.theme.ThemeMode
import com.raltetia.core.ui.UiEvent

/**
 * A null or unlisted mode follows the system setting.
 */
@Composable
public fun ThemeMode?.isSystemInDarkMode(): Boolean =
    when (this) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        else -> isSystemInDarkTheme()
    }

/**
 * Remembers a launcher that opens an [InternalUrl] in a custom tab; [onClosed] receives
 * the moveToNextOffer flag of the opened URL.
 */
@Composable
internal fun rememberCustomTabLauncher(
    onClosed: (moveToNextOffer: Boolean) -> Unit,
    onError: (UiEvent.UrlError) -> Unit,
) = rememberLauncherForActivityResult(
    contract = remember { CustomTabsContract(onError) },
    onResult = onClosed,
)
