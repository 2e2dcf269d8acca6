/*
 * Adapts the post-login result flow into a token flow: each source element, Success or Failure
 * alike, is dropped and replaced by the same stored token result.
 */
package app.auth.signin

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Re-emits the token result once for every value of the post-login flow.
internal class MappedTokenFlow(
    private val source: Flow<Result2<PostLoginBag, ApiError>>,
    private val success: Success<Pair<TokenInformation, IdToken>>,
) : Flow<Success<Pair<TokenInformation, IdToken>>> {
    override suspend fun collect(
        collector: FlowCollector<Success<Pair<TokenInformation, IdToken>>>,
    ) {
        // Nothing is emitted if the source completes empty, and any upstream onEach side effects
        // run as part of this collect.
        source.collect { collector.emit(success) }
    }
}
