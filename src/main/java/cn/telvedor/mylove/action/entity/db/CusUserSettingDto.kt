/*
 * Holds a settings record tied to a device by its deviceMac.
 */
package cn.telvedor.mylove.action.entity.db

data class CusUserSettingDto(
    val uid: Long? = null,
    var timeIndex: Int,
    var modeIndex: Int,
    var weekIndex: Int,
    var addMode1: Int,
    var addMode2: Int,
    var addMode3: Int,
    var deviceMac: String,
    var startArea: Int,
    var specialArea: Int,
    var leftUpArea: Int,
    var rightUpArea: Int,
    var leftDownArea: Int,
    var rightDownArea: Int
)
