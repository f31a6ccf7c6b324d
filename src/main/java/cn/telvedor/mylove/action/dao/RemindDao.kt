/*
 * Room DAO for remind rows. Each query is scoped to one deviceMac and ordered by remind_time
 * ascending.
 */
package cn.telvedor.mylove.action.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.telvedor.mylove.action.entity.db.RemindDto

@Dao
interface RemindDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg user: RemindDto)

    @Update
    suspend fun updateOne(vararg user: RemindDto)

    @Delete
    suspend fun deleteAll(vararg user: RemindDto)

    @Query("SELECT * FROM remind where deviceMac = :deviceMac ORDER by remind_time ASC")
    suspend fun getAll(deviceMac: String): List<RemindDto>


    /**
     * BETWEEN includes both endpoints, so reminders exactly at startDate or nowDate are returned.
     */
    @Query("SELECT * FROM remind WHERE remind.remind_time BETWEEN :startDate AND :nowDate AND deviceMac = :deviceMac ORDER by remind_time ASC")
    suspend fun getLocalRemindNew(startDate: String, nowDate: String, deviceMac: String): List<RemindDto>

}
