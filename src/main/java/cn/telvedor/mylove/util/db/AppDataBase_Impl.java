/*
 * Defines the SQLite schema behind AppDataBase and hands out its data-access objects.
 * createOpenHelper wraps a schema delegate in a RoomOpenHelper at version 3. When the file is
 * opened, that helper calls back into the delegate to create, drop or validate the four tables
 * device_info, report_info, remind_info and user_setting_info. onOpen then stores the handle in
 * mDatabase and starts change tracking. createInvalidationTracker and clearAllTables name the same
 * four tables, so a table change must be made in the DDL, the validation maps and both of those
 * lists together; the DAO getters each lazily build one instance bound to this database.
 */
package cn.telvedor.mylove.util.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.telvedor.mylove.action.dao.DeviceDao;
import cn.telvedor.mylove.action.dao.DeviceDao_Impl;
import cn.telvedor.mylove.action.dao.RemindDao;
import cn.telvedor.mylove.action.dao.RemindDao_Impl;
import cn.telvedor.mylove.action.dao.ReportDao;
import cn.telvedor.mylove.action.dao.ReportDao_Impl;
import cn.telvedor.mylove.action.dao.UserSettingDao;
import cn.telvedor.mylove.action.dao.UserSettingDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Each cached DAO stays null until its getter first runs. The fields are volatile so that the
   * unlocked null check in the getter can see an instance another thread built under the lock,
   * fully constructed.
   */
  private volatile DeviceDao _deviceDao;

  private volatile ReportDao _reportDao;

  private volatile RemindDao _remindDao;

  private volatile UserSettingDao _userSettingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version RoomOpenHelper compares with the file's stored version to decide
    // whether to create, migrate or only open. The first hash passed after the delegate must match
    // the identity_hash written into room_master_table; the second is accepted as a legacy
    // identity for older files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets a repeated create leave existing data alone. uid carries no NOT NULL,
        // which is why validation expects it nullable, and AUTOINCREMENT keeps deleted ids from
        // being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `device_name` TEXT NOT NULL, `device_mac` TEXT NOT NULL, `device_nickname` TEXT NOT NULL, `device_type` INTEGER NOT NULL, `device_dayhead` TEXT NOT NULL, `device_randomcode` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `report_time` TEXT NOT NULL, `report_mode` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `score_coverage` INTEGER NOT NULL, `score_uniformity` INTEGER NOT NULL, `time_a` INTEGER NOT NULL, `time_b` INTEGER NOT NULL, `time_c` INTEGER NOT NULL, `time_d` INTEGER NOT NULL, `voltage_a` INTEGER NOT NULL, `voltage_b` INTEGER NOT NULL, `voltage_c` INTEGER NOT NULL, `voltage_d` INTEGER NOT NULL, `device_mac` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remind_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `report_time` TEXT NOT NULL, `mouthwash` INTEGER NOT NULL, `flossing` INTEGER NOT NULL, `cleaning` INTEGER NOT NULL, `device_mac` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_setting_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `time_index` INTEGER NOT NULL, `mode_index` INTEGER NOT NULL, `week_index` INTEGER NOT NULL, `add_mode_one` INTEGER NOT NULL, `add_mode_two` INTEGER NOT NULL, `add_mode_three` INTEGER NOT NULL, `device_mac` TEXT NOT NULL, `start_area` INTEGER NOT NULL, `special_area` INTEGER NOT NULL, `left_up_area` INTEGER NOT NULL, `right_up_area` INTEGER NOT NULL, `left_down_area` INTEGER NOT NULL, `right_down_area` INTEGER NOT NULL)");
        // room_master_table holds one row under the fixed id 42. INSERT OR REPLACE overwrites that
        // row instead of adding a second one, so later opens read back exactly the identity this
        // schema wrote.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf2e4a2afdc3dea544e9cb59f701d4c1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the four data tables are dropped and then rebuilt by
        // createAllTables. room_master_table is kept, and its row is replaced on that rebuild.
        _db.execSQL("DROP TABLE IF EXISTS `device_info`");
        _db.execSQL("DROP TABLE IF EXISTS `report_info`");
        _db.execSQL("DROP TABLE IF EXISTS `remind_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_setting_info`");
        // mCallbacks is null when no callbacks were registered with the builder, so each
        // notification loop guards against that first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built a fresh database, so registered callbacks can seed
        // data into tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before user callbacks run, so a
        // callback that queries through DAOs finds the database ready.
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
        // Clears any FTS sync triggers before migrations run, so that migration SQL does not fire
        // them on tables it is reshaping.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, not-null flag, primary-key position (0 when not part
        // of the key), default value and origin. The map capacity, 7 here, equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfo = new HashMap<String, TableInfo.Column>(7);
        // uid is the only key column, at position 1, and is not marked NOT NULL because the CREATE
        // statement declares it without that constraint.
        _columnsDeviceInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_nickname", new TableInfo.Column("device_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_dayhead", new TableInfo.Column("device_dayhead", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("device_randomcode", new TableInfo.Column("device_randomcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfo = new TableInfo("device_info", _columnsDeviceInfo, _foreignKeysDeviceInfo, _indicesDeviceInfo);
        // TableInfo.read inspects the live table. equals then compares columns, foreign keys and
        // indices, so for example a column added by a migration but not declared here makes the
        // check fail.
        final TableInfo _existingDeviceInfo = TableInfo.read(_db, "device_info");
        if (!_infoDeviceInfo.equals(_existingDeviceInfo)) {
          // Returning invalid at the first mismatch stops validation there. RoomOpenHelper raises
          // the message, which names the entity class and prints both the expected and the found
          // layout side by side.
          return new RoomOpenHelper.ValidationResult(false, "device_info(cn.telvedor.mylove.action.entity.db.DeviceDto).\n"
                  + " Expected:\n" + _infoDeviceInfo + "\n"
                  + " Found:\n" + _existingDeviceInfo);
        }
        // Same check for report_info: 15 columns, matching the 15 in its CREATE statement, with
        // device_mac the only TEXT column besides report_time.
        final HashMap<String, TableInfo.Column> _columnsReportInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsReportInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("report_time", new TableInfo.Column("report_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("report_mode", new TableInfo.Column("report_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("work_time", new TableInfo.Column("work_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("score_coverage", new TableInfo.Column("score_coverage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("score_uniformity", new TableInfo.Column("score_uniformity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_a", new TableInfo.Column("time_a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_b", new TableInfo.Column("time_b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_c", new TableInfo.Column("time_c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("time_d", new TableInfo.Column("time_d", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_a", new TableInfo.Column("voltage_a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_b", new TableInfo.Column("voltage_b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_c", new TableInfo.Column("voltage_c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("voltage_d", new TableInfo.Column("voltage_d", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportInfo = new TableInfo("report_info", _columnsReportInfo, _foreignKeysReportInfo, _indicesReportInfo);
        final TableInfo _existingReportInfo = TableInfo.read(_db, "report_info");
        if (!_infoReportInfo.equals(_existingReportInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "report_info(cn.telvedor.mylove.action.entity.db.ReportDto).\n"
                  + " Expected:\n" + _infoReportInfo + "\n"
                  + " Found:\n" + _existingReportInfo);
        }
        // Same check for remind_info with its six columns.
        final HashMap<String, TableInfo.Column> _columnsRemindInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsRemindInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("report_time", new TableInfo.Column("report_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("mouthwash", new TableInfo.Column("mouthwash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("flossing", new TableInfo.Column("flossing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("cleaning", new TableInfo.Column("cleaning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemindInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemindInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemindInfo = new TableInfo("remind_info", _columnsRemindInfo, _foreignKeysRemindInfo, _indicesRemindInfo);
        final TableInfo _existingRemindInfo = TableInfo.read(_db, "remind_info");
        if (!_infoRemindInfo.equals(_existingRemindInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "remind_info(cn.telvedor.mylove.action.entity.db.RemindDto).\n"
                  + " Expected:\n" + _infoRemindInfo + "\n"
                  + " Found:\n" + _existingRemindInfo);
        }
        // Same check for user_setting_info; its 14 columns include device_mac placed among the
        // integer settings, and placement does not matter because columns are matched by name in a
        // map.
        final HashMap<String, TableInfo.Column> _columnsUserSettingInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsUserSettingInfo.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("time_index", new TableInfo.Column("time_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("mode_index", new TableInfo.Column("mode_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("week_index", new TableInfo.Column("week_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("add_mode_one", new TableInfo.Column("add_mode_one", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("add_mode_two", new TableInfo.Column("add_mode_two", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("add_mode_three", new TableInfo.Column("add_mode_three", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("start_area", new TableInfo.Column("start_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("special_area", new TableInfo.Column("special_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("left_up_area", new TableInfo.Column("left_up_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("right_up_area", new TableInfo.Column("right_up_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("left_down_area", new TableInfo.Column("left_down_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingInfo.put("right_down_area", new TableInfo.Column("right_down_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSettingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSettingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSettingInfo = new TableInfo("user_setting_info", _columnsUserSettingInfo, _foreignKeysUserSettingInfo, _indicesUserSettingInfo);
        final TableInfo _existingUserSettingInfo = TableInfo.read(_db, "user_setting_info");
        if (!_infoUserSettingInfo.equals(_existingUserSettingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_setting_info(cn.telvedor.mylove.action.entity.db.CusUserSettingDto).\n"
                  + " Expected:\n" + _infoUserSettingInfo + "\n"
                  + " Found:\n" + _existingUserSettingInfo);
        }
        // Reached only when all four tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cf2e4a2afdc3dea544e9cb59f701d4c1", "fc4d9c305d2992dd60757cce85d9272a");
    // The helper is built from the builder's context and name; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite binding actually opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views to map onto
    // base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these four tables notify observers, so these names must match the created
    // tables exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_info","report_info","remind_info","user_setting_info");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block on disk I/O, so calling this from the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure partway rolls back all of them rather
      // than leaving some tables emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_info`");
      _db.execSQL("DELETE FROM `report_info`");
      _db.execSQL("DELETE FROM `remind_info`");
      _db.execSQL("DELETE FROM `user_setting_info`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before VACUUM compacts
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeviceDao getDeviceDao() {
    // Fast path without locking once the DAO exists.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock: two threads that both saw null would otherwise each build a
        // DAO and one would overwrite the other.
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public ReportDao getReportDao() {
    // Same lazy, once-per-database construction as getDeviceDao.
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  @Override
  public RemindDao getRemindDao() {
    // Same lazy, once-per-database construction as getDeviceDao.
    if (_remindDao != null) {
      return _remindDao;
    } else {
      synchronized(this) {
        if(_remindDao == null) {
          _remindDao = new RemindDao_Impl(this);
        }
        return _remindDao;
      }
    }
  }

  @Override
  public UserSettingDao getUserSettingDao() {
    // Same lazy, once-per-database construction as getDeviceDao.
    if (_userSettingDao != null) {
      return _userSettingDao;
    } else {
      synchronized(this) {
        if(_userSettingDao == null) {
          _userSettingDao = new UserSettingDao_Impl(this);
        }
        return _userSettingDao;
      }
    }
  }
}
