/*
 * Sends the app's local database as a bug report. launch shows a progress dialog and starts
 * DbCopyTask, whose background work copies the database file into a dbs folder under the files
 * directory, gzips the copy, uploads it through the Redmine service and files an issue that
 * references the upload token. The shared dialog tag ties the dialog shown in launch to the one
 * hidden in onPostExecute, which then shows a success or failure toast.
 */
package com.galvotor.settings;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.utils.IOUtils;
import com.galvotor.config.AppInfo;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.redmine.Issue;
import com.galvotor.redmine.IssueElement;
import com.galvotor.redmine.IssueUpload;
import com.galvotor.redmine.Redmine;
import com.galvotor.redmine.RedmineService;
import com.galvotor.redmine.UploadElement;
import com.galvotor.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class EmailDebugInfoSetting extends Setting {
    private static final String TAG = "EmailDebugInfoSetting";

    private static final String TAG_DB_COPY_DIALOG = "TAG_DB_COPY_DIALOG";

    @Override
    public void launch() {
        getActivity().showProgressDialog(TAG_DB_COPY_DIALOG, getConfig().t(R.string.actions_processing), true);

        DbCopyTask dbCopyTask = new DbCopyTask();
        dbCopyTask.execute();
    }

    /**
     * Streams the source into a gzip file in 1 KB chunks until read returns -1 at end of file.
     * finish writes the gzip trailer before try-with-resources closes both streams, and any IO
     * error goes to the caller.
     */
    public void gzipFile(String source_filepath, String destination_zipfile) throws Exception {
        byte[] buffer = new byte[1024];
        try (GZIPOutputStream gzos = new GZIPOutputStream(new FileOutputStream(destination_zipfile));
             FileInputStream in = new FileInputStream(source_filepath)) {
            int len;

            while ((len=in.read(buffer)) > 0) {
                gzos.write(buffer, 0, len);
            }

            gzos.finish();
        }
    }

    private class DbCopyTask extends AsyncTask<Void, Void, Boolean> {
        private File srcDb;
        private File targetDb;

        public DbCopyTask() {
            srcDb = new File(getActivity().getDatabasePath(getConfig().getDbName()).getAbsolutePath());

            File dbDir = new File(getConfig().getFilesDir(), "dbs");
            // The folder must exist before FileOutputStream opens targetDb; the mkdirs result is
            // not checked, so a failure would show up later as an IOException from the copy.
            dbDir.mkdirs();

            targetDb = new File(dbDir, getConfig().getDbName());
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // Stays false unless creating the issue succeeds; any exception below is logged and
            // leaves it false, so onPostExecute shows the failure toast.
            Boolean result = false;

            try {
                try (InputStream is = new FileInputStream(srcDb);
                     OutputStream os = new FileOutputStream(targetDb)) {
                    byte[] buffer = new byte[1024];
                    int length;

                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                }

                // gzip the file
                String uncompressedPath = targetDb.toString();
                String compressedPath  = targetDb.toString() + ".gz";

                gzipFile(uncompressedPath, compressedPath);

                // Opens the compressed copy through ConferenceProvider by a /dbs/ path plus the
                // database name and .gz, the same name gzipFile wrote.
                Uri downloadUri = ConferenceProvider.BASE_CONTENT_URI.buildUpon().appendPath("/dbs/" + getConfig().getDbName() + ".gz").build();

                ContentResolver resolver = getConfig().getContentResolver();
                RequestBody fileBody = IOUtils.createRequestBody(MediaType.parse("application/gzip"), resolver.openInputStream(downloadUri));

                RedmineService service = Redmine.getInstance().getService();
                // execute runs the call synchronously, which works here because doInBackground
                // runs off the main thread; the issue is filed only after a successful upload,
                // since it needs the returned token.
                Response<UploadElement> uploadResponse = service.uploadFile(fileBody).execute();

                if (uploadResponse.isSuccessful()) {
                    IssueUpload issueUpload = new IssueUpload();
                    issueUpload.token = uploadResponse.body().upload.token;
                    issueUpload.filename = getConfig().getDbName() + ".gz";
                    issueUpload.contentType = "application/gzip";

                    String subject = "Android - " + getConfig().getConference().getSubdomain() + " - Debug Info";
                    AppInfo appInfo = new AppInfo(getConfig().getContext());
                    String description = "<pre>Version: " + appInfo.getVersionName() + "/" + appInfo.getVersionCode() + "\n";
                    String host = getConfig().getConference().getHost();
                    description += "API Version: 10\n";
                    description += "Website: " + (getConfig().isProduction() && !TextUtils.isEmpty(host)? "https://" + host : "https://" + getConfig().getSubdomain() + "." + getConfig().getDomain()) + "\n";
                    UserDTO user = getConfig().getUser();
                    // With no logged-in user the line is just "User: ", and the pre block is still
                    // closed.
                    description += (user != null ? "User: " + user.email : "User: ") + "</pre>";
                    Issue issue = Issue.autoBug(subject, description, issueUpload);
                    IssueElement issueElement = new IssueElement();
                    issueElement.issue = issue;

                    result = service.create(issueElement).execute().isSuccessful();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString(), e);
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }


            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The activity can be gone by the time the task finishes, so the dialog and toast are
            // handled only while it is still attached.
            if (getActivity() != null) {
                getActivity().hideDialog(TAG_DB_COPY_DIALOG);

                if (result == false) {
                    Toast.makeText(getActivity(), getConfig().t(R.string.resources_action_failed_state), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getConfig().t(R.string.message_sent), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
