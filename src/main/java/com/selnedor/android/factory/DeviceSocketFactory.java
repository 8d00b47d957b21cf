/*
 * Left abstract; it replaces only the database opening, so each name and version opens a
 * SocketHostConnection, and every other component comes from DefaultFactory.
 */
package com.selnedor.android.factory;

import com.selnedor.android.cache.SocketHostConnection;
import com.lorvavik.factory.DefaultFactory;
import com.lorvavik.storage.StorageDatabase;

/**
 * Components of the Android client: the default set, with databases in the app's SQLite files.
 */
public abstract class DeviceSocketFactory extends DefaultFactory {

    @Override
    public StorageDatabase openDatabase(String name, int version) {
        return new SocketHostConnection(name, version);
    }
}
