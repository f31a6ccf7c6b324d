package cn.telvedor.mylove.action.entity

/** 电池模块
 * @param battery 电量
 * @param batteryStatus 充电状态
 */
class BatteryModule(val battery: Int,val batteryStatus:Int) {
}
