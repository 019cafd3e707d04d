/*
 * doInBackground runs off the main thread. It queries the lead list through the content provider
 * and streams each cursor row into the CSV file, returning the file or null on any failure.
 * onPostExecute runs on the main thread and turns null into a failure toast; otherwise it shares
 * the file through a FileProvider content URI.
 */
package com.galvotor.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.options.LeadOptions;
import com.galvotor.util.Log;
import com.galvotor.util.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes the exhibitor's leads, as the lead list has them, to cache/exports/leads.csv (a header
 * row of column names, every field quoted) and offers the file to a share chooser.
 */
public class ExportLeadsTask extends AsyncTask<Void, Void, File> {

    private static final String TAG = "ExportLeadsTask";

    public static final String FILE_PROVIDER_AUTHORITY = "com.galvotor.fileprovider";

    private final Config mConfig;

    public ExportLeadsTask(Config config) {
        mConfig = config;
    }

    @Override
    protected File doInBackground(Void... params) {
        // The users table URI gets query_type 8, then passes through LeadOptions.buildUri and
        // Config.buildUri, which appends the conference and user ids.
        Uri uri = UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type", 8);
        uri = mConfig.buildUri(new LeadOptions(mConfig).buildUri(uri));
        Cursor cursor = mConfig.getContentResolver().query(uri,
                UserQueryBuilder.LEAD_LIST_PROJECTION, null, null, null);
        // A null cursor gives a null file, which onPostExecute reports as a failure.
        if (cursor == null) {
            return null;
        }
        File dir = new File(mConfig.getContext().getCacheDir(), "exports");
        File file = new File(dir, "leads.csv");
        try {
            // If the directory can't be made, opening the file throws an IOException that is
            // caught below.
            dir.mkdirs();
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                writeRow(writer, cursor.getColumnNames());
                // One array is reused for every row; cells are read as strings, and a null cell
                // becomes an empty quoted field in writeRow.
                String[] row = new String[cursor.getColumnCount()];
                while (cursor.moveToNext()) {
                    for (int i = 0; i < row.length; i++) {
                        row[i] = cursor.getString(i);
                    }
                    writeRow(writer, row);
                }
            } finally {
                writer.close();
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "Export failed", e);
            return null;
        } finally {
            // The cursor is closed whether the export succeeds or fails.
            cursor.close();
        }
    }

    private void writeRow(Writer writer, String[] fields) throws IOException {
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                writer.write(',');
            }
            String field = fields[i] == null ? "" : fields[i];
            // Inner quotes are doubled, e.g. the field a"b is written as "a""b".
            writer.write('"' + field.replace("\"", "\"\"") + '"');
        }
        // Every row, header included, ends with CRLF.
        writer.write("\r\n");
    }

    @Override
    protected void onPostExecute(File file) {
        Context context = mConfig.getContext();
        if (file == null) {
            Toast.makeText(context, mConfig.t(R.string.resources_action_failed_state),
                    Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file));
        // Lets the chosen app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, mConfig.t(R.string.lead_export));
        // Needed to start an activity from a context that may not be an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
