/*
 * Pairs an error with the action to run when retrying it.
 */
package app.errorhandling

import com.valvirex.velmedex.barclays.domain.utils.error.Error

class RetryableError(val error: Error, val retryAction: () -> Unit)
