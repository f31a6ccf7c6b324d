/*
 * Callback contract fired when a device's data download completes, delivering the collected
 * session values as parameters.
 */
package com.telvedor.lib_base.userlistener

interface BleDataListener {
    fun loadClose(battery:Int, mode:Int, area:Int, areaTime:Int, modeTime:Int, modeAllTime:Int, cusSetting:String, voltageCount:Int, startArea:Int, lastTimers:Int, scoreCoverage:Int,scoreUniformity:Int,scorevoltage:Int,scoretimers: Int )//数据下载完成
}
