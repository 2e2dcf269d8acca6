/*
 * Starts a card application in four steps: a cached pre-apply use case fetches offer data, the
 * offer id is appended to an environment base URL, and on success a web view activity is started
 * with that URL and a form-encoded POST body. Results come back as a cold Flow that emits
 * Success(Unit) or a Failure, and upstream failures pass through unchanged. setContext must run
 * before the flow reaches a successful result, or reading the lateinit contextRef throws. The use
 * case is built on the first applyCard and reused, so it keeps the first call's environment while
 * baseUrl reads each call's.
 */
package app.barclays.card

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import app.barclays.applycard.ApplyCardRepositoryImpl
import app.barclays.config.EnvironmentConfig
import app.network.module.NetworkModule
import app.network.module.NetworkModuleProvider
import card.loyalty.preapply.PreApplyUseCase
import app.barclays.remote.ApplyCardApi
import app.barclays.service.ApplyCardService
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.barclays.app.presentation.card.applyCard.ApplyCardWebViewActivity
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okio.ByteString.Companion.encodeUtf8

class ApplyCardServiceImpl : ApplyCardService {

    /**
     * Resolved from the app locator on first access only.
     */
    private val serviceLocator: NetworkModuleProvider by lazy(ApplyCardLocatorSupplier)
    /**
     * Network module taken from the locator on first use; it supplies the offers API.
     */
    private val urlLocator: NetworkModule by lazy { serviceLocator.getNetworkModule() }
    /**
     * Held weakly so the service does not keep the context alive; a cleared reference yields a
     * Failure instead of a launch.
     */
    private lateinit var contextRef: WeakReference<Context>
    /**
     * Built by the first applyCard call and reused by later ones.
     */
    private var cardApplicationUseCase: PreApplyUseCase? = null


    override fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }

    /**
     * Apply a card request to the Barclays API and redirects the user to the Barclays application site
     *
     * @param environment BarclaysEnvironment QA or Production
     * @param codePromotion String - Code promotion for card application
     * @param preApplySourceType PreApplySourceType
     * @return Flow<Result<Unit, Error>>
     */
    override fun applyCard(
        environment: BarclaysEnvironment,
        codePromotion: String,
        preApplySourceType: PreApplySourceType
    ): Flow<Result<Unit, Error>> {
        // Reads the cached use case or builds one; the also block stores the new one in the field,
        // so later calls skip construction.
        val cardApplicationUseCase = cardApplicationUseCase
            ?: PreApplyUseCase(
                ApplyCardRepositoryImpl(
                    ApplyCardApi(
                        urlLocator.provideOffersApi(),
                        EnvironmentConfig(environment)
                    )
                )
            ).also {
                cardApplicationUseCase = it
            }
        // Cold flow: nothing runs until it is collected, and each collection repeats the pre-apply
        // request and may start the activity again.
        return flow {
            cardApplicationUseCase.getPreApplyFlow(preApplySourceType.sourceType, codePromotion)
                .collect {
                    when (it) {
                        is Success -> {
                            // Base URL plus offer id, so an offerid of 42 in PRODUCTION gives the
                            // production base followed by 42; a null offerid becomes the text
                            // null.
                            val cardUrl = "${baseUrl(environment)}${it.value.offerid}"
                            if (cardUrl.isEmpty() || !URLUtil.isValidUrl(cardUrl)) {
                                emit(Failure(Error.Unknown("Url not valid")))
                            } else {
                                // Null once the context has been garbage-collected.
                                val context = contextRef.get()
                                if (context == null) {
                                    emit(
                                        Failure(
                                            Error.Unknown(
                                                "Context reference not available"
                                            )
                                        )
                                    )
                                } else {
                                    val intent = Intent(context, ApplyCardWebViewActivity::class.java)
                                    // The body goes in as UTF-8 bytes under POST_DATA_FORM, and
                                    // the URL goes under url.
                                    intent.putExtra(
                                        "POST_DATA_FORM",
                                        buildPostBody(it.value).encodeUtf8()
                                            .toByteArray()
                                    )
                                    intent.putExtra("url", cardUrl)
                                    context.startActivity(intent)
                                    // Success is emitted only after startActivity returns.
                                    emit(Success(Unit))
                                }
                            }
                        }

                        is Failure -> emit(it)
                    }
                }
        }
    }

    /**
     * Joins fifteen KEY=value pairs with &; only secureddetails, sessionkey and signature pass
     * through Uri.encode, and the rest are inserted as they are.
     */
    private fun buildPostBody(dataPreApply: PreApplyDataResponse): String =
        "RETURL=" + dataPreApply.returl +
                "&SESSIONSTATE=" + dataPreApply.sessionstate +
                "&CONFIRMATIONCODE=" + dataPreApply.confirmationcode +
                "&PRESCREENID=" + dataPreApply.prescreenid +
                "&MEMBERNUMBER=" + dataPreApply.membernumber +
                "&SOURCETYPE=" + dataPreApply.sourcetype +
                "&SITECODE=" + dataPreApply.sitecode +
                "&KEYID=" + dataPreApply.keyid +
                "&SESSION=" + dataPreApply.session +
                "&SECUREDDETAILS=" + Uri.encode(dataPreApply.secureddetails) +
                "&SESSIONKEY=" + Uri.encode(dataPreApply.sessionkey) +
                "&SIGNATURE=" + Uri.encode(dataPreApply.signature) +
                "&KEYVERSION=" + dataPreApply.keyversion +
                "&SIGNKEYVERSION=" + dataPreApply.signkeyversion +
                "&SIGNKEYID=" + dataPreApply.signkeyid

    /**
     * Only PRODUCTION maps to the production host; every other environment value falls to the QA
     * host.
     */
    private fun baseUrl(env: BarclaysEnvironment): String =
        when (env) {
            BarclaysEnvironment.PRODUCTION -> "https://cards.barclaycardus.com/credit-card/"
            else -> "https://qa03-cards.barclaycardus.com/credit-card/"
        }

}
