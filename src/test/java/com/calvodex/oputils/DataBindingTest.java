/*
 * Inflates the login screen's data-binding layout and checks both directions of its binding to
 * LoginInfo: a model change reaches the server field once pending bindings run, and text typed
 * into the port field is written back to the model at once.
 */
package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.calvodex.oputils.android.login.model.LoginInfo;
import com.calvodex.oputils.databinding.FragmentLoginscreenBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen's committed data-binding layout, bound to its LoginInfo model both ways. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Test
    public void loginScreenFollowsItsModelAndWritesBack() {
        // Inflated through a context themed with AppTheme, as the activity would inflate it.
        FragmentLoginscreenBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), R.layout.fragment_loginscreen, null, false);
        LoginInfo model = new LoginInfo();
        binding.setModel(model);
        model.setServerName("ipam.example.test");
        // Binding changes are applied later by default; executePendingBindings applies them now,
        // before the view is read.
        binding.executePendingBindings();
        assertEquals("ipam.example.test", binding.serverName.getText().toString());

        // No executePendingBindings here: the two-way binding writes the port back to the model as
        // the text changes.
        binding.portNo.setText("8060");
        assertEquals("8060", model.getPortNo());
    }
}
