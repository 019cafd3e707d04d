/*
 * Robolectric tests that drive LoginFragment as the current step of a FlowActivity opened on the
 * "Login Deprecated" flow, against a backend seeded with FlowActivityTest.SEED and a Config signed
 * in anonymously for "expo". Each test fills the fragment's view-model inputs through the login
 * helper or calls a click handler directly, then checks the result. The results checked are the
 * progress dialog fragment, the step the flow moves to, the session held by Config, the requests
 * the backend recorded, toasts, or the activity that was started. A fresh backend, Config and
 * activity are built before every test, and the backend is stopped after it.
 */
package com.galvotor.fragments;

import static com.galvotor.TestSupport.signIn;
import static com.galvotor.activities.FlowActivityTest.current;
import static com.galvotor.activities.FlowActivityTest.openFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvotor.TestSupport;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.FlowActivityTest;
import com.galvotor.activities.LoginHelpActivity;
import com.galvotor.activities.WebViewActivity;
import com.galvotor.config.Config;
import com.galvotor.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * Tag of the progress dialog fragment; the first test expects it to be attached while the
     * login runs and removed once the flow has moved on.
     */
    private static final String DIALOG = "ONBOARDING_SETUP_ACCOUNT_PROGRESS";
    private BackendStandIn backend;
    private Config config;
    private FlowActivity activity;
    private LoginFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend(FlowActivityTest.SEED);
        // A null user yields an anonymous Config, which the wrong-password test relies on when it
        // asserts isAnonymousUser after the failed attempts.
        config = signIn(null, "expo");
        activity = openFlow(config, "Login Deprecated", Collections.emptyList());
        fragment = (LoginFragment) current(activity);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sets the email and password observables and calls the click handler directly, so no layout
     * view has to be found or clicked.
     */
    private void login(String email, String password) {
        fragment.viewModel.getEmailInput().set(email);
        fragment.viewModel.getPasswordInput().set(password);
        fragment.onClickLogin(fragment.getView());
    }

    @Test
    public void rightPasswordSignsInAndMovesOn() throws Exception {
        login("ann@example.org", "secret");
        // Fragment commits are asynchronous, so pending transactions are run first; otherwise the
        // dialog shown by the click might not be found yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG));

        // The login completes asynchronously, and the test waits until the flow has replaced the
        // login step with PrivacyFragment.
        TestSupport.await(() -> current(activity) instanceof PrivacyFragment);

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG));
        assertFalse(config.isAnonymousUser());
        // After a successful login, the session holds the account token and user id 5 that the
        // backend returned for this user, in place of the anonymous user.
        assertEquals("tok-5", config.getCurrentSession().getAccount().getToken());
        assertEquals(Long.valueOf(5), config.getUserId());
    }

    @Test
    public void wrongPasswordOrEmptyFieldStays() throws Exception {
        // An empty password is refused locally with the fields-required toast, so only the second
        // attempt reaches /api/login, and the count below is exactly 1.
        login("ann@example.org", "");
        assertEquals(config.t(com.galvotor.R.string.errors_fields_required), ShadowToast.getTextOfLatestToast());

        login("ann@example.org", "wrong");
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast().contains("Invalid email or password"));

        assertEquals(1, backend.getRequests().stream().filter(r -> r.path.equals("/api/login")).count());
        // Reference equality proves the same fragment instance is still the current step, so a
        // failed login does not advance the flow.
        assertTrue(current(activity) == fragment);
        assertTrue(config.isAnonymousUser());
    }

    @Test
    public void needHelpOpensLinkOrFlowEventOrHelpScreen() throws Exception {
        // With no "email" in the view-state args, the help click starts LoginHelpActivity.
        fragment.onClickNeedHelp(fragment.getView());
        assertEquals(LoginHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once an "email" argument is present, the same click fires a flow event instead, and the
        // flow moves to step 3.
        activity.getViewState().getArgs().putString("email", "ann@example.org");
        fragment.onClickNeedHelp(fragment.getView());
        assertEquals(3, activity.getViewState().getCurrentStep().getId());

        // After signing in for "help", the click starts WebViewActivity with the help page in the
        // "url" extra.
        signIn(null, "help");
        fragment.onClickNeedHelp(fragment.getView());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://help.test/", web.getStringExtra("url"));
    }
}
