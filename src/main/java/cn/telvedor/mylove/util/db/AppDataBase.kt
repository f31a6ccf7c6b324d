/*
 * Declares the Room database type whose four DAO properties the db package exposes as app-wide
 * singletons for devices, reports, reminders and user settings.
 */
package cn.telvedor.mylove.util.db

import androidx.room.RoomDatabase

import cn.telvedor.mylove.action.dao.DeviceDao
import cn.telvedor.mylove.action.dao.RemindDao
import cn.telvedor.mylove.action.dao.ReportDao
import cn.telvedor.mylove.action.dao.UserSettingDao

abstract class AppDataBase : RoomDatabase() {
    abstract val deviceDao: DeviceDao
    abstract val reportDao: ReportDao
    abstract val remindDao: RemindDao
    abstract val userSettingDao: UserSettingDao
}
