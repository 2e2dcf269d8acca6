/*
 * Loads an account's transactions through TransactionsFlowSource and publishes them, together with
 * loading flags and per-request result states, as LiveData for a screen. loadTransactions chains
 * two flows: the list from getTransactionsFlow (or an empty list if it fails) is placed ahead of
 * the current month's filtered transactions. filterTransactionsByDate and searchByKeyword query
 * date ranges built from "MMMM yyyy" month labels and share filterJob, so starting either one
 * cancels the other's running request. All of these write to the same transactions LiveData, so
 * the most recent write is what the screen shows. Errors and messages go through a private
 * ErrorTriggerStore whose streams back the ErrorTriggerSource properties.
 */
package transactions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.CustomMessageHolder
import app.errorhandling.ErrorTriggerSource
import app.errorhandling.ErrorTriggerStore
import app.errorhandling.RetryableError
import app.session.SingleLiveData as MutableEvent
import app.option.SealedOption
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.transactions.data.TransactionsFlowSource
import app.core.util.DateFormatUtils.formatDate
import app.core.util.postOrSetValue
import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The month labels are built once, in init, when the view model is created; every later date range
 * comes from them.
 */
class TransactionsViewModel(
    private val transactionsUseCase: TransactionsFlowSource
) : ViewModel(), ErrorTriggerSource {

    /**
     * Holds the coroutine started by loadTransactions; cancelSearch and the next loadTransactions
     * call cancel it.
     */
    private var searchJob: Job? = null

    private fun cancelSearchJob() {
        searchJob?.cancel()
    }

    /**
     * The single output list shared by the load, filter and search requests and by
     * updateTransactions.
     */
    private val _transactionsLiveData: MutableEvent<List<TransactionUiModel.TransactionItemUiModel>> =
        MutableEvent()
    private val _transactionsLoadedEvent: MutableEvent<Unit> =
        MutableEvent()
    /**
     * Each request sets this to true in onStart and back to false in onCompletion.
     */
    private val _loadingState = MutableEvent<Boolean>()
    private val _resetEvent: MutableEvent<Unit> = MutableEvent()
    private val _filterResultState: MutableEvent<SealedOption> = MutableEvent()
    private val _searchResultState: MutableEvent<SealedOption> = MutableEvent()
    /**
     * Set to None when a load starts and to Some when the second flow of that load completes; the
     * filter and search states follow the same pattern.
     */
    private val _pendingResultState: MutableEvent<SealedOption> = MutableEvent()
    /**
     * Shared by filterTransactionsByDate and searchByKeyword, so a new search cancels a running
     * filter and the reverse.
     */
    private var filterJob: Job? = null

    val transactionsLiveData: LiveData<List<TransactionUiModel.TransactionItemUiModel>>
        get() = _transactionsLiveData
    val transactionsLoadedEvent: LiveData<Unit>
        get() = _transactionsLoadedEvent
    val loadingState: LiveData<Boolean>
        get() = _loadingState
    val resetEvent: LiveData<Unit>
        get() = _resetEvent
    val filterResultState: LiveData<SealedOption>
        get() = _filterResultState
    val searchResultState: LiveData<SealedOption>
        get() = _searchResultState
    val pendingResultState: LiveData<SealedOption>
        get() = _pendingResultState
    private val _summaryText: MutableEvent<String> = MutableEvent()
    val summaryText: LiveData<String>
        get() = _summaryText

    /**
     * Index 0 is the current month and 23 is the oldest; values outside 0..23 make selectedMonth
     * throw IndexOutOfBoundsException.
     */
    var selectedMonthIndex = 0
    val monthLabels = mutableListOf<String>()

    init {
        // Populate the last 24 months from the current month.
        monthLabels.clear()
        val calendar = Calendar.getInstance()
        // Add current month first, then prior months.
        repeat(24) {
            // The label for the calendar's current month is added, then the calendar steps back
            // one month for the next pass.
            monthLabels.add(formatDate(calendar.time, "MMMM yyyy"))
            // Calendar.add carries into the year, so stepping back from January gives December of
            // the previous year.
            calendar.add(Calendar.MONTH, -1)
        }
    }

    val selectedMonth: String
        get() = monthLabels[selectedMonthIndex]

    fun cancelSearch() = cancelSearchJob()

    /**
     * An unrecognised month name falls back to January, and a year that is not a number makes
     * toInt throw NumberFormatException. The day is set to the first, then the month and year are
     * set, and the other fields keep the current time.
     */
    private fun calendarForMonth(month: String, year: String): Calendar {
        return Calendar.getInstance().apply {
            // Month names are matched without regard to case, so "march" and "MARCH" both resolve
            // to Calendar.MARCH.
            val monthIndex = when (month.uppercase()) {
                "JANUARY" -> Calendar.JANUARY
                "FEBRUARY" -> Calendar.FEBRUARY
                "MARCH" -> Calendar.MARCH
                "APRIL" -> Calendar.APRIL
                "MAY" -> Calendar.MAY
                "JUNE" -> Calendar.JUNE
                "JULY" -> Calendar.JULY
                "AUGUST" -> Calendar.AUGUST
                "SEPTEMBER" -> Calendar.SEPTEMBER
                "OCTOBER" -> Calendar.OCTOBER
                "NOVEMBER" -> Calendar.NOVEMBER
                "DECEMBER" -> Calendar.DECEMBER
                else -> Calendar.JANUARY
            }
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, monthIndex)
            set(Calendar.YEAR, year.toInt())
        }
    }

    private fun formatFirstDay(month: String, year: String): String {
        val calendar = calendarForMonth(month, year)
        // For the Gregorian calendar the actual minimum is 1, so this gives the first day of the
        // month in yyyy-MM-dd form.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        return formatDate(calendar.time, "yyyy-MM-dd")
    }

    private fun lastDayOfMonth(month: String, year: String): String {
        val calendar = calendarForMonth(month, year)
        // The actual maximum depends on the month and year: February gives 29 in a leap year and
        // 28 otherwise, while April gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return formatDate(calendar.time, "yyyy-MM-dd")
    }

    private suspend fun fetchAccountTransactions(
        accountId: String
    ) {
        // onStart runs before the upstream flow emits anything, so the loading flag and the None
        // state are set before any result arrives.
        transactionsUseCase.getTransactionsFlow(accountId).onStart {
            _loadingState.postValue(true)
            _pendingResultState.value = SealedOption.None
        }.collect {
            when (it) {
                is Success -> {
                    // Each value this flow emits starts a full second fetch, and collect waits
                    // until that fetch finishes before it takes the next value.
                    fetchPendingTransactions(accountId, it.value)
                }

                is Failure -> {
                    // Still attempt to load the remaining transactions.
                    fetchPendingTransactions(accountId, emptyList())
                }
            }
        }
    }

    private suspend fun fetchPendingTransactions(
        accountId: String,
        pendingTransactions: List<TransactionUiModel.TransactionItemUiModel>
    ) {
        // The range runs from the first day of the current month through today.
        val currentDate = Date()
        transactionsUseCase.getFilteredTransactionsFlow(
            accountId,
            formatStartDate(currentDate, "yyyy-MM-dd"),
            formatDate(currentDate, "yyyy-MM-dd")
        )
            .onCompletion {
                // onCompletion runs whether the flow ends normally, throws or is cancelled, so the
                // loading flag is cleared on every path.
                _loadingState.postValue(false)
                _pendingResultState.value = SealedOption.Some
            }
            .collect { result ->
                when (result) {
                    is Success -> {
                        // Items from the first flow come first, followed by the current month's
                        // items.
                        val transactions = mutableListOf<TransactionUiModel.TransactionItemUiModel>()
                        transactions.addAll(pendingTransactions)
                        transactions.addAll(result.value)
                        _transactionsLiveData.value = transactions
                    }
                    is Failure -> {
                        // Show only the transactions loaded so far and signal the failure
                        _transactionsLiveData.value = pendingTransactions
                        _transactionsLoadedEvent.value = Unit
                    }
                }
            }
    }

    fun filterTransactionsByDate(accountId: String, filterDate: String) {
        // Cancelling the previous job first ensures that results from an older filter or search
        // cannot overwrite the new one.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            // filterDate is expected to be a month name and a year separated by one space, as in
            // the monthLabels format; if there is no second token, tokens[1] throws.
            val tokens = filterDate.split(" ")
            (
                transactionsUseCase
                    .getFilteredTransactionsFlow(
                        accountId,
                        formatFirstDay(tokens.first(), tokens[1]),
                        lastDayOfMonth(tokens.first(), tokens[1])
                    ).onStart {
                        _loadingState.postOrSetValue(true)
                        _filterResultState.value = SealedOption.None
                    }.onCompletion {
                        _loadingState.postOrSetValue(false)
                        _filterResultState.value = SealedOption.Some
                    }
            ).collect {
                when (it) {
                    is Success -> {
                        _transactionsLiveData.postOrSetValue(it.value)
                    }

                    is Failure -> {
                        // The error is posted with a retry action that does nothing, and the list
                        // is cleared so that results from an earlier request are not left on
                        // screen.
                        showError(it.reason) {}
                        _transactionsLiveData.postOrSetValue(emptyList())
                    }
                }
            }
        }
    }

    fun searchByKeyword(accountId: String, keyword: String) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            // To cover all the transactions of an account oldest and latest date is required.
            val oldestDateTokens = monthLabels.last().split(" ")
            val latestDateTokens = monthLabels.first().split(" ")
            (
                transactionsUseCase.getFilteredTransactionsFlow(
                    accountId,
                    formatFirstDay(oldestDateTokens.first(), oldestDateTokens[1]),
                    lastDayOfMonth(latestDateTokens.first(), latestDateTokens[1]),
                    keyword
                ).onStart {
                    _loadingState.postOrSetValue(true)
                    _searchResultState.value = SealedOption.None
                }.onCompletion {
                    _loadingState.postOrSetValue(false)
                    _searchResultState.value = SealedOption.Some
                }
            ).collect {
                when (it) {
                    is Success -> {
                        _transactionsLiveData.postOrSetValue(it.value)
                    }

                    is Failure -> {
                        showError(it.reason) {}
                        _transactionsLiveData.postOrSetValue(emptyList())
                    }
                }
            }
        }
    }


    fun loadTransactions(
        accountId: String
    ) {
        // Any earlier load is cancelled before a new one is launched, so only one load runs at a
        // time.
        cancelSearchJob()
        searchJob = viewModelScope.launch {
            fetchAccountTransactions(accountId)
        }
    }

    fun resetFilter() {
        // Only emits the event; the filter state and selectedMonthIndex are left unchanged.
        _resetEvent.value = Unit
    }

    private val errorHandler: ErrorTriggerStore = ErrorTriggerStore()

    fun showError(error: Error, retryAction: () -> Unit) {
        // The retry action is stored with the error, and the UI receives it through errorEvents.
        errorHandler.postError(error, retryAction)
    }

    fun showMessage(message: String) {
        showMessageNow(message)
    }

    override val messageEvents: LiveData<String>
        get() = errorHandler.messageEvents

    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    override val customMessageEvents: LiveData<CustomMessageHolder>
        get() = errorHandler.customMessageEvents

    fun showMessageNow(message: String) {
        errorHandler.postMessage(message)
    }

    fun setSummaryText(showText: String) {
        _summaryText.value = showText
    }

    fun updateTransactions(
        list: List<TransactionUiModel.TransactionItemUiModel>,
        accountId: String
    ) {
        // At index 0 (the current month) the given list is published as it is; for any other month
        // the list is ignored and that month is queried again.
        if (selectedMonthIndex == 0) {
            _transactionsLiveData.value = list
        } else {
            filterTransactionsByDate(accountId, selectedMonth)
        }
    }

    companion object
}

/** The first day of [date]'s month in [pattern]: the current month runs from it to today. */
private fun formatStartDate(date: Date, pattern: String): String {
    // Copies date into a fresh Calendar so that the caller's Date is not changed, then moves to
    // the first day of that month.
    val calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
    }
    return formatDate(calendar.time, pattern)
}
