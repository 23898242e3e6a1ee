/*
 * Shows an alarm filter screen for the tab whose index arrives as the navigation argument id, with
 * a spinner and a list of status checkboxes filled from AlarmSharedViewModel LiveData. Chosen
 * statuses and the spinner value live in companion-object fields, so they outlive this fragment
 * and restore the checks and spinner choice when the screen opens again. The checkBoxResult
 * observer fills hashMap with each status as unchecked before building the checkboxes, and the
 * checkbox listeners keep it in step. Apply joins the checked statuses, stores them with the
 * spinner value in severityMap under the tab, and navigates up.
 */
package com.calvodex.oputils.android.alarms.views

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import com.google.android.material.checkbox.MaterialCheckBox
import com.calvodex.oputils.R
import com.calvodex.oputils.android.alarms.viewModel.AlarmSharedViewModel
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.databinding.FragmentAlarmFilterBinding
import com.zoho.apptics.oputils.ZAEvents
import org.json.JSONObject

class AlarmFilterFragment : BaseFragment() {
    private val args: AlarmFilterFragmentArgs by navArgs()
    lateinit var binding: FragmentAlarmFilterBinding
    private lateinit var model: AlarmSharedViewModel

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Keyed by tab index; each inner map holds the single entry written by Apply, from the
         * comma-joined statuses to the spinner value chosen with them.
         */
        var severityMap: HashMap<Int, HashMap<String, String>> = hashMapOf()
        /**
         * Comma-joined statuses from the last Apply; checkBoxResult clears it when the current tab
         * differs from previousTabposition.
         */
        var severity: String = ""
        /**
         * "All" matches the first spinner entry, which is added ahead of the model's values.
         */
        var selectedSpinnerValue: String = "All"
        var currentTabposition: Int = 0
    }

    /**
     * A per-instance field that starts at 0 in every new fragment and is set only after Apply.
     */
    var previousTabposition: Int = 0
    /**
     * Per tab, maps each status to whether its checkbox is checked.
     */
    var hashMap = HashMap<Int, HashMap<String, Boolean>>()
    var sb: StringBuilder = StringBuilder()
    var previousSpinnervalue: String = "All"

    /**
     * Net IDs in the same order as the spinner values after "All", so spinner position p maps to
     * index p - 1; position 3 reads netIDArrayList[2].
     */
    var netIDArrayList = ArrayList<Int>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm_filter, container, false)
        // Scoped to the activity, so other fragments of the same activity get this same model.
        model = ViewModelProvider(requireActivity()).get(AlarmSharedViewModel::class.java)

        // Must run after the model is assigned, because initFragment calls model.setup.
        initFragment()

        // Swallows back presses while this screen is shown
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {

                }
            }
        binding.resetButton.setBackgroundColor(resources.getColor(R.color.theme_textbox))
        binding.resetButton.setTextColor(resources.getColor(R.color.text_secondary))
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        initActionBar(resources.getString(R.string.Alarm_Filter))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun initFragment() {
        currentTabposition = args.id.toInt()

        // Tab 1 gets the switches title; every other tab keeps the header from the layout.
        if(currentTabposition == 1)
        {
            binding.filterHeader.setText(getString(R.string.title_switches))
        }


        model.setup(args.id.toInt())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.applyButton.setOnClickListener {
            OPUtil.addAppticsEvent(ZAEvents.PagesVisited.AlarmsFilterApplied)
            val appendedValue: String = getSelectedValue()
            // A saved value is replaced by this Apply's selection, or cleared if it is empty. For
            // example, a saved "Critical" with only "Major" checked becomes "Major".
            if (severity.isNotEmpty()) {
                severity = if (appendedValue.isNotEmpty()) appendedValue else ""
            } else {
                severity += appendedValue
            }
            // A new single-entry map, so each Apply replaces the tab's earlier entry instead of
            // adding to it.
            val tempSeverityHashMap: HashMap<String, String> = HashMap()
            tempSeverityHashMap[severity] = selectedSpinnerValue
            severityMap[currentTabposition] = tempSeverityHashMap
            findNavController().navigateUp()
            previousTabposition = args.id.toInt()
        }
        binding.resetButton.setOnClickListener {
            // Selects "All" again. Unchecking each box below fires its listener, which writes
            // false back into hashMap.
            binding.filterSpinner.setSelection(0)
            binding.filterSpinner.isSelected = true
            val cc = binding.checkboxLayout.childCount
            for (i in 0 until cc) {
                // The cast holds because the checkBoxResult observer adds only checkboxes to this
                // layout.
                val checkBox = binding.checkboxLayout.getChildAt(i) as CheckBox
                if (checkBox.isChecked)
                    checkBox.isChecked = false
            }
        }


        model.spinnerResult.observe(viewLifecycleOwner) {
            if (it != null) {

                val list = ArrayList<String?>()
                list.add("All")
                list += it
                val aa = ArrayAdapter(requireContext(), R.layout.spinner, android.R.id.text1, list)
                binding.filterSpinner.adapter = aa
                // Restores the spinner value that was saved for this tab by an earlier Apply.
                if (severityMap.containsKey(currentTabposition)) {
                    val innerHashMap = severityMap[currentTabposition]!!
                    innerHashMap.entries.forEach { (_, value) ->
                        binding.filterSpinner.setSelection(list.indexOf(value))
                    }

                }
                binding.filterSpinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            previousSpinnervalue = selectedSpinnerValue
                            // In tab 0, positions after "All" are mapped to a net ID. Position 2
                            // stores and sends netIDArrayList[1]; other tabs send the shown text
                            // instead.
                            selectedSpinnerValue = list[position].toString()
                            if (selectedSpinnerValue == "All") {
                                model.resetvalue(args.id.toInt(), 2, "")
                            } else {
                                if (args.id.toInt() == 0) {
                                    storeToPref(netIDArrayList[position - 1])
                                    model.resetvalue(args.id.toInt(), 2, netIDArrayList.get(position - 1).toString())

                                } else {
                                    model.resetvalue(
                                        args.id.toInt(),
                                        2,
                                        selectedSpinnerValue
                                    )
                                }
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                    }
                // Setting the value to null marks the list as used, so a later delivery to this
                // observer goes to the null branch and does not rebuild the adapter.
                model.spinnerResult.postValue(null)
            } else {
                println("it is null")
            }
        }
        model.netIDforIPAM.observe(viewLifecycleOwner) {
            if (it != null) {
                // Appends in the order received, which keeps indices in line with spinner
                // positions minus one.
                netIDArrayList.addAll(it.filterNotNull())
            }
        }
        model.checkBoxResult.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.checkboxLayout.removeAllViewsInLayout()
                if (currentTabposition != previousTabposition)
                    severity = ""
                // Every status is first entered as false because addCheckBox reads this map to
                // restore saved checks. Duplicate statuses collapse into one key, and every array
                // entry must be a JSON object or the !! throws.
                val innerHashmap = HashMap<String, Boolean>()
                for (i in 0 until it.length()) {
                    var j: JSONObject? = it.optJSONObject(i)
                    val status = j!!.optString("status")
                    innerHashmap[status] = false
                }
                hashMap[currentTabposition] = innerHashmap
                for (i in 0 until it.length()) {
                    var j: JSONObject? = it.optJSONObject(i)
                    val title = j!!.optString("title")
                    val value = j.optString("value")
                    val status = j.optString("status")
                    // The label is built as title(value); for example, title "Critical" and value
                    // "5" give "Critical(5)".
                    val appendedValue = "$title($value)"
                    binding.checkboxLayout.addView(addCheckBox(appendedValue, status))
                }
            }
        }
    }

    private fun storeToPref(netID: Int) {
        // With no attached context, sp is null and nothing is stored. apply() writes the NETID
        // entry asynchronously.
        val sp: SharedPreferences? = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
        val speditor = sp?.edit()

            speditor?.let{
                it.putString("NETID",netID.toString())
                it.apply()
        }


    }


    /**
     * Joins the statuses marked true in hashMap with commas, in HashMap iteration order. For
     * example, Critical=true, Major=false and Minor=true give "Critical,Minor" in some order.
     */
    private fun getSelectedValue(): String {
        // Adds nothing unless checkBoxResult has already loaded this tab's statuses.
        val checkBoxMap: HashMap<String, Boolean> = hashMap[currentTabposition] ?: HashMap()
        checkBoxMap.entries.forEach { (key, value) ->
            if (value) {
                if (sb.isEmpty()) {
                    sb.append(key)
                } else {
                    sb.append(",").append(key)
                }
            }
        }
        return  sb.toString()
    }

    private fun addCheckBox(appendedValue: String?, status: String): View {
        var value: List<String?> = listOf()
        var selectedKey = ""
        // selectedKey becomes the key of the tab's single saved entry, which is the comma-joined
        // status string.
        if (severityMap.containsKey(currentTabposition)) {
            val severityHashMap = severityMap[currentTabposition]!!
            severityHashMap.entries.forEach { (key, _) ->
                selectedKey = key
            }
        }
        if (selectedKey.isNotEmpty()) {
            // For example, "Critical,Minor" splits into ["Critical", "Minor"], and each part is
            // compared with this checkbox's status.
            value = selectedKey.split(",")
        }
        val checkBox = MaterialCheckBox(context)
        checkBox.text = appendedValue
        val checkBoxMap = hashMap[currentTabposition]
        val selectedSeverityMap = severityMap[currentTabposition]
        // The box is checked only if its status was saved and the saved spinner value equals the
        // current one. hashMap is also set to true, so Apply keeps the check even if the user
        // never touches the box.
        for (severity in value) {
            if (severity == status) {
                if (checkBoxMap!!.containsKey(status)) {
                    selectedSeverityMap!!.entries.forEach { (_, spinnerValue) ->
                        if (spinnerValue == selectedSpinnerValue) {
                            checkBoxMap[status] = true
                            checkBox.isChecked = true
                        }
                    }
                }
            }
        }
        checkBox.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Registered after the initial isChecked is set, so restoring a check does not pass
        // through this listener. Only statuses already in hashMap are updated.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (hashMap.containsKey(currentTabposition)) {
                val checkBoxMap: HashMap<String, Boolean> = hashMap[currentTabposition]!!
                if (checkBoxMap.containsKey(status)) {
                    checkBoxMap.replace(status, isChecked)
                }
            }
        }
        return checkBox
    }

}
