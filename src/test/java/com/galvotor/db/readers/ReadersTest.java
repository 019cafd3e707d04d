package com.galvotor.db.readers;

import static com.galvotor.TestSupport.ann;
import static com.galvotor.TestSupport.rows;
import static com.galvotor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;

import com.galvotor.TestSupport;
import com.galvotor.api.NetworkModule;
import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.steps.SyncMenuItemsStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadersTest {
    /**
     * Reader tests apply their writes here directly, without signing in.
     */
    private final DbHelper db = DbHelper.getInstance(RuntimeEnvironment.getApplication(), "readers.db");

    /**
     * Parses with the app's own Gson, so test JSON maps onto DTO fields the way network responses
     * do.
     */
    private static <T> T dto(String json, Class<T> type) {
        return NetworkModule.Companion.getGSON().fromJson(json, type);
    }

    @Test
    public void menuItemsStepReplacesTheWholeTable() throws Exception {
        BackendStandIn backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee'}],"
                + "'content': {'expo': {'menu_items': [{'path': 'home', 'i18n_label': 'Home', 'menu_id': 1,"
                + "'authentication_required': true, 'parameters': {'url': '/x'}},"
                + "{'path': 'home.agenda.day', 'i18n_label': 'Day', 'menu_id': 1}]}}}");
        try {
            Config config = signIn(ann(), "com.galvotor.ieee");
            // Inserted before the step so that the expected output, which lacks it, proves the
            // table is cleared.
            config.getDbHelper().getWritableDatabase().execSQL("INSERT INTO menu_items (path) VALUES ('old')");

            new SyncMenuItemsStep(config).execute();

            // Level is the number of dots in the path, so "home" gets 0 and "home.agenda.day" gets
            // 2. authentication_required true becomes 1 and absent becomes 0. Parameters are
            // stored as JSON text, and the second item, which has none, prints an empty value.
            assertEquals("home|Home|1|0|1|{\"url\":\"/x\"};home.agenda.day|Day|1|2|0|",
                    rows(config.getDbHelper(), "SELECT path, label, menu_id, level, authentication_required,"
                            + " parameters_json FROM menu_items ORDER BY path"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void campaignTagsAreReplacedForThatCampaignOnly() {
        CampaignTagReader reader = new CampaignTagReader(db);
        db.apply(reader.parse(dto("{'id': 1, 'tags': [{'id': 1}, {'id': 2}]}", CampaignDTO.class)));
        db.apply(reader.parse(dto("{'id': 2, 'tags': [{'id': 3}]}", CampaignDTO.class)));
        // Re-parsing campaign 1 with only tag 4 removes its tags 1 and 2 but keeps campaign 2's
        // tag 3.
        db.apply(reader.parse(dto("{'id': 1, 'tags': [{'id': 4}]}", CampaignDTO.class)));

        assertEquals("1|4;2|3", rows(db, "SELECT campaign_id, tag_id FROM campaign_tags ORDER BY campaign_id"));
    }

    @Test
    public void eventRowsAreWrittenAndReplaced() {
        ItemTagReader itemTags = new ItemTagReader(db);
        // Tag rows for two other keys are seeded first: item 7 under type 2 and item 8 under type
        // 4.
        db.apply(itemTags.parse(7, 2, Arrays.asList(dto("[{'id': 8, 'name': 'mine'}]", TagDTO[].class))));
        db.apply(itemTags.parse(8, 4, Arrays.asList(dto("[{'id': 8, 'name': 'mine'}]", TagDTO[].class))));
        EventReader reader = new EventReader(db);
        db.apply(reader.parse(Arrays.asList(dto("[{'id': 7, 'title': 'Keynote', 'start': '2027-03-03T09:00:00Z',"
                + "'location': {'id': 3, 'name': 'Hall A'}, 'track': {'id': 2, 'name': 'AI'}, 'hashtags': '#k',"
                + "'tags': [{'id': 1, 'name': 'x'}], 'speakers': [{'id': 5, 'name': 'Ann'}],"
                + "'survey_target': {'id': 9, 'survey_id': 4, 'display_value': 'Keynote'}}]", EventDTO[].class))));

        String events = "SELECT _id, start, location, location_id, track_id, is_meeting, parent_id, hash_tags FROM events";
        String itemTagRows = "SELECT z_id, z_type_id, tag_id FROM item_tags ORDER BY z_id, z_type_id";
        String speakers = "SELECT s._id, s.name FROM event_speakers e JOIN speakers s ON s._id = e.speaker_id";
        String targets = "SELECT _id, target_z_id, target_z_type_id, survey_id, display_value, completed FROM survey_targets";
        // The location's name and id and the track id are copied into the event row; parent_id
        // stays null and is_meeting is 0.
        assertEquals("7|2027-03-03T09:00:00Z|Hall A|3|2|0|null|#k", rows(db, events));
        assertEquals("7|Keynote", rows(db, "SELECT event_id, title FROM event_items"));
        // The event's tag 1 is written under type 4 beside the seeded rows, which survive because
        // they belong to other keys.
        assertEquals("7|2|8;7|4|1;8|4|8", rows(db, itemTagRows));
        assertEquals("1|x;8|mine", rows(db, "SELECT _id, name FROM tags ORDER BY _id"));
        assertEquals("5|Ann", rows(db, speakers));
        assertEquals("2|AI", rows(db, "SELECT _id, name FROM tracks"));
        // The survey target points back at event 7 with type 4, keeps survey 4 and starts as not
        // completed.
        assertEquals("9|7|4|4|Keynote|0", rows(db, targets));

        // A bare version of event 7 with an empty tag list.
        db.apply(reader.parse(Arrays.asList(dto("[{'id': 7, 'title': 'Opening', 'tags': []}]", EventDTO[].class))));

        // Every field missing from the new DTO is cleared rather than kept from the previous row.
        assertEquals("7|null|null|null|null|0|null|null", rows(db, events));
        assertEquals("7|Opening", rows(db, "SELECT event_id, title FROM event_items"));
        // Only event 7's own type-4 tag row is removed; the seeded 7|2 and 8|4 rows remain.
        assertEquals("7|2|8;8|4|8", rows(db, itemTagRows));
        assertEquals("", rows(db, speakers) + rows(db, targets));
        // Tracks are not deleted when an event stops referencing them.
        assertEquals("2|AI", rows(db, "SELECT _id, name FROM tracks"));
    }
}
