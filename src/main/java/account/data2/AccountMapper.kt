/*
 * Converts between the domain Account and the stored AccountEntity in both directions, renaming
 * each field on the way. The logged status goes out as its status value and comes back through
 * toLoggedStatus. A null entity maps to a null Account.
 */
package account.data2

import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.framework.home.shared.account.model.AccountEntity

class AccountMapper {
    // Unknown status codes fall back to anonymous.
    private fun toLoggedStatus(loggedStatusCode: Int): AccountLoggedStatus =
        when (loggedStatusCode) {
            // Code 3 has no case of its own, so it falls to anonymous like any other unlisted
            // code; for example, 5 gives RecognizedGuestStatus.
            1 -> AccountLoggedStatus.AuthenticatedStatus
            2 -> AccountLoggedStatus.RecognizedAuthenticatedStatus
            4 -> AccountLoggedStatus.GuestStatus
            5 -> AccountLoggedStatus.RecognizedGuestStatus
            else -> AccountLoggedStatus.AnonymousStatus
        }

    fun toEntity(account: Account): AccountEntity =
        AccountEntity(
            type = account.userType,
            email = account.userEmail,
            pushMessagesAllowed = account.allowsPush,
            userLoggedStatus = account.userLoggedStatus.status,
            clientExternalId = account.externalCustomerId,
            newAccount = account.newAccount
        )

    /**
     * The let block runs only for a non-null entity, so a missing row gives null rather than an
     * empty Account.
     */
    fun toAccount(entity: AccountEntity?): Account? {
        return entity?.let {
            Account(
                userType = entity.type,
                userEmail = entity.email,
                allowsPush = entity.pushMessagesAllowed,
                userLoggedStatus = toLoggedStatus(entity.userLoggedStatus),
                newAccount = entity.newAccount,
                externalCustomerId = entity.clientExternalId
            )
        }
    }
}
