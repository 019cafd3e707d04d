package com.galvotor.fragments;

import static com.galvotor.TestSupport.await;
import static com.galvotor.TestSupport.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.TestSupport;
import com.galvotor.activities.FragmentHostActivity;
import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.options.Options;
import com.galvotor.options.PosterOptions;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.util.Router;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeadListFragmentTest {
    private BackendStandIn backend;
    private Application app;
    private Config config;
    private ConferenceDto conference;

    @Before
    public void setUp() throws Exception {
        // Leads 1 to 3 belong to exhibitor 7 and lead 4 to exhibitor 8; the group and institution
        // feed the poster filter test.
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee', 'is_public': true}],"
                + "'content': {'expo': {'groups': [{'id': 4, 'name': 'Hall B'}], 'institutions': [{'id': 6, 'name': 'MIT'}], 'leads': ["
                + "{'id': 1, 'exhibitor_id': 7, 'created_at': '10:00', 'user': {'id': 21, 'first_name': 'Bo', 'last_name': 'Baker'}},"
                + "{'id': 2, 'exhibitor_id': 7, 'created_at': '09:00', 'user': {'id': 22, 'first_name': 'Al', 'last_name': 'Adams'}},"
                + "{'id': 3, 'exhibitor_id': 7, 'created_at': '11:00', 'user': {'id': 23, 'first_name': 'Ann', 'last_name': 'Allen'}},"
                + "{'id': 4, 'exhibitor_id': 8, 'created_at': '12:00', 'user': {'id': 24, 'first_name': 'Cy', 'last_name': 'Cole'}}]}}}");
        app = RuntimeEnvironment.getApplication();
        config = TestSupport.signIn(TestSupport.ann(), "com.galvotor.ieee");
        conference = config.getCurrentSession().getConference();
        // Selecting exhibitor 7 is why Cy Cole, lead 4, never appears in the list or the export.
        config.getSessionManager().setExhibitor(7L);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void leadsAreSyncedListedExportedAddedAndOpened() throws Exception {
        FragmentHostActivity activity = open("/role/leads");
        LeadListFragment list = (LeadListFragment) fragment(activity);
        await(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 3);
        // The default sort is by last name, and a header letter shows only on the first row of
        // each letter, so Allen, below Adams, has none.
        assertEquals(Arrays.asList("A|Al Adams", "|Ann Allen", "B|Bo Baker"), rows(list));

        shadowOf(activity).clickMenuItem(R.id.menu_lead_export);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started activity is a chooser whose EXTRA_INTENT holds the ACTION_SEND intent with
        // the file as its stream.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The CSV written to the cache directory quotes each value and holds only exhibitor 7's
        // leads.
        String csv = new String(Files.readAllBytes(new File(app.getCacheDir(), "exports/leads.csv").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(csv.contains("\"Adams\"") && csv.contains("\"Baker\"") && !csv.contains("Cole"));

        shadowOf(activity).clickMenuItem(R.id.menu_lead_add);
        // The editor is built from the intent the add item started, so it receives the same
        // extras.
        LeadEditorActivity editor = Robolectric.buildActivity(LeadEditorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Fields 0 and 1 are first and last name, as the opened lead's last name in field 1
        // confirms below.
        editor.getFields().get(0).setText("Cy");
        editor.getFields().get(1).setText("Adler");
        ((ViewGroup) editor.getFields().get(0).getParent()).getChildAt(4).performClick();
        // The fifth child of the fields' container, clicked above, is the save control; the test
        // then waits for the editor to finish.
        await(editor::isFinishing);
        await(() -> list.getListAdapter().getCount() == 4);
        // Adler sorts between Adams and Allen under the same letter, so it takes position 1
        // without a header.
        assertEquals("|Cy Adler", rows(list).get(1));
        // Five leads on the server, the four seeded plus the new one, show the lead was uploaded.
        assertEquals(5, backend.getState().getAsJsonObject("content").getAsJsonObject("expo")
                .getAsJsonArray("leads").size());

        // Position 1 is the new lead, and clicking it opens the editor showing its fields.
        list.getListView().performItemClick(null, 1, list.getListAdapter().getItemId(1));
        LeadEditorActivity shown = Robolectric.buildActivity(LeadEditorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Adler", shown.getFields().get(1).getText().toString());

        // A pending action is inserted straight into the conference database, off the main thread,
        // with only its type and time set.
        inBackground(() -> config.getAppComponent().getDatabaseModule()
                .provideConferenceDatabase(config.getCurrentSession()).getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO sync_actions (action_type, created_at) VALUES ('meeting_accept', 0)"));
        shadowOf(activity).clickMenuItem(R.id.menu_pending_actions);
        FragmentHostActivity actions = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListFragment actionList = (ListFragment) fragment(actions);
        await(() -> actionList.getListAdapter() != null);
        // Each pending action's row text starts with its action type followed by a space.
        assertTrue(actionList.getListAdapter().getItem(0).toString().startsWith("meeting_accept "));
    }

    @Test
    public void pendingActionsAreOfferedToSignedInUsersOnly() throws Exception {
        LeadListFragment list = (LeadListFragment) fragment(open("/role/leads"));
        RoboMenu menu = new RoboMenu(app);
        list.onCreateOptionsMenu(menu, null);
        assertNotNull(menu.findItem(R.id.menu_pending_actions));

        // Logging in anonymously removes the pending-actions item, while adding leads stays
        // offered.
        config.login(UserDTO.anonymousUser(), conference);
        menu = new RoboMenu(app);
        list.onCreateOptionsMenu(menu, null);
        assertNull(menu.findItem(R.id.menu_pending_actions));
        assertNotNull(menu.findItem(R.id.menu_lead_add));
    }

    @Test
    public void sortChosenInTheFilterOrdersTheListAndSetsHeaders() throws Exception {
        FragmentHostActivity activity = open("/role/leads");
        LeadListFragment list = (LeadListFragment) fragment(activity);
        await(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 3);

        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        // The filter replaces the list through a fragment transaction, which runs only when the
        // main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        FilterFragment filter = (FilterFragment) fragment(activity);
        ViewGroup components = filter.getView().findViewById(R.id.filter_components);
        // Filter components alternate label and control, so child 1 is the sort spinner.
        Spinner sort = (Spinner) components.getChildAt(1);
        assertEquals(7, sort.getCount());
        // Index 0 sorts by last name and index 3 by newest first.
        assertEquals("Last name|Newest first", sort.getItemAtPosition(0) + "|" + sort.getItemAtPosition(3));
        // Choosing newest first and then clicking the second child of the filter's root view
        // applies the options and returns to the list.
        sort.setSelection(3);
        ((ViewGroup) filter.getView()).getChildAt(1).performClick();
        await(() -> fragment(activity) == list && "|Ann Allen".equals(rows(list).get(0)));
        // Newest first orders by created_at descending (11:00, 10:00, 09:00), and no headers are
        // shown.
        assertEquals(Arrays.asList("|Ann Allen", "|Bo Baker", "|Al Adams"), rows(list));

        // Indexes 0 to 7 are checked, one beyond the seven spinner entries; headers are offered
        // except for 3, 6 and 7.
        for (int sortIndex = 0; sortIndex <= 7; sortIndex++) {
            list.getOptions().setSortIndex(sortIndex);
            assertEquals(sortIndex != 3 && sortIndex != 6 && sortIndex != 7, list.canShowSectionHeaders());
        }

        // a lead that reaches the server after the first sync is listed after an explicit refresh
        backend.getState().getAsJsonObject("content").getAsJsonObject("expo").getAsJsonArray("leads").add(new Gson().fromJson(
                "{'id': 5, 'exhibitor_id': 7, 'created_at': '13:00', 'user': {'id': 25, 'last_name': 'Dunn'}}", JsonObject.class));
        // The refresh item is taken from a freshly built menu and passed to the fragment's handler
        // directly.
        RoboMenu menu = new RoboMenu(app);
        list.onCreateOptionsMenu(menu, null);
        list.onOptionsItemSelected(menu.findItem(R.id.menu_refresh));
        // Lead 5 brings exhibitor 7 to four rows.
        await(() -> list.getListAdapter().getCount() == 4);
    }

    @Test
    public void posterFilterOffersGroupOnlyWithoutDefaultGroupAndSetsTheOptions() throws Exception {
        // The first sync stores the group and institution the poster filter lists.
        TestSupport.firstSync(config);
        FragmentHostActivity activity = open("/role/leads");
        LeadListFragment list = (LeadListFragment) fragment(activity);

        // PosterOptions(-1) means there is no default group, so a Group field is offered.
        FilterFragment filter = openFilter(list, new PosterOptions(-1));
        ViewGroup components = filter.getView().findViewById(R.id.filter_components);
        // Selecting position 1 in the group and institution spinners, children 5 and 7, picks
        // group 4 and institution 6, as the assertions show.
        assertEquals(Arrays.asList("Sort by", "Tag", "Group", "Institution"), labels(components));
        ((Spinner) components.getChildAt(5)).setSelection(1);
        ((Spinner) components.getChildAt(7)).setSelection(1);
        ((ViewGroup) filter.getView()).getChildAt(1).performClick();
        // Idling lets the result reach the list's options before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getOptions().getGroupId());
        assertEquals(6, list.getOptions().getInstitutionId());

        // With default group 4, the Group field is left out.
        filter = openFilter(list, new PosterOptions(4));
        assertEquals(Arrays.asList("Sort by", "Tag", "Institution"),
                labels(filter.getView().findViewById(R.id.filter_components)));
    }

    private FragmentHostActivity open(String path) {
        // The router turns the path into the intent the host activity is started with.
        Intent intent = new Router(app).getIntent(path);
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    private static android.support.v4.app.Fragment fragment(FragmentHostActivity activity) {
        // The hosted fragment sits in the activity's content view, so whichever fragment is
        // showing, list or filter, is returned.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** As BaseUserListFragment opens its filter (request code 1). */
    private static FilterFragment openFilter(BaseUserListFragment list, Options options) {
        // Targeting the list with request code 1 lets the filter hand its result back to the list.
        FilterFragment filter = new PosterFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(FilterFragment.OPTIONS, options);
        filter.setArguments(args);
        filter.setTargetFragment(list, 1);
        // Replacing the list's container and adding to the back stack lets the filter return to
        // the list when done.
        list.getFragmentManager().beginTransaction().replace(list.getId(), filter).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    private static List<String> labels(ViewGroup components) {
        List<String> labels = new ArrayList<>();
        // Even children are labels; odd ones are the spinners they describe.
        for (int i = 0; i < components.getChildCount(); i += 2) {
            labels.add(((TextView) components.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /** Each row as "<header, if shown>|<name>". */
    private static List<String> rows(ListFragment list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row is built each time, with no view to reuse; child 0 is the header and
            // child 1 the name.
            ViewGroup row = (ViewGroup) adapter.getView(i, null, list.getListView());
            TextView header = (TextView) row.getChildAt(0);
            rows.add((header.getVisibility() == View.VISIBLE ? header.getText() : "") + "|"
                    + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }
}
