/*
 * Describes one device by uid, name, MAC address and numeric type.
 */
package cn.telvedor.mylove.action.entity

data class DeviceInfoModel(
    val uid: Int,
    /**设备名称 */
    val deviceName: String,
    /** 设备mac地址*/
    val deviceMac: String,
    /** 设备类型 */
    val deviceType : Int
)
