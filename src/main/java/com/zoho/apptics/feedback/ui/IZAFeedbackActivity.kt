/*
 * Hosts a feedback form with an account spinner, a message field, an attachment list and switches
 * for system logs and diagnostic info, leaving most of the logic to AppticsFeedbackViewModel.
 * Locale and theme settings from AppticsModule are applied before any view is inflated. The view
 * references are then handed to view model methods, which fill and refresh them. Both adapters
 * read the view model's lists directly, so the view model must be notified after a list changes.
 * Tapping an attachment opens the annotation screen with request code 501, and the result comes
 * back through onActivityResult to the view model.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.DynamicColors
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment

class IZAFeedbackActivity: AppCompatActivity() {

    /**
     * Created with the activity and passed to FeedbackViewModelFactory, so the view model is built
     * with this action implementation.
     */
    private val iZAFeedbackActionImpl = IZAFeedbackActionImpl()

    private lateinit var viewModel: AppticsFeedbackViewModel

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarText: TextView
    private lateinit var toolbarBackAction: ImageView
    private lateinit var mailLayout: AppCompatSpinner
    private lateinit var feedbackMessage: AppCompatEditText
    private lateinit var attachmentHeader: TextView
    private lateinit var attachmentsList: RecyclerView
    private lateinit var diagnosticInfoLayout: Group
    private lateinit var systemLogsViewButton: TextView
    private lateinit var diagnosticViewButton: TextView
    private lateinit var systemLogsSwitch: SwitchCompat
    private lateinit var diagnosticInfoSwitch: SwitchCompat
    private lateinit var systemLogsLayout: Group

    /**
     * Wrapping the base context here comes before any resource lookup, so strings and layouts
     * resolve with the wrapped locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // With no locale set in AppticsModule, the configuration passes through unchanged.
        if (AppticsModule.locale != null) {
            overrideConfiguration.locale = AppticsModule.locale
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so that views inflate
        // with it. A themeRes of 0 means no theme was configured, and only the status bar
        // appearance is set.
        if(AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this)
            }
        }
        else {
            AppticsSettings.setStatusBarAppearance(false)
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_apptics_feedback_activity)

        // ViewModelProvider returns the existing view model on configuration changes, so lists
        // held there survive recreation.
        viewModel = ViewModelProvider(
            this,
            FeedbackViewModelFactory(iZAFeedbackActionImpl),
        ).get(
            AppticsFeedbackViewModel::class.java
        )

        val rootView = findViewById<View>(R.id.root_view)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbarText = findViewById<TextView>(R.id.toolbar_title)
        toolbarBackAction = findViewById<ImageView>(R.id.toolbar_back_action)
        mailLayout = findViewById<AppCompatSpinner>(R.id.mailLayout)
        feedbackMessage = findViewById<AppCompatEditText>(R.id.feedbackMessage)
        attachmentHeader = findViewById<TextView>(R.id.attachmentHeader)
        attachmentsList = findViewById<RecyclerView>(R.id.attachments_list)
        diagnosticInfoLayout = findViewById<Group>(R.id.diagnosticInfoLayout)
        systemLogsViewButton = findViewById<TextView>(R.id.systemLogsViewButton)
        diagnosticViewButton = findViewById<TextView>(R.id.diagnosticViewButton)
        systemLogsSwitch = findViewById<SwitchCompat>(R.id.systemLogsSwitch)
        diagnosticInfoSwitch = findViewById<SwitchCompat>(R.id.diagnosticInfoSwitch)
        systemLogsLayout = findViewById<Group>(R.id.systemLogsLayout)

        // Edge-to-edge drawing puts content behind the status bar, so the icon tint follows
        // AppticsModule.statusBarAppearance.
        WindowCompat.getInsetsController(window, rootView).isAppearanceLightStatusBars = AppticsModule.statusBarAppearance

        // setNavigationBarContrastEnforced exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Pad the left, right and bottom edges clear of the navigation bar.
            view.setPadding(
              insets.left,
              view.paddingTop,
              insets.right,
              insets.bottom,
            )
            // The insets are returned unconsumed so that the toolbar's listener still receives
            // them.
            windowInsets
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, windowInsets ->
            val statusbarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The top padding from the layout is replaced by the status bar height, pushing the
            // toolbar content below the bar.
            view.setPadding(
                view.paddingLeft,
                statusbarInsets.top,
                view.paddingRight,
                view.paddingBottom,
            )
            windowInsets
        }

        toolbarBackAction.setOnClickListener { finish() }

        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar just above. The default title is
        // hidden because toolbar_title shows the title instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        viewModel.prepareAccountsList(this, mailLayout)
        viewModel.notifyAttachmentChanges(this, attachmentHeader, attachmentsList)

        // The default of -2 tells a missing extra apart from -1, which marks attachments carried
        // in the launch intent. Removing the extra keeps this intent from being imported a second
        // time.
        if(intent.getIntExtra("attachmentPosition", -2) == -1) {
            viewModel.updateAttachments(this,intent, attachmentHeader, attachmentsList)
            intent.removeExtra("attachmentPosition")
        }
        // Each group is shown only when AppticsLogs reports data of its kind.
        systemLogsLayout.visibility = if(AppticsLogs.isLogsAvailable()) View.VISIBLE else View.GONE
        diagnosticInfoLayout.visibility = if(AppticsLogs.isDiagnosticsAvailable().not()) View.GONE else View.VISIBLE

        // Both buttons open the same diagnostics screen; the "isLogs" flag picks logs when true
        // and diagnostic info when false.
        systemLogsViewButton.setOnClickListener {
            val intent = Intent(this, IZAFeedbackDiagnosticsActivity::class.java)
            intent.putExtra("isLogs", true)
            startActivity(intent)
        }
        diagnosticViewButton.setOnClickListener {
            val intent = Intent(this, IZAFeedbackDiagnosticsActivity::class.java)
            intent.putExtra("isLogs", false)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model gets every view it may need to refresh, including the spinner, whatever
        // the request code.
        viewModel.handleOnActivityResult(this, requestCode, resultCode, data, attachmentHeader, attachmentsList, mailLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.apptics_feedback_menu, menu)
        val typedValue = TypedValue()
        // The icon colour comes from the theme attribute, so it follows whichever theme onCreate
        // applied.
        theme.resolveAttribute(com.zoho.apptics.core.R.attr.appticsToolbarIconColor, typedValue, true)
        // SRC_ATOP keeps each icon's shape and alpha but replaces its colour with the resolved
        // one.
        menu?.findItem(R.id.attachmentItem)?.icon?.colorFilter = PorterDuffColorFilter(
            typedValue.data,
            PorterDuff.Mode.SRC_ATOP
        )
        menu?.findItem(R.id.sendItem)?.icon?.colorFilter = PorterDuffColorFilter(
            typedValue.data,
            PorterDuff.Mode.SRC_ATOP
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model handles the item first; the superclass runs only when it returns false.
        return viewModel.handleOptionsItemSelected(
            this,
            item,
            mailLayout,
            feedbackMessage,
            systemLogsSwitch,
            diagnosticInfoSwitch
        ) || super.onOptionsItemSelected(item)
    }

   /**
    * Items and counts come from viewModel.accountsList rather than ArrayAdapter's own storage, so
    * the spinner shows whatever the view model currently holds.
    */
   inner class AccountsAdapter: ArrayAdapter<String>(this, R.layout.za_mail_spinner_layout) {

        /**
         * For example, at a density of 2.0 this gives 32 pixels.
         */
        private val dp16 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()

        override fun getItem(position: Int): String {
            return viewModel.accountsList[position]
        }

        /**
         * hashCode of an Int is the value itself, so the id equals the position; position 3 gives
         * id 3.
         */
        override fun getItemId(position: Int): Long {
            return position.hashCode().toLong()
        }

        override fun getCount(): Int {
           return viewModel.accountsList.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getConvertView(position, convertView, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val convertView = getConvertView(position, convertView, parent)
            // Only drop-down rows get 16dp horizontal padding; the collapsed spinner row keeps the
            // layout's padding.
            convertView.setPadding(dp16, convertView.paddingTop, dp16, convertView.paddingBottom)
            return convertView
        }

        private fun getConvertView(position: Int, convertView: View?, parent: ViewGroup): View{
            // A recycled row is reused when given. Otherwise one is inflated with attachToRoot
            // false, so the parent's layout params apply without adding it to the parent.
            val view = convertView ?: LayoutInflater.from(this@IZAFeedbackActivity)
                .inflate(R.layout.za_mail_spinner_layout, parent, false)
            val textView = view.findViewById<TextView>(R.id.mailLayoutItemView)
            textView.setText(viewModel.accountsList[position])
            return view
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }

    inner class NotAnImageException: Exception()

    inner class FileTooBigException: Exception()

    /**
     * Reads viewModel.attachments on every call, so changes show only after the view model
     * notifies this adapter.
     */
    inner class AttachmentAdapter: RecyclerView.Adapter<AttachmentViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AttachmentViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.za_attachment_item, viewGroup, false)
            return AttachmentViewHolder(view)
        }

        override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
            // The position is passed along so the annotation screen can report which attachment it
            // edited.
            holder.attachItem(viewModel.attachments[position], position)
        }

        override fun getItemCount(): Int {
           return viewModel.attachments.size
        }
    }

    inner class AttachmentViewHolder(private val attachmentView: View): RecyclerView.ViewHolder(attachmentView) {

        fun attachItem(attachment: IZAFeedbackAttachment, position: Int) {

            attachmentView.findViewById<ImageView>(R.id.attachmentIcon).setImageBitmap(attachment.thumbnail)
            attachmentView.findViewById<TextView>(R.id.attachmentMainTitle).text = attachment.name
            attachmentView.findViewById<TextView>(R.id.attachmentSubTitle).text = attachment.size

            // The position is captured at bind time and sent with the file name under request code
            // 501. The result returns through onActivityResult.
            attachmentView.setOnClickListener {
                  val intent = Intent(this@IZAFeedbackActivity, IZAImageAnnotationActivity::class.java)
                  intent.data = attachment.uri
                  intent.putExtra("attachmentPosition", position)
                  intent.putExtra("fileName", attachment.name)
                  startActivityForResult(intent, 501)
            }

            attachmentView.findViewById<ImageView>(R.id.closeIcon).setOnClickListener {
                // Removes by equality with the bound object rather than by index.
                // notifyAttachmentChanges then refreshes both the header and the list.
                viewModel.attachments.remove(attachment)
                viewModel.notifyAttachmentChanges(this@IZAFeedbackActivity, attachmentHeader, attachmentsList)
            }
        }
    }
}
