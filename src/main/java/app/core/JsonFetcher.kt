/*
 * Downloads JSON from a URL and parses it into the requested class with a new Gson per call.
 * Network and parse errors propagate to the caller.
 */
package app.core

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import transport.TypedFetcher
import java.io.InputStreamReader
import java.net.URL

@Instrumented
class JsonFetcher<T> : TypedFetcher<T> {
    override fun fetch(url: String, clazz: Class<T>): T {
        val reader = InputStreamReader(URL(url).openStream())
        return reader.use { GsonInstrumentation.fromJson(Gson(), it, clazz) }
    }
}
