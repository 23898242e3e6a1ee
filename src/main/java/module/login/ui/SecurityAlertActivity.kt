package module.login.ui

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvodex.oputils.R

/**
 * Started when the device is found rooted: says so, and its only button closes the app.
 */
class SecurityAlertActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(R.string.rooted_device_alert)
            .setNeutralButton(R.string.settings_quit_app) { _, _ -> finishAffinity() }
            .show()
    }
}
