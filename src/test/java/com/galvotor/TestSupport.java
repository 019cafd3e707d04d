package com.galvotor;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.database.Cursor;
import android.os.Looper;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.viewmodels.MainViewModel;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in for a test and waits for background work to reach the main thread.
 */
public final class TestSupport {

    /** The seed may use single quotes; the app is pointed at the stand-in. */
    public static BackendStandIn startBackend(String seedJson) throws Exception {
        BackendStandIn standIn = BackendStandIn.start(0, seedJson);
        Config.setDomain(RuntimeEnvironment.getApplication(), standIn.getDomain());
        return standIn;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the work on another thread (Room refuses the main one) and returns its result. */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Throwable t) {
                result[1] = t;
            }
        });
        thread.start();
        thread.join();
        if (result[1] instanceof Exception) {
            throw (Exception) result[1];
        } else if (result[1] != null) {
            throw (Error) result[1];
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /** The same for work without a result. */
    public static void inBackground(Runnable work) throws Exception {
        inBackground(() -> {
            work.run();
            return null;
        });
    }

    /** Signs in the user (anonymous when null) to the stand-in's conference with the app id. */
    public static Config signIn(UserDTO user, String appId) {
        Config config = new Config(RuntimeEnvironment.getApplication());
        ConferenceDto conference = config.anonymousRootGalvotorService().conference(appId).body();
        config.login(user != null ? user : UserDTO.anonymousUser(), conference);
        return config;
    }

    /** User 5, ann@example.org, with token tok-5. */
    public static UserDTO ann() {
        UserDTO user = new UserDTO();
        user.id = 5L;
        user.email = "ann@example.org";
        user.token = "tok-5";
        return user;
    }

    /** Runs the app's first sync of the signed-in conference (MainViewModel.load) to its end. */
    public static MainViewState firstSync(Config config) throws Exception {
        MutableLiveData<MainViewState> data = new MainViewModel().load(config, true);
        await(() -> data.getValue() != null && (data.getValue().getRedirectUrl() != null || data.getValue().getErrorMsg() != null));
        return data.getValue();
    }

    /** The rows of a query: columns joined by "|", rows by ";", e.g. "1|a;2|null". */
    public static String rows(DbHelper dbHelper, String sql) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
        StringBuilder sb = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                sb.append(i > 0 ? "|" : sb.length() > 0 ? ";" : "").append(cursor.getString(i));
            }
        }
        cursor.close();
        return sb.toString();
    }
}
