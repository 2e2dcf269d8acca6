/*
 * Holds a reviews repository and a dispatcher, IO by default, and declares no methods.
 */
package pdp.usecases

import repository.ProductReviewsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductUseCaseBase constructor(
    private val repository: ProductReviewsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
)
