/*
 * Accepts an email only if the trimmed text matches a strict address pattern and its domain passes
 * the lists from EmailDomainLists. The pattern check runs first, so the domain parsing only sees
 * text with an "@" followed later by a dot. The domain name is the text between "@" and the first
 * dot after it, and the extension is whatever follows the last dot.
 */
package app.validation2

import app.messages.ValidationMessages
import app.validation.email.EmailDomainLists
import app.validation.model.FieldValidationResult

class EmailRule() : FieldRule {
    /**
     * Message id passed with every failure; null by default.
     */
    var errorMessage: Int? = null

    override fun validate(fieldValue: String?): FieldValidationResult {
        return when {
            !matchesEmailPattern(fieldValue?.trim() ?: "") -> buildError()
            hasInvalidDomain(fieldValue?.trim() ?: "") -> buildError()
            else -> validResult
        }
    }

    private fun buildError(): FieldValidationResult {
        return FieldValidationResult(false, errorMessage, ValidationMessages.invalidEmailError)
    }

    private fun hasInvalidDomain(email: String): Boolean {
        val atIndex = email.indexOf("@")
        val start = atIndex + 1
        val end = email.indexOf(".", atIndex)
        val mainDomain = email.substring(start, end).lowercase()

        return if (mainDomain.length == 1) {
            // Single-letter domains are only accepted for "e", "q", "x" and "z"
            mainDomain != "e" && mainDomain != "q" && mainDomain != "x" && mainDomain != "z"
        } else {
            // Domains longer than one letter fail if either the name or the extension is on its
            // list.
            isDisallowedDomain(mainDomain) || isInvalidExtension(email)
        }
    }

    private fun isDisallowedDomain(domain: String): Boolean {
        val disallowedDomains = EmailDomainLists.disallowedDomains()
        return disallowedDomains.contains(domain)
    }

    private fun isInvalidExtension(domainExtension: String): Boolean {
        val ext = domainExtension.substringAfterLast('.').lowercase()
        return EmailDomainLists.disallowedExtensions().contains(ext)
    }

    private fun matchesEmailPattern(email: String): Boolean {
        // Strict pattern that disallows consecutive dots and dot at start
        val strictEmailPattern = Regex(
            "^(?!\\s)(?!\\.)(?!.*\\.\\.)[a-zA-Z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
        )
        // The ^ and $ anchors make this a whole-string match, and the final label must be two or
        // more letters.
        return strictEmailPattern.containsMatchIn(email)
    }
}
