/*
 * Shows details for one IP address id received as a navigation argument, switching between
 * loading, empty, error and no-network layouts. onCreateView inflates the binding, gives the
 * header view to a new IPDetailsViewModel, caches the included state layouts, then calls
 * setupFragment and observeUI. setupFragment checks connectivity and either asks the view model to
 * load data for the id or shows the no-network layout. observeUI maps the view model's LiveData
 * onto layout visibility and error text, and both retry buttons rerun setupFragment.
 */
package com.calvodex.oputils.core.android.ip.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.ip.viewmodel.IPDetailsViewModel
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentIpdetailsBinding
import com.zoho.apptics.oputils.ZAEvents

class IPDetailsFragment : BaseFragment() {
    private lateinit var binding: FragmentIpdetailsBinding
    lateinit var viewModel:IPDetailsViewModel
    private lateinit var loadingLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var errorMessage: TextView
    private  lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    /**
     * This is parsed lazily from the fragment arguments on first access, and setupFragment reads
     * its id on every run.
     */
    private val args: IPDetailsFragmentArgs by navArgs()
    var adapter = IPDetailsAdapter()

    companion object {
        fun newInstance(): IPDetailsFragment {
            return IPDetailsFragment()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        OPUtil.addAppticsEvent(ZAEvents.PagesVisited.IP_AddressesDetails)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ipdetails, container, false)
        // The binding must already be inflated here, because the view model is built with the
        // header view.
        viewModel = IPDetailsViewModel(binding.header)
        initActionBar(resources.getString(R.string.ip_details))
        binding.lifecycleOwner = this
        binding.oputilsRecycler.layoutManager = LinearLayoutManager(context)
        binding.oputilsRecycler.adapter = adapter
        binding.ipViewModel = viewModel
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        // This must run after the state layouts above are assigned, because setupFragment uses
        // noNetworkLayout and unset lateinit fields would throw.
        setupFragment()
        observeUI()
        // The colour is set on the activity's window, so it stays black after this fragment leaves
        // until something else changes it.
        requireActivity().window.navigationBarColor = Color.BLACK
        return binding.root
    }

    private fun observeUI() {
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
            // The !! throws if this LiveData ever holds null.
            loadingLayout.isVisible = it!!
        }

        viewModel.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.isVisible = it!!
        }

        noNetworkretryButton.setOnClickListener {
            setupFragment()
        }
            viewModel.exceptionfromError.observe(viewLifecycleOwner) {
                binding.header.isVisible = false
                errorMessage.text = it
                // The listener is replaced on each error emission, and a tap reruns the whole
                // setup, including the connectivity check.
                retryButton.setOnClickListener { _ ->
                    setupFragment()
                }
            }
        }

    private fun setupFragment() {
        binding.header.text = args.id
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.isVisible = false
            binding.header.isVisible = false
            viewModel.setUp(args.id, context)
        } else {
            binding.header.isVisible = false
            noNetworkLayout.isVisible = true
            binding.oputilsRecycler.isVisible = false
        }
    }
}
