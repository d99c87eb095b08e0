package com.dalvetro.nebulabuds;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import com.dalvetro.nebulabuds.databinding.ActivityA6OtaUpgradeBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates a layout through its view binding class: the layout, R and the binding agree.
 * A plain Application: this test needs the resources, not the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
  @Test
  public void inflatesA6OtaUpgradeLayout() {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    ActivityA6OtaUpgradeBinding binding = ActivityA6OtaUpgradeBinding.inflate(LayoutInflater.from(context));
    assertNotNull(binding.getRoot());
    assertNotNull(binding.a6OtaActionBtn);
    assertNotNull(binding.a6OtaProgressBar);
  }
}
