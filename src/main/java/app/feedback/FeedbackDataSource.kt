/*
 * Declares one method that returns the feedback URL as a string.
 */
package app.feedback

interface FeedbackDataSource {
    fun getUrl(): String
}
