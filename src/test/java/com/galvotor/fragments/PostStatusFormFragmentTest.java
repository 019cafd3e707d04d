/*
 * Robolectric tests for PostStatusFormFragment, hosted in a FragmentHostActivity opened through
 * Router intents for "/posts/new". setUp seeds one user and one conference and signs Ann in. It
 * also stores two Janrain providers, only the first of them linked to Ann, grants storage
 * permission and writes a three-byte photo into the cache dir. The tests cover the sharing
 * checkboxes for each provider, the image picker result, posting through the done menu item,
 * linking an unlinked provider, and keeping edits across recreation and a refused post. They also
 * cover editing an existing post before it has loaded and a post id that cannot be fetched. Every
 * outcome is read back from the posts array kept in the backend state.
 */
package com.galvotor.fragments;

import static com.galvotor.TestSupport.ann;
import static com.galvotor.TestSupport.await;
import static com.galvotor.TestSupport.inBackground;
import static com.galvotor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;

import com.galvotor.R;
import com.galvotor.TestSupport;
import com.galvotor.activities.FragmentHostActivity;
import com.galvotor.api.dto.JanrainAuthDto;
import com.galvotor.api.dto.JanrainProviderDto;
import com.galvotor.config.Config;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.util.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PostStatusFormFragmentTest {
    /**
     * The photo's content, written in setUp, which the first test expects in the post as Base64
     * without line wraps.
     */
    private static final byte[] IMAGE = {1, 2, 3};

    private BackendStandIn backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee'}]}");
        app = RuntimeEnvironment.getApplication();
        Config config = signIn(ann(), "com.galvotor.ieee");
        // Facebook is linked, Twitter not, LinkedIn is no provider of this conference.
        inBackground(() -> config.getAppComponent().getRepoModule().provideJanrainRepository()
                .syncProvidersJob().store(Arrays.asList(
                        new JanrainProviderDto(1, "facebook", "Facebook", Collections.<String>emptyList()),
                        new JanrainProviderDto(2, "twitter", "Twitter", Collections.<String>emptyList())),
                        Collections.singletonList(new JanrainAuthDto("fb-ann", 1, "ann"))));
        // Granted up front because both tests pick photo.jpg from the cache dir.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Files.write(new File(app.getCacheDir(), "photo.jpg").toPath(), IMAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void textAndImageArePostedAndSharedToTheLinkedProvider() throws Exception {
        // SHOW_IMAGE_PICKER=true makes the form start a picker as soon as it opens; that started
        // intent is answered further down.
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class,
                new Router(app).getIntent("/posts/new?SHOW_IMAGE_PICKER=true")).setup().get();
        PostStatusFormFragment form = shown(activity);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(View.VISIBLE, form.sharingOptionsContainer.getVisibility());
        assertEquals(View.VISIBLE, form.sharingViews.get(0).getVisibility());
        assertEquals(View.VISIBLE, form.sharingViews.get(1).getVisibility());
        // Three sharing views are present, and only the first two are shown, one for each stored
        // provider.
        assertEquals(View.GONE, form.sharingViews.get(2).getVisibility());
        // Facebook is linked, yet its box starts unchecked, so sharing has to be opted into.
        assertFalse(form.sharingCheckBoxes.get(0).isChecked());

        form.mContentEditText.setText("Hello");
        click(form.sharingCheckBoxes.get(0));
        assertTrue(form.sharingCheckBoxes.get(0).isChecked());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "photo.jpg"))));
        assertEquals(View.VISIBLE, form.mImagePreviewLayout.getVisibility());
        // The done menu item posts the form, and the activity finishes after a successful post.
        shadowOf(activity).clickMenuItem(R.id.menu_post_done);
        await(activity::isFinishing);

        JsonObject post = posts().get(0).getAsJsonObject();
        assertEquals("Hello", post.get("content").getAsString());
        assertEquals("status", post.get("post_type").getAsString());
        // The post shares to provider id 1, Facebook, the only box that was checked.
        assertEquals("[1]", post.get("sharing_options").toString());
        assertEquals(Base64.encodeToString(IMAGE, Base64.NO_WRAP), post.get("image").getAsString());
    }

    @Test
    public void unlinkedProviderLinksAndEditsSurviveRecreationAndFailure() throws Exception {
        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class,
                new Router(app).getIntent("/posts/new?SHOW_IMAGE_PICKER=true")).setup();
        PostStatusFormFragment form = shown(controller.get());
        // Takes the picker started on open, so that the later assertNull checks see only newly
        // started activities.
        assertNotNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        CheckBox twitter = form.sharingCheckBoxes.get(1);
        // Twitter is not linked, so the click does not check the box at once. The box becomes
        // checked after linking, and the backend then holds an auth with provider_id 2.
        twitter.performClick();
        assertFalse(twitter.isChecked());
        await(twitter::isChecked);
        // The provider list came again; the picker is not started again.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        JsonObject auth = backend.getState().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("janrain_auths").get(0).getAsJsonObject();
        assertEquals(2, auth.get("provider_id").getAsInt());

        // The image is picked and then removed, and the text is cleared, so that the recreation
        // below must keep both removals.
        pickImage(controller.get(), form);
        click(form.mImageDeleteBtn);
        assertEquals(View.GONE, form.mImagePreviewLayout.getVisibility());
        form.mContentEditText.setText("");
        controller.recreate();
        form = shown(controller.get());
        // After recreation the picker is not started again, even though the intent still asks for
        // it.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        assertTrue(form.sharingCheckBoxes.get(1).isChecked());
        assertEquals(View.GONE, form.mImagePreviewLayout.getVisibility());

        // The post with empty content is refused by the server; its message is toasted, and the
        // activity stays open.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_post_done);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Content can't be blank"));
        assertFalse(controller.get().isFinishing());

        form.mContentEditText.setText("Hi");
        shadowOf(controller.get()).clickMenuItem(R.id.menu_post_done);
        await(controller.get()::isFinishing);
        JsonObject post = posts().get(0).getAsJsonObject();
        // Only Twitter (id 2) was checked, and the deleted image is not sent.
        assertEquals("[2]", post.get("sharing_options").toString());
        assertFalse(post.has("image"));

        // Saving and recreation before the post has loaded (the stand-in held) lose nothing.
        synchronized (backend) {
            // Both the recreation and the done click happen while the backend is locked, so the
            // stored post cannot have loaded yet.
            controller = Robolectric.buildActivity(FragmentHostActivity.class,
                    new Router(app).getIntent("/posts/new?post_id=1")).setup();
            shadowOf(controller.get()).clickMenuItem(R.id.menu_post_done);
            controller.recreate();
        }
        // Once the lock is released, the recreated form shows the loaded text, and the early done
        // click did not add a second post.
        assertEquals("Hi", shown(controller.get()).mContentEditText.getText().toString());
        assertEquals(1, posts().size());

        // A post that can't be fetched leaves the form hidden.
        FragmentHostActivity missing = Robolectric.buildActivity(FragmentHostActivity.class,
                new Router(app).getIntent("/posts/new?post_id=9")).setup().get();
        // Post 9 does not exist, so the test waits for the loader to finish and then expects the
        // form's view to stay INVISIBLE.
        await(() -> !missing.getSupportLoaderManager().hasRunningLoaders());
        assertEquals(View.INVISIBLE, missing.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getView().getVisibility());
    }

    /**
     * Returns the form once its view has become VISIBLE; until then the form is still loading.
     */
    private static PostStatusFormFragment shown(FragmentHostActivity activity) throws Exception {
        PostStatusFormFragment form = (PostStatusFormFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        await(() -> form.getView().getVisibility() == View.VISIBLE);
        return form;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted before the caller checks the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks photo.jpg through the add-photo button, answering the picker that the button starts.
     */
    private void pickImage(FragmentHostActivity activity, PostFormFragment form) {
        click(form.mAddPhotoBtn);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "photo.jpg"))));
    }

    /**
     * The backend keeps the conference's posts under content, then expo, then posts.
     */
    private JsonArray posts() {
        return backend.getState().getAsJsonObject("content").getAsJsonObject("expo").getAsJsonArray("posts");
    }
}
