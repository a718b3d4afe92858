/*
 * Implements AppDatabase for Room. It opens the SQLite file through the configuration's
 * open-helper factory, using a callback that creates the `user` and `APPVersionEntity` tables,
 * checks their layout on open and forwards lifecycle events to registered callbacks. The same
 * identity hash is written to room_master_table on create and passed to RoomOpenHelper, which
 * compares the two on open. The class also supplies the invalidation tracker over both tables, a
 * routine that empties them, and a lazily created UserDao.
 */
package cn.veltario.projectmanagement.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.UserDao;
import unnamed.UserDataSource;

/**
 * Room's implementation of AppDatabase, written in the form room-compiler 2.3.0 generates (the
 * build runs no annotation processing). Room.databaseBuilder(...).build() finds it by name.
 * Table `user` holds UserEntity rows, table `APPVersionEntity` APPVersionEntity rows.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the double-checked locking in getUserDao hands other threads a fully built DAO.
   */
  private volatile UserDataSource _userDataSource;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. A database file stored with another version goes through
    // migration, or through dropAllTables and createAllTables if destructive fallback is
    // configured.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is the NOT NULL primary key and isLast is the only other NOT NULL column. Every
        // column here must match the map built in onValidateSchema, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`address` TEXT, `deptId` INTEGER, `deptName` TEXT, `gender` INTEGER, `identityCard` TEXT, `jobNum` TEXT, `loginIp` TEXT, `loginTime` INTEGER, `mobile` TEXT, `name` TEXT, `roleName` TEXT, `token` TEXT, `treeCode` TEXT, `userId` INTEGER NOT NULL, `userName` TEXT, `userPwd` TEXT, `wageDeptId` INTEGER, `email` TEXT, `duty` TEXT, `employeeType` TEXT, `isLast` INTEGER NOT NULL, `roles` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `APPVersionEntity` (`forcedUpdate` INTEGER, `id` INTEGER, `updateMsg` TEXT, `url` TEXT, `version` TEXT, `versionCode` INTEGER, `createTime` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key Room reads the identity hash from. The string must equal the
        // hash passed to RoomOpenHelper at the end of this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1697d166a3b401212e67e8cdb9e5466e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: both tables are dropped and then each registered
        // callback is told, before the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `APPVersionEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called only when the file is newly created, after createAllTables has run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is prepared before user callbacks
        // run, so the callbacks already see a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of `user`. The Column arguments are name, SQL type, not-null,
        // primary-key position, default value and origin.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(22);
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("deptId", new TableInfo.Column("deptId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("deptName", new TableInfo.Column("deptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("identityCard", new TableInfo.Column("identityCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("jobNum", new TableInfo.Column("jobNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loginIp", new TableInfo.Column("loginIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loginTime", new TableInfo.Column("loginTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("treeCode", new TableInfo.Column("treeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true and 1 mean NOT NULL and first primary-key column, matching `PRIMARY KEY(userId)`
        // above.
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userPwd", new TableInfo.Column("userPwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("wageDeptId", new TableInfo.Column("wageDeptId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("duty", new TableInfo.Column("duty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("employeeType", new TableInfo.Column("employeeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isLast", new TableInfo.Column("isLast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // TableInfo.equals compares columns, foreign keys and indices. Any difference, such as an
        // added column or a changed type, stops the open with a message that shows both layouts.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(cn.veltario.projectmanagement.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsAPPVersionEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAPPVersionEntity.put("forcedUpdate", new TableInfo.Column("forcedUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the primary key but has no NOT NULL, exactly as in its CREATE statement. Changing
        // one without the other makes validation fail.
        _columnsAPPVersionEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPPVersionEntity.put("updateMsg", new TableInfo.Column("updateMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPPVersionEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPPVersionEntity.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPPVersionEntity.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPPVersionEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAPPVersionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAPPVersionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAPPVersionEntity = new TableInfo("APPVersionEntity", _columnsAPPVersionEntity, _foreignKeysAPPVersionEntity, _indicesAPPVersionEntity);
        final TableInfo _existingAPPVersionEntity = TableInfo.read(_db, "APPVersionEntity");
        if (! _infoAPPVersionEntity.equals(_existingAPPVersionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "APPVersionEntity(cn.veltario.projectmanagement.entity.APPVersionEntity).\n"
                  + " Expected:\n" + _infoAPPVersionEntity + "\n"
                  + " Found:\n" + _existingAPPVersionEntity);
        }
        // Both tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1697d166a3b401212e67e8cdb9e5466e", "1697d166a3b401212e67e8cdb9e5466e");
    // The file name comes from the configuration; a null name gives SQLite an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // exactly the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","APPVersionEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `APPVersionEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after the transaction ends. VACUUM is skipped while an
      // outer transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks the converters listed for the DAO interface against those given to the builder.
    _typeConvertersMap.put(UserDataSource.class, UserDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDataSource getUserDao() {
    // Fast path without locking; the second null check under the lock makes sure only one UserDao
    // is created.
    if (_userDataSource != null) {
      return _userDataSource;
    } else {
      synchronized(this) {
        if(_userDataSource == null) {
          _userDataSource = new UserDao(this);
        }
        return _userDataSource;
      }
    }
  }
}
