/*
 * Pairs an ApiError with the action that retries the failed work.
 */
package resiliency

import result.ApiError

class RetryableError(
    val error: ApiError,
    val retryAction: () -> Unit
)
