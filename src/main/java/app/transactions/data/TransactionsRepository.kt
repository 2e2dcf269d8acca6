package app.transactions.data

import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel.TransactionItemUiModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome

/**
 * Interface defining the operations available for retrieving and filtering account transactions.
 * This repository provides methods to fetch both all transactions and filtered transactions
 * based on date ranges and keywords.
 */
interface TransactionsRepository {
    /**
     * Retrieves all transactions for a specified account.
     *
     * @param accountId The unique identifier of the account to fetch transactions for
     * @return Outcome containing either a List of TransactionItemUiModel on success,
     *         or a Error on failure
     */
    suspend fun getTransactions(accountId: String): Outcome<List<TransactionItemUiModel>, Error>

    /**
     * Retrieves filtered transactions for a specified account within a date range.
     * Optionally filters results by a provided keyword.
     *
     * @param accountId The unique identifier of the account to fetch transactions for
     * @param fromDate The start date of the range
     * @param toDate The end date of the range
     * @param keyword Optional keyword to filter by
     * @return Outcome containing either a List of TransactionItemUiModel on success,
     *         or a Error on failure
     */
    suspend fun getFilteredTransactions(
        accountId: String,
        fromDate: String,
        toDate: String,
        keyword: String?
    ): Outcome<List<TransactionItemUiModel>, Error>
}
