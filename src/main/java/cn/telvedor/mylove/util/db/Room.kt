/*
 * Builds one process-wide Room database with a schema upgrade and exposes its four DAOs as
 * top-level values. They are created when this file's class first loads, so every caller shares
 * the same instance.
 */
@file:JvmName("RoomKt")

package cn.telvedor.mylove.util.db

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.telvedor.lib_base.util.LGary

import org.ixnorix.lib_net.AppContext

private const val DB_NAME = "FairyDevice_db"

/**
 * db版本升级更新字段
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    // A version-2 database gets six NOT NULL integer columns; DEFAULT fills existing rows
    // (start_area 1, the rest 0), which adding NOT NULL columns to a populated table requires.
    override fun migrate(database: SupportSQLiteDatabase) {
        LGary.e("xx", "------------------------------")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN start_area INTEGER  NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN special_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN left_up_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN right_up_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN left_down_area INTEGER  NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE user_setting_info  ADD COLUMN right_down_area INTEGER  NOT NULL DEFAULT 0")
    }
}

/**
 * Only the 2→3 step is registered, so a database at any other older version has no migration path
 * here.
 */
val room = Room.databaseBuilder(AppContext, AppDataBase::class.java, DB_NAME).addMigrations(MIGRATION_2_3).build()

val deviceDao = room.deviceDao

val reportDao = room.reportDao

val remindDao = room.remindDao

val userSettingDao = room.userSettingDao
