package interfaces

/** Receives OpmKutils' network replies on the main thread. */
interface NetworkResonseListener {
    fun onReceivingValue(response: String, exception: Exception?, isResponseAvailable: Boolean)
    fun onReceivingValue(response: String, exception: Exception?, data: String, key: String, ncm: Boolean)
}
