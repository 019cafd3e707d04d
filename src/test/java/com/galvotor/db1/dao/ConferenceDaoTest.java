package com.galvotor.db1.dao;

import static com.galvotor.TestSupport.ann;
import static com.galvotor.TestSupport.await;
import static com.galvotor.TestSupport.inBackground;
import static com.galvotor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SimpleSQLiteQuery;

import com.galvotor.TestSupport;
import com.galvotor.api.NetworkModule;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.vo.ConferenceDay;
import com.galvotor.db1.vo.ConferenceListItem;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.steps.SetupUserAndConferenceStep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConferenceDaoTest {
    /**
     * Past and upcoming split on finish compared with a bound date; a conference finishing on that
     * date counts as upcoming.
     */
    private static final String PAST = "SELECT * FROM conferences WHERE finish < ? ORDER BY start";
    private static final String UPCOMING = "SELECT * FROM conferences WHERE finish >= ? ORDER BY start";

    private BackendStandIn backend;
    private Config config;
    private ConferenceDao dao;

    @Before
    public void setUp() throws Exception {
        // The conference is public and has two days, which the start-up step stores.
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5'}],"
                + "'conferences': [{'id': 3, 'name': 'Expo', 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee',"
                + " 'is_public': true, 'start': '2030-03-03', 'finish': '2030-03-05', 'days': ['2030-03-03', '2030-03-04']}]}");
        config = signIn(ann(), "com.galvotor.ieee");
        dao = config.getAppComponent().getDatabaseModule()
                .provideGalvotorDatabase(config.getCurrentSession().getAccount()).conferenceDao();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startUpStoresConferencesThatAreReplacedFoundAndListed() throws Exception {
        inBackground(() -> {
            new SetupUserAndConferenceStep(config, config.getSessionManager(), new MainViewState()).execute();
            return null;
        });
        assertEquals("Expo", inBackground(() -> dao.findById(3)).getName());
        LiveData<List<ConferenceDay>> days = dao.conferenceDays(3);
        // An observer must be attached for the LiveData to become active and deliver values.
        days.observeForever(list -> { });
        await(() -> days.getValue() != null && days.getValue().size() == 2);

        inBackground(() -> {
            // Conference 3 comes back with one day, so its two stored days are replaced, not
            // extended; conference 4 is new and finished long ago.
            dao.createOrUpdateConferences(Arrays.asList(
                    dto("{'id': 3, 'name': 'Expo 2030', 'finish': '2030-03-05', 'days': ['2030-03-05']}"),
                    dto("{'id': 4, 'name': 'Old', 'finish': '2001-01-01', 'days': []}")));
            return null;
        });
        await(() -> days.getValue().size() == 1 && "2030-03-05".equals(days.getValue().get(0).getDay()));
        assertEquals("Expo 2030", inBackground(() -> dao.findById(3)).getName());
        // Against the fixed cut-off used by listed, conference 4 is past and conference 3
        // upcoming, one each.
        assertEquals("Old", listed(true).get(0).getName());
        assertEquals(1, listed(true).size());
        assertEquals("Expo 2030", listed(false).get(0).getName());
        assertEquals(1, listed(false).size());
    }

    @Test
    public void aFailingConferenceRollsTheBatchBack() throws Exception {
        try {
            // The null day makes the second conference throw; the first, written in the same
            // batch, must not remain.
            inBackground(() -> {
                dao.createOrUpdateConferences(Arrays.asList(
                        dto("{'id': 8, 'name': 'Fine', 'days': ['2030-01-01']}"),
                        dto("{'id': 9, 'name': 'Broken', 'days': [null]}")));
                return null;
            });
            fail();
        } catch (NullPointerException expected) {
            assertNull(inBackground(() -> dao.findById(8)));
        }
    }

    private List<ConferenceListItem> listed(boolean past) throws Exception {
        // A fixed date rather than today keeps the split independent of the clock.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(past ? PAST : UPCOMING, new Object[]{"2026-12-17"});
        // blockingFirst waits for the first emission of the stream, the list as of the query.
        return inBackground(() -> (past ? dao.pastConferenceListItems(query) : dao.upcomingConferenceListItems(query))
                .blockingFirst());
    }

    private static ConferenceDto dto(String json) {
        return NetworkModule.Companion.getGSON().fromJson(json, ConferenceDto.class);
    }
}
