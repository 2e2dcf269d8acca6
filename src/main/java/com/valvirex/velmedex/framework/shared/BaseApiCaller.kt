/*
 * Turns failed Retrofit calls into typed ApiError values for subclasses. makeCall and
 * makeCallWithTransformation hand the call to the network extension functions and pass parseError
 * as the callback that builds the error. parseError first matches a fixed set of codes. For any
 * other code it reads the body once, parses it as JSON and picks a handler by the keys the object
 * contains. The helpers pull codes and messages out of the different body shapes, and getError
 * maps the final code to an unauthorized, conflict or generic error.
 */
package com.valvirex.velmedex.framework.shared

import network.toApiResult
import network.toRawApiResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import result.ApiError as Error
import com.valvirex.common.utils.domain.FieldError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * BaseApiCaller
 *
 * An abstract base class that provides centralized error handling and parsing
 * for API calls. Extending classes can use [makeCall] or
 * [makeCallWithTransformation] to execute API calls and handle Raw Api result.
 */
abstract class BaseApiCaller {
    /**
     * The checks run in order, so a code of 1002, 1003, 1006, 1007 or 1008 never looks at the
     * body; any other code goes on to body inspection.
     */
    private fun parseError(
        errorCode: Int,
        message: String,
        path: String,
        errorResponseBody: ResponseBody?
    ): Error {
        return when {
            // Codes 1002 and 1003 produce the same GenericError, with the code passed both as the
            // error code and as the response code.
            errorCode == 1002 ->
                Error.GenericError(
                    message,
                    errorCode,
                    Throwable(message),
                    errorCode,path
                )
            errorCode == 1003 -> {
                Error.GenericError(
                    message,
                    errorCode,
                    Throwable(message),
                    errorCode,path
                )
            }

            // For 1006 the message argument is read as JSON that holds a flowId, not as display
            // text.
            errorCode == 1006 -> {
                Error.SignInRequiredError(
                    errorCode,
                    null, null, getFlowIdFromResponse(message)
                )
            }

            errorCode == 1007 ->
                Error.ConflictError(
                    message,
                    errorCode,
                    Throwable(message)
                )
            errorCode == 1008 -> {
                Error.PasswordResetError(
                    message,
                    errorCode,
                    Throwable(message)
                )
            }
            else -> {
                // With no body there is nothing to inspect, so the message that was passed in is
                // kept.
                if (errorResponseBody == null) {
                    return Error.GenericError(
                       message,
                        errorCode,
                        Throwable(message), errorCode,path
                    )
                }

                // An OkHttp response body can be consumed only once, so the text is read into a
                // local and every later check uses that copy.
                val responseBodyString = errorResponseBody.string() // Extract body once
                val responseBodyJson = getJsonResponseBody(responseBodyString)

                // The key checks are ordered. A body with both message and code wins over every
                // later shape, and one with error and error_description is caught before the
                // broader error check. Example: {"message":"x","status_code":400} has no code,
                // error or userMessage key, so it reaches the status_code branch.
                when {
                    responseBodyJson.has("message") && responseBodyJson.has("code") ->
                        handleErrorWithCodeAndMessage(errorCode,responseBodyJson,path)

                    responseBodyJson.has("error") && responseBodyJson.has("error_description") ->
                        handleErrorWithErrorAndDescription(errorCode,responseBodyJson,path)

                    // Any body with an error key that was not caught above ends here, whether
                    // error is a string or an object.
                    responseBodyJson.has("error") || (responseBodyJson.has("userMessage") && responseBodyJson.has("errorCode")) ->
                        handleErrorWithMultipleMessage(errorCode,responseBodyJson,path)

                    responseBodyJson.has("status_code") && responseBodyJson.has("message") ->
                        handleErrorWithStatusCodeAndMessage(responseBodyJson ,path)
                    // This branch is reached only when the body has message and error_details but
                    // none of the earlier key combinations.
                    responseBodyJson.has("message") && responseBodyJson.has("error_details") ->
                        handleErrorWithMessageErrorDetails(errorCode, responseBodyJson,path)
                    else ->
                        Error.GenericError(
                            message,
                            errorCode,
                            Throwable(message),errorCode,path
                        )
                }
            }
        }
    }

    /**
     * Keeps the top-level message and wraps the JSON text of the first error_details element in
     * the throwable; an empty array gives the string "null".
     */
    private fun handleErrorWithMessageErrorDetails(responseCode: Int, responseBodyJson: JsonObject, path: String): Error {
        val message = responseBodyJson["message"].asString
        val errorDetails = responseBodyJson["error_details"].asJsonArray
        val throwable = Throwable(errorDetails.toList().firstOrNull().toString())
        return Error.GenericError(message, responseCode, throwable, path = path)
    }

    /**
     * Uses the body's own status_code, not the HTTP code. The fields entry must be a JSON string
     * that itself holds a FieldError array. If it is missing, is not a string or cannot be parsed,
     * the catch returns a GenericError with the same message and status code.
     */
    private fun handleErrorWithStatusCodeAndMessage(responseBodyJson: JsonObject, path: String ): Error {
        val statusCode = responseBodyJson["status_code"].asInt
        val message = responseBodyJson["message"].asString
        return try {
            val type = ErrorListType().type
            val errorFields: List<FieldError> =  Gson().fromJson( responseBodyJson["fields"].asString,type)
            Error.ValidationError(message, statusCode, errorFields)

        } catch (e: Exception) {
            Error.GenericError(
                message,statusCode
                ,path = path
            )
        }
    }

    /**
     * Both the message and the code come from the body, so the mapping in getError follows the
     * body's code rather than the HTTP one.
     */
    private fun handleErrorWithMultipleMessage(responseCode: Int, responseBodyJson: JsonObject,path: String): Error {
        val errorMessage = getErrorMessageFromBody(responseBodyJson)
        return getError(getErrorCodeFromBody(responseBodyJson), responseCode, errorMessage,path, Throwable(errorMessage))
    }

    /**
     * Only error_description is used as the message; the throwable is left null and the HTTP code
     * fills both code slots.
     */
    private fun handleErrorWithErrorAndDescription(responseCode: Int, responseBodyJson: JsonObject,path: String): Error {
        val errorMessageFromBody = responseBodyJson.get("error_description").asString
        return Error.GenericError(
            errorMessageFromBody,responseCode
            , null,responseCode,path
        )
    }

    /**
     * The body's numeric code picks the error type through getError; the HTTP code is kept only as
     * the generic error's response code.
     */
    private fun handleErrorWithCodeAndMessage(responseCode: Int, responseBodyJson: JsonObject,path: String): Error {
        val errorCodeFromBody = responseBodyJson["code"].asInt
        val errorMessageFromBody = responseBodyJson["message"].asString
        return getError(errorCodeFromBody, responseCode, errorMessageFromBody,path, Throwable(errorMessageFromBody))
    }

    /**
     * The lookup order is status, then the errorCode of an error object, then a top-level
     * errorCode; -1 is returned when none of them applies. Both status and the top-level errorCode
     * are read as strings and converted with toInt, so a non-numeric value throws
     * NumberFormatException. Example: {"status":"1001","error":"x"} gives 1001, which getError
     * turns into an UnauthorizedError.
     */
    private fun getErrorCodeFromBody(responseBodyJson: JsonObject): Int {
        var errorCode = -1
        if (responseBodyJson.has("status")) {
            errorCode = responseBodyJson["status"].asString.toInt()
        } else if (responseBodyJson.has("error") && responseBodyJson["error"].isJsonObject) {
            val jsonObject = responseBodyJson.getAsJsonObject("error")
            if (jsonObject.has("errorCode")) {
                return jsonObject["errorCode"].asInt
            }
        } else if (responseBodyJson.has("errorCode")) {
            errorCode = responseBodyJson["errorCode"].asString.toInt()
        }

        return errorCode
    }

    /**
     * When error is an object that has neither errorMessage nor message, the text stays at the
     * Unknown Error fallback.
     */
    private fun getErrorMessageFromBody(responseBodyJson: JsonObject): String {
        var errorMessage = "Unknown Error"
        if (responseBodyJson.has("error")) {
            if (responseBodyJson["error"].isJsonObject) {
                val jsonObject = responseBodyJson.getAsJsonObject("error")
                if (jsonObject.has("errorMessage")) {
                    errorMessage = jsonObject["errorMessage"].asString
                } else if (jsonObject.has("message")) {
                    errorMessage = jsonObject["message"].asString
                }
            } else {
                errorMessage = responseBodyJson["error"].asString
            }
        } else if (responseBodyJson.has("userMessage")) {
            errorMessage = responseBodyJson["userMessage"].asString
        }

        return errorMessage
    }

    /**
     * Only 1001 and 1007 get their own types. Every other code, including the -1 from a body
     * without a code, becomes a GenericError that carries the HTTP code and the path.
     */
    private fun getError(errorCode: Int, responseCode: Int, message: String, path: String, throwable: Throwable?): Error {
        return when (errorCode) {
            1001 -> Error.UnauthorizedError(message, errorCode, throwable)
            1007 -> Error.ConflictError(message, errorCode, throwable)
            else -> Error.GenericError(message, errorCode, throwable, responseCode, path)
        }
    }

    private fun getJsonResponseBody(responseBodyString: String): JsonObject {
        val jsonElement = JsonParser.parseString(responseBodyString)
        // JSON that is not an object, such as an array or a plain value, becomes an empty object,
        // which matches no key branch in parseError and ends in the generic error.
        return if (jsonElement.isJsonObject) jsonElement.asJsonObject else JsonObject()
    }

    /**
     * Extract flowId from the response.
     * This is used to get flowId from the error response.
     * @param errorJsonString the error response string.
     * @return the flowId.
     */
    private fun getFlowIdFromResponse(errorJsonString: String?): String {
        // A null or empty message gives an empty flow id; otherwise the text must parse to a JSON
        // object that has a flowId entry.
        return if (errorJsonString.isNullOrEmpty()) {
            ""
        } else {
            val errorJson = JsonParser.parseString(errorJsonString).asJsonObject
            val flowId = errorJson["flowId"]
            flowId.asString
        }
    }
    /**
     * Gives Gson the List<FieldError> element type for parsing validation fields.
     */
    protected class ErrorListType : TypeToken<List<FieldError>?>()

    /**
     * Make a raw response API call with automatic error handling.
     */
    protected fun <T : Any> makeCall(
        call: Call<T>,
    ): Result2<T, Error> {
        /**
         * Hands parseError to toRawApiResult as the callback that builds the Error side of the
         * result.
         */
        return call.toRawApiResult(this::parseError)
    }

    /**
     * Make a raw response API call with transformation and automatic error handling.
     */
    protected fun <T : Any, R> makeCallWithTransformation(
        call: Call<T>,
        transformation: (T) -> R
    ): Result2<R, Error> {
        // Works like makeCall, but the success body goes through transformation, so the Result
        // carries R instead of T.
        return call.toApiResult(transformation, this::parseError)
    }
}
