/*
 * Base class for fragments that show a custom action-bar title and show or hide the soft keyboard.
 * onCreate inflates the action_bar layout once and keeps its view, title and layout params.
 * Subclasses then call initActionBar to put that view into the host activity's support action bar
 * with a given title. Both keyboard helpers act on the focused view and do nothing when no view
 * has focus.
 */
package com.calvodex.oputils.android.utilities

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvodex.oputils.R

open class BaseFragment : Fragment() {
    var action: View? = null
    var atitle: TextView? = null
    var p: ActionBar.LayoutParams? = null

    var actionBar: ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs at creation so that action, atitle and p exist before a subclass calls
        // initActionBar.
        initviewForActionBar()
    }

    /**
     * Pops the activity's fragment back stack; subclasses can override this to handle back
     * navigation themselves.
     */
    open fun onBackPressed() {
        activity!!.supportFragmentManager.popBackStack()
    }

    open fun initviewForActionBar() {
        val inflator = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the layout params in p take effect only when the view is
        // set as the custom view.
        action = inflator.inflate(R.layout.action_bar, null)
        p = ActionBar.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START
        )
        atitle = action?.findViewById<View>(R.id.title) as TextView
    }

    /**
     * Initialize custom view in action bar
     * @param widgetName
     */
    open fun initActionBar(widgetName: String?) {
        // The cast requires the host to be an AppCompatActivity; when there is no support action
        // bar, the method does nothing.
        actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            // A view can have only one parent, so the view is detached from any earlier action bar
            // before it is set again, as happens when initActionBar runs a second time.
            val viewGroupParent = action?.parent as? ViewGroup
            viewGroupParent?.removeView(action)
            actionBar?.setCustomView(action, p)
            actionBar?.setDisplayShowTitleEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            atitle?.text = widgetName
            atitle?.gravity = Gravity.START
        }

    }

    fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity?.currentFocus
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun showKeyboard(){
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity?.currentFocus
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
