/*
 * Ties the schema version to the one table, builds the DAO configs that each new DaoSession
 * copies, and supplies open helpers that create the table on a new database. DevOpenHelper handles
 * any version change by dropping every table and creating it again, so locally stored rows are
 * lost on an upgrade.
 */
package com.tf.watu.lottery.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's database schema (version 1): creates the tables and opens DaoSessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing database run onUpgrade when it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CollectGoodsInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CollectGoodsInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering puts the DAO's config into daoConfigMap, which newSession hands on to
        // DaoSession.
        registerDaoClass(CollectGoodsInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope keeps one object per key within a session, so loading the same row
        // twice gives the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // No IF NOT EXISTS is needed because onCreate runs only for a database that is new.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on a schema upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
