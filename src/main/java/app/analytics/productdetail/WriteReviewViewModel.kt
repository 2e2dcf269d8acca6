/*
 * Drives a write-a-review form: loadTemplate fetches the form for a style, and submitReview posts
 * the filled form back and publishes its mapped fields. Each use-case flow sets Loading when
 * collection starts, then sets Success or Failure for every result it emits. For a logged-in
 * account, a successful fetch also stores the customer id and email. template, customerId and
 * email stay null until such a fetch, so read them only afterwards. Error events come from an
 * inner ErrorTriggerViewModel, and styleState changes only through setStyleState.
 */
package app.analytics.productdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import iovation.IovationManager
import personalization.PersonalizationService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.ui.IpAddressHelper
import app.writereview.WriteReviewFieldMapper
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart
import pdp.usecases.ProductUseCaseBase
import pdp.usecases.WriteReviewTemplateUseCase
import pdp.usecases.WriteReviewUseCase
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import events.WriteReviewEvent
import cyreno.WriteReviewListener

class WriteReviewViewModel(
    private val productWriteReviewTemplateUseCase: WriteReviewTemplateUseCase,
    private val writeReviewStarRatingUseCase: ProductUseCaseBase,
    private val writeReviewSubmitFormUseCase: WriteReviewUseCase,
    private val accountUseCase: AccountSessionCoordinator,
    private val personalizationService: PersonalizationService,
    private val iovationManager: IovationManager,
    private val writeAReviewEventAnalytics: WriteReviewListener
) : ViewModel(), ErrorTriggerSource {

    private val _fields: MutableLiveData<List<WriteReviewField>> = MutableLiveData()
    private val _fetchState: MutableLiveData<ActionState> = MutableLiveData()
    private val _submitState: MutableLiveData<ActionState> = MutableLiveData()
    private val _actionState: MutableLiveData<ActionState> = MutableLiveData()
    private val _styleState: MutableLiveData<StyleState> = MutableLiveData()
    /**
     * Backs errorEvents, which satisfies ErrorTriggerSource by passing through this object's
     * events.
     */
    private val errorTriggerViewModel = ErrorTriggerViewModel()

    val fields: LiveData<List<WriteReviewField>>
        get() = _fields
    /**
     * Gives an empty list, never null, before submitReview has published any fields.
     */
    val fieldsOrEmpty: List<WriteReviewField>
        get() = fields.value.orEmpty()

    val fetchState: LiveData<ActionState>
        get() = _fetchState

    val submitState: LiveData<ActionState>
        get() = _submitState

    val actionState: LiveData<ActionState>
        get() = _actionState

    val styleState: LiveData<StyleState>
        get() = _styleState

    /**
     * Set only when a fetch succeeds; a failed fetch leaves the previous value in place.
     */
    var template: WriteReviewTemplate? = null
    var rating: Int = 0
    /**
     * Written only when the account is logged in at fetch time; otherwise the earlier value is
     * kept.
     */
    var customerId: String? = null
    var email: String? = null


    override val errorEvents: LiveData<RetryableError> get() = errorTriggerViewModel.errorEvents

    /**
     * Returns null when the account is missing or its email is null or empty; otherwise it reads
     * the email from a second fetchAccount call.
     */
    private suspend fun loadUserEmail(): String? {
        val account = accountUseCase.fetchAccount()
        return if (account?.userEmail.isNullOrEmpty()) {
            null
        } else accountUseCase.fetchAccount()?.userEmail
    }

    private suspend fun loadCustomerId(): String? {
        // The signed-in customer's id is the account's external customer id (the personalization info carries none).
        // An empty customer ID yields null.
        return accountUseCase.resolveCustomerId().takeIf { it.isNotEmpty() }
    }

    /**
     * Collects in viewModelScope, so the main thread receives LiveData writes and collection stops
     * when the ViewModel is cleared. Each call starts a new collection that writes the same state.
     */
    fun loadTemplate(styleId: String) {
        viewModelScope.launch {
            productWriteReviewTemplateUseCase.getWriteReviewTemplate(styleId).onStart {
                _fetchState.value = ActionState.Loading
            }.collect {
                when (it) {
                    is Success -> {
                        // Customer id and email are loaded before template and fetchState are set,
                        // so a Success observer sees them already filled. A null account counts as
                        // logged out.
                        val account = accountUseCase.fetchAccount()
                        if (account?.isUserLoggedIn() == true) {
                            customerId = loadCustomerId()
                            email = loadUserEmail()
                        }
                        template = it.data
                        _fetchState.value = ActionState.Success(it.data)
                    }
                    is Failure -> {
                        _fetchState.value = ActionState.Failure(it.error)
                    }
                }
            }
        }
    }

    fun submitReview(styleId: String, writeReviewTemplate: WriteReviewTemplate) {
        viewModelScope.launch {
            // Mutates the caller's template in place, so the blackbox and IP stay on that object
            // after the post.
            writeReviewTemplate.iovationBlackBox = iovationManager.getBlackbox()
            writeReviewTemplate.ipAddress = IpAddressHelper.findLocalIpAddress()
            writeReviewSubmitFormUseCase.postWriteReview(styleId, writeReviewTemplate).onStart {
                _submitState.value = ActionState.Loading
            }.collect {
                when (it) {
                    is Success -> {
                        // Fields are published before submitState turns Success, so an observer
                        // reacting to Success can read fieldsOrEmpty.
                        publishFields(writeReviewTemplate)
                        _submitState.value = ActionState.Success(Unit)
                    }
                    is Failure -> {
                        _submitState.value = ActionState.Failure(it.error)
                    }
                }
            }
        }
    }

    private fun publishFields(template: WriteReviewTemplate) {
        // Replaces the whole list with a fresh mapping of the submitted template's fields.
        _fields.value = WriteReviewFieldMapper().map(template.fields)
    }

    fun trackEvent(writeReviewEvent: WriteReviewEvent) {
        // Passes every event to the submitted-review callback, whatever kind of event it is.
        writeAReviewEventAnalytics.onWriteReviewSubmitted(writeReviewEvent)
    }

    fun setStyleState(state: StyleState) {
        _styleState.value = state
    }

    /**
     * One shape shared by fetch and submit: Success carries the template after a fetch and Unit
     * after a submit, and Failure carries the ApiError.
     */
    sealed class ActionState {
        object Loading : ActionState()
        data class Success(val data: Any) : ActionState()
        data class Failure(val reason: ApiError) : ActionState()
    }

    sealed class StyleState {
        object Editing : StyleState()
        object Initial : StyleState()
        object Saved : StyleState()
    }
}
