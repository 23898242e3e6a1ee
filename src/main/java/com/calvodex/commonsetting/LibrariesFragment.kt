package com.calvodex.commonsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvodex.oputils.databinding.FragmentLibrariesBinding

/**
 * The third-party libraries screen, opened from About: the licence texts of fragment_libraries.
 */
class LibrariesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // About's custom title view would cover the navigation graph's label; About sets it again when shown.
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowCustomEnabled(false)
        return FragmentLibrariesBinding.inflate(inflater, container, false).root
    }
}
