/*
 * Downloads the conference's whole content in one call and turns it into a single list of database
 * operations. Events and campaign tags go through their readers; exhibitors, attendees, groups and
 * institutions become plain column rows; each attendee also gets tag links. The list is applied in
 * one call, and then the user's schedule is synced on top of the new rows.
 */
package com.galvotor.steps;

import com.galvotor.api.NetworkModule;
import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.api.dto.ConferenceContentDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.config.Config;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.readers.CampaignTagReader;
import com.galvotor.db.readers.EventReader;
import com.galvotor.db.readers.ItemTagReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public class DbDownloadStep extends Step {
    private Config config;

    public DbDownloadStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        ConferenceContentDTO content = config.getService().content().body();
        DbHelper dbHelper = config.getDbHelper();
        // The list EventReader returns is the one that every later operation is appended to.
        List<DbOperation> ops = new EventReader(dbHelper).parse(content.events);
        for (CampaignDTO campaign : content.campaigns) {
            ops.addAll(new CampaignTagReader(dbHelper).parse(campaign));
        }
        addRows(ops, "exhibitors", content.exhibitors, "name", "booth", "icon_uri", "website", "description",
                "street", "city", "state", "zip", "country", "phone");
        addRows(ops, "users", content.attendees, "first_name", "last_name", "company", "position", "icon_uri", "bio");
        for (JsonObject attendee : content.attendees) {
            // Each attendee's own tags array is parsed and linked to the attendee's id as a user
            // item.
            TagDTO[] tags = NetworkModule.Companion.getGSON().fromJson(attendee.get("tags"), TagDTO[].class);
            ops.addAll(new ItemTagReader(dbHelper).parse(attendee.get("id").getAsLong(), DbConstants.TYPE_USER,
                    Arrays.asList(tags)));
        }
        addRows(ops, "groups", content.groups, "name");
        addRows(ops, "institutions", content.institutions, "name");
        dbHelper.apply(ops);
        // This runs after apply, so the schedule's meeting rows and my_events rows are written
        // over the freshly stored events.
        new SyncMyScheduleStep(config).execute();
    }

    /**
     * A row for each item: _id from its "id", the columns from its keys of the same names.
     */
    private static void addRows(List<DbOperation> ops, String table, List<JsonObject> items, String... columns) {
        for (JsonObject item : items) {
            ColumnValues values = new ColumnValues();
            values.put("_id", item.get("id").getAsLong());
            for (String column : columns) {
                JsonElement value = item.get(column);
                // Example: {"id":7,"name":"Hall","booth":null} gives _id 7, name "Hall", and null
                // for booth and for every listed column the item lacks. A number such as 12 is
                // stored as "12".
                values.put(column, value == null || value.isJsonNull() ? null : value.getAsString());
            }
            DbOperation op = DbOperation.newReplace(table);
            op.setColumnValues(values);
            ops.add(op);
        }
    }
}
