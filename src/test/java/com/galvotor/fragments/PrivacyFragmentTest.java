/*
 * Robolectric tests for PrivacyFragment as a step of the seeded "Onboarding" flow in FlowActivity.
 * One test resumes Ann at step 2 and agrees. It expects the conference icon, the conference's
 * privacy page in the WebView, a progress bar in place of the done button, a finished flow and an
 * agreement stored on the backend. The other test reaches the step as an anonymous user. It agrees
 * first with no active network and then online, and expects a toast each time while the step stays
 * current.
 */
package com.galvotor.fragments;

import static com.galvotor.TestSupport.ann;
import static com.galvotor.TestSupport.signIn;
import static com.galvotor.activities.FlowActivityTest.current;
import static com.galvotor.activities.FlowActivityTest.openFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galvotor.R;
import com.galvotor.TestSupport;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.FlowActivityTest;
import com.galvotor.config.Config;
import com.galvotor.db1.vo.FlowProgress;
import com.galvotor.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFragmentTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend(FlowActivityTest.SEED);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void agreeRecordsAgreementAndMovesOn() throws Exception {
        Config config = signIn(ann(), "expo");
        // Progress at step 2 resumes the flow on the privacy step.
        FlowActivity activity = openFlow(config, "Onboarding", Collections.singletonList(new FlowProgress(1, 2, false)));
        PrivacyFragment fragment = (PrivacyFragment) current(activity);
        assertEquals("https://img.test/large.png", fragment.viewModel.getConferenceIconUrl().get());
        // The WebView loads the privacy page on the conference's subdomain of the backend's
        // domain.
        assertEquals("https://expo." + backend.getDomain() + "/privacy",
                shadowOf((WebView) fragment.getView().findViewById(R.id.privacy_webview)).getLastLoadedUrl());

        fragment.viewModel.done();
        // While the agreement request runs, the done button is hidden and a progress bar is shown.
        assertEquals(View.GONE, fragment.viewModel.getDoneBtnVisibility().get());
        assertEquals(View.VISIBLE, fragment.viewModel.getProgressBarVisibility().get());

        TestSupport.await(activity::isFinishing);
        assertEquals(3, activity.getViewState().getCurrentStep().getId());
        // The flow finishes at step 3, and the backend records "expo" among Ann's privacy
        // agreements.
        assertEquals("[\"expo\"]", backend.getState().getAsJsonArray("users").get(0)
                .getAsJsonObject().get("privacy_agreements").toString());
    }

    @Test
    public void offlineOrServerErrorShowsMessageAndStays() throws Exception {
        Config config = signIn(null, "expo");
        FlowActivity activity = openFlow(config, "Onboarding", Collections.emptyList());
        // With no progress, the flow starts at its first step, and the "next" event reaches the
        // privacy step.
        activity.nextStep("next", new Bundle());
        TestSupport.await(() -> current(activity) instanceof PrivacyFragment);
        PrivacyFragment fragment = (PrivacyFragment) current(activity);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be restored after the offline attempt.
        NetworkInfo online = cm.getActiveNetworkInfo();

        // With no active network, agreeing shows the no-internet toast and sends no
        // /api/privacy/agree request.
        shadowOf(cm).setActiveNetworkInfo(null);
        fragment.viewModel.done();
        TestSupport.await(() -> config.t(R.string.errors_no_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.getRequests().stream().filter(r -> r.path.equals("/api/privacy/agree")).count());

        shadowOf(cm).setActiveNetworkInfo(online);
        fragment.viewModel.done();
        // Once online, the anonymous user's request is refused as Unauthorized; the done button
        // returns, and the step stays current.
        TestSupport.await(() -> "{\"error\":\"Unauthorized\"}".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, fragment.viewModel.getDoneBtnVisibility().get());
        assertTrue(current(activity) == fragment);
    }
}
