package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.pelvivo.databinding.LegendViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Inflates the dashboard's legend_view through DataBindingUtil and runs its bindings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {
    @Test
    public void legendViewIsMappedAndRebound() {
        LegendViewBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), com.pelvivo.R.layout.legend_view, null, false);

        assertSame(binding.section, binding.getRoot());
        assertSame(binding.legendString, binding.getRoot().findViewById(com.pelvivo.R.id.legendString));
        assertSame(binding.legendColor, binding.getRoot().findViewById(com.pelvivo.R.id.legendColor));
        assertNull(binding.getRoot().getTag());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        // executePendingBindings runs the first pass at once.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());

        // The first pass was posted to the main thread too; it finds nothing left to do.
        shadowOf(Looper.getMainLooper()).idle();

        // With a lifecycle owner, a rebind waits until the owner is started.
        Owner owner = new Owner();
        owner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        binding.setLifecycleOwner(owner);
        binding.invalidateAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.hasPendingBindings());
        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertFalse(binding.hasPendingBindings());
        assertEquals(owner, binding.getLifecycleOwner());
    }

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
