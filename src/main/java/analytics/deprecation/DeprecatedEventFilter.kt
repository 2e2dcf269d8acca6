/*
 * Drops deprecated analytics events and strips deprecated parameters from the remaining ones,
 * using rules parsed from a JSON settings string. enable sets the flag and loads the rules, and
 * until then both filter calls leave their input unchanged. loadConfig fills two shared
 * collections under the object lock, and the filters read them through locked snapshots or
 * lookups.
 */
package analytics.deprecation

import ad.d_2
import od.l_2
import od.z_2
import org.json.JSONObject
import app.crash2.a_2
import zc.s_2

object DeprecatedEventFilter {

    class DeprecatedEntry(
        val eventName: String,
        var deprecateParams: List<String>,
    )

    /**
     * Parameter rules for events that are kept. This list is cleared and refilled on each load.
     */
    private val deprecatedEntries = ArrayList<DeprecatedEntry>()
    /**
     * Names of events that filterEvents removes entirely.
     */
    private val deprecatedEvents = HashSet<String>()
    private var enabled = false

    @JvmStatic
    fun enable() {
        if (a_2.d(DeprecatedEventFilter::class.java)) return
        try {
            enabled = true
            loadConfig()
        } catch (t: Throwable) { a_2.b(t, DeprecatedEventFilter::class.java) }
    }

    @Synchronized
    private fun loadConfig(){
        if (a_2.d(this)) return
        try {
            val appSettings = l_2.q(s_2.m(),false)
            val jsonString= appSettings?.k() ?: return
            if (jsonString.isNotEmpty()) {
                val eventsObject = JSONObject(jsonString)
                deprecatedEntries.clear()
                val keys = eventsObject.keys()
                while (keys.hasNext()) {
                    val eventName = keys.next()
                    // A value that is not a JSON object makes getJSONObject throw, and the
                    // Exception handler then ends the load, keeping any entries added so far.
                    val eventObject = eventsObject.getJSONObject(eventName) ?: continue
                    // A flagged event is dropped whole and gets no parameter entry. Otherwise its
                    // optional deprecated_param array lists the keys to strip.
                    if (eventObject.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                    } else {
                        val paramArray = eventObject.optJSONArray("deprecated_param")
                        val entry = DeprecatedEntry(eventName, ArrayList())
                        if (paramArray != null) {
                            entry.deprecateParams = z_2.m(paramArray)
                        }
                        deprecatedEntries.add(entry)
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (t: Throwable) { a_2.b(t, this) }
    }

    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (a_2.d(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) return
            // Loops over a copy of the keys so that removals cannot disturb the loop. For example,
            // keys {coupon, value} with an entry listing coupon leave only value.
            val paramKeys = ArrayList(parameters.keys)
            for (entry in synchronized(this) { ArrayList(deprecatedEntries) }) {
                if (entry.eventName == eventName) {
                    for (param in paramKeys) {
                        if (entry.deprecateParams.contains(param)) {
                            parameters.remove(param)
                        }
                    }
                }
            }
        } catch (t: Throwable) { a_2.b(t, DeprecatedEventFilter::class.java) }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<d_2>) {
        if (a_2.d(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) return
            // Removing through the iterator lets the list change safely while it is being walked.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (synchronized(this) { deprecatedEvents.contains(event.name) }) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) { a_2.b(t, DeprecatedEventFilter::class.java) }
    }
}
