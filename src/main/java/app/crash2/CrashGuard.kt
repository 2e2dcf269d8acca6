/*
 * Records objects whose code has thrown and, when SDK reporting is on, analyzes the error and
 * submits a CrashShield report before passing it to postCrash. enable() must run first; until then
 * report ignores every call and nothing is recorded. isReported lets callers ask whether an object
 * has already been recorded.
 */
package app.crash2

import android.os.Handler
import android.os.Looper
import diagnostics.ErrorAnalyzer
import diagnostics.ErrorReport
import sdk.SdkSettings
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    // Objects whose code has thrown; weakly held so they can still be collected.
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(e: Throwable?, o: Any) {
        if (!enabled) return

        // Membership uses equals and hashCode, so reporting the same object again leaves a single
        // entry.
        reportedObjects.add(o)

        // The object is recorded even when SDK reporting is off, and analysis and submission are
        // skipped.
        if (SdkSettings.isReportingEnabled()) {
            ErrorAnalyzer.analyze(e)
            ErrorReport.Factory.create(e, ErrorReport.Type.CrashShield).submit()
        }

        postCrash(e)
    }

    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }

    // Rethrows the throwable on the main thread, only when isEnabled() allows it.
    @JvmStatic
    fun postCrash(throwable: Throwable?) {
        if (!isEnabled()) return
        // Inside run, this is the anonymous Runnable itself, so the runnable is the object that
        // gets checked and recorded.
        val cast = object : Runnable {
            override fun run() {
                if (isReported(this)) {
                    return
                }

                try {
                    if (isReported(this)) {
                        return
                    }

                    try {
                        throw RuntimeException(throwable)
                    } catch (t: Throwable) {
                        // Reporting with the runnable as the object marks it, so isReported(this)
                        // returns true for it afterward.
                        report(t, this)
                    }
                } catch (t: Throwable) {
                    report(t, this)
                }
            }
        }

        Handler(Looper.getMainLooper()).post(cast)
    }
}
