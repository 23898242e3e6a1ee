package module.login.ui.login.interfaces

/**
 * The app's side of a login: called once the login, or its two-factor step, is done.
 */
interface SuccessfulLoginInterface {
    fun onSuccessFulLogin()
    fun onTFASuccess(handler: String)
    fun onTFAFailed()
    fun onTFAOpened(handler: String)
}
