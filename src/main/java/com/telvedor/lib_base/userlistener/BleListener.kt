/*
 * Callback contract for Bluetooth LE events, covering scan progress, the connection lifecycle,
 * received data as string lines, and load completion.
 */
package com.telvedor.lib_base.userlistener

import com.clj.fastble.data.BleDevice

interface BleListener {
    fun onLoadData(dataString: List<String>)

    fun loadClose()

    fun onScanStarted()

    fun onLeScan(bleDevice: BleDevice?)

    fun onScanning(bleDevice: BleDevice?)

    fun onScanFinished()

    fun onDisConnected()

    fun onConnectFail()

    fun onStartConnect()

    fun onConnectSuccess(bleDevice: BleDevice?)

}
