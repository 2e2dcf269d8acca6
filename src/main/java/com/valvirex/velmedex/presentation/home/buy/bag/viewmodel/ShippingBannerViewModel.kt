/*
 * Loads shipping banner content and a learn-more URL from the AMS key-value store and exposes both
 * as LiveData. loadBanner runs once on the injected dispatcher, which is IO by default. It hands
 * the four click callbacks to the mapper, then posts a model built from the empty-bag text and the
 * loyalty shipping threshold. loadLearnMoreUrl keeps collecting an observed flow and posts each
 * non-null URL. Both methods use postValue, so they can post from off the main thread.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.util.doubleOrZero
import app.keyvalue.AmsKeyValueInteractor
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import com.valvirex.velmedex.presentation.home.buy.bag.model.ShippingBannerModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShippingBannerViewModel(
    private val amsUseCase: AmsKeyValueInteractor,
    private val mapper: ShippingBannerTextMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Starts as null, and loadBanner posts null again when there is no banner module or the banner
     * is switched off.
     */
    private val bannerState = MutableLiveData<ShippingBannerModel?>(null)
    fun getBannerState(): LiveData<ShippingBannerModel?> = bannerState

    private val learnMoreUrl = SingleLiveData<String>()
    fun getLearnMoreUrl(): LiveData<String> = learnMoreUrl

    fun loadLearnMoreUrl() {
        // Collection lasts until viewModelScope is cancelled, and each call starts another
        // collector.
        viewModelScope.launch {
            amsUseCase.observe(filter = AmsSupportedKeys.BANNER_LEARN_MORE_URL).collect { amsKeyValueModel ->
                amsKeyValueModel?.getValue(AmsSupportedKeys.BANNER_LEARN_MORE_URL)?.let {
                    learnMoreUrl.postValue(it)
                }
            }
        }
    }

    /**
     * Builds the shipping banner from the AMS banner texts and the loyalty shipping
     * threshold; posts null when no banner content is available.
     */
    fun loadBanner(
        signInCallback: (() -> Unit),
        joinNowCallback: (() -> Unit),
        completeProfileCallback: (() -> Unit),
        agreeTermsCallback: (() -> Unit),
    ) {
        viewModelScope.launch(dispatcher) {
            amsUseCase.fetch(AmsSupportedKeys.BANNER_MODULE)?.let { bannerTextsModel ->
                mapper.buildDynamicContentTags(
                    signInCallback,
                    joinNowCallback,
                    completeProfileCallback,
                    agreeTermsCallback
                )

                // If AMS has no threshold, the safe call yields null, and doubleOrZero is then
                // applied to it.
                val threshold: Double =
                    amsUseCase.fetchValue(AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD)?.toDouble()
                        .doubleOrZero()

                val bannerModel = bannerTextsModel.toBannerModel(
                    shippingThreshold = threshold
                )

                bannerState.postValue(bannerModel)
            } ?: bannerState.postValue(null)
        }
    }

    /**
     * Returns null when the empty-bag key is absent or its value equals the BANNER_SHOW_NO_BANNER
     * key string. Otherwise both amounts are fixed at 0.0. For example, a threshold of 35.0 gives
     * createBannerModel(value, 0.0, 0.0, 35.0).
     */
    private fun AmsKeyValueContentModel.toBannerModel(
        shippingThreshold: Double,
    ):ShippingBannerModel?{
        this.getValue(AmsSupportedKeys.BANNER_SHIPPING_EMPTY_BAG)?.let { amsBannerValue ->
            if (amsBannerValue == AmsSupportedKeys.BANNER_SHOW_NO_BANNER.key) return null
            return mapper.createBannerModel(amsBannerValue, 0.0, 0.0, shippingThreshold)
        }
        return null
    }

}
