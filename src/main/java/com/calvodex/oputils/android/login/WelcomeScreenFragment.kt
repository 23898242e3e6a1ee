/*
 * Declares a fragment that adds nothing to BaseFragment.
 */
package com.calvodex.oputils.android.login

import com.calvodex.oputils.android.utilities.BaseFragment

class WelcomeScreenFragment: BaseFragment() {

}
