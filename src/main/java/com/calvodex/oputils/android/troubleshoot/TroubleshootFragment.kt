package com.calvodex.oputils.android.troubleshoot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.calvodex.oputils.android.login.LoginUtil
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.databinding.FragmentTroubleshootBinding
import java.net.URL

class TroubleshootFragment : BaseFragment() {

    lateinit var binding: FragmentTroubleshootBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // navArgs() is lazy, so the bundle is read at the first access to args, and that access
        // throws IllegalArgumentException if an argument is missing.
        val args: TroubleshootFragmentArgs by navArgs()

        binding = FragmentTroubleshootBinding.inflate(inflater, container, false)
        initActionBar("Troubleshoot")

        LoginUtil.INSTANCE.domainString

        var domain: URL? = null
        try {
            domain = if (args.domain == "https")
                URL(args.domain, args.server, args.port.toInt(), "")
            else URL(args.domain, args.server, args.port.toInt(), "")
        } catch (e: Exception) {
            // An invalid port or protocol leaves the URL unset
        }

        // This appends to the label text from the layout. A null domain appends the stored values as given.
        binding.serverUrl.text = """${binding.serverUrl.text}${domain?.toString() ?: "${args.domain}://${args.server}:${args.port}"}"""

        return binding.root
    }

}
