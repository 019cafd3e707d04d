/*
 * Keeps an Options object that drives the list. It is built by initOptions or restored from saved
 * state, and it is changed by the search view and by the filter screen. Each change restarts
 * loader 0, whose onCreateLoader rebuilds the URI from the current options. Rows are bound by an
 * inner CursorAdapter whose views are built in code. The menu gets the subclass items first and
 * then refresh. Sync tasks passed to runDataSyncTask reload the list when they succeed.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.config.Config;
import com.galvotor.options.Options;
import com.galvotor.util.Router;

/**
 * List of users read through ConferenceProvider: getBaseUri() with the options' parameters, read
 * with getProjection(). The cursor needs an _id column (the row id passed to onListItemClick) and
 * shows first_name and last_name. When canShowSectionHeaders(), a row whose first letter of the
 * sort column differs from the row above gets that letter as a header.
 */
public abstract class BaseUserListFragment extends ListFragment {

    private static final String OPTIONS = "options";
    /**
     * Request code the filter screen hands back, and the only one that onActivityResult handles
     * itself.
     */
    private static final int FILTER_REQUEST = 1;
    /**
     * Joined in this order with a space between them, so a row shows the first name before the
     * last name.
     */
    private static final String[] NAME_COLUMNS = {"first_name", "last_name"};

    private Options mOptions;
    private UserListAdapter mAdapter;

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The base URI goes through mOptions.buildUri and then through Config.buildUri.
            // Selection, arguments and sort order are null, so any search, filter or order has to
            // travel in that URI.
            Uri uri = getConfig().buildUri(mOptions.buildUri(getBaseUri()));
            return new CursorLoader(getActivity(), uri, getProjection(), null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // The loader owns its cursors, so swapCursor is used: it hands back the old cursor
            // without closing it.
            mAdapter.swapCursor(data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the adapter's reference before the loader closes the cursor, so no row is
            // bound from a closed cursor.
            mAdapter.swapCursor(null);
        }

    };

    public abstract Uri getBaseUri();
    public abstract String[] getProjection();
    public abstract void refreshData();
    public abstract Options initOptions();
    public abstract FilterFragment getFilterFragment();
    public abstract boolean canShowSectionHeaders();
    public abstract void setupMenuItems(Menu menu);

    public Config getConfig() {
        return ((BaseActivity) getActivity()).getConfig();
    }

    public Router getRouter() {
        return new Router(getActivity());
    }

    public String getScreenName() {
        return null;
    }

    public Options getOptions() {
        return mOptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Restored options keep the search and filter choices across recreation, and initOptions
        // runs only on a first create. Options must therefore be Serializable.
        if (savedInstanceState != null) {
            mOptions = (Options) savedInstanceState.getSerializable(OPTIONS);
        } else {
            mOptions = initOptions();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is kept when the view is rebuilt, such as after the filter screen is popped,
        // and is only attached again to the new list.
        if (mAdapter == null) {
            mAdapter = new UserListAdapter(getActivity());
        }
        setListAdapter(mAdapter);
        // initLoader with id 0 reconnects to an existing loader and its data. restartLoader reuses
        // the same id to replace it.
        getLoaderManager().initLoader(0, null, mLoaderCallbacks);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setupMenuItems(menu);
        // Added after the subclass items and kept in the overflow menu. Selecting it calls the
        // subclass's refreshData.
        MenuItem refresh = menu.add(0, R.id.menu_refresh, 0, getConfig().t(R.string.actions_refresh));
        MenuItemCompat.setShowAsAction(refresh, MenuItemCompat.SHOW_AS_ACTION_NEVER);
    }

    /**
     * For subclasses to call from setupMenuItems. Every keystroke, and a submit as well, stores
     * the text as the search and restarts the loader. Clearing the field stores an empty string.
     */
    public void setupSearchMenuItem(Menu menu) {
        MenuItem item = menu.add(0, R.id.menu_search, 0, getConfig().t(R.string.actions_search));
        SearchView searchView = new SearchView(getActivity());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mOptions.setSearch(newText);
                restartLoader();
                return true;
            }
        });
        MenuItemCompat.setActionView(item, searchView);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    public void setupFilterMenuItem(Menu menu, int order) {
        // The order argument places the filter entry among the subclass's own menu items.
        MenuItem item = menu.add(0, R.id.menu_filter, order, getConfig().t(R.string.actions_filter));
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            showFilterFragment();
            return true;
        } else if (item.getItemId() == R.id.menu_refresh) {
            refreshData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The filter screen takes this fragment's place and comes back through onActivityResult.
     */
    private void showFilterFragment() {
        // Options travel to the filter screen in its arguments. Setting this fragment as the
        // target with FILTER_REQUEST routes the result back to onActivityResult.
        FilterFragment fragment = getFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(FilterFragment.OPTIONS, mOptions);
        fragment.setArguments(args);
        fragment.setTargetFragment(this, FILTER_REQUEST);
        // The filter screen replaces this fragment in the same container. Adding the transaction
        // to the back stack lets the filter screen's popBackStack bring the list back.
        getFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILTER_REQUEST) {
            // Leaving the filter screen without Apply sends nothing, and a result with no data is
            // ignored, so the current options stay as they are.
            if (resultCode == Activity.RESULT_OK && data != null) {
                mOptions = (Options) data.getSerializableExtra(FilterFragment.OPTIONS);
                restartLoader();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs the task and reloads the list when it succeeds. A result that comes back once the
     * fragment is gone is dropped.
     */
    public void runDataSyncTask(DataSyncTask task) {
        task.setResultHandler(new SyncTaskRetainedFragment.ResultHandler() {
            @Override
            public void handleResult(DataSyncTask.Result result) {
                // A result that arrives after detach would find no activity for the Toast or the
                // loader, so it is dropped here.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    restartLoader();
                } else {
                    // On failure the message is result.getResult().toString() and the list is not
                    // reloaded.
                    Toast.makeText(getActivity(), result.getResult().toString(), Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        task.execute();
    }

    private void restartLoader() {
        // Discards the current loader and calls onCreateLoader again, so the query picks up
        // whatever mOptions holds now.
        getLoaderManager().restartLoader(0, null, mLoaderCallbacks);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so search and filter choices survive recreation.
        outState.putSerializable(OPTIONS, mOptions);
    }

    /**
     * The sort column is the first column named in the sort order, without its table prefix.
     */
    private String getSortColumn() {
        // For example, "u.last_name ASC, u.first_name" is trimmed and split on whitespace and
        // commas into "u.last_name", and cutting after the last dot gives "last_name". With no
        // dot, lastIndexOf returns -1, so the whole token is kept. A null or empty order gives
        // null, which turns headers off.
        String order = mOptions.getSortOrder();
        if (TextUtils.isEmpty(order)) {
            return null;
        }
        String column = order.trim().split("[\\s,]+")[0];
        return column.substring(column.lastIndexOf('.') + 1);
    }

    private String getSection(Cursor cursor, String sortColumn) {
        int index = cursor.getColumnIndex(sortColumn);
        // A sort column the cursor does not contain gives -1 here, so no header is shown.
        if (index < 0) {
            return null;
        }
        String value = cursor.getString(index);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Takes the first character and uppercases it with the default locale, so "smith" gives
        // "S".
        return value.substring(0, 1).toUpperCase();
    }

    private class UserListAdapter extends CursorAdapter {

        UserListAdapter(Context context) {
            // Starts with no cursor and flags 0, so there is no auto-requery. Rows come only from
            // the loader through swapCursor.
            super(context, null, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // bindView finds the header at child 0 and the name at child 1, so the two addView
            // calls below must keep this order.
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            // Converts 8 dp to pixels. At density 2.0 that is 16 px.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            TextView header = new TextView(context);
            // The header has no bottom padding, so it sits directly above the name.
            header.setPadding(padding, padding, padding, 0);
            TextView name = new TextView(context);
            name.setPadding(padding, padding, padding, padding);
            view.addView(header);
            view.addView(name);
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            LinearLayout layout = (LinearLayout) view;
            TextView header = (TextView) layout.getChildAt(0);
            TextView name = (TextView) layout.getChildAt(1);

            StringBuilder text = new StringBuilder();
            // Missing or null columns are skipped, and a space goes in only between present
            // values. A first name with a null last name shows the first name alone.
            for (String column : NAME_COLUMNS) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(cursor.getString(index));
                }
            }
            name.setText(text);

            String section = null;
            // A row gets a header when its letter differs from the previous row's letter, and the
            // first row always does. Rows Adams, Allen and Baker sorted by last_name show A,
            // nothing, B.
            String sortColumn = getSortColumn();
            if (sortColumn != null && canShowSectionHeaders()) {
                section = getSection(cursor, sortColumn);
                if (section != null && !cursor.isFirst()) {
                    // The position is saved and restored, so the cursor stays where the adapter
                    // put it before binding.
                    int position = cursor.getPosition();
                    cursor.moveToPrevious();
                    if (section.equals(getSection(cursor, sortColumn))) {
                        section = null;
                    }
                    cursor.moveToPosition(position);
                }
            }
            if (section != null) {
                header.setText(section);
                header.setVisibility(View.VISIBLE);
            } else {
                // Views are recycled, so hiding the header is needed. Otherwise a reused row could
                // keep a header from an earlier bind.
                header.setVisibility(View.GONE);
            }
        }
    }
}
