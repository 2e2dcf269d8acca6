/*
 * Creates an AutoClearedValue bound to this fragment.
 */
package app.core.util

import androidx.fragment.app.Fragment

@Deprecated("")
fun <T: Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
