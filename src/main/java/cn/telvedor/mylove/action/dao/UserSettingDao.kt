/*
 * Room DAO for cus_setting rows belonging to a device. It supports insert-or-replace, update and
 * delete, per-device reads and a bulk delete.
 */
package cn.telvedor.mylove.action.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto

@Dao
interface UserSettingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg user: CusUserSettingDto)

    @Update
    suspend fun updateOne(vararg user: CusUserSettingDto)

    @Delete
    suspend fun deleteAll(vararg user: CusUserSettingDto)

    /**
     * Picks the row with the largest mac among that device's settings, or returns null when the
     * device has none.
     */
    @Query("SELECT * FROM cus_setting  WHERE deviceMac = :deviceMac ORDER by mac DESC LIMIT 1")
    suspend fun getLocalSetting(deviceMac: String): CusUserSettingDto?

    @Query("SELECT * FROM cus_setting WHERE deviceMac = :deviceMac ORDER by mac")
    suspend fun getAll(deviceMac: String): List<CusUserSettingDto>

    /**
     * Deletes all settings rows for the device, leaving other devices untouched.
     */
    @Query("DELETE FROM cus_setting where deviceMac = :deviceMac")
    suspend fun delete(deviceMac: String)

}
