/*
 * Shows details for one port, chosen by the id and IFIndex navigation arguments, in a RecyclerView
 * backed by IPDetailsAdapter. onCreateView inflates the data-bound layout and caches the empty,
 * loading and no-network views. It then runs setupFragment and observeUI, in that order.
 * setupFragment checks connectivity first. When online, it hands the arguments to
 * PortDetailsViewModel.setUp. When offline, it hides the list and header and shows the no-network
 * panel. The view model's LiveData then drives the loading, empty, header and error views, and
 * both retry buttons rerun setupFragment.
 */
package com.calvodex.oputils.android.ports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.R
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentPortdetailsBinding

class PortDetailsFragment : BaseFragment() {

    private lateinit var errorMessage: TextView
    private lateinit var retryButton: MaterialButton
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var noNetworkretryButton: MaterialButton

    /**
     * These are created with the fragment instance rather than per view, so the same adapter and
     * view model outlive a recreated view for as long as the fragment lives.
     */
    var adapter: IPDetailsAdapter = IPDetailsAdapter()
    var viewModel: PortDetailsViewModel = PortDetailsViewModel()
    private lateinit var binding: FragmentPortdetailsBinding
    private val args: PortDetailsFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portdetails, container, false)
        initActionBar(getString(R.string.port_details))
        binding.lifecycleOwner = this
        binding.detailsRecycler.layoutManager = LinearLayoutManager(context)
        binding.detailsRecycler.adapter = adapter
        binding.viewmodel = viewModel
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        // setupFragment runs before the observers attach. LiveData still delivers any value
        // already set to each observer once the view lifecycle is active.
        setupFragment()
        observeUI()
        return binding.root
    }


    private fun observeUI() {
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
            loadingLayout.isVisible = it
        }
        viewModel.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.isVisible = it
        }
        viewModel.headertext.observe(viewLifecycleOwner) {
            binding.header.text = it
        }


        noNetworkretryButton.setOnClickListener {
            setupFragment()
        }

        // Each error hides the header and sets a new retry click listener, which replaces the
        // previous one because setOnClickListener keeps only the latest listener.
        viewModel.exceptionfromError.observe(viewLifecycleOwner) {
            binding.apply {
                header.isGone = true
                errorMessage.text = it
                retryButton.setOnClickListener {
                    setupFragment()
                }
            }

        }


    }

    private fun setupFragment() {
        binding.header.isVisible = true
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.isGone = true
            viewModel.setUp(args, context)
        } else {
            noNetworkLayout.isVisible = true
            // The header made visible at the start of this method is hidden again here, leaving
            // only the no-network panel.
            binding.detailsRecycler.isGone = true
            binding.header.isGone = true

        }
    }


    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun newInstance(): PortDetailsFragment {
            return PortDetailsFragment()
        }

    }
}
