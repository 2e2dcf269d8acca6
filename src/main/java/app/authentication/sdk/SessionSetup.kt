/*
 * Declares Context-based setup and a getter that returns a Dimens settings value.
 */
package app.authentication.sdk

import android.content.Context
import route.Dimens

interface SessionSetup {
    fun initialize(context: Context)
    fun getSettings(): Dimens
}
