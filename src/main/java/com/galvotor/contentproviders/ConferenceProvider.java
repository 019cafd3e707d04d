/*
 * Builds one SQL SELECT per query from the URI's first path segment and its parameters, and runs
 * it on the DbHelper of the database that Config currently names. Each table branch sets the FROM
 * clause and a default projection, and adds conditions to a list of WHERE strings while appending
 * each bound value to a parallel args list. The caller's selection, the order and the limit are
 * added last, and then rawQuery binds the args in the order of their "?" marks. openFile resolves
 * a decoded URI path against the files folder and opens it read-only only when its canonical form
 * lies inside dbs. Insert, update and delete all throw.
 */
package com.galvotor.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.db.querybuilders.UserQueryBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Read-only access to the current conference's legacy database (DbHelper). The table is the first
 * path segment; query parameters pick the query:
 * <ul>
 * <li>exhibitors: id; full_query=true adds the description, address and phone columns</li>
 * <li>users: query_type 2 = attendees (recommended=true: the users other than user_id that share
 * a tag with the current user), 8 = leads of exhibitor_id (default: the current exhibitor),
 * 10 = the user with id; search (in names and company) and tag_id narrow all three</li>
 * <li>tags: the tags of z_id and/or z_type_id</li>
 * <li>groups, institutions: all rows</li>
 * </ul>
 * order and limit apply to every table.
 * A sortOrder passed to query wins over the order parameter. openFile serves files under the
 * files folder's dbs/ only.
 */
public class ConferenceProvider extends ContentProvider {
    public static final String AUTHORITY = "com.galvotor.ieee.contentproviders.ConferenceProvider";
    /**
     * tableUri appends one path segment to this, e.g. tableUri("users") gives the URI whose first
     * segment query reads as the table "users".
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Aliased so the cursor's columns are named _id and name even though the query joins tags with
     * item_tags.
     */
    private static final String[] TAG_PROJECTION = {"tags._id AS _id", "tags.name AS name"};
    /**
     * Default for groups and institutions, whose tables both have exactly these two columns.
     */
    private static final String[] NAME_PROJECTION = {"_id", "name"};

    public static Uri tableUri(String table) {
        return BASE_CONTENT_URI.buildUpon().appendPath(table).build();
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; each query looks up its DbHelper then, so it uses the database
        // name Config holds at that time.
        return true;
    }

    private DbHelper getDbHelper() {
        // DbHelper.getInstance keeps one helper per database name, so repeated calls with the same
        // name reuse an open helper.
        return DbHelper.getInstance(getContext(), new Config(getContext()).getDbName());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // An empty path gives "", which matches no branch and ends at the unknown URI exception.
        String table = segments.isEmpty() ? "" : segments.get(0);
        // where and args stay parallel: each condition's values are appended in the same order as
        // its "?" marks appear, since rawQuery binds by position.
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        String from;
        boolean distinct = false;

        if (table.equals("exhibitors")) {
            from = "exhibitors";
            if (projection == null) {
                projection = ExhibitorQueryBuilder.LIST_PROJECTION;
            }
            if ("true".equals(uri.getQueryParameter("full_query"))) {
                // The projection is copied into a new list so the detail columns are appended
                // without changing the caller's array or the shared LIST_PROJECTION.
                List<String> columns = new ArrayList<>(Arrays.asList(projection));
                Collections.addAll(columns, ExhibitorQueryBuilder.DETAIL_COLUMNS);
                projection = columns.toArray(new String[0]);
            }
            // addParam does nothing when id is absent, so all exhibitors are returned.
            addParam(where, args, "exhibitors._id", uri.getQueryParameter("id"));
        } else if (table.equals("users")) {
            String queryType = uri.getQueryParameter("query_type");
            // query_type is compared as text, so only the exact strings "2", "8" and "10" are
            // accepted.
            if ("2".equals(queryType)) {
                from = "users";
                if ("true".equals(uri.getQueryParameter("recommended"))) {
                    addRecommendedWhere(where, args, uri.getQueryParameter("user_id"));
                }
            } else if ("8".equals(queryType)) {
                from = "leads JOIN users ON users._id = leads.user_id";
                if (projection == null) {
                    projection = UserQueryBuilder.LEAD_LIST_PROJECTION;
                }
                String exhibitorId = uri.getQueryParameter("exhibitor_id");
                // Without an exhibitor_id parameter, the exhibitor id stored in Config is used
                // instead.
                if (exhibitorId == null) {
                    Long currentExhibitorId = new Config(getContext()).getExhibitorId();
                    exhibitorId = currentExhibitorId == null ? null : currentExhibitorId.toString();
                }
                // With no id from either source, the condition "0" is false for every row, so the
                // cursor is empty rather than holding every exhibitor's leads.
                if (exhibitorId == null) {
                    where.add("0");
                } else {
                    addParam(where, args, "leads.exhibitor_id", exhibitorId);
                }
            } else if ("10".equals(queryType)) {
                from = "users";
                addParam(where, args, "users._id", uri.getQueryParameter("id"));
            } else {
                throw new IllegalArgumentException("Unknown users query_type: " + uri);
            }
            // Query type 8 has already set its own default, so this only applies to types 2 and
            // 10.
            if (projection == null) {
                projection = UserQueryBuilder.ATTENDEE_LIST_PROJECTION;
            }
            String search = uri.getQueryParameter("search");
            if (!TextUtils.isEmpty(search)) {
                where.add("(users.first_name LIKE ? OR users.last_name LIKE ? OR users.company LIKE ?)");
                // The same pattern is bound once per column, e.g. search "ann" binds "%ann%" three
                // times and matches it anywhere in any of the three columns.
                Collections.addAll(args, "%" + search + "%", "%" + search + "%", "%" + search + "%");
            }
            String tagId = uri.getQueryParameter("tag_id");
            if (tagId != null) {
                where.add("users._id IN (SELECT z_id FROM item_tags WHERE z_type_id = 2 AND tag_id = ?)");
                args.add(tagId);
            }
        } else if (table.equals("tags")) {
            // A tag on several items of the type is listed once.
            from = "tags JOIN item_tags ON item_tags.tag_id = tags._id";
            distinct = true;
            if (projection == null) {
                projection = TAG_PROJECTION;
            }
            // Both filters are optional; with neither, every tag that appears in item_tags at
            // least once is listed.
            addParam(where, args, "item_tags.z_id", uri.getQueryParameter("z_id"));
            addParam(where, args, "item_tags.z_type_id", uri.getQueryParameter("z_type_id"));
        } else if (table.equals("groups") || table.equals("institutions")) {
            from = table;
            if (projection == null) {
                projection = NAME_PROJECTION;
            }
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (!TextUtils.isEmpty(selection)) {
            where.add("(" + selection + ")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        // Both order and sortOrder are inserted into the SQL as given, not bound as args.
        String order = !TextUtils.isEmpty(sortOrder) ? sortOrder : uri.getQueryParameter("order");
        // limit goes through Integer.parseInt, so a value that is not a number throws
        // NumberFormatException.
        String limit = uri.getQueryParameter("limit");

        // E.g. users with query_type=10 and id=5 gives "SELECT <attendee columns> FROM users WHERE
        // users._id = ?" with args ["5"].
        String sql = "SELECT " + (distinct ? "DISTINCT " : "") + TextUtils.join(", ", projection) + " FROM " + from
                + (where.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", where))
                + (TextUtils.isEmpty(order) ? "" : " ORDER BY " + order)
                + (TextUtils.isEmpty(limit) ? "" : " LIMIT " + Integer.parseInt(limit));

        Cursor cursor = getDbHelper().getReadableDatabase().rawQuery(sql, args.toArray(new String[0]));
        // Lets observers of this URI be notified through the content resolver when it changes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private static void addParam(List<String> where, List<String> args, String column, String value) {
        if (value != null) {
            where.add(column + " = ?");
            args.add(value);
        }
    }

    /**
     * Users other than the current one with at least one of the current user's tags (user tags are
     * item_tags rows with z_type_id 2). None when the current user has no tags.
     */
    private void addRecommendedWhere(List<String> where, List<String> args, String userId) {
        // A non-numeric user_id makes Long.valueOf throw NumberFormatException.
        List<Long> tagIds = User.getCurrentUserTagIds(getDbHelper(), userId == null ? null : Long.valueOf(userId));
        if (tagIds.isEmpty()) {
            where.add("0");
            return;
        }
        where.add("users._id != ?");
        // The user id is added before the tag ids because its mark comes first in the SQL.
        args.add(userId);
        // One mark per tag, e.g. tags [3, 7] give "IN (?, ?)" with args "3" and "7".
        List<String> marks = new ArrayList<>();
        for (Long tagId : tagIds) {
            marks.add("?");
            args.add(tagId.toString());
        }
        where.add("users._id IN (SELECT z_id FROM item_tags WHERE z_type_id = 2 AND tag_id IN ("
                + TextUtils.join(", ", marks) + "))");
    }

    /**
     * EmailDebugInfoSetting appends "/dbs/<name>.gz" as one encoded segment, so the decoded path
     * is "//dbs/<name>.gz"; it is read relative to the files folder.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Any mode other than "r", such as "rw", is refused.
        if (!"r".equals(mode)) {
            throw new FileNotFoundException("Read-only: " + uri);
        }
        File filesDir = getContext().getFilesDir();
        // A leading "//" in the decoded path still resolves under filesDir, e.g.
        // filesDir/dbs/<name>.gz.
        File file = new File(filesDir, uri.getPath());
        boolean inDbs;
        try {
            // Canonical paths resolve ".." before the check, and the trailing separator rejects
            // the dbs folder itself and siblings such as dbs2.
            inDbs = file.getCanonicalPath().startsWith(new File(filesDir, "dbs").getCanonicalPath() + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside dbs.
            inDbs = false;
        }
        if (!inDbs) {
            throw new FileNotFoundException("Not a database file: " + uri);
        }
        // A file that does not exist makes ParcelFileDescriptor.open throw FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Each write operation throws, so the provider can only be read.
        throw new UnsupportedOperationException("ConferenceProvider is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("ConferenceProvider is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("ConferenceProvider is read-only");
    }
}
