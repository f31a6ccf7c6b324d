/*
 * Stores and reads per-device user settings rows in the `user_setting_info` SQLite table through
 * Room, mapping each row to and from a CusUserSettingDto with fourteen columns. The constructor
 * builds one reusable statement helper per write operation. Each public method hands its work to
 * CoroutinesRoom.execute and returns the suspend result through the given continuation. Writes run
 * inside an explicit transaction that is committed only if the statement finishes without
 * throwing. Reads bind the device MAC first, then walk a cursor and build the DTOs column by
 * column.
 */
package cn.telvedor.mylove.action.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.telvedor.mylove.action.entity.db.CusUserSettingDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UserSettingDao over one RoomDatabase; every field is final and set once in the
 * constructor, so the helpers are shared by all calls on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSettingDao_Impl implements UserSettingDao {
  // Database every adapter and query runs against; it also owns the transactions opened in each
  // method.
  private final RoomDatabase db;

  // Turns a DTO into an INSERT of all fourteen columns, with placeholders bound in the same order
  // as the column list.
  private final EntityInsertionAdapter<CusUserSettingDto> insertionAdapter;

  // Deletes rows by `uid` only; no other field of the DTO is read.
  private final EntityDeletionOrUpdateAdapter<CusUserSettingDto> deletionAdapter;

  // Rewrites every column of the row whose `uid` equals the DTO's uid.
  private final EntityDeletionOrUpdateAdapter<CusUserSettingDto> updateAdapter;

  // Reusable compiled DELETE keyed on `device_mac`, acquired and released around each use in
  // delete.
  private final SharedSQLiteStatement deleteStatement;

  // All four helpers take the same database, so their statements run inside the transactions
  // opened on db in the methods below.
  public UserSettingDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CusUserSettingDto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of skipping or replacing the row; in
        // insertAll that exception escapes before setTransactionSuccessful, so the whole batch is
        // rolled back.
        return "INSERT OR ABORT INTO `user_setting_info` (`uid`,`time_index`,`mode_index`,`week_index`,`add_mode_one`,`add_mode_two`,`add_mode_three`,`device_mac`,`start_area`,`special_area`,`left_up_area`,`right_up_area`,`left_down_area`,`right_down_area`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CusUserSettingDto value) {
        // uid is a nullable Long; a null is bound as SQL NULL rather than unboxed, which would
        // throw a NullPointerException.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        // Indices 2 to 7 and 9 to 14 are primitive int getters, bound as longs with no null check;
        // changing the column order in the query requires changing these indices to match.
        stmt.bindLong(2, value.getTimeIndex());
        stmt.bindLong(3, value.getModeIndex());
        stmt.bindLong(4, value.getWeekIndex());
        stmt.bindLong(5, value.getAddMode1());
        stmt.bindLong(6, value.getAddMode2());
        stmt.bindLong(7, value.getAddMode3());
        // device_mac is the only nullable text column, so it gets the same null branch as uid.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        stmt.bindLong(9, value.getStartArea());
        stmt.bindLong(10, value.getSpecialArea());
        stmt.bindLong(11, value.getLeftUpArea());
        stmt.bindLong(12, value.getRightUpArea());
        stmt.bindLong(13, value.getLeftDownArea());
        stmt.bindLong(14, value.getRightDownArea());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CusUserSettingDto>(__db) {
      @Override
      public String createQuery() {
        // With a null uid the bound value is NULL, and `uid = NULL` is never true in SQL, so such
        // a DTO deletes nothing.
        return "DELETE FROM `user_setting_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CusUserSettingDto value) {
        // Only one placeholder exists here, so only index 1 is bound.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CusUserSettingDto>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: fourteen SET values plus the key in the WHERE clause; uid is
        // written back with its own value, so the key itself does not change.
        return "UPDATE OR ABORT `user_setting_info` SET `uid` = ?,`time_index` = ?,`mode_index` = ?,`week_index` = ?,`add_mode_one` = ?,`add_mode_two` = ?,`add_mode_three` = ?,`device_mac` = ?,`start_area` = ?,`special_area` = ?,`left_up_area` = ?,`right_up_area` = ?,`left_down_area` = ?,`right_down_area` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CusUserSettingDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        stmt.bindLong(2, value.getTimeIndex());
        stmt.bindLong(3, value.getModeIndex());
        stmt.bindLong(4, value.getWeekIndex());
        stmt.bindLong(5, value.getAddMode1());
        stmt.bindLong(6, value.getAddMode2());
        stmt.bindLong(7, value.getAddMode3());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        stmt.bindLong(9, value.getStartArea());
        stmt.bindLong(10, value.getSpecialArea());
        stmt.bindLong(11, value.getLeftUpArea());
        stmt.bindLong(12, value.getRightUpArea());
        stmt.bindLong(13, value.getLeftDownArea());
        stmt.bindLong(14, value.getRightDownArea());
        // Index 15 repeats the uid for the WHERE clause; a DTO with a null uid matches no row,
        // because `uid = NULL` is never true, and the update silently affects zero rows.
        if (value.getUid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUid());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row for one device MAC; a null MAC binds NULL and removes nothing, since
        // `device_mac = NULL` never matches.
        final String query = "delete from user_setting_info where device_mac=?";
        return query;
      }
    };
  }

  @Override
  public Object insertAll(final CusUserSettingDto[] user,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a write in a transaction context; the Object
    // returned is the suspend result produced via the continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the array insert in one transaction makes it all or nothing: with three DTOs
        // where the second conflicts, none of the three stay in the table.
        db.beginTransaction();
        try {
          insertionAdapter.insert(user);
          // Reached only if every insert returned normally; endTransaction in finally commits if
          // this ran and rolls back otherwise.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final CusUserSettingDto[] user,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handleMultiple binds and executes the DELETE once per array element and returns the
          // affected-row count, which is discarded here.
          deletionAdapter.handleMultiple(user);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateOne(final CusUserSettingDto[] user,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Each element is updated by its uid inside the same transaction; elements whose uid
          // matches no row are skipped without error.
          updateAdapter.handleMultiple(user);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String deviceMac, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released after
        // endTransaction, so the release happens even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        // The MAC is bound on each call because the acquired statement may still carry an earlier
        // binding.
        if (deviceMac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceMac);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Releasing after the transaction ends returns the statement for reuse by the next
          // delete call.
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final String deviceMac,
      Continuation<? super List<CusUserSettingDto>> continuation) {
    // Selects every row for one MAC, in SQLite's order, since no ORDER BY is given.
    final String _sql = "select * from user_setting_info where device_mac=?";
    // The query is acquired and bound on the calling thread before execute; release happens only
    // inside the callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // The false flag marks this as a read, so no write transaction is opened around the cursor.
    return CoroutinesRoom.execute(db, false, new Callable<List<CusUserSettingDto>>() {
      @Override
      public List<CusUserSettingDto> call() throws Exception {
        // The false argument means the cursor is not copied into memory first, and null passes no
        // cancellation signal, so the query runs to completion.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop and reused for every row;
          // a missing column throws here.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_index");
          final int _cursorIndexOfModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_index");
          final int _cursorIndexOfWeekIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "week_index");
          final int _cursorIndexOfAddMode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_one");
          final int _cursorIndexOfAddMode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_two");
          final int _cursorIndexOfAddMode3 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_three");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfStartArea = CursorUtil.getColumnIndexOrThrow(_cursor, "start_area");
          final int _cursorIndexOfSpecialArea = CursorUtil.getColumnIndexOrThrow(_cursor, "special_area");
          final int _cursorIndexOfLeftUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_up_area");
          final int _cursorIndexOfRightUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_up_area");
          final int _cursorIndexOfLeftDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_down_area");
          final int _cursorIndexOfRightDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_down_area");
          // The list is sized to the row count up front; for a MAC with no rows the loop never
          // runs and an empty list is returned, not null.
          final List<CusUserSettingDto> _result = new ArrayList<CusUserSettingDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CusUserSettingDto _item;
            final Long _tmpUid;
            // uid is read through isNull so that a NULL column yields a null Long instead of a
            // number.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final int _tmpTimeIndex;
            _tmpTimeIndex = _cursor.getInt(_cursorIndexOfTimeIndex);
            final int _tmpModeIndex;
            _tmpModeIndex = _cursor.getInt(_cursorIndexOfModeIndex);
            final int _tmpWeekIndex;
            _tmpWeekIndex = _cursor.getInt(_cursorIndexOfWeekIndex);
            final int _tmpAddMode1;
            _tmpAddMode1 = _cursor.getInt(_cursorIndexOfAddMode1);
            final int _tmpAddMode2;
            _tmpAddMode2 = _cursor.getInt(_cursorIndexOfAddMode2);
            final int _tmpAddMode3;
            _tmpAddMode3 = _cursor.getInt(_cursorIndexOfAddMode3);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            final int _tmpStartArea;
            _tmpStartArea = _cursor.getInt(_cursorIndexOfStartArea);
            final int _tmpSpecialArea;
            _tmpSpecialArea = _cursor.getInt(_cursorIndexOfSpecialArea);
            final int _tmpLeftUpArea;
            _tmpLeftUpArea = _cursor.getInt(_cursorIndexOfLeftUpArea);
            final int _tmpRightUpArea;
            _tmpRightUpArea = _cursor.getInt(_cursorIndexOfRightUpArea);
            final int _tmpLeftDownArea;
            _tmpLeftDownArea = _cursor.getInt(_cursorIndexOfLeftDownArea);
            final int _tmpRightDownArea;
            _tmpRightDownArea = _cursor.getInt(_cursorIndexOfRightDownArea);
            // Constructor arguments follow the same fourteen-column order as the insert binding,
            // uid first and device_mac eighth.
            _item = new CusUserSettingDto(_tmpUid,_tmpTimeIndex,_tmpModeIndex,_tmpWeekIndex,_tmpAddMode1,_tmpAddMode2,_tmpAddMode3,_tmpDeviceMac,_tmpStartArea,_tmpSpecialArea,_tmpLeftUpArea,_tmpRightUpArea,_tmpLeftDownArea,_tmpRightDownArea);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and then releasing the query in finally frees both even when a
          // column lookup throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLocalSetting(final String deviceMac,
      Continuation<? super CusUserSettingDto> continuation) {
    // Same filter as getAll, but only the first row is read; if several rows share one MAC, the
    // one returned is whichever SQLite yields first.
    final String _sql = "select  * from user_setting_info  where   device_mac=?   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    return CoroutinesRoom.execute(db, false, new Callable<CusUserSettingDto>() {
      @Override
      public CusUserSettingDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_index");
          final int _cursorIndexOfModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_index");
          final int _cursorIndexOfWeekIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "week_index");
          final int _cursorIndexOfAddMode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_one");
          final int _cursorIndexOfAddMode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_two");
          final int _cursorIndexOfAddMode3 = CursorUtil.getColumnIndexOrThrow(_cursor, "add_mode_three");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final int _cursorIndexOfStartArea = CursorUtil.getColumnIndexOrThrow(_cursor, "start_area");
          final int _cursorIndexOfSpecialArea = CursorUtil.getColumnIndexOrThrow(_cursor, "special_area");
          final int _cursorIndexOfLeftUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_up_area");
          final int _cursorIndexOfRightUpArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_up_area");
          final int _cursorIndexOfLeftDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "left_down_area");
          final int _cursorIndexOfRightDownArea = CursorUtil.getColumnIndexOrThrow(_cursor, "right_down_area");
          final CusUserSettingDto _result;
          // moveToFirst returns false when no row matches, including the case of a null MAC.
          if(_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final int _tmpTimeIndex;
            _tmpTimeIndex = _cursor.getInt(_cursorIndexOfTimeIndex);
            final int _tmpModeIndex;
            _tmpModeIndex = _cursor.getInt(_cursorIndexOfModeIndex);
            final int _tmpWeekIndex;
            _tmpWeekIndex = _cursor.getInt(_cursorIndexOfWeekIndex);
            final int _tmpAddMode1;
            _tmpAddMode1 = _cursor.getInt(_cursorIndexOfAddMode1);
            final int _tmpAddMode2;
            _tmpAddMode2 = _cursor.getInt(_cursorIndexOfAddMode2);
            final int _tmpAddMode3;
            _tmpAddMode3 = _cursor.getInt(_cursorIndexOfAddMode3);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            final int _tmpStartArea;
            _tmpStartArea = _cursor.getInt(_cursorIndexOfStartArea);
            final int _tmpSpecialArea;
            _tmpSpecialArea = _cursor.getInt(_cursorIndexOfSpecialArea);
            final int _tmpLeftUpArea;
            _tmpLeftUpArea = _cursor.getInt(_cursorIndexOfLeftUpArea);
            final int _tmpRightUpArea;
            _tmpRightUpArea = _cursor.getInt(_cursorIndexOfRightUpArea);
            final int _tmpLeftDownArea;
            _tmpLeftDownArea = _cursor.getInt(_cursorIndexOfLeftDownArea);
            final int _tmpRightDownArea;
            _tmpRightDownArea = _cursor.getInt(_cursorIndexOfRightDownArea);
            _result = new CusUserSettingDto(_tmpUid,_tmpTimeIndex,_tmpModeIndex,_tmpWeekIndex,_tmpAddMode1,_tmpAddMode2,_tmpAddMode3,_tmpDeviceMac,_tmpStartArea,_tmpSpecialArea,_tmpLeftUpArea,_tmpRightUpArea,_tmpLeftDownArea,_tmpRightDownArea);
          } else {
            // The caller gets null, not an exception, when the device has no stored setting.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
