/*
 * Builds ViewModel factories for the onboarding steps, and each initializer creates its ViewModel
 * with dependencies read from ServiceLocator at creation time. The events analytics and the
 * notifications mapper are cached in nullable fields behind custom ReadOnlyProperty delegates, so
 * ViewModels created between resets share one instance of each. reset clears those caches, so the
 * next factory request builds fresh ones. The login and location mappers are built anew for every
 * ViewModel.
 */
package presentation.onboarding

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.analytics.storage.AnalyticsStorage
import app.core.Brand
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.presentation.base.BaseViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingEventsAnalytics
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingEventsAnalyticsImpl
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingNavigationViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.mappers.OnBoardingLocationsStepUiMapper
import com.valvirex.velmedex.presentation.splash.onboarding.mappers.OnBoardingNotificationsStepUiMapper
import com.valvirex.velmedex.presentation.splash.onboarding.mappers.OnboardingLoginStepUiMapper
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingLocationStepViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingNotificationStepViewModel
import kotlin.properties.ReadOnlyProperty

/**
 * Holds the ViewModel factories of the onboarding steps together with the
 * analytics and mapper dependencies they share.
 *
 * @see BaseViewModel
 */
class OnboardingViewModelHolder: BaseViewModel() {

    /**
     * Initializer lambdas run only when a provider requests the ViewModel. They can therefore read
     * the delegated properties declared further down, whose delegates are set up during
     * construction after these factories.
     */
    val navigationFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(OnboardingNavigationViewModel::class) {
            OnboardingNavigationViewModel(
                onboardingEventsAnalytics,
                tracker,
                UseCaseRegistry.welcomeStateUseCase
            )
        }
    }.build()

    val animationsFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(OnBoardingAnimationsViewModel::class) {
            OnBoardingAnimationsViewModel(
               OnboardingLoginStepUiMapper(appContext, tracker)
            )
        }
    }.build()

    val notificationStepFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(OnBoardingNotificationStepViewModel::class) {
            OnBoardingNotificationStepViewModel(
                onboardingNotificationsStepUiMapper,
                onboardingEventsAnalytics,
                tracker

            )
        }
    }.build()
    val locationStepFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(OnBoardingLocationStepViewModel::class) {
            OnBoardingLocationStepViewModel(
                OnBoardingLocationsStepUiMapper(appContext, tracker),
                onboardingEventsAnalytics,
                tracker
            )
        }
    }.build()

    /**
     * These are getters, not stored values: each access reads ServiceLocator again, so the result
     * reflects whatever it holds at that moment.
     */
    private val appContext : Context
        get() = ServiceLocator.appContext

    private val tracker : Brand
        get() = ServiceLocator.dataService

    private val analyticsApi : AnalyticsStorage
        get() = ServiceLocator.config.eventBus

    private var loginMapper : OnboardingLoginStepUiMapper? = null

    // Recreated on next access once reset() has cleared the cached instance
    private var eventsAnalytics : OnboardingEventsAnalytics? = null
    /**
     * Each read checks the cached field. On the first read after construction or reset, it builds
     * the analytics object with the current analyticsApi and stores it; later reads return that
     * same instance to every step ViewModel.
     */
    private val onboardingEventsAnalytics : OnboardingEventsAnalytics by ReadOnlyProperty<Any?, OnboardingEventsAnalytics> { _, _ ->
        eventsAnalytics?: OnboardingEventsAnalyticsImpl(
            analyticsApi
        ).also { eventsAnalytics = it }
    }

    private var notificationsMapper : OnBoardingNotificationsStepUiMapper? = null
    /**
     * Follows the same cache-or-build pattern as onboardingEventsAnalytics, building the mapper
     * from the appContext and tracker that are current on its first read.
     */
    private val onboardingNotificationsStepUiMapper : OnBoardingNotificationsStepUiMapper by ReadOnlyProperty<Any?, OnBoardingNotificationsStepUiMapper> { _, _ ->
        notificationsMapper?: OnBoardingNotificationsStepUiMapper(
            appContext,
            tracker
        ).also { notificationsMapper = it }
    }

    /**
     * This only nulls the caches. ViewModels that were already created keep the old instances they
     * received as constructor arguments.
     */
    override fun reset() {
        loginMapper = null
        eventsAnalytics = null
        notificationsMapper = null
        super.reset()
    }

}
