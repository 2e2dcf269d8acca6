package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import gm0.FlowCollector
import kotlin.jvm.internal.Ref
import result.ApiError
import result.Result2
import result.Success

class AuthStatusCollector(
    private val status: Ref.ObjectRef<AuthenticationStatus>,
) : FlowCollector<Result2<AuthenticationStatus, ApiError>> {
    override suspend fun emit(value: Result2<AuthenticationStatus, ApiError>) = storeAuthStatus(value)

    /**
     * Failures leave status untouched, so it keeps its prior value; across several successes the
     * last one wins.
     */
    suspend fun storeAuthStatus(result: Result2<AuthenticationStatus, ApiError>) {
        if (result is Success) {
            status.element = result.data
        }
    }
}
