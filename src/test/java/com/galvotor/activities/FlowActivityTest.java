package com.galvotor.activities;

import static com.galvotor.TestSupport.ann;
import static com.galvotor.TestSupport.inBackground;
import static com.galvotor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galvotor.R;
import com.galvotor.TestSupport;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db1.dao.FlowDao;
import com.galvotor.db1.vo.Flow;
import com.galvotor.db1.vo.FlowEvent;
import com.galvotor.db1.vo.FlowProgress;
import com.galvotor.db1.vo.FlowStep;
import com.galvotor.fragments.FlowStepFragment;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.viewstates.FlowViewState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowActivityTest {
    /**
     * Single quotes are allowed in the seed. User 5 matches TestSupport.ann() with token tok-5.
     * Conference expo, the one every test signs into, carries an icon.
     */
    public static final String SEED = "{'users': [{'id': 5, 'email': 'ann@example.org', 'password': 'secret', 'token': 'tok-5'}],"
            + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'expo', 'icon': {'id': 1, 'uri': 'https://img.test/{icon_type}.png'}},"
            + " {'id': 4, 'subdomain': 'help', 'app_id': 'help', 'login_help_link': 'https://help.test/'}]}";
    // Steps 1 /login, 2 /privacy, 3 without a fragment; "skip" only from 1, "done" from 2 has no target.
    static final List<FlowStep> STEPS = Arrays.asList(
            new FlowStep(1, 1, "/login"), new FlowStep(2, 1, "/privacy"), new FlowStep(3, 1, "/nowhere"));
    /**
     * Reading the fields as id, flow, from step, name and target: step 1 has next and skip to 2
     * and need_help to 3. Step 2 has next to 3 and done with no target.
     */
    static final List<FlowEvent> EVENTS = Arrays.asList(new FlowEvent(1, 1, 1, "next", 2L),
            new FlowEvent(2, 1, 1, "skip", 2L), new FlowEvent(3, 1, 2, "next", 3L),
            new FlowEvent(4, 1, 2, "done", null), new FlowEvent(5, 1, 1, "need_help", 3L));

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend(SEED);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    public static FlowDao flowDao(Config config) {
        // The DAO belongs to the current session's conference database, so this needs a prior
        // signIn.
        return config.getAppComponent().getDatabaseModule().provideConferenceDatabase(config.getCurrentSession()).flowDao();
    }

    /** Stores the flow with STEPS and EVENTS, opens it and waits for its first step's fragment. */
    public static FlowActivity openFlow(Config config, String name, List<FlowProgress> progress) throws Exception {
        // Runs off the main thread because the database refuses main-thread access.
        inBackground(() -> flowDao(config).replaceAll(Collections.singletonList(new Flow(1, name, 1)), STEPS, EVENTS, progress));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowActivity.class).putExtra(FlowActivity.NAME, name);
        FlowActivity activity = Robolectric.buildActivity(FlowActivity.class, intent).setup().get();
        // Waits for the flow to load before the test acts; await fails after 10 s.
        TestSupport.await(() -> current(activity) != null);
        return activity;
    }

    public static Fragment current(FlowActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void signedInOnboardingResumesAndSavesProgress() throws Exception {
        Config config = signIn(ann(), "expo");
        // Saved progress at step 2 makes the flow resume on the privacy step instead of step 1.
        FlowActivity activity = openFlow(config, "Onboarding", Collections.singletonList(new FlowProgress(1, 2, false)));
        assertTrue(current(activity) instanceof PrivacyFragment);

        // "next" from step 2 leads to step 3, /nowhere, which has no fragment, and the activity
        // finishes.
        activity.nextStep("next", new Bundle());

        assertTrue(activity.isFinishing());
        TestSupport.await(() -> backend.getState().toString().contains("\"step_id\":3"));
        FlowProgress saved = inBackground(() -> flowDao(config).findFlowProgressByFlowId(1));
        assertEquals(3, saved.getStepId());
        assertEquals("[{\"flow_id\":1,\"step_id\":3,\"completed\":false,\"user_id\":5}]",
                backend.getState().getAsJsonObject("content").getAsJsonObject("expo").get("flow_progress").toString());
    }

    @Test
    public void newUserStartsAndWalksHistoryWithSkipWhereAllowed() throws Exception {
        // A null user signs in anonymously; with no progress, the flow starts at step 1, /login.
        Config config = signIn(null, "expo");
        FlowActivity activity = openFlow(config, "Onboarding", Collections.emptyList());
        assertTrue(current(activity) instanceof LoginFragment);
        // Step 1 has a "skip" event, so its skip button shows; step 2 has none and shows it
        // INVISIBLE.
        assertEquals(View.VISIBLE, ((FlowStepFragment) current(activity)).skipBtnVisibility());

        ((FlowStepFragment) current(activity)).onClickSkip(current(activity).getView());
        TestSupport.await(() -> current(activity) instanceof PrivacyFragment);
        assertEquals(View.INVISIBLE, ((FlowStepFragment) current(activity)).skipBtnVisibility());

        // Back and up both return to the previous step from the history, not to a step named by an
        // event.
        activity.onBackPressed();
        TestSupport.await(() -> current(activity) instanceof LoginFragment);
        activity.nextStep("next", new Bundle());
        TestSupport.await(() -> current(activity) instanceof PrivacyFragment);
        activity.onUpPressed();
        TestSupport.await(() -> current(activity) instanceof LoginFragment);
        assertTrue(!activity.isFinishing());
        // On the first step, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventWhileTheFlowIsLoadingIsIgnored() throws Exception {
        FlowActivity activity = openFlow(signIn(null, "expo"), "Onboarding", Collections.emptyList());
        // A new FlowViewState, set both on the view model and on its LiveData, counts as still
        // loading. moveToNextStep then returns null and nextStep leaves the activity open.
        FlowViewState loading = new FlowViewState();
        activity.viewModel.setFlowViewState(loading);
        activity.viewModel.getStateData().setValue(loading);

        assertNull(activity.viewModel.moveToNextStep("next", new Bundle()));
        activity.nextStep("next", new Bundle());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eventWithoutTargetGoesRoot() throws Exception {
        Config config = signIn(null, "expo");
        FlowActivity activity = openFlow(config, "Onboarding", Collections.emptyList());
        activity.nextStep("next", new Bundle());
        TestSupport.await(() -> current(activity) instanceof PrivacyFragment);

        activity.nextStep("done", new Bundle());

        assertTrue(activity.isFinishing());
        Intent root = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), root.getComponent().getClassName());
        assertEquals("https://expo." + backend.getDomain() + "/conference/home", root.getStringExtra("url"));
    }

    @Test
    public void unauthorizedUserIsSentToTheLoginFlowWhichOpens() throws Exception {
        // Bob has no token and is not among SEED's users.
        UserDTO bob = new UserDTO();
        bob.id = 6L;
        bob.email = "bob@example.org";
        Config config = signIn(bob, "expo");

        FlowActivity onboarding = openFlow(config, "Onboarding", Collections.singletonList(new FlowProgress(1, 1, false)));
        // Opening the onboarding as him finishes it at once and starts FlowActivity for the "Login
        // Deprecated" flow.
        assertTrue(onboarding.isFinishing());
        assertEquals("Login Deprecated", shadowOf(onboarding).getNextStartedActivity().getStringExtra(FlowActivity.NAME));

        // The redirect target, stored under that name, opens on LoginFragment rather than
        // redirecting again.
        FlowActivity login = openFlow(config, "Login Deprecated", Collections.emptyList());
        assertTrue(!login.isFinishing() && current(login) instanceof LoginFragment);
    }
}
