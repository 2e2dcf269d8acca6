/*
 * Sends the post-login request with brand market, authorization and session headers and a body
 * stating whether the bag should be merged. PostLoginApi performs the call, and toRawApiResult
 * turns its outcome into a result, with errors built as ApiError.GenericError.
 */
package app.postlogin

import app.authentication.postlogin.PostLoginRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import network.toRawApiResult
import postlogin.PostLoginApi
import com.valvirex.wallet.authentication.data.signin.postlogin.PostLoginBagRequestBody
import com.valvirex.wallet.authentication.data.signin.postlogin.PostLoginRequestBody
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginResponse

class PostLoginRepositoryImpl(
    private val postLoginService: PostLoginApi,
    private val brandMarket: String,
) : PostLoginRepository {

    override suspend fun postLogin(
        accessToken: String,
        tokenType: String,
        sessionId: String,
        shouldMergeBagOnPostLogin: Boolean
    ): Result2<PostLoginResponse, ApiError> {

        // Authorization is "<tokenType> <accessToken>", e.g. tokenType Bearer and token abc give
        // "Bearer abc"; empty values are sent as they are.
        val headers = mapOf(
            "X-BrandMarket" to brandMarket,
            "Authorization" to "$tokenType $accessToken",
            "sessionId" to sessionId
        )
        val postLoginBagRequestBody = PostLoginBagRequestBody(
            shouldMergeBag = shouldMergeBagOnPostLogin
        )

        val postloginRequestBody = PostLoginRequestBody(
            bag = postLoginBagRequestBody
        )

        // The lambda builds the error from the values toRawApiResult supplies, copying code into
        // statusCode as well and dropping the fourth value.
        return postLoginService.postLogin(postloginRequestBody, headers)
            .toRawApiResult { code, responseMessage, path, _ ->
                ApiError.GenericError(responseMessage, code, statusCode = code, path = path)
            }

    }

}
