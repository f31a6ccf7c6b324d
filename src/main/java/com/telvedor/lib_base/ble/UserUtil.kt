package com.telvedor.lib_base.ble

/**
 * Holds BLE event codes, search timeouts and mutable connection and session values that callers
 * share through this singleton.
 */
object UserUtil {
    const val BLE_SEARCH = 80001
    const val BLE_CONNECTING = 80002
    const val BLE_CONNECTED = 80003
    const val BLE_DISCONNECTED = 80004
    const val BLE_BATTERY = 80005
    const val BLE_SEARCHTIME1 = 10000
    const val BLE_SEARCHTIME2 = 15000

    //未连接
    var state_normal = 0

    //开始
    var state_scan = 1

    //结束
    var state_disscan = 2

    //连接中
    var state_connecting = 3

    //已连接
    var state_connected = 4

    /**
     * Starts at 0, the same value as state_normal.
     */
    var connectState = 0
    var nowMode = 0
    var nowAreaTime = 0
    var nowModeTime = 0
    var nowAllTime = 0
    var isDisConnected = true
    /**
     * Search duration of 5000 ms.
     */
    const val BLE_SEARCH_TIME: Long = 5000L

    var isNeedShowConnect = false
    var isUserDisConnect = false
    var is30down = false
    var is30Time = 0
}
