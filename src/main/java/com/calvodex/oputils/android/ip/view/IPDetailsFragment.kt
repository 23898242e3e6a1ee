/*
 * Shows the details screen for one id that arrives through navigation arguments, backed by an
 * IPDetailsViewModel and a RecyclerView that uses an IPDetailsAdapter. onCreateView inflates the
 * data-binding layout and caches the loading, empty and no-network views, then runs setupFragment
 * before observeUI. setupFragment checks connectivity. When online it hands the id and context to
 * the view model; otherwise it hides the header and list and shows the no-network layout.
 * observeUI maps the view model's loading and empty LiveData to view visibility and shows error
 * messages with a retry action. Both retry buttons call setupFragment again.
 */
package com.calvodex.oputils.android.ip.view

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
import com.calvodex.oputils.R
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.ip.viewmodel.IPDetailsViewModel
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentIpdetailsBinding

class IPDetailsFragment: BaseFragment() {
   private lateinit var binding : FragmentIpdetailsBinding
    /**
     * Resolved lazily from the fragment's arguments; the directions class stores the id there
     * under the key "id".
     */
    private val args : IPDetailsFragmentArgs by navArgs()
    var adapter = IPDetailsAdapter()
    var viewModel = IPDetailsViewModel()

    //Error layout variables
    private lateinit var retryButton : MaterialButton
    private lateinit var noNetworkretryButton : MaterialButton
    private lateinit var noNetworkLayout : LinearLayout
    private lateinit var errorMessage : TextView
    private lateinit var loadingLayout : LinearLayout
    private lateinit var emptyLayout : LinearLayout
    private lateinit var lazyLoadingLayout : LinearLayout

    companion object {
        fun newInstance(): IPDetailsFragment = IPDetailsFragment()
    }
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_ipdetails, container, false)
            initActionBar(resources.getString(R.string.ip_details))
            binding.lifecycleOwner = this
            binding.oputilsRecycler.layoutManager = LinearLayoutManager(context)
            binding.oputilsRecycler.adapter = adapter
            binding.ipViewModel = viewModel
            // These view fields must be set before setupFragment and observeUI run, because both
            // read them and touching an unset lateinit field throws.
            errorMessage = binding.emptyView.errorMessage
            retryButton = binding.emptyView.retryButton
            noNetworkretryButton = binding.noNetwork.retryButton
            noNetworkLayout = binding.noNetwork.root
            emptyLayout = binding.emptyView.root
            loadingLayout = binding.loadingView.root
            setupFragment()
            observeUI()
            return binding.root
        }

    private fun observeUI(){
        viewModel.loadingVisibility.observe( viewLifecycleOwner,Observer {isVisible ->
            loadingLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        })

        viewModel.emptyVisibility.observe(viewLifecycleOwner, Observer {isVisible ->
            emptyLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        })

        noNetworkretryButton.setOnClickListener {
            setupFragment()
        }

        // Each error hides the header, shows the message and binds the retry button again. Until
        // the first error arrives, that button has no click listener.
        viewModel.exceptionfromError.observe(viewLifecycleOwner, Observer {
            binding.header.visibility = View.GONE
            errorMessage.text = it
            retryButton.setOnClickListener {
                setupFragment()
            }
        })
    }

    private fun setupFragment(){
        binding.header.text = args.id
        // The connectivity result picks the branch, and the offline path skips the view model call
        // entirely.
        if (Util.isDeviceOnline(activity)){
            noNetworkLayout.visibility = View.GONE
            binding.header.visibility = View.VISIBLE
            viewModel.setUp(args.id,context)
        }else{
            binding.header.visibility = View.GONE
            noNetworkLayout.visibility = View.VISIBLE
            binding.oputilsRecycler.visibility = View.GONE
        }
    }


}
