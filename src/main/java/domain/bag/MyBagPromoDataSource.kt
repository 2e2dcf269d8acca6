/*
 * Declares a suspending source for the my-bag promo card that returns either the card or an
 * ApiError; its headers map may be null.
 */
package domain.bag

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface MyBagPromoDataSource {

    suspend fun fetchMyBagPromo(headers: Map<String, Any>?): Result<MyBagModel.MyBagCardPromo, ApiError>
}
