/*
 * Declares the headless payment-method calls. Each returns a flow of Result2 and takes the
 * external customer id.
 */
package paymentdomain

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The saved payment methods through the headless API, keyed by the external customer id.
 */
interface PaymentMethodsHeadlessRepository {

    /**
     * The method to delete is named by its vault id. Success carries only Unit, so callers must
     * fetch the list again.
     */
    fun deletePaymentMethod(externalCustomerId: String, vaultId: String): Flow<Result2<Unit, ApiError>>

    /**
     * Also answers with Unit, not the updated list.
     */
    fun addPaymentCard(externalCustomerId: String, paymentCard: PaymentCard): Flow<Result2<Unit, ApiError>>

    fun getPaymentMethods(externalCustomerId: String): Flow<Result2<List<PaymentMethod>, ApiError>>
}
