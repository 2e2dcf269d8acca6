/*
 * Declares the suspending contract that submits a card-adding request and reports either success
 * or an error result.
 */
package app.card.addcard

import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface AddCardRepository {

    suspend fun addCard(request : AddCardDataRequest): Result<Unit, Error>

}
