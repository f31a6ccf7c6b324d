/*
 * Holds a report time and mouthwash, flossing and cleaning values per deviceMac.
 */
package cn.telvedor.mylove.action.entity.db

data class RemindDto(
    val uid: Long?,
    var reportTime: String,
    var mouthwash: Int,
    var flossing: Int,
    var cleaning: Int,
    var deviceMac: String
)
