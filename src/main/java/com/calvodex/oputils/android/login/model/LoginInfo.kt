/*
 * Holds the login form's fields as a data-binding observable. Each setter stores the new value and
 * then calls notifyPropertyChanged with that property's BR id, so bound views refresh.
 */
package com.calvodex.oputils.android.login.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.BR

class LoginInfo: BaseObservable() {
    @get:Bindable
    var serverName: String? = null
        set(serverName) {
            field = serverName
            notifyPropertyChanged(BR.serverName)
        }

    @get:Bindable
    var portNo: String? = null
        set(portNo) {
            field = portNo
            notifyPropertyChanged(BR.portNo)
        }

    @get:Bindable
    var userName: String? = null
        set(userName) {
            field = userName
            notifyPropertyChanged(BR.userName)
        }

    /**
     * Unlike the other fields, it is non-null and starts as "http".
     */
    @get:Bindable
    var domainString: String = "http"
        set(domainString) {
            field = domainString
            notifyPropertyChanged(BR.domainString)
        }

    @get:Bindable
    var passWord: String? = null
        set(passWord) {
            field = passWord
            notifyPropertyChanged(BR.passWord)
        }
}
