package cn.telvedor.mylove.util.receive

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.LGary

/**
 * Registered by MainActivity for the adapter state and ACL link broadcasts.
 *
 * Bluetooth switched off: the brush link is gone without a GATT callback necessarily reaching
 * BleUtil, so the state is marked disconnected here and the global listener's loadClose() tells
 * Home and the live screen (Home then asks to switch Bluetooth back on).
 *
 * ACL links of the bound brush only update UserUtil's state; the screens hear about connects and
 * drops from BleUtil's GATT callbacks (onConnectSuccess needs the service search that follows the
 * ACL link, and a second onDisConnected would show the drop prompt twice).
 */
class BluetoothMonitorReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_TURNING_ON -> LGary.e(TAG, "蓝牙正在打开")
                    BluetoothAdapter.STATE_ON -> LGary.e(TAG, "蓝牙已打开")
                    BluetoothAdapter.STATE_TURNING_OFF -> LGary.e(TAG, "蓝牙正在关闭")
                    BluetoothAdapter.STATE_OFF -> {
                        LGary.e(TAG, "蓝牙已关闭")
                        UserUtil.isDisConnected = true
                        UserUtil.connectState = 0
                        ListenerUtil.getInstance()?.listener?.loadClose()
                    }
                    else -> LGary.e(TAG, "蓝牙状态 $state")
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                LGary.e(TAG, "ACL 已连接 ${device?.address}")
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                LGary.e(TAG, "ACL 已断开 ${device?.address}")
                if (device != null && isBoundBrush(device.address)) {
                    UserUtil.isDisConnected = true
                    UserUtil.connectState = 0
                }
            }
        }
    }

    /**
     * The stored brush or the device of the last GATT connection.
     */
    private fun isBoundBrush(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        return address.equals(UserSettings.Account.bleMac, ignoreCase = true) ||
                address.equals(BleUtil.connectBleDevice?.mac, ignoreCase = true)
    }

    companion object {
        private const val TAG = "BluetoothMonitorReceiver"
    }
}
