/*
 * Looks up the first unanswered survey target whose columns match a map of values, and copies that
 * row into a small holder. findByParams builds a WHERE clause from the map, runs it on DbHelper's
 * readable database, wraps the cursor in AndroidDbRowSet and reads the first row's id, survey id,
 * title and display value. getSurveyLinkUrl then builds the app path from surveyId.
 */
package com.galvotor.db.models;

import android.database.Cursor;
import android.text.TextUtils;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A survey target the user has not answered yet (survey_targets with completed 0).
 */
public class PendingSurveyTarget {
    /**
     * Only findByParams sets id, because there is no setter.
     */
    private long id;
    public long surveyId;
    public String surveyTitle;
    public String displayValue;

    public long getId() {
        return id;
    }

    /**
     * The app path of the survey, e.g. "/survey/9".
     */
    public String getSurveyLinkUrl() {
        // For example, surveyId 9 gives "/survey/9".
        return "/survey/" + surveyId;
    }

    /**
     * Finds the first pending target whose columns equal params, e.g. target_z_id and
     * target_z_type_id. Returns null when none matches.
     */
    public static PendingSurveyTarget findByParams(DbHelper dbHelper, Map<String, Object> params) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        where.add("completed = 0");
        // Each key is put into the SQL text as a column name, so only lowercase letters and
        // underscores are accepted. "target_z_id" passes, but a key with a digit, a space or an
        // uppercase letter throws before any query runs.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (!param.getKey().matches("[a-z_]+")) {
                throw new IllegalArgumentException("Bad survey target param: " + param.getKey());
            }
            where.add(param.getKey() + " = ?");
            // Values are bound as text arguments. String.valueOf turns a null value into "null",
            // so it is compared with that text and not tested with IS NULL.
            args.add(String.valueOf(param.getValue()));
        }

        // An empty map leaves only completed = 0 in the WHERE clause. ORDER BY _id LIMIT 1 makes
        // the lowest matching id win when several rows match.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT _id, survey_id, survey_title, display_value FROM survey_targets WHERE "
                        + TextUtils.join(" AND ", where) + " ORDER BY _id LIMIT 1",
                args.toArray(new String[0]));
        AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
        try {
            if (!rowSet.moveToFirst()) {
                return null;
            }
            PendingSurveyTarget target = new PendingSurveyTarget();
            target.id = rowSet.getLong("_id");
            target.surveyId = rowSet.getLong("survey_id");
            target.surveyTitle = rowSet.getString("survey_title");
            target.displayValue = rowSet.getString("display_value");
            return target;
        } finally {
            rowSet.close();
        }
    }
}
