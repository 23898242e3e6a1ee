/*
 * An empty ViewModel that holds no state and defines no behaviour.
 */
package com.calvodex.oputils.android.login.viewmodel

import androidx.lifecycle.ViewModel

class LoginScreenViewModel : ViewModel() {
}
