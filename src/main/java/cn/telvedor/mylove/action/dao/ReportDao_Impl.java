/*
 * Stores and reads device report rows in the `report_info` table with Room. The constructor builds
 * one insert, one delete and one update adapter, plus a shared delete-by-device statement, and
 * every method reuses them. Each method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute with the caller's Continuation, so it follows the suspend calling
 * convention and returns either a result or a suspension marker. Writes open an explicit
 * transaction and mark it successful only after every statement has run. Reads bind their
 * arguments first, then run the query, map each row to a ReportDto by column name, and close and
 * release everything in finally blocks.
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

import cn.telvedor.mylove.action.entity.db.ReportDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and is built once in the constructor, so one instance holds its prepared
 * adapters for as long as it lives and shares them across all calls.
 */
@SuppressWarnings("unchecked")
public final class ReportDao_Impl implements ReportDao {
  /**
   * Database that every adapter is bound to; it provides the transactions and queries used below.
   */
  private final RoomDatabase __db;

  /**
   * Binds fields to the 15-column INSERT; because it is OR ABORT, a constraint conflict on any row
   * throws and stops the batch in insertAll.
   */
  private final EntityInsertionAdapter<ReportDto> __insertionAdapterOfReportDto;

  /**
   * Delete adapter that matches rows only by `uid`; every other field of the passed ReportDto is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ReportDto> __deletionAdapterOfReportDto;

  /**
   * Update adapter that rewrites all 15 columns of the row whose `uid` equals the entity's own
   * `uid`.
   */
  private final EntityDeletionOrUpdateAdapter<ReportDto> __updateAdapterOfReportDto;

  /**
   * One reusable statement that deletes by device; callers must acquire it and then release it, as
   * delete does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds every adapter here, once, so each later call only binds values and runs a statement
   * that is already prepared.
   */
  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportDto = new EntityInsertionAdapter<ReportDto>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: uid is 1, report_time is 2, and so
        // on up to device_mac at 15; reordering one side without the other stores values in the
        // wrong columns.
        return "INSERT OR ABORT INTO `report_info` (`uid`,`report_time`,`report_mode`,`work_time`,`score_coverage`,`score_uniformity`,`time_a`,`time_b`,`time_c`,`time_d`,`voltage_a`,`voltage_b`,`voltage_c`,`voltage_d`,`device_mac`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDto value) {
        // uid is a boxed Long, so it may be null; it is bound as SQL NULL instead of being
        // unboxed, which would throw.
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
        // Getter names differ from column names: getMode fills `report_mode` and getModeAllTime
        // fills `work_time`. These numeric values are bound with no null check.
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getModeAllTime());
        stmt.bindLong(5, value.getScoreCoverage());
        stmt.bindLong(6, value.getScoreUniformity());
        stmt.bindLong(7, value.getTimeA());
        stmt.bindLong(8, value.getTimeB());
        stmt.bindLong(9, value.getTimeC());
        stmt.bindLong(10, value.getTimeD());
        stmt.bindLong(11, value.getVoltageA());
        stmt.bindLong(12, value.getVoltageB());
        stmt.bindLong(13, value.getVoltageC());
        stmt.bindLong(14, value.getVoltageD());
        // device_mac may be null and is then stored as SQL NULL; such a row can never be found by
        // the `device_mac=?` filters used in the reads below.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceMac());
        }
      }
    };
    this.__deletionAdapterOfReportDto = new EntityDeletionOrUpdateAdapter<ReportDto>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; a null uid binds NULL, and `uid = NULL` is never true in SQL, so
        // that entity deletes nothing.
        return "DELETE FROM `report_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDto value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfReportDto = new EntityDeletionOrUpdateAdapter<ReportDto>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes `uid` back as well; parameters 1–15 carry the new values and
        // parameter 16 selects the row, so both come from the same getUid().
        return "UPDATE OR ABORT `report_info` SET `uid` = ?,`report_time` = ?,`report_mode` = ?,`work_time` = ?,`score_coverage` = ?,`score_uniformity` = ?,`time_a` = ?,`time_b` = ?,`time_c` = ?,`time_d` = ?,`voltage_a` = ?,`voltage_b` = ?,`voltage_c` = ?,`voltage_d` = ?,`device_mac` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDto value) {
        // Parameters 1–15 follow the same order and null rules as the insert binder above, so a
        // change to one binder must be made in both.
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
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getModeAllTime());
        stmt.bindLong(5, value.getScoreCoverage());
        stmt.bindLong(6, value.getScoreUniformity());
        stmt.bindLong(7, value.getTimeA());
        stmt.bindLong(8, value.getTimeB());
        stmt.bindLong(9, value.getTimeC());
        stmt.bindLong(10, value.getTimeD());
        stmt.bindLong(11, value.getVoltageA());
        stmt.bindLong(12, value.getVoltageB());
        stmt.bindLong(13, value.getVoltageC());
        stmt.bindLong(14, value.getVoltageD());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceMac());
        }
        // Parameter 16 is the WHERE key; a null uid matches no row, so such an entity is silently
        // not updated.
        if (value.getUid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one device whatever its uid; the single `?` is bound in delete.
        final String _query = "delete  from report_info where device_mac=?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole array in one transaction; CoroutinesRoom.execute is told a transaction is
   * wanted (true) and runs the Callable on Room's write path.
   */
  @Override
  public Object insertAll(final ReportDto[] dtos, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end: if insert throws partway, setTransactionSuccessful is
        // skipped and endTransaction rolls back. For example, with three rows where the second
        // conflicts, none of the three remain stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfReportDto.insert(dtos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes each entity by its uid inside a single transaction; entities whose uid matches no row
   * are skipped without error.
   */
  @Override
  public Object deleteAll(final ReportDto[] dtos, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element; the affected-row count it returns is
          // discarded, so callers cannot tell how many rows were removed.
          __deletionAdapterOfReportDto.handleMultiple(dtos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Despite the name it takes an array and updates every element by uid, all inside one
   * transaction, so a failing element rolls back the others.
   */
  @Override
  public Object updateOne(final ReportDto[] dtos, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound with the 16-parameter UPDATE; if an element violates a
          // constraint, OR ABORT throws, and the finally block ends the transaction without
          // marking it successful.
          __updateAdapterOfReportDto.handleMultiple(dtos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes all reports of one device. The shared statement is acquired inside the Callable, so
   * binding happens on the thread that runs the write.
   */
  @Override
  public Object delete(final String deviceMac, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire may hand back the same prepared statement to later calls, so it must be released
        // once this call has finished with it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null deviceMac binds NULL, and `device_mac=NULL` matches nothing, so no rows are
        // deleted.
        if (deviceMac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceMac);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; zero matching rows is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally block, so the statement is
          // returned for reuse even when the delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every report of one device in table order (no ORDER BY). The query is acquired and
   * bound on the calling thread before dispatch, and it is released only inside the Callable.
   */
  @Override
  public Object getAll(final String deviceMac,
      Continuation<? super List<ReportDto>> continuation) {
    final String _sql = "select * from report_info where device_mac=?";
    // The second argument, 1, is the number of `?` parameters; it must match the SQL, or binding
    // index 1 fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // false means no transaction is opened; a single SELECT needs none.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        // Runs the query without copying the cursor and with no cancellation signal, so the
        // returned cursor reads directly from the database.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once, before the loop, so the order of columns in
          // `select *` does not matter; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfModeAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          // Presized to the row count; when no row matches, the result is an empty list, never
          // null.
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            // isNull keeps a NULL uid as null instead of turning it into a number, matching how a
            // null uid is written by the binders.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final int _tmpModeAllTime;
            _tmpModeAllTime = _cursor.getInt(_cursorIndexOfModeAllTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            // The arguments follow the same 15-column order as the insert binder, with report_mode
            // and work_time passed as mode and mode-all-time.
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpMode,_tmpModeAllTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when a column lookup throws, so a
          // pooled RoomSQLiteQuery is never leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one device's reports whose calendar date lies in [beginT, endT], newest first. The
   * bounds are compared as text against a YYYY-MM-DD date, so they must use that exact form.
   */
  @Override
  public Object getLocalReportByDay(final String beginT, final String endT, final String deviceMac,
      Continuation<? super List<ReportDto>> continuation) {
    // strftime reduces report_time to its date part before comparing, so both bounds are inclusive
    // whole days; beginT equal to endT selects exactly one day. Rows whose report_time strftime
    // cannot parse yield NULL and never match.
    final String _sql = "select * from report_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=? and device_mac=? order by report_time desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (beginT == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beginT);
    }
    // Parameters are bound by position in SQL order: begin date, end date, then device.
    _argIndex = 2;
    if (endT == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endT);
    }
    _argIndex = 3;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        // Read-only, so the Callable is dispatched with no transaction, as in getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once per query, and rows are built exactly as in getAll.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfModeAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final int _tmpModeAllTime;
            _tmpModeAllTime = _cursor.getInt(_cursorIndexOfModeAllTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpMode,_tmpModeAllTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac);
            _result.add(_item);
          }
          // The list keeps the SQL order, with the latest report_time first.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the same date-range query as getLocalReportByDay apart from whitespace. Nothing here
   * limits the span to seven days; the range is whatever beginT and endT the caller passes.
   */
  @Override
  public Object getLocalReportBy7Day(final String beginT, final String endT,
      final String deviceMac, Continuation<? super List<ReportDto>> continuation) {
    // Same inclusive date comparison: both bounds must be YYYY-MM-DD text, and a NULL bound makes
    // the comparison NULL, so no rows come back.
    final String _sql = "select * from report_info  where  strftime('%Y-%m-%d',report_time) >=? and strftime('%Y-%m-%d',report_time)<=? and device_mac=?  order by report_time desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (beginT == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beginT);
    }
    _argIndex = 2;
    if (endT == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endT);
    }
    _argIndex = 3;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // No transaction is opened for this read; the query is released in the finally block below.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfModeAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportDto _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final int _tmpModeAllTime;
            _tmpModeAllTime = _cursor.getInt(_cursorIndexOfModeAllTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpMode,_tmpModeAllTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac);
            _result.add(_item);
          }
          // Rows come back newest first, sorted by the raw report_time text.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the single report with the greatest report_time for a device, or null when the device
   * has no rows.
   */
  @Override
  public Object getLocalReportNew(final String deviceMac,
      Continuation<? super ReportDto> continuation) {
    // The DESC order with LIMIT 1 picks the greatest report_time as text; this is the latest time
    // only if every stored time uses the same fixed-width format.
    final String _sql = "select  * from report_info  where   device_mac=? order by report_time desc LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<ReportDto>() {
      @Override
      public ReportDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
          final int _cursorIndexOfModeAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
          final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
          final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
          final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
          final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
          final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
          final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
          final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
          final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
          final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
          final ReportDto _result;
          // moveToFirst is false on an empty result, which is why the else branch yields null
          // instead of throwing.
          if(_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpReportTime;
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final int _tmpModeAllTime;
            _tmpModeAllTime = _cursor.getInt(_cursorIndexOfModeAllTime);
            final int _tmpScoreCoverage;
            _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
            final int _tmpScoreUniformity;
            _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
            final int _tmpTimeA;
            _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
            final int _tmpTimeB;
            _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
            final int _tmpTimeC;
            _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
            final int _tmpTimeD;
            _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
            final int _tmpVoltageA;
            _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
            final int _tmpVoltageB;
            _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
            final int _tmpVoltageC;
            _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
            final int _tmpVoltageD;
            _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _result = new ReportDto(_tmpUid,_tmpReportTime,_tmpMode,_tmpModeAllTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac);
          } else {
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

  /**
   * Returns one device's reports whose report_time starts with beginSTR, newest first. For
   * example, the prefix "YYYY-MM" in the same form as stored times selects one month's rows.
   */
  @Override
  public Object getReport(final String beginSTR, final String deviceMac,
      Continuation<? super List<ReportDto>> continuation) {
    // `? || '%'` turns the argument into a prefix pattern. Any `%` or `_` inside beginSTR also
    // acts as a wildcard, and a null beginSTR makes the pattern NULL, so nothing matches.
    final String _sql = "select  * from report_info where report_time LIKE ? || '%' and device_mac=? order by report_time desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (beginSTR == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beginSTR);
    }
    _argIndex = 2;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // Unlike the other reads, this one is dispatched with a transaction (true) and opens one
    // explicitly, so all rows are read within a single transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<List<ReportDto>>() {
      @Override
      public List<ReportDto> call() throws Exception {
        Cursor _cursor;
        __db.beginTransaction();
        try {
          // The cursor is opened inside the transaction; its inner finally closes it and releases
          // the query before the outer finally ends the transaction.
          _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
            final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mode");
            final int _cursorIndexOfModeAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
            final int _cursorIndexOfScoreCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coverage");
            final int _cursorIndexOfScoreUniformity = CursorUtil.getColumnIndexOrThrow(_cursor, "score_uniformity");
            final int _cursorIndexOfTimeA = CursorUtil.getColumnIndexOrThrow(_cursor, "time_a");
            final int _cursorIndexOfTimeB = CursorUtil.getColumnIndexOrThrow(_cursor, "time_b");
            final int _cursorIndexOfTimeC = CursorUtil.getColumnIndexOrThrow(_cursor, "time_c");
            final int _cursorIndexOfTimeD = CursorUtil.getColumnIndexOrThrow(_cursor, "time_d");
            final int _cursorIndexOfVoltageA = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_a");
            final int _cursorIndexOfVoltageB = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_b");
            final int _cursorIndexOfVoltageC = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_c");
            final int _cursorIndexOfVoltageD = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_d");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
            final List<ReportDto> _result = new ArrayList<ReportDto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReportDto _item;
              final Long _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              }
              final String _tmpReportTime;
              _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
              final int _tmpMode;
              _tmpMode = _cursor.getInt(_cursorIndexOfMode);
              final int _tmpModeAllTime;
              _tmpModeAllTime = _cursor.getInt(_cursorIndexOfModeAllTime);
              final int _tmpScoreCoverage;
              _tmpScoreCoverage = _cursor.getInt(_cursorIndexOfScoreCoverage);
              final int _tmpScoreUniformity;
              _tmpScoreUniformity = _cursor.getInt(_cursorIndexOfScoreUniformity);
              final int _tmpTimeA;
              _tmpTimeA = _cursor.getInt(_cursorIndexOfTimeA);
              final int _tmpTimeB;
              _tmpTimeB = _cursor.getInt(_cursorIndexOfTimeB);
              final int _tmpTimeC;
              _tmpTimeC = _cursor.getInt(_cursorIndexOfTimeC);
              final int _tmpTimeD;
              _tmpTimeD = _cursor.getInt(_cursorIndexOfTimeD);
              final int _tmpVoltageA;
              _tmpVoltageA = _cursor.getInt(_cursorIndexOfVoltageA);
              final int _tmpVoltageB;
              _tmpVoltageB = _cursor.getInt(_cursorIndexOfVoltageB);
              final int _tmpVoltageC;
              _tmpVoltageC = _cursor.getInt(_cursorIndexOfVoltageC);
              final int _tmpVoltageD;
              _tmpVoltageD = _cursor.getInt(_cursorIndexOfVoltageD);
              final String _tmpDeviceMac;
              _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
              _item = new ReportDto(_tmpUid,_tmpReportTime,_tmpMode,_tmpModeAllTime,_tmpScoreCoverage,_tmpScoreUniformity,_tmpTimeA,_tmpTimeB,_tmpTimeC,_tmpTimeD,_tmpVoltageA,_tmpVoltageB,_tmpVoltageC,_tmpVoltageD,_tmpDeviceMac);
              _result.add(_item);
            }
            // Marked successful only after every row has been mapped; if mapping throws, the
            // transaction still ends, and since nothing was written, nothing is lost.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs last, after the cursor is closed, whether the read succeeded or threw, so the
          // transaction begun above is always ended.
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
