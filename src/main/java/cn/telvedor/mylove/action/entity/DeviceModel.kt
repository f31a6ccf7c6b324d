package cn.telvedor.mylove.action.entity

/**
 * 设备实体
 */
data class DeviceModel(
    val uid : Long?,
    val deviceName : String,
    val deviceMac : String,
    var deviceNickName : String,
    val deviceType : Int,
    var deviceStatus: Int,
)
