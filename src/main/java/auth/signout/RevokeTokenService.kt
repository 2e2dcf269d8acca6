package auth.signout

import com.valvirex.wallet.barclays.framework.session.signout.model.RevokeTokenRequestBody
import eo0.a_2
import eo0.o_2
import zn0.d_2

interface RevokeTokenService {
    /**
     * The refresh token is sent in the request body, which the repository builds.
     */
    @o_2("v1/barclays/revoke-token")
    fun revokeToken(@a_2 requestBody: RevokeTokenRequestBody): d_2<Unit>
}
