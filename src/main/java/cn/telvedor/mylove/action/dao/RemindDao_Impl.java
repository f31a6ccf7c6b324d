/*
 * Implements the RemindDao interface over Room for the `remind_info` table, whose rows hold a uid,
 * a report time string, three integer counters and a device MAC. Three adapters are built in the
 * constructor, one each for insert, delete and update, and the write methods run them inside a
 * transaction. The read methods bind their arguments to a pooled query, then run it on a
 * coroutine, mapping each cursor row into a RemindDto. Every method hands its work to
 * CoroutinesRoom.execute with the caller's Continuation, so callers receive the result through the
 * coroutine and not from the returned Object.
 */
package cn.telvedor.mylove.action.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.telvedor.mylove.action.entity.db.RemindDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class RemindDao_Impl implements RemindDao {
  /**
   * Shared by every adapter and query; all statements and transactions in this class run against
   * this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemindDto> __insertionAdapterOfRemindDto;

  private final EntityDeletionOrUpdateAdapter<RemindDto> __deletionAdapterOfRemindDto;

  private final EntityDeletionOrUpdateAdapter<RemindDto> __updateAdapterOfRemindDto;

  public RemindDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the six columns in the order they appear in the SQL text, so positions 1 to 6 here
    // must stay in step with the column list if either changes.
    this.__insertionAdapterOfRemindDto = new EntityInsertionAdapter<RemindDto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which rolls back the whole batch opened in
        // insertAll, not just the failing row.
        return "INSERT OR ABORT INTO `remind_info` (`uid`,`report_time`,`mouthwash`,`flossing`,`cleaning`,`device_mac`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindDto value) {
        // A null uid is bound as SQL NULL rather than skipped, so the statement always has all six
        // parameters filled.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getReportTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportTime());
        }
        // The three counters are primitive ints, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(3, value.getMouthwash());
        stmt.bindLong(4, value.getFlossing());
        stmt.bindLong(5, value.getCleaning());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceMac());
        }
      }
    };
    this.__deletionAdapterOfRemindDto = new EntityDeletionOrUpdateAdapter<RemindDto>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uid alone; a DTO whose uid is null binds NULL, and `uid = NULL` is
        // never true in SQL, so such a DTO deletes nothing.
        return "DELETE FROM `remind_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfRemindDto = new EntityDeletionOrUpdateAdapter<RemindDto>(__db) {
      @Override
      public String createQuery() {
        // The uid is bound twice: once as a new value and once in the WHERE clause, so a row is
        // located by its current uid and its uid stays the same.
        return "UPDATE OR ABORT `remind_info` SET `uid` = ?,`report_time` = ?,`mouthwash` = ?,`flossing` = ?,`cleaning` = ?,`device_mac` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getReportTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportTime());
        }
        stmt.bindLong(3, value.getMouthwash());
        stmt.bindLong(4, value.getFlossing());
        stmt.bindLong(5, value.getCleaning());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceMac());
        }
        // Parameter 7 feeds the WHERE clause; with a null uid no row matches and the update
        // silently changes nothing.
        if (value.getUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUid());
        }
      }
    };
  }

  @Override
  public Object insertAll(final RemindDto[] dtos, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the array all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
        // every row of this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemindDto.insert(dtos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final RemindDto[] dtos, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per DTO within the same transaction, so a failure
          // part way through undoes the earlier deletions.
          __deletionAdapterOfRemindDto.handleMultiple(dtos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateOne(final RemindDto[] dtos, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Despite the method name, every DTO in the array is updated, each matched by its own
          // uid, inside one transaction.
          __updateAdapterOfRemindDto.handleMultiple(dtos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(String deviceMac, Continuation<? super List<RemindDto>> continuation) {
    final String _sql = "select * from remind_info where device_mac=?";
    // The statement is acquired and bound on the calling thread, then read inside the Callable; it
    // goes back to the pool in the finally block only after the cursor has been consumed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null MAC binds NULL, and since `device_mac = NULL` matches no row, the result is then an
    // empty list.
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // The false flag runs the read without wrapping it in a transaction, unlike the three write
    // methods.
    return CoroutinesRoom.execute(__db, false, new Callable<List<RemindDto>>() {
      @Override
      public List<RemindDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so a rename in the table
          // makes this throw instead of reading the wrong column.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMouthwash = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthwash");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          // The list is presized to the cursor's row count; an empty result gives an empty list,
          // never null.
          final List<RemindDto> _result = new ArrayList<RemindDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemindDto _item;
            final Long _tmpUid;
            // The uid is checked with isNull so a missing key stays null in the DTO instead of
            // becoming 0.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            final int _tmpMouthwash;
            _tmpMouthwash = _cursor.getInt(_cursorIndexOfMouthwash);
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpCleaning;
            _tmpCleaning = _cursor.getInt(_cursorIndexOfCleaning);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _item = new RemindDto(_tmpUid,_tmpReportTime,_tmpMouthwash,_tmpFlossing,_tmpCleaning,_tmpDeviceMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLocalRemindNew(String reportTimeStart, String reportTimeEnd, String deviceMac,
      Continuation<? super List<RemindDto>> continuation) {
    // strftime reduces report_time to its year-month-day part before comparing, so a row whose
    // time falls late on the end day still passes the inclusive upper bound. Both bounds are
    // compared as text, which orders correctly only when they use the same zero-padded
    // year-month-day form. A report_time that strftime cannot parse yields NULL and the row is
    // dropped.
    final String _sql = "select  * from remind_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=? and device_mac=? order by uid desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Each of the three arguments binds NULL when null; any one of them being null makes its
    // comparison fail for every row, giving an empty list.
    int _argIndex = 1;
    if (reportTimeStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportTimeStart);
    }
    _argIndex = 2;
    if (reportTimeEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportTimeEnd);
    }
    _argIndex = 3;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // The result comes back ordered by uid from highest to lowest, as set by the ORDER BY clause.
    return CoroutinesRoom.execute(__db, false, new Callable<List<RemindDto>>() {
      @Override
      public List<RemindDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMouthwash = CursorUtil.getColumnIndexOrThrow(_cursor, "mouthwash");
          final int _cursorIndexOfFlossing = CursorUtil.getColumnIndexOrThrow(_cursor, "flossing");
          final int _cursorIndexOfCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaning");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final List<RemindDto> _result = new ArrayList<RemindDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemindDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            final int _tmpMouthwash;
            _tmpMouthwash = _cursor.getInt(_cursorIndexOfMouthwash);
            final int _tmpFlossing;
            _tmpFlossing = _cursor.getInt(_cursorIndexOfFlossing);
            final int _tmpCleaning;
            _tmpCleaning = _cursor.getInt(_cursorIndexOfCleaning);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _item = new RemindDto(_tmpUid,_tmpReportTime,_tmpMouthwash,_tmpFlossing,_tmpCleaning,_tmpDeviceMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, in a finally block so both
          // happen even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
