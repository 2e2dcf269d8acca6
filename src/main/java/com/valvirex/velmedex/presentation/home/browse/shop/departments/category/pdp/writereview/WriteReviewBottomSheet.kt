/*
 * Runs a review flow in a bottom sheet dialog, swapping child fragments in one container as the
 * view model's style state changes. Config, a review repository over two Retrofit services and an
 * account coordinator are built lazily and feed a WriteReviewViewModel scoped to this fragment.
 * onViewCreated stretches the sheet to screen height, registers two observers, shows the star
 * rating only on a fresh start and then hands the nav controller to the bridge. A recorded fetch
 * failure stops the form from showing; an Editing state pops navigation back to the product page.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.session.AccountSessionCoordinator
import app.analytics.productdetail.WriteReviewViewModel
import app.authentication.sdk.SessionManager
import app.core.Brand
import app.di.ServiceLocator
import app.beltato.FragmentRoute
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import app.product.data.PowerReviewRepository
import app.product.data.WriteReviewApi
import app.ui.BrandConfig
import navargs.WriteReviewArgs
import account.data2.AccountRepository
import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import session.AccountSessionHelper
import app.di.ServiceLocator2
import iovation.IovationManager
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetWriteReviewBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import productreview.ProductReviewApi
import personalization.PersonalizationService
import app.profile.viewmodel.TrackerViewModel
import pdp.usecases.WriteReviewTemplateUseCase
import pdp.usecases.WriteReviewUseCase
import cyreno.WriteReviewAnalyticsTracker
import pdp.usecases.ProductUseCaseBase

/**
 * Hosts the review flow as child fragments in one container: star rating, then the form, then the
 * success screen. Page tracking is delegated to a BeltatoBridge.
 */
class WriteReviewBottomSheet private constructor(private val beltatoBridge: BeltatoBridge) : BottomSheetDialogFragment(), BeltatoTracker by beltatoBridge {

    /**
     * The framework recreates fragments through a no-argument constructor, so this one is needed;
     * each instance gets its own bridge, which serves both the delegated tracking calls and
     * attachNavigation.
     */
    constructor() : this(BeltatoBridge())

    /**
     * Assigned in onCreateView; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetWriteReviewBinding

    /**
     * requireContext makes first access legal only while attached, so this and the other
     * context-based lazies must not be touched before onAttach.
     */
    private val velmedexConfig: VelmedexConfig by lazy {
        VelmedexConfig.getOrCreate(requireContext())
    }

    /**
     * One instance is shared by the template, star rating and submit use cases; reads go through
     * one Retrofit client and writes through a second.
     */
    private val powerReviewRepository: PowerReviewRepository by lazy {
        PowerReviewRepository(
            PowerReviewDataSourceImpl(
                velmedexConfig.powerReviewRetrofit.create(WriteReviewApi::class.java),
                velmedexConfig.powerReviewWriteRetrofit.create(ProductReviewApi::class.java),
                velmedexConfig.environment,
                BrandConfig.getDefault().getBrand(),
            ),
        )
    }

    private val sessionManager: SessionManager by lazy {
        ServiceLocator2.sessionManager()
    }

    /**
     * Backs the view model's account use case with the local database and the session manager.
     */
    private val sessionCoordinator: AccountSessionCoordinator by lazy {
        AccountSessionCoordinator(
            accountRepository = AccountRepositoryImpl(
                AccountRepository(
                    VelmedexDatabase.getDatabase(requireContext()),
                    AccountMapper(),
                ),
            ),
            sessionServiceManagerWrapper = AccountSessionHelper(sessionManager),
        )
    }

    private val personalizationService: PersonalizationService by lazy {
        TrackerViewModel().getTracker()
    }

    private val args: WriteReviewArgs by navArgs()

    /**
     * ViewModelProvider keyed to this fragment returns the stored instance on later calls, so the
     * factory, and the dependencies it creates, run only once per store. The factory ignores
     * modelClass and always builds WriteReviewViewModel, so the cast holds only for that class.
     */
    private val viewModel: WriteReviewViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return WriteReviewViewModel(
                        productWriteReviewTemplateUseCase = WriteReviewTemplateUseCase(powerReviewRepository),
                        writeReviewStarRatingUseCase = ProductUseCaseBase(powerReviewRepository),
                        writeReviewSubmitFormUseCase = WriteReviewUseCase(powerReviewRepository),
                        accountUseCase = sessionCoordinator,
                        personalizationService = personalizationService,
                        iovationManager = IovationManager(requireContext()),
                        writeAReviewEventAnalytics = WriteReviewAnalyticsTracker(velmedexConfig.eventBus),
                    ) as T
                }
            },
        )[WriteReviewViewModel::class.java]
    }

    // Set once fetching fails; the form is then not shown on the initial style state
    private var hadFailure = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetWriteReviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Goes to the bridge through the BeltatoTracker delegation; because it is in onResume, the
        // page is tracked again each time the sheet comes back to the foreground.
        onTrackPage(
            context = requireContext(),
            currentScreenName = "Write A Review",
            page = PageCategory.OTHER,
            path = FragmentRoute.WRITE_REVIEW_BOTTOM_SHEET_FRAGMENT.path,
            restrictionState = ShopperRestriction.RESTRICTED,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first because it needs the binding and the sheet's parent view, both available once
        // the view exists.
        applyFullHeight(view)
        applyBackground()
        initObservers()
        // On recreation the child fragment manager restores the current step and its back stack
        // itself, so adding the star rating again would stack a duplicate.
        if (savedInstanceState == null) showStarRating()
        beltatoBridge.attachNavigation(requireActivity(), findNavController())
    }

    private fun applyBackground() {
        binding.bottomSheetContainer.setBackgroundResource(
            if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) R.drawable.background_bottom_sheet_write_review_br else R.drawable.background_bottom_sheet_write_review,
        )
    }

    private fun showStarRating() {
        // Each step replaces the container's fragment and is added to the child back stack, so
        // popping that stack returns to the previous step.
        with(childFragmentManager.beginTransaction()) {
            replace(
                binding.fragmentContainer.id,
                StarRatingFragment.newInstance(
                    submitButton = args.submitButton,
                    submitButtonEnableColor = args.submitButtonEnableColor,
                    submitButtonDisableColor = args.submitButtonDisableColor,
                    textColor = args.textColor,
                ),
            )
            // Lets the fragment manager merge and reorder operations within this transaction.
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * The rating is read from the view model when the form is shown, so it passes whatever value
     * the view model holds at that moment.
     */
    private fun showWriteReviewForm() {
        with(childFragmentManager.beginTransaction()) {
            replace(
                binding.fragmentContainer.id,
                WriteReviewFormFragment.newInstance(
                    submitButton = args.submitButton,
                    submitButtonEnableColor = args.submitButtonEnableColor,
                    rating = viewModel.rating,
                    submitButtonDisableColor = args.submitButtonDisableColor,
                    textColor = args.textColor,
                ),
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Unlike the other two steps, the success screen gets no disabled-button color.
     */
    private fun showSuccess() {
        with(childFragmentManager.beginTransaction()) {
            replace(
                binding.fragmentContainer.id,
                WriteReviewSuccessFragment.newInstance(
                    submitButton = args.submitButton,
                    submitButtonEnableColor = args.submitButtonEnableColor,
                    rating = viewModel.rating,
                    textColor = args.textColor,
                ),
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    private fun initObservers() {
        // Only Failure has an effect here; Success and Loading are ignored.
        viewModel.fetchState.observe(viewLifecycleOwner) {
            when (it) {
                is WriteReviewViewModel.ActionState.Success -> {

                }
                is WriteReviewViewModel.ActionState.Failure -> {
                    // Never reset, so after one failure the Initial branch below stays inert for
                    // the life of this sheet instance.
                    hadFailure = true
                }
                WriteReviewViewModel.ActionState.Loading -> {
                }
            }
        }

        // Example: fetchState reports Failure, then styleState emits Initial, and no form is
        // shown; Initial with no prior failure shows the form.
        viewModel.styleState.observe(viewLifecycleOwner) {
            when (it) {
                is WriteReviewViewModel.StyleState.Initial -> {
                    // Depends on the fetch observer having recorded a failure before Initial
                    // arrives.
                    if (!hadFailure)
                        showWriteReviewForm()
                }
                is WriteReviewViewModel.StyleState.Editing -> {
                    // Navigate to the PDP
                    if (velmedexConfig.isBeltatoEnabled()) {
                        // Not inclusive, so the product page stays and everything above it, this
                        // sheet included, is removed. The Beltato flag decides which of the two
                        // destinations is expected on the stack.
                        findNavController().popBackStack(R.id.product_detail_dark_dest, false)
                    } else {
                        findNavController().popBackStack(R.id.product_detail_dest, false)
                    }
                }
                is WriteReviewViewModel.StyleState.Saved -> {
                    showSuccess()
                }
            }
        }
    }

    private fun applyFullHeight(view: View) {
        // System resources give the full display height, not this window's height; it is used for
        // both the minimum container height and the child container height so the sheet fills the
        // screen.
        binding.bottomSheetContainer.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.fragmentContainer.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        // BottomSheetBehavior.from throws IllegalArgumentException unless the parent's layout
        // params carry a BottomSheetBehavior; expanding makes the sheet open fully instead of at
        // its peek height.
        BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
