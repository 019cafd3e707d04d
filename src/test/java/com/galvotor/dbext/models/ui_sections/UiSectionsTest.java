package com.galvotor.dbext.models.ui_sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.galvotor.TestSupport;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.DbConstants;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_section_items.ExhibitorBasicInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.ExhibitorContactInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.RecommendationUserInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.RecommendedUserCarouselSectionItem;
import com.galvotor.dbext.models.ui_section_items.TagsSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserTagsSectionItem;
import com.galvotor.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiSectionsTest {
    private BackendStandIn backend;
    private Config config;
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        // Exhibitor 7 has a street and an empty phone, while exhibitor 8 has only blank values;
        // Bob (6) carries account tag 11 and tag 12, Cy (9) only tag 12.
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'expo', 'is_public': true}],"
                + "'content': {'expo': {'account_tags': [{'tag_id': 11, 'name': 'Industry:Robotics'}],"
                + " 'exhibitors': [{'id': 7, 'name': 'Acme', 'street': '1 Main St', 'phone': ''}, {'id': 8, 'name': 'Bare', 'street': '', 'phone': ' '}],"
                + " 'attendees': [{'id': 6, 'first_name': 'Bob', 'bio': 'Robots', 'tags': [{'id': 11, 'name': 'Industry:Robotics'}, {'id': 12, 'name': 'AI'}]},"
                + " {'id': 9, 'first_name': 'Cy', 'tags': [{'id': 12, 'name': 'AI'}]}]}}}");
        // The app id "expo" matches the conference, so sign-in selects it.
        config = TestSupport.signIn(TestSupport.ann(), "expo");
        TestSupport.firstSync(config);
        // The activity provides the LoaderManager and the Config that sections load with.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eachSectionSetsOneItemFromItsRows() throws Exception {
        // Each of these sections must produce exactly one item, which single asserts before
        // returning it.
        assertEquals("Acme", ((ExhibitorBasicInfoSectionItem) single(new ExhibitorBasicInfoSection(), 7, 0)).getExhibitor().name);
        assertEquals("1 Main St", ((ExhibitorContactInfoSectionItem) single(new ExhibitorContactInfoSection(), 7, 0)).getAddress().street);
        assertEquals("Robots", ((RecommendationUserInfoSectionItem) single(new RecommendationUserInfoSection(), 6, 0)).getUser().bio);

        // Bob shares Ann's account tag; Cy does not.
        List<User> users = ((RecommendedUserCarouselSectionItem) single(new RecommendedUserCarouselSection(), 0, 0)).getUsers();
        assertEquals(1, users.size());
        assertEquals(6, users.get(0).id);

        TagsSection tags = new TagsSection();
        // Without cards, the section yields the UserTagsSectionItem subclass for user tags.
        TagsSectionItem inline = (TagsSectionItem) single(tags, 6, DbConstants.TYPE_USER);
        assertEquals(UserTagsSectionItem.class, inline.getClass());
        // Display names drop the part up to the colon and come out sorted, while raw names keep
        // "Industry:Robotics"; in both lists AI comes first.
        assertEquals(Arrays.asList("AI", "Robotics"), inline.getDisplayNames());
        assertEquals(Arrays.asList("AI", "Industry:Robotics"), inline.getRawNames());
        // Switching to cards on the same section makes the next load produce the base
        // TagsSectionItem.
        tags.setShowItemsAsCards(true);
        assertEquals(TagsSectionItem.class, single(tags, 6, DbConstants.TYPE_USER).getClass());
    }

    @Test
    public void sectionsWithoutRowsOrForAnonymousUsersSetNoItems() throws Exception {
        assertTrue(load(new ExhibitorBasicInfoSection(), 99, 0).isEmpty());
        assertTrue(load(new ExhibitorContactInfoSection(), 99, 0).isEmpty());
        // Exhibitor 8 exists, but its street is empty and its phone only a space, so no contact
        // item is built.
        assertTrue(load(new ExhibitorContactInfoSection(), 8, 0).isEmpty());
        assertTrue(load(new RecommendationUserInfoSection(), 99, 0).isEmpty());
        // Cy's tags are stored under the user type, so asking for tags of item 9 as an exhibitor
        // finds none.
        assertTrue(load(new TagsSection(), 9, DbConstants.TYPE_EXHIBITOR).isEmpty());

        // With an anonymous user on the same conference, the carousel builds nothing.
        config.login(UserDTO.anonymousUser(), config.getConference());
        assertTrue(load(new RecommendedUserCarouselSection(), 0, 0).isEmpty());
    }

    /** Loads the section with the activity's LoaderManager, as a screen hosting it does. */
    private List<UiSectionItem> load(UiSection section, long zId, int zTypeId) throws Exception {
        // z_id and z_type_id are the argument keys the sections are given.
        Bundle args = new Bundle();
        args.putLong("z_id", zId);
        args.putInt("z_type_id", zTypeId);
        section.setArgs(args);
        section.setConfig(activity.getConfig());
        // The list reference from before loading is kept so that completion is detected by
        // identity: the wait ends only when the section assigns a different list, even one that is
        // just as empty.
        List<UiSectionItem> before = section.getItems();
        section.loadData(activity.getSupportLoaderManager());
        TestSupport.await(() -> section.getItems() != before);
        return section.getItems();
    }

    private UiSectionItem single(UiSection section, long zId, int zTypeId) throws Exception {
        List<UiSectionItem> items = load(section, zId, zTypeId);
        assertEquals(1, items.size());
        return items.get(0);
    }
}
