package com.galvotor.db.jobs;

import static com.galvotor.TestSupport.ann;
import static com.galvotor.TestSupport.rows;
import static com.galvotor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.steps.AccountTagsStep;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncAccountTagsJobTest {

    @Test
    public void accountTagsReplaceStoredOnesAndStayWhenNoneArrive() throws Exception {
        BackendStandIn backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee'}],"
                + "'content': {'expo': {'account_tags': [{'tag_id': 11, 'name': 'Robotics'}, {'tag_id': 12, 'name': 'AI'}]}}}");
        try {
            Config config = signIn(ann(), "com.galvotor.ieee");
            // A stale row that the step must delete; its absence below shows the table is
            // replaced, not merged.
            config.getDbHelper().getWritableDatabase().execSQL("INSERT INTO account_tags VALUES (1, 'Old')");
            String stored = "SELECT tag_id, name FROM account_tags ORDER BY tag_id";

            new AccountTagsStep(config).execute();
            assertEquals("11|Robotics;12|AI", rows(config.getDbHelper(), stored));

            SyncAccountTagsJob job = new SyncAccountTagsJob(config);
            job.sync();
            // Counts the two tags served for the conference's subdomain.
            assertEquals(2, job.getSyncResult().getDownloadCount());

            // The server's tag list is emptied in place, so the next sync downloads nothing.
            backend.getState().getAsJsonObject("content").getAsJsonObject("expo").add("account_tags", new JsonArray());
            job = new SyncAccountTagsJob(config);
            job.sync();
            assertEquals(0, job.getSyncResult().getDownloadCount());
            // Even with zero downloads the job records a last-updated time, in the form
            // yyyy-MM-ddTHH:mm:ssZ.
            assertTrue(job.getSyncResult().getLastUpdatedRecordTime().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
            assertEquals("11|Robotics;12|AI", rows(config.getDbHelper(), stored));
        } finally {
            backend.stop();
        }
    }
}
