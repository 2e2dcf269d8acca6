/*
 * Runs as a background WorkManager job that fetches a JWT for a customer and passes it, with theme
 * settings, to the shared consent manager. doWork reads the customer id, authorization, typeface
 * keys and a description number from its input data. It then builds the API, remote data source,
 * repository and use case in turn on top of the shared config's Retrofit instance, and collects
 * the use case's flow. The outcome of the last emitted result, or a caught error, becomes the
 * worker's Result.
 */
package com.valvirex.velmedex.presentation.home.onetrust

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valvirex.velmedex.config.VelmedexConfig
import consent.ThemeColors
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import onetrust.data.GetOneTrustJwtUseCase
import onetrust.data.OneTrustApi
import onetrust.data.OneTrustRemoteDataSource
import onetrust.data.OneTrustRepositoryImpl
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class OneTrustWorker(
    private val context: Context,
    worker: WorkerParameters
) : CoroutineWorker(context, worker) {

    override suspend fun doWork(): Result {
        val customerId = inputData.getString("customerId")
        val authorization = inputData.getString("authorization")
        // Missing typeface keys become empty strings rather than null.
        val typeFaceKey : String = inputData.getString("TYPE_FACE_KEY").orEmpty()
        val titleTypeFaceKey : String = inputData.getString("TITLE_TYPE_FACE_KEY").orEmpty()
        // Defaults to -1 when the input has no description value.
        val description : Int = inputData.getInt("Description", -1)
        val themeColors = ThemeColors(
            description,
            typeFaceKey,
            titleTypeFaceKey
        )

        val velmedexConfig = VelmedexConfig.getInstance(context)

        val oneTrustRetrofit = velmedexConfig.reviewRetrofit
        val oneTrustApi = oneTrustRetrofit.create(OneTrustApi::class.java)
        val oneTrustRemoteDataSource = OneTrustRemoteDataSource(oneTrustApi)
        val oneTrustRepository = OneTrustRepositoryImpl(oneTrustRemoteDataSource)
        val getOneTrustJwtUseCase = GetOneTrustJwtUseCase(oneTrustRepository)

        // Starts as success, so a missing customer id or authorization ends the job successfully
        // without any network call.
        var result: Result = Result.success()

        if (customerId != null && authorization != null) {
            getOneTrustJwtUseCase.fetchJwt(
                customerId,
                "MOBILE_APP_ANDROID",
                authorization
            ).onStart {
            }.catch {
                // Any exception from the flow asks WorkManager to run the job again later instead
                // of failing it.
                result = Result.retry()
            }.collect { json ->
                result = when (json) {
                    is Success -> {
                        velmedexConfig.consentManager.setOneTrustData(
                            themeColors,
                            customerId,
                            json.value.jwt_token
                        )
                        Result.success()
                    }

                    is Failure -> {
                        // On a Failure the consent manager still receives the theme colors, but no
                        // customer id or token, and the job fails without a retry.
                        velmedexConfig.consentManager.setOneTrustData(themeColors)
                        Result.failure()
                    }
                }
            }
        }

        return result
    }


}
