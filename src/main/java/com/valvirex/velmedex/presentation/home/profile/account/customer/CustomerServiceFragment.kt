/*
 * Lists customer-service options in a RecyclerView built from the view model's options. The
 * adapter's callbacks open a URL with a view intent or dial a number through PhoneHelper. The
 * do-not-sell and delete-account rows call back into this fragment through reference objects. The
 * view model factory receives the fragment itself.
 */
package com.valvirex.velmedex.presentation.home.profile.account.customer

import adapters.CustomerServiceAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.support.BrandSupportLinks
import app.support.PhoneNumberProvider
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import contract.CustomerServiceContract
import customerservice.CustomerServiceRepository
import helper.PhoneHelper
import mx.CustomerServiceViewModel

/**
 * Customer service (account option "Customer service"): call the brand's number, or open the help
 * and privacy pages.
 */
class CustomerServiceFragment : Fragment(R.layout.fragment_customer_service) {

    /**
     * Built on first use; the brand provider is invoked at that moment.
     */
    val accountsHelplineRepository: CustomerServiceContract by lazy {
        CustomerServiceRepository(PhoneNumberProvider(), BrandSupportLinks(chatConfigProvider(), resources))
    }
    /**
     * Reads the default brand config each time it is called.
     */
    val chatConfigProvider: () -> Brand = { BrandConfig.getDefault().getBrand() }
    val analyticsHandler: ProfileFeatureFlagsHelper by lazy {
        ProfileFeatureFlagsHelperImpl(VelmedexConfig.getOrCreate(requireContext()).featureFlags)
    }

    private val viewModel: CustomerServiceViewModel by viewModels { CustomerServiceViewModelFactory(this) }
    private val phoneHelper = PhoneHelper()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done before the adapter exists, so the helper has its context before any row can dial.
        phoneHelper.inject(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler_customer_service).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CustomerServiceAdapter(
                viewModel.options,
                { url, _ -> openUrl(url) },
                { phone -> phoneHelper.dial(phone) },
                DoNotSellMyInfoReference(this@CustomerServiceFragment),
                DeleteAccountOptionReference(this@CustomerServiceFragment)
            )
        }
    }

    /**
     * Uses the view model's URL, so an empty value falls through to openUrl's check.
     */
    fun onDoNotSellMyInfoClicked() = openUrl(viewModel.doNotSellMyInfoUrl)

    fun onDeleteAccountOptionSelected(url: String) = openUrl(url)

    private fun openUrl(url: String) {
        // An empty URL does nothing; any other value is parsed and handed to the system as an
        // ACTION_VIEW intent.
        if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
