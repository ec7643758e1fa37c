/*
 * Opens the app's greenDAO database at start-up and hands out sessions from it. init wraps
 * openDatabase, which reuses an existing file whose name starts with hbdi. Otherwise it creates a
 * new file named from a fixed prefix plus the version string, and records in preferences whether
 * this was a fresh install. getSession then builds sessions from the shared DaoMaster, so init
 * must have succeeded first.
 */
package com.garvirio.hbdi.managers;

import android.app.Application;
import android.util.Log;

import com.garvirio.hbdi.model.database.DaoMaster;
import com.garvirio.hbdi.model.database.DaoSession;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.FirstRunPrefs;
import net.java.truelicense.obfuscate.ObfuscatedString;

import java.io.File;
import java.io.FilenameFilter;

public class DatabaseManager {

    /**
     * Name prefix for a newly created database file, built once when the class loads.
     */
    private static final String databasePrefix = new ObfuscatedString(new long[] { -4152719388676398915L, -9022789036578508872L }).toString();

    /**
     * Both fields are set by openDatabase and shared by every getSession call; they stay null if
     * opening failed.
     */
    private static DaoMaster.DevOpenHelper helper;
    private static DaoMaster daoMaster;


    /**
     * Exceptions from opening are printed and swallowed, so start-up continues without a database.
     */
    public static void init(Application application)
    {
        try {
            openDatabase(application);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When daoMaster is null, the first call throws, the catch still finds it null, and the method
     * returns null. A failure while daoMaster is set is retried once, and that retry is not
     * guarded.
     */
    public static DaoSession getSession() {
        DaoSession session = null;
        try
        {
            session = daoMaster.newSession();
        }
        catch (Exception exception){
            System.out.println(exception);
            if(daoMaster != null) {
                return daoMaster.newSession();
            }

            return null;
        }
        return session;
    }

    public static void openDatabase(final Application app) {
        File dirFile = app.getDatabasePath("hbdi").getParentFile();
        // A leftover journal for one specific older database name is removed before the directory
        // scan.
        File journelFile = app.getDatabasePath("hbdi1.9.0.8-journal");

        if (journelFile.exists()) {
            journelFile.delete();
        }

        // Any file starting with "hbdi" counts as an existing database whatever its version
        // suffix. Journal, wal and shm side files are excluded. listFiles returns null when the
        // directory does not exist.
        File [] files = dirFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith("hbdi") &&(!name.endsWith("journal")) && !name.endsWith("-wal") && !name.endsWith("-shm");
            }
        });

        // An existing file is opened under its current name, rather than creating a new file named
        // for this version.
        if(files != null && files.length != 0) {

            helper = new DaoMaster.DevOpenHelper(app, files[0].getName(), null);
            daoMaster = new DaoMaster (helper.getWritableDatabase());
            // A database that is present while the first-entry flag is still set counts as an
            // upgraded install, so the flag is cleared and the user is marked connected.
            if(FirstRunPrefs.isFirstEntry(app))
            {
                FirstRunPrefs.setFirstEntry(app, false);
                CredentialStore.getInstance().setConnected(app,true);
            }

        } else{
            // With no match, a new file is created from the prefix and version, and the user
            // starts out not connected.
            helper = new DaoMaster.DevOpenHelper(app, databasePrefix + "1.9.6", null);
            daoMaster = new DaoMaster (helper.getWritableDatabase());
            Log.e("firstt", "first install");
            FirstRunPrefs.setFirstEntry(app, false);
            CredentialStore.getInstance().setConnected(app,false);

        }

    }
}
