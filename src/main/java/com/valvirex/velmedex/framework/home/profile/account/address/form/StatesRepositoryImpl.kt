/*
 * Serves the state list as a cold Flow that emits one Result each time it is collected. The first
 * successful read parses statesJson with Gson and keeps the list, and later collections reuse that
 * list without touching the stream again.
 */
package com.valvirex.velmedex.framework.home.profile.account.address.form

import app.address2.AddressStateSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import java.io.InputStream

/** The state picker's list, read from the app's states file ([statesJson], e.g. R.raw.states: [{id, name}]). */
class StatesRepositoryImpl(private val statesJson: InputStream) : AddressStateSource {
    /**
     * Set once a parse succeeds; volatile so that threads collecting later see the stored list.
     */
    @Volatile
    private var cachedStates: List<State>? = null

    override fun fetchStates(): Flow<Result<List<State>, ApiError>> = flow {
        val result: Result<List<State>, ApiError> = try {
            val states: List<State> = cachedStates ?: statesJson.bufferedReader().use {
                Gson().fromJson<List<State>>(it, object : TypeToken<List<State>>() {}.type)
            }.also { cachedStates = it }
            Success(states)
        } catch (e: Exception) {
            // Any read or parse exception becomes a Failure; a null message becomes the text
            // "null".
            Failure(ApiError.GenericError(e.message.toString(), -1, e))
        }
        emit(result)
    }
}
