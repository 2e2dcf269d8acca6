package ordersummary

import androidx.lifecycle.ViewModel
import app.keyvalue.AmsKeyValueInteractor

/**
 * The bag's order summary view model: the AMS key-value content and the use cases it reads the
 * summary with. Only its factory (BagFragment.orderSummaryFactory) builds it.
 */
class OrderSummaryViewModel(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val useCases: List<Any>
) : ViewModel()
