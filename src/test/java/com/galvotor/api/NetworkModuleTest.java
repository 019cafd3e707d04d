package com.galvotor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvotor.TestSupport;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.AccountTag;
import com.galvotor.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {
    private BackendStandIn backend;
    private Config config;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee', 'is_public': true}],"
                + "'content': {'expo': {'account_tags': [{'tag_id': 11, 'name': 'Robotics'}]}}}");
        config = new Config(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anonymousAndAccountServicesReachTheBackend() {
        ConferenceDto conference = config.anonymousRootGalvotorService().conference("com.galvotor.ieee").body();
        assertEquals("expo", conference.getSubdomain());

        UserDTO user = new UserDTO();
        user.id = 5L;
        user.email = "ann@example.org";
        user.token = "tok-5";
        config.login(user, conference);
        List<AccountTag> tags = config.getService().accountTags(1).body();

        assertEquals(1, tags.size());
        // Request 0 is the conference lookup, so index 1 is the accountTags call.
        BackendStandIn.Request request = backend.getRequests().get(1);
        assertEquals("expo." + backend.getDomain(), request.host);
        assertEquals("Token token=tok-5", request.header("Authorization"));
        assertEquals("Galvotor/1.0 (Android; com.galvotor)", request.header("User-Agent"));

        // A second sign-in with a new token: the next request carries it.
        user.token = "tok-6";
        config.login(user, conference);
        config.getService().accountTags(1);
        // Index 2 is the request made after the second login.
        assertEquals("Token token=tok-6", backend.getRequests().get(2).header("Authorization"));
    }

    @Test
    public void errorResponsesBecomeGalvotorErrors() {
        try {
            // An unknown app id gets a 404, which is thrown instead of being returned as a
            // response.
            config.anonymousRootGalvotorService().conference("unknown");
            fail();
        } catch (GalvotorError e) {
            assertEquals(404, e.getCode());
            assertTrue(e.getErrorBody().contains("Conference not found"));
            assertTrue(!e.isUnauthorizedError());
        }
        try {
            config.anonymousRootGalvotorService().privacyAgree();
            fail();
        } catch (GalvotorError e) {
            assertTrue(e.isUnauthorizedError());
        }
    }
}
