/*
 * Room DAO for the device table, addressed by mac. It provides suspend insert-or-replace, update,
 * delete by entity or by a list of macs, single lookup and full listing.
 */
package cn.telvedor.mylove.action.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.telvedor.mylove.action.entity.db.DeviceDto

@Dao
interface DeviceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg user: DeviceDto)

    @Update
    suspend fun updateOne(vararg user: DeviceDto)

    @Delete
    suspend fun deleteAll(vararg user: DeviceDto)

    /**
     * Returns null when no row has that mac.
     */
    @Query("SELECT * from device where mac = :mac")
    suspend fun getDevieceOne(mac: String): DeviceDto?

    @Query("DELETE FROM device where mac IN (:mac)")
    suspend fun deleteOne(vararg mac: String)

    @Query("SELECT * FROM device")
    suspend fun getAll(): List<DeviceDto>

}
