package com.galvotor.db;

import com.galvotor.api.GalvotorService;
import com.galvotor.api.Session;

import java.io.File;

/**
 * What the sync jobs need of the app's configuration; Config implements it.
 */
public interface AppConfig {
    Session getSession();

    File getFilesDir();

    DbHelper getDbHelper();

    GalvotorService getService();
}
