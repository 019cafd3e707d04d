/*
 * Lists leads from the conference provider's users table, using a lead projection, lead options
 * and a lead filter screen, and adds toolbar actions to create, export and review pending actions.
 * When the activity is created, the list syncs with a flag of false, while the no-argument
 * refreshData override passes true. Tapping a row hands its row id to the router, and section
 * headers are turned off for some sort choices.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.asynctasks.ExportLeadsTask;
import com.galvotor.asynctasks.SyncLeadsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Lead;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.options.LeadOptions;
import com.galvotor.options.Options;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

public class LeadListFragment extends BaseUserListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first sync passes false; only the no-argument refreshData override passes true.
        refreshData(false);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupSearchMenuItem(menu);
        setupExportMenuItem(menu);
        setupFilterMenuItem(menu, 0);
        setupAddLeadMenuItem(menu);
        setupPendingActionsMenuItem(menu);
    }

    public void setupAddLeadMenuItem(Menu menu) {
        MenuItem item = menu.add(0, R.id.menu_lead_add, 0,
            getConfig().t(R.string.actions_exhibitor_lead_add));
        item.setIcon(R.drawable.ic_action_content_new);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_NEVER);
        ToolbarUtils.tintMenuIcon(item, getResources().getColor(R.color.toolbar_text_color));
    }

    public void setupPendingActionsMenuItem(Menu menu) {
        // Anonymous users get no pending-actions entry, so that menu id only reaches
        // onOptionsItemSelected for non-anonymous users.
        if (!getConfig().isAnonymousUser()) {
            MenuItem item = menu.add(0, R.id.menu_pending_actions, 0,
                    getConfig().t(R.string.resources_action_pending_actions));
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_NEVER);
            ToolbarUtils.tintMenuIcon(item, getResources().getColor(R.color.toolbar_text_color));
        }
    }

    public void setupExportMenuItem(Menu menu) {
        MenuItem item = menu.add(0, R.id.menu_lead_export, 0, getConfig().t(R.string.lead_export));
        item.setIcon(R.drawable.ic_share_24dp);
        // ALWAYS keeps export in the toolbar itself, unlike the add-lead and pending-actions
        // items, which are set to NEVER and sit in the overflow.
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        ToolbarUtils.tintMenuIcon(item, getResources().getColor(R.color.toolbar_text_color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_lead_add:
                startActivity(new Intent(getActivity(), LeadEditorActivity.class));
                return true;
            case R.id.menu_pending_actions:
                getRouter().showMyActions();
                return true;
            case R.id.menu_lead_export:
                // Export runs as an async task built from the current config; the handler returns
                // at once without waiting for it.
                new ExportLeadsTask(getConfig()).execute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Uri getBaseUri() {
        Uri uri = ConferenceProvider.tableUri("users");
        return UriUtils.appendParameter(uri, "query_type", 8);
    }

    @Override
    public String[] getProjection() {
        return UserQueryBuilder.LEAD_LIST_PROJECTION;
    }

    @Override
    public void refreshData() {
        refreshData(true);
    }

    public void refreshData(boolean refresh) {
        // Each call builds a fresh SyncLeadsTask and hands it to the base class's runner.
        runDataSyncTask(new SyncLeadsTask(getConfig(), refresh));
    }

    @Override
    public Options initOptions() {
        return new LeadOptions(getConfig());
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new LeadFilterFragment();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // id is the adapter's row id for the tapped position, and it goes straight to the router
        // to open that lead.
        getRouter().showLead(id);
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Headers are suppressed for sort indices 3 and 6, and for an index equal to the option
        // count, one past the last position in Lead.SORT_OPTIONS. Every other index keeps them;
        // for example, index 0 returns true.
        int sortIndex = getOptions().getSortIndex();
        return sortIndex != 3 &&
                sortIndex != 6 &&
                sortIndex != Lead.SORT_OPTIONS.size();
    }

    @Override
    public String getScreenName() {
        return "/role/leads";
    }

}
