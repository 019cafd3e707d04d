/*
 * Inflates the conference row binding under the app theme and checks the texts a list item puts in
 * it. It also checks that an item without start and end dates hides the dates line. The views are
 * taken by position, so the test depends on the layout's child order.
 */
package com.galvotor.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db1.vo.ConferenceListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListItemConference1BindingTest {

    @Test
    public void rowShowsNameHostAndDateRange() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ListItemConference1Binding binding = ListItemConference1Binding.inflate(inflater, null, false);
        // The root's second child holds name, dates and host, in that order.
        ViewGroup texts = (ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(1);
        TextView name = (TextView) texts.getChildAt(0);
        TextView dates = (TextView) texts.getChildAt(1);
        TextView host = (TextView) texts.getChildAt(2);

        ConferenceListItem item = new ConferenceListItem(7L, "Expo 2027", "2027-03-03T09:00:00Z", "2027-03-05T18:00:00Z",
                "expo", "expo.example.org", "UTC", null, null);
        binding.setItem(item);
        // Applies the bindings at once instead of on the next frame.
        binding.executePendingBindings();

        assertEquals("Expo 2027", name.getText().toString());
        assertEquals("expo.example.org", host.getText().toString());
        assertEquals(View.VISIBLE, dates.getVisibility());
        // The expected text comes from the item's own dateRange(), so the test does not fix a date
        // format.
        assertEquals(item.dateRange(), dates.getText().toString());

        // Null start and end dates hide the dates line.
        binding.setItem(new ConferenceListItem(8L, "Undated", null, null, "undated", "undated.example.org", "UTC", null, null));
        binding.executePendingBindings();

        assertEquals("Undated", name.getText().toString());
        assertEquals(View.GONE, dates.getVisibility());
    }
}
