/*
 * Common activity base. onCreate builds the filter list from getFilters minus getFiltersToSkip and
 * creates each filter by reflection. The first filter whose apply returns false finishes the
 * activity before setupStatusBar runs. Several subclasses override getFiltersToSkip to drop
 * AuthorizationFilter so they can open before sign-in. The class also gives subclasses a lazily
 * built Config and progress dialogs keyed by fragment tag. It also runs a one-shot storage
 * permission request, whose handler is held in a field until onRequestPermissionsResult answers
 * it.
 */
package com.galvotor.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.util.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the app's activities: runs zOnCreate, then the filters.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Request code that onRequestPermissionsResult checks, so results of other permission requests
     * leave permissionHandler untouched.
     */
    private static final int IMAGE_PICKER_PERMISSION_REQUEST = 100;

    private Config config;
    /**
     * Handler waiting for the storage answer. It is set only when the system has to ask, and
     * cleared after it has been called once.
     */
    private PermissionHandler permissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // zOnCreate first: it sets what getFiltersToSkip reads (FlowActivity's flow name).
        zOnCreate(savedInstanceState);
        // Copied into an ArrayList because the default singletonList is immutable and removeAll on
        // it would throw.
        List<Class<? extends Filter>> filters = new ArrayList<>(getFilters());
        filters.removeAll(getFiltersToSkip());
        for (Class<? extends Filter> filter : filters) {
            try {
                // Each filter is a fresh instance made with its no-argument constructor. A false
                // result finishes this activity and returns, so later filters and setupStatusBar
                // do not run.
                if (!filter.newInstance().apply(this)) {
                    finish();
                    return;
                }
            } catch (InstantiationException | IllegalAccessException e) {
                // A filter class without an accessible no-argument constructor crashes onCreate
                // rather than being skipped.
                throw new IllegalStateException(e);
            }
        }
        setupStatusBar();
    }

    public void zOnCreate(Bundle savedInstanceState) {
    }

    public List<Class<? extends Filter>> getFilters() {
        // AuthorizationFilter is the only default filter. Subclasses can return more filters here
        // or remove it through getFiltersToSkip.
        return Collections.<Class<? extends Filter>>singletonList(AuthorizationFilter.class);
    }

    public List<Class<? extends Filter>> getFiltersToSkip() {
        return Collections.emptyList();
    }

    public Config getConfig() {
        // Built on the first call and reused for the rest of this activity's life. Subclasses'
        // zOnCreate, which runs before the filters, gets the same instance.
        if (config == null) {
            config = new Config(this);
        }
        return config;
    }

    public Router getRouter() {
        // A new Router on every call; nothing is cached.
        return new Router(this);
    }

    public ConferenceDto getConference() {
        return getConfig().getConference();
    }

    public void setupStatusBar() {
        // Window.setStatusBarColor exists only from API 21 (LOLLIPOP), so older devices keep the
        // theme's bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    public boolean isHome() {
        // True when this activity is the first one in its task.
        return isTaskRoot();
    }

    public void setDefaultTitle(String title) {
        setTitle(title);
        // getSupportActionBar is null when the theme has no action bar; in that case only the
        // window title is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void goRoot() {
        Intent intent = getRouter().getHomeIntent();
        // CLEAR_TOP removes activities above an existing home instance in the task, and finish
        // also closes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void onUpPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onUpPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgressDialog(String tag, String message) {
        showProgressDialog(tag, message, false);
    }

    public void showProgressDialog(String tag, String message, boolean cancelable) {
        // Dismisses any dialog already shown under this tag before adding the new one.
        hideDialog(tag);
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // The message travels in the arguments rather than a field, so ProgressDialogFragment can
        // read it again when the fragment is recreated.
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        // commitAllowingStateLoss avoids an IllegalStateException when called after
        // onSaveInstanceState. The cost is that the dialog may not be restored.
        getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public void hideDialog(String tag) {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(tag);
        // instanceof is false for null, so an unknown tag does nothing.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public void requestImagePickerPermission(PermissionHandler handler) {
        // Already granted: the handler runs at once and nothing is stored.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionGranted();
        } else {
            // A second request before the answer arrives replaces the stored handler, so only the
            // latest handler is called.
            permissionHandler = handler;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, IMAGE_PICKER_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == IMAGE_PICKER_PERMISSION_REQUEST && permissionHandler != null) {
            // An empty grantResults, which Android sends when the request is interrupted, counts
            // as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionHandler.onPermissionGranted();
            } else {
                permissionHandler.onPermissionDenied();
            }
            // Cleared so a later result with the same code does not call this handler again.
            permissionHandler = null;
        }
    }

    /**
     * Builds an indeterminate ProgressDialog from the "message" argument. It is public static so
     * the fragment manager can recreate it.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getArguments().getString("message"));
            dialog.setIndeterminate(true);
            return dialog;
        }
    }
}
