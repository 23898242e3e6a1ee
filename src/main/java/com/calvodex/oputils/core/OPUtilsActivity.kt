/*
 * Hosts a navigation graph of utility screens and, on first creation only, jumps to the screen
 * chosen by the "title" intent extra. It styles the system bars and toolbar, then resolves the
 * NavController from the nav host fragment. Four destinations (nav_ip, nav_subnet, nav_switch,
 * nav_port) count as entry screens. Back and Up from any other screen pop the back stack, while
 * from these four they close the activity.
 */
package com.calvodex.oputils.core

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.calvodex.oputils.core.android.utilities.AppDataBindingComponent

class OPUtilsActivity: AppCompatActivity() {

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the fragment and toolbar lookups below search this
        // view hierarchy.
        setContentView(R.layout.content_main_oputils)

        //Draw the system bar backgrounds and colour the status and navigation bars
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar colour only takes effect while system bar backgrounds are drawn and
        // translucent status is off, so both flags are set before the colours.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.theme_status_bar)
        window.navigationBarColor = resources.getColor(R.color.theme_action_bar)

        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_oputils) as NavHostFragment
        // Every later DataBindingUtil inflation that passes no component of its own uses this one.
        DataBindingUtil.setDefaultComponent(AppDataBindingComponent())
        setSupportActionBar(findViewById(R.id.toolbar))
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        //Workaround to remove the elevation
        appBarLayout.outlineProvider = null
        navController = navHostFragment.findNavController()

        val title = intent.getStringExtra("title")
        // Skipping this when state is restored stops a rotation or recreation from pushing the
        // same screen onto the restored back stack again.
        if (title != null && savedInstanceState == null) {
            // An unmatched title leaves the graph's start destination showing. Subnets and
            // Switches also receive the title as a "title" argument.
            when (title) {
                "IP Addresses" -> navController.navigate(R.id.nav_ip)
                "Subnets" -> {val bundle=Bundle();bundle.putString("title","Subnets");navController.navigate(R.id.nav_subnet,bundle)}
                "Switches" ->{val bundle=Bundle();bundle.putString("title","Switches");navController.navigate(R.id.nav_switch,bundle)}
                "Ports" ->navController.navigate(R.id.nav_port)
            }
        }
    }
    /**
     * Up follows the same entry-screen rule as onBackPressed. When it closes the activity, the
     * custom transition is applied only if the package name contains "com.calvodex.opm".
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_oputils)
        val currentDestinationId = navController.currentDestination?.id
        // This list of entry destinations is repeated in onBackPressed, and both copies need the
        // same IDs.
        if (currentDestinationId != R.id.nav_ip && currentDestinationId != R.id.nav_subnet && currentDestinationId != R.id.nav_switch&& currentDestinationId != R.id.nav_port) {
            navController.navigateUp()
            return super.onSupportNavigateUp()
        } else {
            this@OPUtilsActivity.finish()
            val packageName = this@OPUtilsActivity.packageName
            if (packageName != null && packageName.contains("com.calvodex.opm")) {
                overridePendingTransition(R.anim.default_enter, R.anim.default_exit)
            }
            return super.onSupportNavigateUp()
        }
    }

    /**
     * A null current destination matches none of the four IDs, so it takes the navigateUp branch.
     */
    override fun onBackPressed() {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_oputils)
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.nav_ip && currentDestinationId != R.id.nav_subnet && currentDestinationId != R.id.nav_switch && currentDestinationId != R.id.nav_port) {
            navController.navigateUp()
        } else {
            this@OPUtilsActivity.finish()
        }
    }


}
