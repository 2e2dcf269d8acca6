/*
 * Keeps a single a0_2, created from false, in an app-wide object.
 */
package app.ui.compose

import p2.a0_2

object SharedStateHolder {
    val sharedState = a0_2(false)
}
