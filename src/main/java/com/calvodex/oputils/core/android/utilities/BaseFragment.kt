/*
 * Base fragment that gives subclasses a custom action bar view, back navigation that pops the
 * fragment back stack, and soft keyboard helpers. onCreate inflates the custom view and its layout
 * params once. initActionBar, called later with a title, installs that view in the activity's
 * support action bar. initActionBar relies on action, p and atitle already being set, so a
 * subclass that overrides initviewForActionBar must still set them.
 */
package com.calvodex.oputils.core.android.utilities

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
import com.calvodex.oputils.core.R

open class BaseFragment : Fragment() {
    var action: View? = null
    var atitle: TextView? = null
    var actionBar: ActionBar? = null
    var p: ActionBar.LayoutParams? = null
    open fun onBackPressed() {
        // Pops the top entry of the activity's fragment back stack; subclasses can override this
        // to change what back does.
        requireActivity().supportFragmentManager.popBackStack()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initviewForActionBar()
    }
    open fun initviewForActionBar() {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the view stays unattached until initActionBar passes it to
        // the action bar.
        action = inflater.inflate(R.layout.action_bar, null) as View?
        p = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT, Gravity.START)
        atitle = action?.findViewById<View>(R.id.title) as TextView
    }
    open fun initActionBar(widgetName:String) {
        // The !! throws if the fragment is not attached to an AppCompatActivity; if the support
        // action bar is null, the block below is skipped.
        actionBar = (getActivity() as AppCompatActivity?)!!.supportActionBar
        actionBar?.let {
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            (action?.parent as? ViewGroup)?.removeView(action)
            it.setCustomView(action, p)
            it.setDisplayShowTitleEnabled(true);
            it.setDisplayHomeAsUpEnabled(true);
            atitle?.text = widgetName
            atitle?.gravity = Gravity.START;
        }
    }
    fun hideKeyboard() {
        val mgr = getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = getActivity()?.currentFocus
        // The keyboard is hidden only when some view in the activity has focus, because the window
        // token comes from that view.
        if (view != null) {
            mgr.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    fun showKeyboard() {
        val mgr = getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.showSoftInput(this@BaseFragment.getActivity()?.currentFocus, InputMethodManager.SHOW_IMPLICIT)
    }
}
