/*
 * Handles BLE events for the brushing screen held in owner.activity. A failed connect opens either
 * loadJump or showConnectView, and a disconnect records an event and calls BleUtil.toConnectOld.
 * Each incoming list of data goes through inComeDataing to a new BrushLiveV2InitViewDataListener.
 */
package cn.telvedor.mylove.ui.activity.ble

import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.inComeDataing
import com.telvedor.lib_base.umeng.UmengEventTeaching
import com.telvedor.lib_base.userlistener.BleListener

class BrushLiveV2InitViewBleListener(val owner: InitViewRunnable) : BleListener {

    override fun onStartConnect() {

    }

    override fun onConnectFail() {
        // The data listener updates both UserUtil counters on every running packet; for example,
        // nowAreaTime 120 with nowAllTime 120 jumps, while 60 with 120 shows the connect view.
        if (UserUtil.nowAreaTime >= UserUtil.nowAllTime) {
            owner.activity.loadJump(owner.activity.cusHHSetting)
        } else {
            owner.activity.showConnectView(owner.activity.cusHHSetting)
        }
    }

    override fun onConnectSuccess(bleDevice: BleDevice?) {

    }

    override fun onLeScan(bleDevice: BleDevice?) {

    }

    override fun onScanning(bleDevice: BleDevice?) {

    }

    override fun onScanStarted() {

    }

    override fun onScanFinished() {

    }

    override fun onDisConnected() {
        UmengEventTeaching(5)
        BleUtil.toConnectOld()
    }

    override fun loadClose() {
    }

    override fun onLoadData(dataString: List<String>) {
        inComeDataing(dataString, BrushLiveV2InitViewDataListener(this))
    }
}
