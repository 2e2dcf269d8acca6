// Stand-in for the search-personalisation client (Constructor.io's Android client, renamed soldelio; not served
// by Maven Central): it keeps the brand it was started for and a session id, and sends nothing.
package soldelio

import android.content.Context
import app.core.Brand
import java.util.UUID

/** The client's set-up: which brand's search index the following events belong to. */
object SoldeLioManager {
    var brand: Brand? = null
        private set

    fun init(context: Context, brand: Brand) {
        this.brand = brand
    }
}

/** The client's session: one id from the first event on. */
object SoldeLioSession {
    var sessionId: String? = null
        private set

    fun ensureStarted() {
        if (sessionId == null) sessionId = UUID.randomUUID().toString()
    }
}
