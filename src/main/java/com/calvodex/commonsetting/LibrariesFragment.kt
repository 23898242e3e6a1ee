package com.calvodex.commonsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvodex.oputils.databinding.FragmentLibrariesBinding

/**
 * The third-party libraries screen, opened from About: the licence texts of fragment_libraries.
 */
class LibrariesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLibrariesBinding.inflate(inflater, container, false).root
    }
}
