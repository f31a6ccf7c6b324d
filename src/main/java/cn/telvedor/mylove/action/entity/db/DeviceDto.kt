/*
 * Holds a device record keyed by deviceMac; uid and deviceMac are read-only, and the other fields
 * can change.
 */
package cn.telvedor.mylove.action.entity.db

data class DeviceDto(val uid: Long?,
                     var deviceName: String,
                     val deviceMac: String,
                     var deviceNickName: String,
                     var deviceType: Int,
                     var devicHead: String,
                     var randomCode: String)
