package cn.telvedor.mylove.ui.fragment

import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.userlistener.BleListener

/**
 * Home's BLE listener (installed as ListenerUtil's userListener by homeBleListener()).
 *
 * Every callback first goes to HomeBleListener, which keeps the scan/connect state and the name,
 * days and battery views. The outcome screens then run on the UI thread:
 * - connect failed, or a scan ended without finding the brush: ConnectFailRunnable (closes the
 *   connecting popup, reloads the reports; after a started connect it also offers a retry);
 * - connected: ConnectSuccessRunnable (stores the brush, closes the connecting popup, shows the
 *   success popup);
 * - Bluetooth switched off (loadClose): LoadCloseRunnable.
 */
class HomeConnectCallback(val fragment: HomeFragment) : BleListener {

    private val homeBleListener = HomeBleListener(fragment)

    private val delegate: BleListener
        get() = homeBleListener

    /**
     * True from the start of a scan until a connect starts: a failure while true comes from a scan
     * that did not find the brush.
     */
    val scanFinished: Boolean
        get() = homeBleListener.scanFinished

    override fun onLoadData(dataString: List<String>) {
        delegate.onLoadData(dataString)
    }

    override fun loadClose() {
        delegate.loadClose()
        postToUi(LoadCloseRunnable(this))
    }

    override fun onScanStarted() {
        delegate.onScanStarted()
    }

    override fun onLeScan(bleDevice: BleDevice?) {
        delegate.onLeScan(bleDevice)
    }

    override fun onScanning(bleDevice: BleDevice?) {
        delegate.onScanning(bleDevice)
    }

    override fun onScanFinished() {
        // Read before HomeBleListener handles the end of the scan.
        val notFound = !fragment.isLoadConnect
        delegate.onScanFinished()
        if (notFound) {
            postToUi(ConnectFailRunnable(this))
        }
    }

    override fun onDisConnected() {
        delegate.onDisConnected()
    }

    override fun onConnectFail() {
        delegate.onConnectFail()
        postToUi(ConnectFailRunnable(this))
    }

    override fun onStartConnect() {
        delegate.onStartConnect()
    }

    override fun onConnectSuccess(bleDevice: BleDevice?) {
        delegate.onConnectSuccess(bleDevice)
        postToUi(ConnectSuccessRunnable(this, bleDevice))
    }

    /**
     * Runs on the UI thread while the fragment still has its view; dropped otherwise.
     */
    private fun postToUi(runnable: Runnable) {
        fragment.activity?.runOnUiThread {
            if (fragment.isAdded && fragment.view != null) {
                runnable.run()
            }
        }
    }
}
