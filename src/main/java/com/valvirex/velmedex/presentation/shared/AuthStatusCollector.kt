/*
 * Collects authentication results into a shared Ref.ObjectRef so the caller can read the status
 * once collection ends; only Success results write to it, so a later success replaces an earlier
 * one and failures keep the last value.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class AuthStatusCollector(
    private val status: Ref.ObjectRef<AuthenticationStatus>,
) : FlowCollector<Result2<AuthenticationStatus, ApiError>> {
    override suspend fun emit(value: Result2<AuthenticationStatus, ApiError>) = storeAuthStatus(value)

    suspend fun storeAuthStatus(result: Result2<AuthenticationStatus, ApiError>) {
        if (result is Success) {
            status.element = result.data
        }
    }
}
