/*
 * Separate password checks that let each requirement be reported on its own; each tests the
 * trimmed text for one kind of character by regex, except the length check.
 */
package app.validation2

class PasswordRules {
    fun hasDigit(text: String): Boolean {
        val digitPattern = Regex(".*[0-9].*")
        return digitPattern.containsMatchIn(text.trim())
    }

    fun hasLowercase(text: String): Boolean {
        val lowercasePattern = Regex(".*[a-z].*")
        return lowercasePattern.containsMatchIn(text.trim())
    }

    fun hasSpecialChar(text: String): Boolean {
        val specialCharPattern = Regex(".*[-!@#\$%^&*()_+].*")
        return specialCharPattern.containsMatchIn(text.trim())
    }

    fun hasUppercase(text: String): Boolean {
        val uppercasePattern = Regex(".*[A-Z].*")
        return uppercasePattern.containsMatchIn(text.trim())
    }

    fun hasValidLength(text: String): Boolean {
        // Counts the untrimmed length, inclusive at both ends: 8 and 24 characters pass, while 7
        // and 25 fail.
        return text.length in 8..24
    }

    fun hasOnlyAllowedChars(text: String): Boolean {
        val invalidCharPattern = Regex(".*[^a-zA-Z0-9-!@#\$%^&*()_+].*")
        // True when no character outside the allowed set appears, so an empty string passes.
        return !invalidCharPattern.containsMatchIn(text.trim())
    }
}
