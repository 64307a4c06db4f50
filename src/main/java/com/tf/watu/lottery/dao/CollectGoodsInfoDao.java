/*
 * Maps CollectGoodsInfo objects to rows of one SQLite table through greenDAO. Properties gives
 * each field an ordinal, and that ordinal fixes the column's place in createTable, its bind index
 * (ordinal plus one) in bindValues and its cursor column (offset plus ordinal) in readEntity, so
 * the three must change together. The key is a nullable Long: an entity inserted without one gets
 * the row id SQLite assigns, which updateKeyAfterInsert writes back.
 */
package com.tf.watu.lottery.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tf.watu.lottery.bean.CollectGoodsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_GOODS_INFO", in the form greenDAO's generator writes for CollectGoodsInfo.
 */
public class CollectGoodsInfoDao extends AbstractDao<CollectGoodsInfo, Long> {

    public static final String TABLENAME = "COLLECT_GOODS_INFO";

    /**
     * The boolean marks the primary key, and the last argument is the column name used in SQL.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodImg = new Property(1, String.class, "goodImg", false, "GOOD_IMG");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property GoodsType = new Property(3, int.class, "goodsType", false, "GOODS_TYPE");
        public final static Property GoodsCollect = new Property(4, int.class, "goodsCollect", false, "GOODS_COLLECT");
        public final static Property Price = new Property(5, String.class, "price", false, "PRICE");
        public final static Property No = new Property(6, String.class, "no", false, "NO");
        public final static Property AttendTimes = new Property(7, int.class, "attendTimes", false, "ATTEND_TIMES");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property CellectTime = new Property(9, long.class, "cellectTime", false, "CELLECT_TIME");
    }

    public CollectGoodsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, creating a table that already exists fails. Text columns may hold
     * NULL, while the number columns are NOT NULL, matching fields of primitive type that cannot
     * be null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_GOODS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"GOOD_IMG\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"GOODS_TYPE\" INTEGER NOT NULL ," +
                "\"GOODS_COLLECT\" INTEGER NOT NULL ," +
                "\"PRICE\" TEXT," +
                "\"NO\" TEXT," +
                "\"ATTEND_TIMES\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"CELLECT_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_GOODS_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectGoodsInfo entity) {
        // A statement can be reused between entities, so an index this call skips (a null id or
        // null text) would otherwise keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves column 1 NULL, so SQLite's INTEGER PRIMARY KEY picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getGoodImg());
        bindText(stmt, 3, entity.getTitle());
        stmt.bindLong(4, entity.getGoodsType());
        stmt.bindLong(5, entity.getGoodsCollect());
        bindText(stmt, 6, entity.getPrice());
        bindText(stmt, 7, entity.getNo());
        stmt.bindLong(8, entity.getAttendTimes());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getCellectTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectGoodsInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0, so a missing id stays distinct from id 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CollectGoodsInfo readEntity(Cursor cursor, int offset) {
        CollectGoodsInfo entity = new CollectGoodsInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectGoodsInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGoodImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsType(cursor.getInt(offset + 3));
        entity.setGoodsCollect(cursor.getInt(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAttendTimes(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setCellectTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectGoodsInfo entity, long rowId) {
        // After an insert the object carries the key SQLite gave it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectGoodsInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, which answers null for a null entity, this needs a non-null entity.
     */
    @Override
    public boolean hasKey(CollectGoodsInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
