/*
 * Holds the log tag, which is the simple class name of FullStoryLogger.
 */
package app.tracking2

object LogTagHolder {
    val TAG: String = FullStoryLogger::class.java.simpleName
}
