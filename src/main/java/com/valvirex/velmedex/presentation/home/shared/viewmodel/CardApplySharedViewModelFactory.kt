package com.valvirex.velmedex.presentation.home.shared.viewmodel

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bag2.CheckoutFeatureFlags
import app.barclays.card.ApplyCardServiceImpl
import app.savings3.WeakFeatureToggles
import app.ui.toBarclaysEnvironment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.velmedex.presentation.session.SessionActivity

/**
 * Builds the activity's [CardApplySharedViewModel]: the card partner's pre-apply service opens the
 * issuer's form from [activity], the apply codes follow the checkout flags, and the signed-in status
 * decides between applying and signing in first.
 */
class CardApplySharedViewModelFactory(private val activity: FragmentActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val config = VelmedexConfig.getOrCreate(activity)
        return CardApplySharedViewModel(
            ApplyCardServiceImpl().apply { setContext(activity) },
            CardApplyDataHelperImpl(CheckoutFeatureFlags(config.featureFlags)),
            WeakFeatureToggles(config.featureFlags),
            config.restClient
        ) as T
    }
}

/** Starts the card application from a wallet tab, in the app's card partner environment. */
fun Fragment.startCardApplication(viewModel: CardApplySharedViewModel, comingFromType: CardApplyDataHelperImpl.ComingFromType) =
    viewModel.launchCheckLoginAndApply(VelmedexConfig.getOrCreate(requireContext()).environment.toBarclaysEnvironment(), comingFromType)

/** A shopper who is not signed in signs in first; a refused application shows a message. */
fun Fragment.onApplyCardEvent(event: CardApplySharedViewModel.ApplyCardEvent) {
    when (event) {
        is CardApplySharedViewModel.ApplyCardEvent.GoToEmailTriage -> startActivity(Intent(requireContext(), SessionActivity::class.java))
        is CardApplySharedViewModel.ApplyCardEvent.ShowError -> Toast.makeText(requireContext(), R.string.text_generic_error, Toast.LENGTH_LONG).show()
        else -> Unit
    }
}
