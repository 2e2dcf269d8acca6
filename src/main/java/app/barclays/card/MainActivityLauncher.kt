/*
 * Starts MainActivity from a weakly held context and passes the caller's bundle nested under
 * EXTRAS_BARCLAYS; setContext must run first.
 */
package app.barclays.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.barclays.service.MainLauncher
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import java.lang.ref.WeakReference

class MainActivityLauncher : MainLauncher {

    private var contextRef: WeakReference<Context>? = null

    companion object {
        const val EXTRAS_BARCLAYS = "EXTRAS_BARCLAYS"
    }

    override fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }

    /**
     * Starts the main activity of the app.
     * Extras Bundle allows additional information required by the particular
     * implementation of the app
     */
    override fun launchMainActivity(bundle: Bundle) {
        // Throws IllegalStateException both when setContext was never called and when the held
        // context has been collected.
        val context = this.contextRef?.get() ?: throw IllegalStateException("Context Reference is Null. Did you forget to call init method?")
        val intent = Intent(context, MainActivity::class.java)
        // The whole bundle travels as one extra, so the receiver reads it back by EXTRAS_BARCLAYS.
        intent.putExtra(
            EXTRAS_BARCLAYS,
            bundle
        )
        context.startActivity(intent)
    }
}
