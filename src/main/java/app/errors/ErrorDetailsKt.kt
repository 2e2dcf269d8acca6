/*
 * Flattens an ApiError into string pairs for reporting; a null message becomes empty, and a null
 * cause is written as the text "null".
 */
package app.errors

import result.ApiError

internal fun ApiError.toErrorDetailsMap(): Map<String, String> {
    return mapOf<String, String>("error_code" to code.toString(),
        "error_message" to (this.message ?: ""),
        "error_throwable_message" to this.throwable.message.orEmpty(),
        "error_throwable_cause" to this.throwable.cause.toString(),
        "error_throwable_stack_trace" to this.throwable.stackTraceToString())
}
