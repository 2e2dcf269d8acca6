package retry

import result.ApiError

/** An error worth offering the shopper a retry for: a failed request the server marked retryable, or a poor connection. */
fun ApiError.isRetryable(): Boolean = this is ApiError.Retryable || this is ApiError.PoorConnectionError
