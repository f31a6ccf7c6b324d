/*
 * Implements DeviceDao with Room for the device_info table: batch insert, delete and update
 * matched by uid, listing all rows, looking up one row by MAC, and deleting by a set of MACs. The
 * constructor builds three reusable statement adapters whose bind methods map DeviceDto getters
 * onto the numbered placeholders of their SQL. Each operation is handed to CoroutinesRoom.execute
 * with the caller's Continuation, so it runs as a suspend call. Writes open an explicit
 * transaction so a thrown exception rolls back. Reads acquire a pooled RoomSQLiteQuery, map cursor
 * columns by name, and close the cursor and release the query in finally.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.telvedor.mylove.action.entity.db.DeviceDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeviceDao_Impl implements DeviceDao {

    /**
     * Database that every adapter and query runs against; it also provides the begin, success and
     * end transaction calls used by the write methods.
     */
    private final RoomDatabase __db;
    /**
     * Binds all seven columns in declaration order; with ABORT, any constraint violation throws,
     * and inside insertAll's transaction that rolls back the whole batch.
     */
    private final EntityInsertionAdapter<DeviceDto> __insertionAdapterOfDeviceDto;
    /**
     * Binds only uid, so rows are matched purely by uid and the DTO's other fields are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceDto> __deletionAdapterOfDeviceDto;
    /**
     * Binds eight parameters: the seven SET values followed by uid again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceDto> __updateAdapterOfDeviceDto;

    public DeviceDao_Impl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfDeviceDto = new EntityInsertionAdapter<DeviceDto>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DeviceDto value) {
                // Nullable fields are bound as SQL NULL explicitly, because unboxing a null uid
                // into bindLong, or passing null to bindString, would fail.
                if (value.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getUid());
                }
                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }
                if (value.getDeviceMac() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDeviceMac());
                }
                if (value.getDeviceNickName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeviceNickName());
                }
                // device_type has no null check, unlike the other columns, so it is always bound
                // as a number.
                statement.bindLong(5, value.getDeviceType());
                // getDevicHead feeds the device_dayhead column; the getter and column names
                // differ, so keep this pairing when renaming either.
                if (value.getDevicHead() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDevicHead());
                }
                if (value.getRandomCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getRandomCode());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `device_info` (`uid`,`device_name`,`device_mac`,`device_nickname`,`device_type`,`device_dayhead`,`device_randomcode`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfDeviceDto = new EntityDeletionOrUpdateAdapter<DeviceDto>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DeviceDto value) {
                // With a null uid the comparison uid = NULL is never true, so the delete removes
                // nothing for that DTO.
                if (value.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getUid());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `device_info` WHERE `uid` = ?";
            }
        };
        this.__updateAdapterOfDeviceDto = new EntityDeletionOrUpdateAdapter<DeviceDto>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DeviceDto value) {
                if (value.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getUid());
                }
                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }
                if (value.getDeviceMac() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDeviceMac());
                }
                if (value.getDeviceNickName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeviceNickName());
                }
                statement.bindLong(5, value.getDeviceType());
                if (value.getDevicHead() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDevicHead());
                }
                if (value.getRandomCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getRandomCode());
                }
                // Placeholder 8 is the WHERE key; placeholder 1 sets uid from the same getter, so
                // the row's uid is rewritten to its current value, and a null uid updates nothing.
                if (value.getUid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getUid());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `device_info` SET `uid` = ?,`device_name` = ?,`device_mac` = ?,`device_nickname` = ?,`device_type` = ?,`device_dayhead` = ?,`device_randomcode` = ? WHERE `uid` = ?";
            }
        };
    }

    @Override
    public Object insertAll(final DeviceDto[] user, Continuation<? super Unit> continuation) {
        // Passing true marks this as a transactional write, so CoroutinesRoom runs the Callable on
        // Room's transaction executor rather than the caller's thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All elements of the array are inserted or none are; the finally always ends the
                // transaction, which commits only if setTransactionSuccessful was reached.
                __db.beginTransaction();
                try {
                    // Inserts each element in turn with the same compiled statement; an empty
                    // array inserts nothing and commits an empty transaction.
                    __insertionAdapterOfDeviceDto.insert(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final DeviceDto[] user, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per element; the count of affected rows
                    // it returns is discarded here.
                    __deletionAdapterOfDeviceDto.handleMultiple(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateOne(final DeviceDto[] user, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Updates every element of the array, each matched by its own uid; a DTO whose
                    // uid matches no row is skipped without error.
                    __updateAdapterOfDeviceDto.handleMultiple(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<DeviceDto>> continuation) {
        // The SQL is prepared before execute; acquire takes a pooled RoomSQLiteQuery with zero
        // arguments that must be released after use, which the finally below does.
        final String _sql = "select * from device_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing false makes this a plain read, so no transaction is opened around the query.
        return CoroutinesRoom.execute(__db, false, new Callable<List<DeviceDto>>() {
            @Override
            public List<DeviceDto> call() throws Exception {
                // The cursor is read directly, with no copy into memory and no cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved by column name once, before the loop, because select *
                    // gives no fixed column order; a missing column throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
                    final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
                    final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_nickname");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfDevicHead = CursorUtil.getColumnIndexOrThrow(_cursor, "device_dayhead");
                    final int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_randomcode");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<DeviceDto> _result = new ArrayList<DeviceDto>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceDto _item;
                        final Long _tmpUid;
                        // uid needs an explicit isNull check because getLong would give 0 for
                        // NULL, while the string columns already come back as null from getString.
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        }
                        final String _tmpDeviceName;
                        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                        final String _tmpDeviceMac;
                        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                        final String _tmpDeviceNickName;
                        _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
                        final int _tmpDeviceType;
                        // A NULL device_type is read as 0.
                        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                        final String _tmpDevicHead;
                        _tmpDevicHead = _cursor.getString(_cursorIndexOfDevicHead);
                        final String _tmpRandomCode;
                        _tmpRandomCode = _cursor.getString(_cursorIndexOfRandomCode);
                        // Arguments follow the DeviceDto constructor's parameter order, which here
                        // matches the table's column order.
                        _item = new DeviceDto(_tmpUid, _tmpDeviceName, _tmpDeviceMac, _tmpDeviceNickName, _tmpDeviceType, _tmpDevicHead, _tmpRandomCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if mapping throws;
                    // the statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDevieceOne(String mac, Continuation<? super DeviceDto> continuation) {
        final String _sql = "select * from device_info where device_mac=?";
        // One bind slot, for the MAC.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null mac binds NULL, and device_mac = NULL matches no row, so the method then yields
        // null.
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<DeviceDto>() {
            @Override
            public DeviceDto call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
                    final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
                    final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_nickname");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfDevicHead = CursorUtil.getColumnIndexOrThrow(_cursor, "device_dayhead");
                    final int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_randomcode");
                    final DeviceDto _result;
                    // Only the first matching row is mapped; if several rows share a MAC the rest
                    // are ignored, and with no match the result is null.
                    if(_cursor.moveToFirst()) {
                        final Long _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        }
                        final String _tmpDeviceName;
                        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                        final String _tmpDeviceMac;
                        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                        final String _tmpDeviceNickName;
                        _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
                        final int _tmpDeviceType;
                        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                        final String _tmpDevicHead;
                        _tmpDevicHead = _cursor.getString(_cursorIndexOfDevicHead);
                        final String _tmpRandomCode;
                        _tmpRandomCode = _cursor.getString(_cursorIndexOfRandomCode);
                        _result = new DeviceDto(_tmpUid, _tmpDeviceName, _tmpDeviceMac, _tmpDeviceNickName, _tmpDeviceType, _tmpDevicHead, _tmpRandomCode);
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

    @Override
    public Object deleteOne(final String[] mac, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // SQL is built inside the Callable because the number of IN placeholders depends
                // on the array length; for three MACs it becomes delete  from device_info where
                // device_mac IN (?,?,?).
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete  from device_info where device_mac IN (");
                StringUtil.appendPlaceholders(_stringBuilder, mac.length);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled on every call rather than cached, since the SQL text changes with the
                // array length.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Placeholders are 1-based, so the first MAC goes to index 1 and each later one to
                // the next index.
                for (String _item : mac) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex ++;
                }
                // The transaction starts only after compiling and binding, so it covers just the
                // single executeUpdateDelete.
                __db.beginTransaction();
                try {
                    // Deletes all matching rows in one statement; the affected-row count is
                    // discarded.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
