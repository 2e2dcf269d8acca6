/*
 * Saves a report for uncaught exceptions and uploads stored reports in batches of up to five.
 * enable installs one handler that wraps the default handler set before it. Every call to enable
 * first tries an upload when the session store allows it. The handler saves a report when the
 * exception qualifies, then passes the crash on.
 */
package app.crash

import com.fullstory.FS
import config.CrashConfig
import org.json.JSONArray
import org.json.JSONException
import reports.CrashReportData
import reports.CrashReportUtils
import reports.Logger
import sdk.SessionStore

class CrashHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashReportUtils.shouldReport(e)) {
            Logger.log(e)
            CrashReportData.CrashReportsProvider.build(e, CrashReportData.Type.CrashReport).save()
        }

        // This runs even when no report was saved, so the earlier handler still sees every crash.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG: String? = CrashHandler::class.java.canonicalName

        private var instance: CrashHandler? = null

        private fun sendCrashReports() {
            if (CrashConfig.isRestricted()) return

            // Sorting decides which reports go first: with eight valid reports, the first five in
            // compareTo order are sent and three wait for a later call.
            val reportList = CrashReportUtils.listReportFiles()
                .map { CrashReportData.CrashReportsProvider.load(it) }
                .filter { it.isValid() }
                .sortedWith { o1, o2 -> o1.compareTo(o2) }

            // At most five reports are uploaded per call
            val maxToSend = minOf(reportList.size, 5)
            val data = JSONArray()
            for (i in 0 until maxToSend) {
                data.put(reportList[i])
            }

            CrashReportUtils.sendReports("crash_reports", data) { output ->
                try {
                    if (output.error == null) {
                        val json = output.json
                        // Only the sent reports are cleared, and only when the flag is true, so an
                        // error or false response keeps them for the next enable.
                        if (json?.getBoolean("success") == true) {
                            for (r in reportList.take(maxToSend)) {
                                r.clear()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // An unreadable response keeps the stored reports
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun enable() {
            // This runs before the duplicate check, so each enable call attempts an upload.
            if (SessionStore.isEnabled()) {
                sendCrashReports()
            }

            if (instance != null) {
                FS.log_w(TAG, "Already enabled!")
                return
            }

            val previousHandler = FS.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(previousHandler)
            FS.setDefaultUncaughtExceptionHandler(instance)
        }
    }
}
