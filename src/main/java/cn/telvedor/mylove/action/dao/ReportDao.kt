/*
 * Room DAO for report rows per deviceMac. The read queries, except getAll, return only type
 * 'Local' rows, newest startTimeStr first.
 */
package cn.telvedor.mylove.action.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.telvedor.mylove.action.entity.db.ReportDto

@Dao
interface ReportDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg user: ReportDto)

    @Update
    suspend fun updateOne(vararg user: ReportDto)

    @Delete
    suspend fun deleteAll(vararg user: ReportDto)

    /**
     * Returns the single newest Local report for the device, or null if it has none.
     */
    @Query("SELECT * FROM report where deviceMac = :deviceMac and type = 'Local' ORDER by startTimeStr DESC LIMIT 1")
    suspend fun getLocalReportNew(deviceMac: String): ReportDto?

    @Query("SELECT * FROM report where deviceMac = :deviceMac and type = 'Local' AND startTimeStr > :nowDate ORDER by startTimeStr DESC")
    suspend fun getReport(nowDate: String, deviceMac: String): List<ReportDto>

    /**
     * Range query inclusive at both ends, limited to strategy 0 reports.
     */
    @Query("SELECT * FROM report WHERE report.startTimeStr BETWEEN :startDate AND :nowDate AND type = 'Local' AND strategy = 0 AND deviceMac = :deviceMac ORDER by startTimeStr DESC")
    suspend fun getLocalReportByDay(startDate: String, nowDate: String, deviceMac: String): List<ReportDto>

    /**
     * Same inclusive range as getLocalReportByDay, but for strategy 1 reports.
     */
    @Query("SELECT * FROM report WHERE report.startTimeStr BETWEEN :startDate AND :nowDate AND type = 'Local' AND strategy = 1 AND deviceMac = :deviceMac AND XX *2= 0 ORDER by startTimeStr DESC")
    suspend fun getLocalReportBy7Day(startDate: String, nowDate: String, deviceMac: String): List<ReportDto>

    /**
     * Removes every report of the device, of any type or strategy.
     */
    @Query("DELETE FROM report WHERE deviceMac = :deviceMac")
    suspend fun delete(deviceMac: String)


    /**
     * Unlike the other reads, this one does not filter on type.
     */
    @Query("SELECT * FROM report WHERE deviceMac = :deviceMac ORDER by startTimeStr DESC")
    suspend fun getAll(deviceMac: String): List<ReportDto>


}
