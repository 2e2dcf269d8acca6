/*
 * Fetches the card promotion for the bag and decides whether it should be shown. getCardPromo
 * sends only the associate header to the savings repository and wraps the response in
 * CardPromoFlow. CardPromoFlow's collector maps each Success through filterCardPromo and re-emits
 * each Failure with its error. The result then passes through adaptResultFlow and runs on the
 * injected dispatcher. A Success holding null means the promo must be hidden.
 */
package checkout

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import flowutil.adaptResultFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import savings.SavingsCalculatorRepository

class CardPromoCalculator(
    private val cardPromoCalculatorRepository: SavingsCalculatorRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getCardPromo(
        wallet: Wallet?,
        currentBrandId: String,
        isAssociate: Boolean
    ): Flow<Result<MyBagModel.MyBagCardPromo?, ApiError>> {
        val headers = mutableMapOf<String, Any>("x-associate" to isAssociate)
        val responseFlow = cardPromoCalculatorRepository.fetchCardPromo(headers)

        return adaptResultFlow(
            CardPromoFlow(
                source = responseFlow,
                calculator = this,
                wallet = wallet,
                currentBrandId = currentBrandId
            )
        )
            .flowOn(dispatcher)
            .cancellable()
    }

    // Passes failures through and filters each successful promo against the wallet.
    private class CardPromoFlow(
        private val source: Flow<Result<MyBagModel.MyBagCardPromo, ApiError>>,
        private val calculator: CardPromoCalculator,
        private val wallet: Wallet?,
        private val currentBrandId: String
    ) : Flow<Result<MyBagModel.MyBagCardPromo?, ApiError>> {
        /**
         * Each collect starts a fresh collection of the source, and values are filtered one at a
         * time as the repository emits them.
         */
        override suspend fun collect(collector: FlowCollector<Result<MyBagModel.MyBagCardPromo?, ApiError>>) {
            source.collect(CardPromoCollector(collector, calculator, wallet, currentBrandId))
        }

        private class CardPromoCollector(
            private val collector: FlowCollector<Result<MyBagModel.MyBagCardPromo?, ApiError>>,
            private val calculator: CardPromoCalculator,
            private val wallet: Wallet?,
            private val currentBrandId: String
        ) : FlowCollector<Result<MyBagModel.MyBagCardPromo, ApiError>> {
            override suspend fun emit(value: Result<MyBagModel.MyBagCardPromo, ApiError>) {
                when (value) {
                    is Success -> collector.emit(
                        Success(calculator.filterCardPromo(value.value, wallet, currentBrandId))
                    )
                    is Failure -> collector.emit(Failure(value.error))
                }
            }
        }
    }

    /**
     * Checks run in order and the first match hides the promo. The promo is hidden when the wallet
     * has cards and hasCreditCardCurrentBrand is true, or when savings details are off, or when
     * the estimated savings fall below the threshold. A null wallet skips the first check. A
     * missing estimate counts as 0.0, so with a threshold of 10.0 the promo is hidden, while an
     * estimate of exactly 10.0 keeps it because the comparison is strict.
     */
    private fun filterCardPromo(
        myBagCardPromo: MyBagModel.MyBagCardPromo,
        wallet: Wallet?,
        currentBrandId: String
    ): MyBagModel.MyBagCardPromo? = when {
        wallet != null && wallet.hasCards && wallet.hasCreditCardCurrentBrand(currentBrandId) -> null
        !myBagCardPromo.cardPromo.showSavingsDetails -> null
        (myBagCardPromo.cardPromo.estimatedSavings
            ?: 0.0) < myBagCardPromo.cardPromo.savingsThreshold -> null
        else -> myBagCardPromo
    }
}
