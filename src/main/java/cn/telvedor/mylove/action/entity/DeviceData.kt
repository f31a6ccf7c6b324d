package cn.telvedor.mylove.action.entity

/**
 * @param area 所属地区
 * @param createTime 创建时间
 * @param createUser 创建人
 * @param isShow 是否展示
 * @param name 设备名称
 * @param pic 图片地址
 * @param state 状态
 * @param updateTime 修改时间
 * @param updateUser 修改人
 * @param type 设备类型
 * @param deviceModel 设备型号
 * @param identifyCode 识别码
 *
 */
data class DeviceData(
    val area: String,
    val createTime: String,
    val createUser: String,
    val deviceModel : String,
    val identifyCode : String,
    val isShow: String,
    val name: String,
    val pic: String,
    val rid: String,
    val state: String,
    val type: String,
    val updateTime: String,
    val updateUser: String
)
