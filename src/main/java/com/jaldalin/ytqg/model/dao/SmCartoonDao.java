/*
 * Maps SmCartoon objects to a two-column table through greenDAO's AbstractDao hooks. bindValues
 * copies an entity into a prepared statement, readKey and readEntity read a cursor row back, and
 * updateKeyAfterInsert writes the new row id into the entity. The key is a nullable Long on an
 * INTEGER PRIMARY KEY column, so an entity with a null id is inserted as NULL and SQLite assigns
 * the key. Property ordinals equal cursor positions after offset, while SQL bind positions run one
 * higher.
 */
package com.jaldalin.ytqg.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.jaldalin.ytqg.model.dao.entity.SmCartoon;

// Written in the form greenDAO generates; the SQLiteStatement binding goes through the DatabaseStatement one.
/** 
 * DAO for table "SM_CARTOON".
*/
public class SmCartoonDao extends AbstractDao<SmCartoon, Long> {

    public static final String TABLENAME = "SM_CARTOON";

    /**
     * Properties of entity SmCartoon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and _id is the column name, unlike CARTOONID,
         * which is the upper-cased field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cartoonid = new Property(1, Integer.class, "cartoonid", false, "CARTOONID");
    }


    public SmCartoonDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing; with false, the SQL
        // fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SM_CARTOON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARTOONID\" INTEGER);"); // 1: cartoonid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SM_CARTOON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmCartoon entity) {
        // The statement is reused, so clearing first means a null id or cartoonid leaves its
        // parameter NULL instead of carrying the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binding is skipped for a null id, which makes SQLite choose the key on insert.
            stmt.bindLong(1, id);
        }
 
        Integer cartoonid = entity.getCartoonid();
        if (cartoonid != null) {
            stmt.bindLong(2, cartoonid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmCartoon entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; in a joined query with offset
        // 3, the id comes from column 3 and cartoonid from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmCartoon readEntity(Cursor cursor, int offset) {
        SmCartoon entity = new SmCartoon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // cartoonid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmCartoon entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartoonid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SmCartoon entity, long rowId) {
        // rowId is the key SQLite used for the insert, so an entity inserted with a null id gets
        // its assigned key here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SmCartoon entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmCartoon entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
