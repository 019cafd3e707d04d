package com.galvotor.dbext.models.ui_sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.galvotor.TestSupport;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.ConferenceDto;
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
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiSectionsTest {
    private static final ConferenceDto CONFERENCE =
            new Gson().fromJson("{'id': 3, 'subdomain': 'expo', 'days': []}", ConferenceDto.class);

    private Config config;
    private BaseActivity activity;

    @Before
    public void setUp() {
        config = new Config(RuntimeEnvironment.getApplication());
        UserDTO ann = new UserDTO();
        ann.id = 5L;
        ann.email = "ann@example.org";
        ann.token = "tok-5";
        config.login(ann, CONFERENCE);
        SQLiteDatabase db = config.getDbHelper().getWritableDatabase();
        db.execSQL("INSERT INTO exhibitors (_id, name, street, phone) VALUES (7, 'Acme', '1 Main St', ''), (8, 'Bare', '', ' ')");
        db.execSQL("INSERT INTO users (_id, first_name, bio) VALUES (5, 'Ann', NULL), (6, 'Bob', 'Robots'), (9, 'Cy', NULL)");
        db.execSQL("INSERT INTO account_tags (tag_id, name) VALUES (11, 'Industry:Robotics')");
        db.execSQL("INSERT INTO tags (_id, name) VALUES (11, 'Industry:Robotics'), (12, 'AI')");
        db.execSQL("INSERT INTO item_tags (z_id, z_type_id, tag_id) VALUES (6, 2, 11), (6, 2, 12), (9, 2, 12), (7, 3, 11)");
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void eachSectionSetsOneItemFromItsRows() throws Exception {
        assertEquals("Acme", ((ExhibitorBasicInfoSectionItem) single(new ExhibitorBasicInfoSection(), 7, 0)).getExhibitor().name);
        assertEquals("1 Main St", ((ExhibitorContactInfoSectionItem) single(new ExhibitorContactInfoSection(), 7, 0)).getAddress().street);
        assertEquals("Robots", ((RecommendationUserInfoSectionItem) single(new RecommendationUserInfoSection(), 6, 0)).getUser().bio);

        // Bob shares Ann's account tag; Cy does not.
        List<User> users = ((RecommendedUserCarouselSectionItem) single(new RecommendedUserCarouselSection(), 0, 0)).getUsers();
        assertEquals(1, users.size());
        assertEquals(6, users.get(0).id);

        TagsSection tags = new TagsSection();
        TagsSectionItem inline = (TagsSectionItem) single(tags, 6, DbConstants.TYPE_USER);
        assertEquals(UserTagsSectionItem.class, inline.getClass());
        assertEquals(Arrays.asList("AI", "Robotics"), inline.getDisplayNames());
        assertEquals(Arrays.asList("AI", "Industry:Robotics"), inline.getRawNames());
        tags.setShowItemsAsCards(true);
        assertEquals(TagsSectionItem.class, single(tags, 6, DbConstants.TYPE_USER).getClass());
    }

    @Test
    public void sectionsWithoutRowsOrForAnonymousUsersSetNoItems() throws Exception {
        assertTrue(load(new ExhibitorBasicInfoSection(), 99, 0).isEmpty());
        assertTrue(load(new ExhibitorContactInfoSection(), 99, 0).isEmpty());
        assertTrue(load(new ExhibitorContactInfoSection(), 8, 0).isEmpty());
        assertTrue(load(new RecommendationUserInfoSection(), 99, 0).isEmpty());
        assertTrue(load(new TagsSection(), 9, DbConstants.TYPE_EXHIBITOR).isEmpty());

        config.login(UserDTO.anonymousUser(), CONFERENCE);
        assertTrue(load(new RecommendedUserCarouselSection(), 0, 0).isEmpty());
    }

    /** Loads the section with the activity's LoaderManager, as a screen hosting it does. */
    private List<UiSectionItem> load(UiSection section, long zId, int zTypeId) throws Exception {
        Bundle args = new Bundle();
        args.putLong("z_id", zId);
        args.putInt("z_type_id", zTypeId);
        section.setArgs(args);
        section.setConfig(activity.getConfig());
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
