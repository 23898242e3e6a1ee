/*
 * Shows the details of one port, using the two navigation arguments to load them. onCreateView
 * inflates a data-bound layout, attaches the adapter and view model, and caches the views of the
 * included empty, loading and no-network layouts. setupFragment then either hands the arguments to
 * the view model or shows the no-network layout. observeUI turns the view model's LiveData into
 * header text, error text and the visibility of the loading and empty layouts. Both retry buttons
 * call setupFragment again, so a retry repeats the online check and the load.
 */
package com.calvodex.oputils.core.android.ports

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentPortdetailsBinding
import com.zoho.apptics.oputils.ZAEvents

class PortDetailsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPortdetailsBinding
    /**
     * Built lazily from the fragment's arguments on first access, which happens in setupFragment
     * when the device is online.
     */
    private val args: PortDetailsFragmentArgs by navArgs()
    var adapter = IPDetailsAdapter()
    var viewModel: PortDetailsViewModel = PortDetailsViewModel()
    private lateinit var lazyLoadingLayout: LinearLayout
    private lateinit var errorMessage: TextView
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        OPUtil.addAppticsEvent(ZAEvents.PagesVisited.PortsDetails)
        // attachToRoot is false because the framework attaches the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portdetails, container, false)
        initActionBar(getString(R.string.port_details))
        // The layout's own LiveData bindings only refresh when the binding has a lifecycle owner.
        binding.lifecycleOwner = this
        binding.detailsRecycler.layoutManager = LinearLayoutManager(context)
        binding.detailsRecycler.adapter = adapter
        binding.viewmodel = viewModel
        // These cached views must be assigned before setupFragment and observeUI run, because both
        // methods read them.
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        setupFragment()
        observeUI()
        // This changes the whole activity window, so the black navigation bar stays after this
        // fragment is left.
        requireActivity().window.navigationBarColor = Color.BLACK
        return binding.root
    }

    private fun observeUI() {
        viewModel.loadingVisibility.observe(viewLifecycleOwner, Observer {
            // A null value in this LiveData throws NullPointerException because of !!; true shows
            // the layout and false removes it from layout.
            loadingLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        })
        viewModel.emptyVisibility.observe(viewLifecycleOwner, Observer {
            emptyLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        })
        viewModel.headertext.observe(viewLifecycleOwner, Observer {
            binding.header.text = it
        })
        noNetworkretryButton.setOnClickListener {
            setupFragment()
        }
        // Each error hides the header, shows the message and sets the retry listener again, which
        // replaces any earlier listener.
        viewModel.exceptionfromError.observe(viewLifecycleOwner, Observer {
            binding.header.visibility = View.GONE
            errorMessage.text = it
            retryButton.setOnClickListener {
                setupFragment()
            }

        })

    }

    private fun setupFragment() {
        // The header is shown again first because both the error path and the offline path hide
        // it.
        binding.header.visibility = View.VISIBLE
        // The view model is asked to load only when Util.isDeviceOnline reports a connection;
        // otherwise the no-network layout is shown.
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.visibility = View.GONE
            viewModel.setUp(args, context)
        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.detailsRecycler.visibility = View.GONE
            binding.header.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): PortDetailsFragment {
            return PortDetailsFragment()
        }
    }
    override fun onResume() {
        super.onResume()
    }
}
