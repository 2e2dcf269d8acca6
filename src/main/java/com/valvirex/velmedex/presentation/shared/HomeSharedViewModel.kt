/*
 * Holds home-screen state shared between screens as LiveData: the promo drawer mode, the discover
 * items, the promo prominences and a pulse event. The selected shop tab is kept in
 * shopTabsStateUseCase, and scroll state in ScrollStatePreferences. Callers write through the
 * setters and observe through the read-only getters, which return the same instances as the
 * mutable fields. Error events are forwarded from an ErrorTriggerViewModel delegate to meet
 * ErrorTriggerSource.
 */
package com.valvirex.velmedex.presentation.shared

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import result.ApiError
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.PromoProminence
import com.valvirex.velmedex.framework.home.browse.peldeto.PeldeToModel
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.velmedex.presentation.home.browse.shop.featured.ScrollStatePreferences
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import promo.banner.PromoProminenceDataModel
import app.peldeto.domain.PeldeToUseCase
import resiliency.ErrorTriggerViewModel
import resiliency.ErrorTriggerSource
import resiliency.RetryableError
import app.session.SingleLiveData
import shoptabs.ShopTabsStateUseCase

class HomeSharedViewModel(
    private val peldeToUseCase: PeldeToUseCase,
    private val shopTabsStateUseCase: ShopTabsStateUseCase,
    private val homeScrollValuePreferencesImpl: ScrollStatePreferences,
) : ViewModel(), ErrorTriggerSource {

    /**
     * Error events reach observers through this delegate via errorEvents.
     */
    private val stateDelegate = ErrorTriggerViewModel()

    private val peldeToStateLiveData: MutableLiveData<PeldeToState> = MutableLiveData()

    private val peldeToItemsLiveData: MutableLiveData<List<DiscoverParcelable>> = MutableLiveData()

    private val nativePeldeToEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val pulseTriggerLiveData: SingleLiveData<Boolean> = SingleLiveData()

    private val shopTabIndexLiveData: SingleLiveData<PeldeToModel> = SingleLiveData()

    private val shopTabPositionLiveData: SingleLiveData<ApiError> = SingleLiveData()

    private val promoProminencesLiveData: MutableLiveData<List<PromoProminence>> = MutableLiveData()

    val pulseTrigger: LiveData<Boolean> get() = pulseTriggerLiveData

    val promoProminences: LiveData<List<PromoProminence>> get() = promoProminencesLiveData

    fun getPeldeToState(): LiveData<PeldeToState> {
        return peldeToStateLiveData
    }

    fun getSelectedShopTab(): Int {
        return shopTabsStateUseCase.getSelectedTab()
    }

    fun getNativePeldeToState(): LiveData<Boolean> {
        return nativePeldeToEnabledLiveData
    }

    fun getPeldeToItemsLiveData(): LiveData<List<DiscoverParcelable>> {
        return peldeToItemsLiveData
    }

    /**
     * Writes through value, so like the other LiveData setters here it must be called on the main
     * thread.
     */
    fun setPeldeToItems(peldeTo: List<DiscoverParcelable>) {
        peldeToItemsLiveData.value = peldeTo
    }

    /**
     * Maps the flag to a PeldeToState and writes only on change, so observers are not notified
     * again for a repeat. The field starts empty, so the first call always writes. Example: true
     * while the state is NATIVE_PROMO_DRAWER does nothing, then false sets NO_PROMO_DRAWER.
     */
    fun setNativePeldeToState(isNativePeldeToEnabled: Boolean) {
        val newPeldeToState = if (isNativePeldeToEnabled) {
            PeldeToState.NATIVE_PROMO_DRAWER
        } else {
            PeldeToState.NO_PROMO_DRAWER
        }
        if (newPeldeToState != getPeldeToState().value) {
            peldeToStateLiveData.value = newPeldeToState
        }
    }

    fun setPromoProminences(promoProminenceDataModel: List<PromoProminence>) {
        promoProminencesLiveData.value = promoProminenceDataModel
    }

    /**
     * Fields are passed by position, so their order must match the PromoProminenceDataModel
     * constructor. Null flags become false, and shopStyleText is converted to sentence case when
     * present, otherwise passed as null.
     */
    fun toPromoBannerData(promoProminence: PromoProminence): PromoProminenceDataModel {
        return promoProminence.run {
            PromoProminenceDataModel(
                title,
                boldTitle ?: false,
                subtitle,
                bannerColor,
                textColor,
                tracking_id,
                description,
                displayDescription ?: false,
                displayShopButton ?: false,
                shopStyleText?.let { it.applyCaseType(CaseStyle.SENTENCE) },
                ctaLink
            )
        }
    }

    /**
     * Always posts true, so observers can react only to the emission itself, not to a changing
     * value.
     */
    fun triggerPulse() {
        pulseTriggerLiveData.value = true
    }

    fun setShopTabPosition(position: Int) {
        shopTabsStateUseCase.setPosition(position)
    }

    override val errorEvents: LiveData<RetryableError> get() = stateDelegate.errorEvents

    /**
     * Keep stops code shrinking from removing or renaming these constants.
     */
    @Keep
    enum class PeldeToState {
        NATIVE_PROMO_DRAWER,
        NO_PROMO_DRAWER,
    }

    fun clearScrollValue() {
        homeScrollValuePreferencesImpl.clearScrollState()
    }
}
