/*
 * Checks that the service_card layout inflates through DataBindingUtil into its generated binding
 * class, that its root view maps back to that binding, and that a bound ServiceEntity fills the
 * card's text views.
 */
package com.selravik.kompis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBinding;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBindingImpl;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The build's data binding: a layout in the compiler's form, found through the app's root mapper,
 * gives its generated binding with the bound views.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutTest {

    @Test
    public void inflatedLayoutIsBoundThroughItsModuleMapper() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ServiceCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.service_card, null, false);

        // The generated implementation class, returned by the mapper registered for the layout.
        assertTrue(binding instanceof ServiceCardBindingImpl);
        // The root view is tagged with its binding, so getBinding on it returns the same instance
        // and not a new one.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        binding.setService(new ServiceEntity(1, "Returns", 4, 150, 7));
        // Bindings are otherwise applied on the next frame, so without this call the text views
        // would still be unset when asserted.
        binding.executePendingBindings();
        assertEquals("Returns", binding.serviceName.getText().toString());
        assertEquals("4", binding.queue.getText().toString());
        assertEquals("2", binding.time.getText().toString());
    }
}
