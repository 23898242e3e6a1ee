package com.calvodex.oputils.core.android.ip.view

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * The required argument "id" is the IP address whose details are shown.
 */
data class IPDetailsFragmentArgs(
  val id: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IPDetailsFragmentArgs {
            bundle.setClassLoader(IPDetailsFragmentArgs::class.java.classLoader)
            val __id = bundle.getString("id")
                ?: throw IllegalArgumentException("Required argument \"id\" is missing or null")
            return IPDetailsFragmentArgs(__id)
        }
    }
}
