package apiresult

/**
 * The app's result type (Success or Failure) under the name the dynamic-content callers use.
 */
typealias DataResult<T, E> = com.valvirex.velmedex.barclays.domain.utils.result.Result<T, E>
