/*
 * Robolectric tests for each onboarding fragment, one at a time. setUp seeds the backend with two
 * users, one conference and its content, builds a Config, fetches that conference through the
 * anonymous service and logs in anonymously. startFlow then writes a nine-step flow and its events
 * into the conference database, starting at a chosen step, and opens FlowActivity on it. Each test
 * sets view-model inputs and clicks binding buttons. It then waits for the fragment in
 * content_frame to change and checks the backend state, the user held by Config, or the local
 * account_tags table.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.TestSupport;
import com.galvotor.activities.FlowActivity;
import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db1.vo.Flow;
import com.galvotor.db1.vo.FlowEvent;
import com.galvotor.db1.vo.FlowProgress;
import com.galvotor.db1.vo.FlowStep;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.steps.SyncTranslationsStep;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The onboarding steps, each run in FlowActivity on a seeded "Onboarding" flow.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingStepsTest {
    /**
     * A step's id is its index plus one: 1 welcome, 2 login, 3 setup, 4 sign_up, 5 tags, 6
     * profile, 7 photo, 8 welcome_galvotor, 9 privacy. For example, startFlow(4) opens sign-up,
     * and the event "4 next 9" takes it to privacy.
     */
    private static final String[] RESOURCES = {"/onboarding/welcome", "/login", "/onboarding/setup?mode=verify",
            "/sign_up", "/onboarding/tags", "/onboarding/profile", "/onboarding/photo", "/onboarding/welcome_galvotor", "/privacy"};
    // from, event, to (0 ends the flow)
    private static final String EVENTS = "1 login 2,1 verify 3,1 sign_up 4,8 sign_up 4,8 skip 2,3 login 2,"
            + "4 next 9,5 next 6,5 skip 6,6 next 7,7 next 0";

    private BackendStandIn backend;
    private Config config;
    /**
     * Fetched once in setUp and reused by every later login, so that signInAnn needs no network
     * call.
     */
    private ConferenceDto conference;

    @Before
    public void setUp() throws Exception {
        // User 5 has a password, a token and one saved tag (11), and user 6 has a phone but
        // neither a password nor a token. The "expo" content adds a translated privacy label and
        // two tag options.
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'password': 'pw',"
                + "'token': 'tok-5', 'first_name': 'Ann'}, {'id': 6, 'email': 'bob@example.org', 'phone': '+1555'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee'}],"
                + "'content': {'expo': {'translations': {'actions_privacy_agree': 'Zustimmen'}, 'account_tag_options': [{'id': 11, 'name': 'Robotics'}, {'id': 12, 'name': 'AI'}],"
                + "'user_account_tags': {'5': [{'tag_id': 11, 'name': 'Robotics'}]}}}}");
        config = new Config(RuntimeEnvironment.getApplication());
        // The conference is looked up by its app_id, "com.galvotor.ieee", which matches the seeded
        // conference with subdomain "expo".
        conference = config.anonymousRootGalvotorService().conference("com.galvotor.ieee").body();
        // Starts every test as an anonymous user; the tests that need a token call signInAnn
        // before startFlow.
        config.login(UserDTO.anonymousUser(), conference);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void welcomeContinuesToLoginWithTheEmail() throws Exception {
        FlowActivity activity = startFlow(1);
        OnboardingWelcomeFragment welcome = (OnboardingWelcomeFragment) fragment(activity);
        // The surrounding spaces are deliberate: the assertion below expects the email to be
        // trimmed before the "login" event carries it into the view-state args.
        welcome.viewModel.getEmailInput().set(" ann@example.org ");
        welcome.binding.continueBtn.performClick();

        TestSupport.await(() -> fragment(activity) instanceof LoginFragment);
        assertEquals("ann@example.org", activity.getViewState().getArgs().getString("email"));
    }

    @Test
    public void welcomeGalvotorContinuesToSignUpWithTheEmailFixed() throws Exception {
        // Step 8 is the welcome_galvotor screen, whose "sign_up" event leads to step 4.
        FlowActivity activity = startFlow(8);
        OnboardingWelcomeGalvotorFragment welcome = (OnboardingWelcomeGalvotorFragment) fragment(activity);
        // Data binding applies view-model changes lazily, so pending bindings are executed before
        // any view's visibility or enabled state is read.
        welcome.binding.executePendingBindings();
        assertEquals(View.VISIBLE, welcome.binding.skipBtn.getVisibility());
        welcome.viewModel.getEmailInput().set("new@example.org");
        welcome.binding.continueBtn.performClick();

        TestSupport.await(() -> fragment(activity) instanceof SignUpFragment);
        SignUpFragment signUp = (SignUpFragment) fragment(activity);
        assertEquals("new@example.org", signUp.viewModel.getEmailInput().get());
        // The email arrives fixed: it is prefilled from the previous step and its field is
        // disabled.
        assertFalse(signUp.viewModel.getEmailEnabled().get());
    }

    @Test
    public void setupAccountSendsAndResendsTheLink() throws Exception {
        FlowActivity activity = startFlow(1);
        OnboardingWelcomeFragment welcome = (OnboardingWelcomeFragment) fragment(activity);
        // The seeded user with a phone and no password; for this email the welcome step leads to
        // the setup-account fragment rather than to login.
        welcome.viewModel.getEmailInput().set("bob@example.org");
        welcome.binding.continueBtn.performClick();
        TestSupport.await(() -> fragment(activity) instanceof OnboardingSetupAccountFragment);
        OnboardingSetupAccountFragment setup = (OnboardingSetupAccountFragment) fragment(activity);
        setup.binding.executePendingBindings();
        assertEquals(View.VISIBLE, setup.binding.smsBtn.getVisibility());
        // Send-link starts disabled and is enabled only after a channel (here SMS) is chosen.
        assertFalse(setup.binding.sendLinkBtn.isEnabled());

        setup.binding.smsBtn.performClick();
        setup.binding.executePendingBindings();
        assertTrue(setup.binding.sendLinkBtn.isEnabled());
        setup.binding.sendLinkBtn.performClick();
        // The backend records each requested link in a "links" array, and the first array entry
        // appears once the SMS link is sent.
        TestSupport.await(() -> backend.getState().has("links"));
        setup.binding.emailBtn.performClick();
        setup.binding.resendLinkBtn.performClick();
        // Choosing email and resending appends a second link, so the array holds 2 entries: the
        // first sent via "sms", the second via "email".
        TestSupport.await(() -> backend.getState().getAsJsonArray("links").size() == 2);
        assertEquals("{\"email\":\"bob@example.org\",\"mode\":\"verify\",\"via\":\"sms\"}",
                backend.getState().getAsJsonArray("links").get(0).toString());
        assertEquals("email", backend.getState().getAsJsonArray("links").get(1).getAsJsonObject().get("via").getAsString());
        setup.binding.executePendingBindings();
        // The bottom buttons are visible once a link has been sent.
        assertEquals(View.VISIBLE, setup.binding.bottomButtonsLayout.getVisibility());

        setup.binding.iKnowMyPasswordBtn.performClick();
        TestSupport.await(() -> fragment(activity) instanceof LoginFragment);
    }

    @Test
    public void signUpCreatesTheAccountAndContinues() throws Exception {
        // Translations are synced before the flow opens, so the following privacy step can show
        // the seeded label.
        new SyncTranslationsStep(config).execute();
        FlowActivity activity = startFlow(4);
        SignUpFragment signUp = (SignUpFragment) fragment(activity);
        fillSignUp(signUp, "Cy", "Dee", "cy@example.org", "secret");
        signUp.binding.submitBtn.performClick();

        // the next step goes on in the conference's texts
        TestSupport.await(() -> fragment(activity) instanceof PrivacyFragment && fragment(activity).getView() != null);
        assertEquals("Zustimmen", ((PrivacyFragment) fragment(activity)).viewModel.getDoneBtnLabel().get());
        // Index 2 because the seed already holds two users, and the new account is appended as the
        // third.
        JsonObject user = backend.getState().getAsJsonArray("users").get(2).getAsJsonObject();
        assertEquals("cy@example.org", user.get("email").getAsString());
        // The session now carries the token the backend issued to the new account, and Config
        // holds the entered first name.
        assertEquals(user.get("token").getAsString(), config.getCurrentSession().getAccount().getToken());
        assertEquals("Cy", config.getUser().firstName);
    }

    @Test
    public void emptyInputsAreRefusedAndServerErrorsToasted() throws Exception {
        FlowActivity welcomeActivity = startFlow(1);
        ((OnboardingWelcomeFragment) fragment(welcomeActivity)).binding.continueBtn.performClick();
        // An empty email is refused with the email-required toast, and the flow does not move.
        assertEquals(config.t(R.string.errors_email_required), ShadowToast.getTextOfLatestToast());

        FlowActivity activity = startFlow(4);
        SignUpFragment signUp = (SignUpFragment) fragment(activity);
        // The empty last name makes the form incomplete, so the submit is refused locally.
        fillSignUp(signUp, "Ann", "", "ann@example.org", "pw");
        signUp.binding.submitBtn.performClick();
        assertEquals(config.t(R.string.errors_fields_required), ShadowToast.getTextOfLatestToast());
        // Only one request has been recorded so far, which shows that neither refused submission
        // reached the backend.
        assertEquals(1, backend.getRequests().size());

        signUp.viewModel.getLastNameInput().set("Bee");
        signUp.binding.submitBtn.performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast().contains("Email has already been taken"));
        assertTrue(fragment(activity) instanceof SignUpFragment);
    }

    @Test
    public void tagSelectorSavesTheChosenTags() throws Exception {
        // Ann's token is needed for the tag calls, so she is signed in before the flow opens.
        signInAnn();
        FlowActivity activity = startFlow(5);
        TagSelectorFragment tags = (TagSelectorFragment) fragment(activity);
        // The two seeded tag options load asynchronously. Row 0 (Robotics, id 11) starts checked
        // because it is Ann's saved tag.
        TestSupport.await(() -> tags.tagList.getCount() == 2);
        assertTrue(tags.tagList.isItemChecked(0));
        assertFalse(tags.tagList.isItemChecked(1));

        tags.tagList.setItemChecked(0, false);
        // Swaps the selection to AI only, so both the removal and the addition are checked on
        // save.
        tags.tagList.setItemChecked(1, true);
        tags.binding.button2.performClick();

        TestSupport.await(() -> fragment(activity) instanceof UpdateProfileFragment);
        // The backend replaced Ann's saved tags with AI alone.
        assertEquals("[{\"tag_id\":12,\"name\":\"AI\"}]", backend.getState().getAsJsonObject("content")
                .getAsJsonObject("expo").getAsJsonObject("user_account_tags").get("5").toString());
        // The local account_tags table was rewritten as well; group_concat over its single row
        // gives "AI".
        assertEquals("AI", DatabaseUtils.stringForQuery(config.getDbHelper().getReadableDatabase(),
                "SELECT group_concat(name) FROM account_tags", null));
    }

    @Test
    public void updateProfileSavesTheFields() throws Exception {
        signInAnn();
        FlowActivity activity = startFlow(6);
        UpdateProfileFragment profile = (UpdateProfileFragment) fragment(activity);
        // The profile form is prefilled from the user held by Config.
        assertEquals("Ann", profile.viewModel.getFirstNameInput().get());
        profile.viewModel.getCompanyInput().set("Acme");
        profile.binding.button2.performClick();

        TestSupport.await(() -> fragment(activity) instanceof UploadPhotoFragment);
        // Users index 0 is Ann (id 5). The saved company reaches both the backend and the Config
        // user, while the unchanged first name is kept.
        assertEquals("Acme", backend.getState().getAsJsonArray("users").get(0).getAsJsonObject().get("company").getAsString());
        assertEquals("Acme", config.getUser().company);
        assertEquals("Ann", config.getUser().firstName);
    }

    @Test
    public void uploadPhotoUploadsThePickedImage() throws Exception {
        signInAnn();
        FlowActivity activity = startFlow(7);
        UploadPhotoFragment photo = (UploadPhotoFragment) fragment(activity);
        // Read permission is granted before the click, and the test then expects a GET_CONTENT
        // picker among the started activities.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo.onClickChoosePhoto(photo.getView());
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // A three-byte file is delivered as the picker's result, and the view model exposes its
        // file URI as the icon.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Uri.fromFile(image).toString(), photo.viewModel.getIconUrl().get());
        photo.binding.button2.performClick();

        // Step 7's "next" event has no target (7 next 0), so saving the photo ends the flow and
        // finishes the activity.
        TestSupport.await(() -> activity.isFinishing());
        String iconUri = config.getUser().iconUri;
        assertEquals(backend.getState().getAsJsonArray("users").get(0).getAsJsonObject().get("icon_uri").getAsString(), iconUri);
        // The stored icon URI can be opened, and it yields exactly the 3 bytes that were uploaded.
        try (InputStream in = new URL(iconUri).openStream()) {
            assertEquals(3, in.read(new byte[8]));
        }
    }

    @Test
    public void skipMakesNoCallAndServerErrorsKeepTheStep() throws Exception {
        signInAnn();
        FlowActivity activity = startFlow(5);
        TagSelectorFragment tags = (TagSelectorFragment) fragment(activity);
        TestSupport.await(() -> tags.tagList.getCount() == 2);
        // Records the request count so that only requests made after this point are searched
        // below.
        int requests = backend.getRequests().size();
        // The skip button is the first child of the toolbar's first child, so bindings are applied
        // before the view tree is walked.
        tags.binding.executePendingBindings();
        ((ViewGroup) tags.binding.bottomToolbar.getChildAt(0)).getChildAt(0).performClick();
        TestSupport.await(() -> fragment(activity) instanceof UpdateProfileFragment);
        // Skipping moves on without any /api/account_tags request.
        assertTrue(backend.getRequests().subList(requests, backend.getRequests().size()).stream()
                .noneMatch(r -> r.path.equals("/api/account_tags")));

        // Removing Ann's token on the backend makes the next profile save fail, with Unauthorized
        // as its body.
        backend.getState().getAsJsonArray("users").get(0).getAsJsonObject().remove("token");
        UpdateProfileFragment profile = (UpdateProfileFragment) fragment(activity);
        profile.binding.button2.performClick();
        // The raw error body is toasted, and the profile step stays current.
        TestSupport.await(() -> "{\"error\":\"Unauthorized\"}".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fragment(activity) instanceof UpdateProfileFragment);
    }

    private void signInAnn() {
        // Builds a UserDTO matching seeded user 5, including its token, so the login needs no
        // request to the backend.
        UserDTO ann = new UserDTO();
        ann.id = 5L;
        ann.email = "ann@example.org";
        ann.firstName = "Ann";
        ann.token = "tok-5";
        config.login(ann, conference);
    }

    private void fillSignUp(SignUpFragment signUp, String first, String last, String email, String password) {
        signUp.viewModel.getFirstNameInput().set(first);
        signUp.viewModel.getLastNameInput().set(last);
        signUp.viewModel.getEmailInput().set(email);
        signUp.viewModel.getPasswordInput().set(password);
    }

    /** Seeds the flow starting (and, for a signed-in user, resumed) at the given step and opens it. */
    private FlowActivity startFlow(long stepId) throws Exception {
        // Step ids 1 to 9 all belong to flow 1, with each step's resource taken from RESOURCES.
        List<FlowStep> steps = new ArrayList<>();
        for (int i = 0; i < RESOURCES.length; i++) {
            steps.add(new FlowStep(i + 1, 1, RESOURCES[i]));
        }
        // Event ids follow list order starting at 1, and a target of 0 becomes null so that the
        // event ends the flow. For example, "7 next 0" becomes FlowEvent(11, 1, 7, "next", null).
        List<FlowEvent> events = new ArrayList<>();
        for (String event : EVENTS.split(",")) {
            String[] e = event.split(" ");
            long to = Long.parseLong(e[2]);
            events.add(new FlowEvent(events.size() + 1, 1, Long.parseLong(e[0]), e[1], to == 0 ? null : to));
        }
        // The session is read on the test thread before the write is handed to a background task.
        Session session = config.getCurrentSession();
        // Replaces any existing flow data with one "Onboarding" flow that starts at stepId, plus
        // an uncompleted progress record at that same step.
        TestSupport.inBackground(() -> config.getAppComponent().getDatabaseModule().provideConferenceDatabase(session)
                .flowDao().replaceAll(Collections.singletonList(new Flow(1, "Onboarding", stepId)), steps, events,
                        Collections.singletonList(new FlowProgress(1, stepId, false))));

        // FlowActivity selects the flow by the name passed in the NAME extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowActivity.class)
                .putExtra(FlowActivity.NAME, "Onboarding");
        FlowActivity activity = Robolectric.buildActivity(FlowActivity.class, intent).setup().get();
        // Waits until the step fragment and its view both exist, so that callers can use the
        // bindings right away.
        TestSupport.await(() -> fragment(activity) != null && fragment(activity).getView() != null);
        return activity;
    }

    /**
     * content_frame holds the fragment for the current step.
     */
    private static Fragment fragment(FlowActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
