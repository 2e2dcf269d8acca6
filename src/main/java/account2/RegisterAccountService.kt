package account2

import com.valvirex.velmedex.domain.home.profile.account.model.AccountRegisteredDTO
import com.valvirex.velmedex.domain.home.profile.account.model.NewAccountDTO

import eo0.o_2
import eo0.a_2

import retrofit2.Call

interface RegisterAccountService {
    /**
     * Declares account creation at the relative path ux/mobile/v1/user.
     */
    @o_2("ux/mobile/v1/user")
    fun createAccount(@a_2 account: NewAccountDTO): Call<AccountRegisteredDTO>
}
