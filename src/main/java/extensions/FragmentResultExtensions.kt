package extensions

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Ends this destination with a result: [value] goes under [key] in the saved state of the screen
 * that opened it, and the destination is popped.
 */
fun Fragment.setResult(key: String, value: Parcelable) {
    val navController = findNavController()
    navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
    navController.popBackStack()
}
