/*
 * Read-only contract for an email's address, subject and body as strings.
 */
package app.mail.model

interface EmailMessage {
    val email: String
    val subject: String
    val body: String
}
