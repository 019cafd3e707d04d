/*
 * Checks the provider row binding with three items. A linked item with a user name shows its name,
 * user name, provider icon and an unlink button. Changing that item's observable fields updates
 * the spinner and button without a new setItem. An unlinked item without a user name hides the
 * user name and shows the link button.
 */
package com.galvotor.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db1.vo.JanrainProviderListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListItemJanrainAuth1BindingTest {

    @Test
    public void rowShowsNameUserNameLinkStateAndProgress() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ListItemJanrainAuth1Binding binding = ListItemJanrainAuth1Binding.inflate(inflater, null, false);
        ViewGroup root = (ViewGroup) binding.getRoot();
        ImageView icon = (ImageView) root.getChildAt(0);
        TextView name = (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // The spinner is the root's fourth child, taken by position.
        View spinner = root.getChildAt(3);

        // The assertions below tie "facebook" to the icon, "Facebook" to the name, "ann" to the
        // user name and true to the unlink button.
        JanrainProviderListItem item = new JanrainProviderListItem(1, "facebook", "Facebook", "ann", true);
        binding.setItem(item);
        binding.executePendingBindings();
        assertEquals("Facebook", name.getText().toString());
        assertEquals("ann", binding.username.getText().toString());
        assertEquals(View.VISIBLE, binding.username.getVisibility());
        // Drawables are compared by the resource id they were created from.
        assertEquals(R.drawable.ic_facebook, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_unlink, shadowOf(binding.toggleLinkBtn.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, spinner.getVisibility());

        // The item's observable fields notify the binding, so executePendingBindings alone applies
        // them.
        item.getProgressBarVisibility().set(View.VISIBLE);
        item.getToggleLinkButtonVisibility().set(View.GONE);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, binding.toggleLinkBtn.getVisibility());

        // A new item resets the spinner to GONE and the button to VISIBLE after the old item's
        // changes.
        binding.setItem(new JanrainProviderListItem(2, "twitter", "Twitter", null, false));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.username.getVisibility());
        assertEquals(R.drawable.ic_link, shadowOf(binding.toggleLinkBtn.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, binding.toggleLinkBtn.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
