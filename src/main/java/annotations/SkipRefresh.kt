package annotations

/**
 * Marks a Retrofit call that must not trigger a session refresh; SessionRefreshInterceptor reads
 * it from the call's method.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SkipRefresh
