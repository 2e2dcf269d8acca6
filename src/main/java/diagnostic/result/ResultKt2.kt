/*
 * Treats only poor-connection and sign-in-required API errors as failures; every other ApiError
 * returns false.
 */
package diagnostic.result

import result.ApiError

fun ApiError.isFailure(): Boolean {
    return this is ApiError.PoorConnectionError || this is ApiError.SignInRequiredError
}
