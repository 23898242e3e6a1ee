/*
 * Base fragment whose two helpers show or hide the soft keyboard for the view that currently holds
 * focus in the host activity, doing nothing when no such view is found.
 */
package com.calvodex.tools.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Base of the tools' screens: shows and hides the soft keyboard for the focused field.
 */
public class ToolsBaseFragment extends Fragment {

    public void showKeyboard() {
        View focused = getActivity() != null ? getActivity().getCurrentFocus() : null;
        if (focused != null) {
            ((InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        // When the fragment has no activity, its own root view supplies the window token instead.
        View focused = getActivity() != null ? getActivity().getCurrentFocus() : getView();
        if (focused != null) {
            ((InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
