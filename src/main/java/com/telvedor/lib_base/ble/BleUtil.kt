/*
 * Wraps the FastBle BleManager singleton to configure scanning, connect to one device, subscribe
 * to its data characteristic and write command frames. Setup goes through the BleUtil instance
 * (initBle or initBleWithName, then optionally initBleReConnectCount). Scanning, connecting and
 * writing are companion functions, and each hands its work to MyThread.startNewThread. The three
 * connect paths (by BleDevice, by MAC string, by the MAC stored in UserSettings) share one success
 * routine: cache the device and gatt, find the data characteristic under WriteBleCodeUtil.Service,
 * then call openNotic. connectBleDevice, connectGatt and characteristic are the shared state read
 * by openNotic and the write functions, so a connect must succeed before either is used.
 */
package com.telvedor.lib_base.ble

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.LGary

/**
 * The constructor is private, so instances come only from getInstance. The context must be an
 * Activity, because mActivity casts it while the object is built and any other Context throws
 * ClassCastException there.
 */
class BleUtil private constructor(private var mContext: Context?, private var mApplication: Application?) {

    /**
     * Flag exposed through ismIsMonitor and setmIsMonitor; nothing else in this class reads or
     * writes it.
     */
    private var mIsMonitor = false

    /**
     * Bound to the main looper whichever thread creates the instance.
     */
    private val mainHandler: MainHandler = MainHandler(Looper.getMainLooper())

    private var mActivity: Activity = mContext as Activity

    /**
     * Replaces context and application on the existing singleton. getInstance ignores its
     * arguments after the first call, so this is how the instance is pointed at a new Activity;
     * the same Activity cast rule applies.
     */
    fun initActivity(context: Context, application: Application) {
        mContext = context
        mApplication = application
        mActivity = mContext as Activity
    }

    fun ismIsMonitor(): Boolean {
        return mIsMonitor
    }

    fun setmIsMonitor(mIsMonitor: Boolean) {
        this.mIsMonitor = mIsMonitor
    }

    /**
     * Posts initBle(5000) and toConnectOld to run 1200 ms later through a Handler tied to the
     * calling thread's Looper, so it must be called from a thread that has one, such as the main
     * thread. The order inside matters: BleManager is initialised and its timeouts are set before
     * the reconnect to the saved MAC starts.
     */
    fun initBleByall() {
        Handler().postDelayed({
            initBle(5000)
            toConnectOld()
        }, 1200)
    }

    /**
     * Initialises BleManager with the application and applies connection settings. time serves
     * both as the connect timeout and, through setScanRule, as the scan timeout: initBle(5000)
     * gives 5000 ms to each, while single operations time out at 5000 ms whatever time is. A
     * reconnect count of 0 means a dropped link is not retried unless initBleReConnectCount is
     * called afterwards.
     */
    fun initBle(time: Long) {
        BleManager.getInstance().init(mApplication)
        BleManager.getInstance()
            .enableLog(true)
            .setReConnectCount(0, 4000)
            .setConnectOverTime(time)
            .setOperateTimeout(5000)
        setScanRule(time)
    }

    /**
     * Uses the same BleManager setup as initBle, but the scan rule keeps only devices named in
     * mDeviceNames, and the true flag asks FastBle for fuzzy name matching.
     */
    fun initBleWithName(time: Long, mDeviceNames: List<String>) {
        BleManager.getInstance().init(mApplication)
        BleManager.getInstance()
            .enableLog(true)
            .setReConnectCount(0, 4000)
            .setConnectOverTime(time)
            .setOperateTimeout(5000)
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceNameList(true, mDeviceNames.toTypedArray())
            .setScanTimeOut(time)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**
     * Raises retries to 99999999 at 2000 ms intervals. It must run after initBle or
     * initBleWithName, because both reset the count to 0.
     */
    fun initBleReConnectCount() {
        BleManager.getInstance().setReConnectCount(99999999, 2000)
    }

    fun setScanRule(time: Long) {
        // 设备名过滤暂未启用
        val names = ""
        if (!TextUtils.isEmpty(names)) {
            val nameArray = names.split(",".toRegex()).toTypedArray()
        }
        // The rule carries only a timeout, so the scan reports every advertising device.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(time)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    private inner class MainHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
        }
    }

    companion object {
        private const val TAG = "BleUtil"
        private const val REQUEST_CODE_OPEN_GPS = 1
        private const val REQUEST_CODE_PERMISSION_LOCATION = 2
        private var mInstance: BleUtil? = null
        /**
         * Double-checked lazy creation: the first caller's context and application build the
         * instance, and later calls return that same object whatever they pass.
         */
        fun getInstance(context: Context, application: Application): BleUtil? {
            if (mInstance == null) {
                synchronized(BleUtil::class.java) {
                    if (mInstance == null) {
                        mInstance = BleUtil(context, application)

                    }
                }
            }
            return mInstance
        }

        //数据特征值
        var characteristic: BluetoothGattCharacteristic? = null

        //连接设备
        var connectBleDevice: BleDevice? = null

        //连接
        var connectGatt: BluetoothGatt? = null


        /**
         * Starts a BleManager scan under whichever rule initBle, initBleWithName or setScanRule
         * installed last. Results go to the ListenerUtil listener through null-safe calls, so with
         * no listener set the events are dropped.
         */
        fun startScan() {
            MyThread.startNewThread(Runnable {
                BleManager.getInstance().scan(object : BleScanCallback() {
                    override fun onScanStarted(success: Boolean) {
                        // Reset at scan start, so userScanCount reads 0 until onScanFinished
                        // reports the total.
                        userScanCount = 0
                        ListenerUtil.getInstance()?.listener?.onScanStarted()
                    }

                    // onLeScan and onScanning are both forwarded unchanged to the listener methods
                    // of the same name.
                    override fun onLeScan(bleDevice: BleDevice) {
                        super.onLeScan(bleDevice)
                        ListenerUtil.getInstance()?.listener?.onLeScan(bleDevice)
                    }

                    override fun onScanning(bleDevice: BleDevice) {

                        ListenerUtil.getInstance()?.listener?.onScanning(bleDevice)
                    }

                    override fun onScanFinished(scanResultList: List<BleDevice>) {
                        Log.e(TAG, "onScanFinished ${scanResultList.size}")
                        // For example, a scan that ends with 3 devices in its result list leaves
                        // userScanCount at 3.
                        userScanCount = scanResultList.size
                        ListenerUtil.getInstance()?.listener?.onScanFinished()
                    }
                })
            })

        }

        /**
         * Written only by the scan callbacks; it is 0 before any scan and while a scan is running.
         */
        var userScanCount = 0

        /**
         * Subscribes to notifications on the cached characteristic of connectBleDevice, using that
         * characteristic's own service UUID. It depends on a connect success path having set both
         * fields first. If characteristic is still null, the safe calls yield null, and toString
         * turns that into the text "null" instead of a UUID.
         */
        fun openNotic() {
            MyThread.startNewThread(Runnable {
                BleManager.getInstance().notify(
                    connectBleDevice,
                    characteristic?.getService()?.getUuid().toString(),
                    characteristic?.getUuid().toString(),
                    object : BleNotifyCallback() {
                        override fun onNotifySuccess() {

                            Log.e(TAG, "onNotifySuccess ")
                        }

                        override fun onNotifyFailure(exception: BleException) {
                            Log.e(TAG, "onNotifyFailure ${exception.toString()}")
                        }

                        override fun onCharacteristicChanged(data: ByteArray) {
                            // Empty notifications are dropped before any formatting, so the
                            // listener never receives an empty packet.
                            if (data.size == 0) {
                                return
                            }
                            // datas is the hex-formatted packet passed to onLoadData. The log line
                            // prints the same bytes as one string, with the space flag set.
                            val datas = HexUtil.formatHexList(data)
                            LGary.e(
                                TAG,"data ${ HexUtil.formatHexString(data,true)}" )

                            ListenerUtil.getInstance()?.listener?.onLoadData(datas)
                        }
                    })

            })
        }

        /**
         * Connects to a scanned BleDevice. connectState goes to 3 when the attempt starts. It goes
         * to 4 once the data characteristic is found, and to 0 on connect failure, on a missing
         * characteristic or on disconnect.
         */
        fun connect(bleDevice: BleDevice?) {
            MyThread.startNewThread(Runnable {
                BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {
                    override fun onStartConnect() {
                        UserUtil.connectState = 3
                        ListenerUtil.getInstance()?.listener?.onStartConnect()
                    }

                    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                        UserUtil.connectState = 0

                        ListenerUtil.getInstance()?.listener?.onConnectFail()
                        LGary.e("xx", "连接失败。。")
                    }

                    // The device and gatt are cached before the search, so even when the
                    // characteristic is not found below, connectBleDevice and connectGatt already
                    // point at this device.
                    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                        UserUtil.isDisConnected = false

                        this@Companion.connectBleDevice = bleDevice
                        this@Companion.connectGatt = gatt
                        // 寻找到对应的服务
                        /**拿到呢属性列表*/
                        val serviceList: MutableList<BluetoothGattService> = gatt.getServices()
                        var isfind = false
                        // UUIDs are compared as exact strings, and java.util.UUID.toString yields
                        // lowercase, so WriteBleCodeUtil.Service and DataCharacteristic must be in
                        // that form to match. The outer loop stops at the first service whose UUID
                        // matches, whether or not the characteristic was inside it. For example,
                        // if that service lacks DataCharacteristic, isfind stays false and later
                        // services are never checked.
                        for (value in serviceList) {//遍历搜寻读写服务
                            val uuid = value.getUuid().toString()
                            Log.e(
                                "uuid",
                                "${WriteBleCodeUtil.Service} uuid uuid $uuid"
                            )
                            if (uuid == WriteBleCodeUtil.Service) {
                                for (chara in value.characteristics) {
                                    val tmpChara = chara.uuid.toString()
                                    LGary.e(
                                        "uuid",
                                        "chaildUuid uuid $tmpChara"
                                    )
                                    if (tmpChara == WriteBleCodeUtil.DataCharacteristic) {
                                        //找到呢属性
                                        isfind = true
                                        LGary.e(
                                            "uuid",
                                            "chaildUuid _char.getService().getUuid().toString(), ${chara.service.uuid.toString()}"
                                        )
                                        LGary.e(
                                            "uuid",
                                            "chaildUuid _char.getUuid().toString() ${chara.uuid.toString()}"
                                        )
                                        this@Companion.characteristic = chara
                                        break
                                    }

                                }
                                break
                            }
                        }
                        // A link without the data characteristic is reported as onConnectFail with
                        // state 0, but the GATT connection itself is not closed here.
                        if (!isfind) {
                            Log.e(
                                "xx",
                                "匹配不到服务 "
                            )

                            UserUtil.connectState = 0
                            ListenerUtil.getInstance()?.listener?.onConnectFail()


                        } else {
                            UserUtil.connectState = 4

                            Log.e("xx", "匹配 到服务  进行连接")

                            // openNotic goes through MyThread before onConnectSuccess reaches the
                            // listener, so the notification subscription may still be pending when
                            // the listener reacts.
                            openNotic()
                            ListenerUtil.getInstance()?.listener?.onConnectSuccess(bleDevice)

                        }



                    }

                    // Active and passive disconnects are handled alike: the disconnected flag is
                    // set and state goes to 0. connectBleDevice, connectGatt and characteristic
                    // keep their last values, so later writes still target the previous device.
                    override fun onDisConnected(
                        isActiveDisConnected: Boolean,
                        bleDevice: BleDevice,
                        gatt: BluetoothGatt,
                        status: Int
                    ) {
                        UserUtil.isDisConnected = true
                        UserUtil.connectState = 0


                        ListenerUtil.getInstance()?.listener?.onDisConnected()

                    }
                })
            })
        }

        /**
         * Same flow as connect, but BleManager connects by MAC string without a scan result.
         * Success, failure and disconnect handling are copied from connect, so a change to one
         * path has to be repeated in the others.
         */
        fun connectMac(mac: String) {
            MyThread.startNewThread(Runnable {
                BleManager.getInstance().connect(mac, object : BleGattCallback() {
                    override fun onStartConnect() {
                        UserUtil.connectState = 3
                        ListenerUtil.getInstance()?.listener?.onStartConnect()
                    }

                    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                        UserUtil.connectState = 0

                        ListenerUtil.getInstance()?.listener?.onConnectFail()
                        LGary.e("xx", "连接失败。。")
                    }

                    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                        UserUtil.isDisConnected = false

                        this@Companion.connectBleDevice = bleDevice
                        this@Companion.connectGatt = gatt
                        // 寻找到对应的服务
                        /**拿到呢属性列表*/
                        val serviceList: MutableList<BluetoothGattService> = gatt.getServices()
                        var isfind = false
                        for (value in serviceList) {//遍历搜寻读写服务
                            val uuid = value.getUuid().toString()
                            Log.e(
                                "uuid",
                                "${WriteBleCodeUtil.Service} uuid uuid $uuid"
                            )
                            // Same first-match rule as in connect: only the first service with the
                            // Service UUID is searched.
                            if (uuid == WriteBleCodeUtil.Service) {
                                for (chara in value.characteristics) {
                                    val tmpChara = chara.uuid.toString()
                                    LGary.e(
                                        "uuid",
                                        "chaildUuid uuid $tmpChara"
                                    )
                                    if (tmpChara == WriteBleCodeUtil.DataCharacteristic) {
                                        //找到呢属性
                                        isfind = true
                                        LGary.e(
                                            "uuid",
                                            "chaildUuid _char.getService().getUuid().toString(), ${chara.service.uuid.toString()}"
                                        )
                                        LGary.e(
                                            "uuid",
                                            "chaildUuid _char.getUuid().toString() ${chara.uuid.toString()}"
                                        )
                                        this@Companion.characteristic = chara
                                        break
                                    }

                                }
                                break
                            }
                        }
                        if (!isfind) {
                            Log.e(
                                "xx",
                                "匹配不到服务 "
                            )

                            UserUtil.connectState = 0
                            ListenerUtil.getInstance()?.listener?.onConnectFail()


                        } else {
                            UserUtil.connectState = 4

                            Log.e("xx", "匹配 到服务  进行连接")

                            openNotic()
                            ListenerUtil.getInstance()?.listener?.onConnectSuccess(bleDevice)

                        }



                    }

                    override fun onDisConnected(
                        isActiveDisConnected: Boolean,
                        bleDevice: BleDevice,
                        gatt: BluetoothGatt,
                        status: Int
                    ) {
                        UserUtil.isDisConnected = true
                        UserUtil.connectState = 0


                        ListenerUtil.getInstance()?.listener?.onDisConnected()

                    }
                })
            })
        }

        /**
         * Reconnects to the MAC saved in UserSettings.Account.bleMac. It returns at once when none
         * is stored, and in that case no listener event fires. Besides the shared handling, it
         * logs each callback stage.
         */
        fun toConnectOld() {
            if (UserSettings.Account.bleMac.isNullOrEmpty()) return
            MyThread.startNewThread(Runnable {
                if (UserSettings.Account.bleMac != null) {
                    BleManager.getInstance().connect(UserSettings.Account.bleMac, object : BleGattCallback() {
                        override fun onStartConnect() {
                            LGary.e("xx", "onStartConnect....")
                            UserUtil.connectState = 3

                            ListenerUtil.getInstance()?.listener?.onStartConnect()
                        }

                        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                            // Unlike the other connect paths, this one logs the failure exception.
                            LGary.e("xx", "onConnectFail...." + exception)
                            UserUtil.connectState = 0

                            ListenerUtil.getInstance()?.listener?.onConnectFail()
                        }

                        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                            LGary.e("xx", "onConnectSuccess....")
                            UserUtil.isDisConnected = false

                            this@Companion.connectBleDevice = bleDevice
                            this@Companion.connectGatt = gatt
                            // 寻找到对应的服务
                            /**拿到呢属性列表*/
                            val serviceList: MutableList<BluetoothGattService> = gatt.getServices()
                            var isfind = false
                            for (value in serviceList) {//遍历搜寻读写服务
                                val uuid = value.getUuid().toString()
                                LGary.e(
                                    "uuid",
                                    "uuid uuid $uuid"
                                )
                                // Uses the same string comparison and first-match service rule as
                                // connect.
                                if (uuid == WriteBleCodeUtil.Service) {
                                    for (chara in value.characteristics) {
                                        val tmpChara = chara.uuid.toString()
                                        LGary.e(
                                            "uuid",
                                            "chaildUuid uuid $tmpChara"
                                        )
                                        if (tmpChara == WriteBleCodeUtil.DataCharacteristic) {
                                            //找到呢属性
                                            isfind = true
                                            LGary.e(
                                                "uuid",
                                                "chaildUuid _char.getService().getUuid().toString(), ${chara.service.uuid.toString()}"
                                            )
                                            LGary.e(
                                                "uuid",
                                                "chaildUuid _char.getUuid().toString() ${chara.uuid.toString()}"
                                            )
                                            this@Companion.characteristic = chara
                                            break
                                        }

                                    }
                                    break
                                }
                            }
                            if (!isfind) {
                                Log.e(
                                    "xx",
                                    "匹配不到服务 "
                                )

                                UserUtil.connectState = 0
                                ListenerUtil.getInstance()?.listener?.onConnectFail()


                            } else {
                                UserUtil.connectState = 4

                                Log.e("xx", "匹配 到服务  进行连接")

                              openNotic()
                                ListenerUtil.getInstance()?.listener?.onConnectSuccess(bleDevice)

                            }


                        }

                        override fun onDisConnected(
                            isActiveDisConnected: Boolean,
                            bleDevice: BleDevice,
                            gatt: BluetoothGatt,
                            status: Int
                        ) {
                            UserUtil.isDisConnected = true
                            UserUtil.connectState = 0


                            ListenerUtil.getInstance()?.listener?.onDisConnected()

                        }
                    })
                }
            })
        }

        /*****************************************************
         *
         * 蓝牙协议部分
         *
         *
         *
         **********************************************************/

        /**
         * 发送编码协议
         */
        fun writeCode(writeCallback: BleWriteCallback) {
            // The code from getCode is stored in UserSettings before the write is queued, so it is
            // kept even if the write later fails. setCode then formats it into a hex frame, and
            // hexStringToBytes turns that into bytes.
            UserSettings.Account.BLE_RAMON_CODE = WriteBleCodeUtil.getInstance().getCode()
            MyThread.startNewThread(Runnable {


                // Every write goes to writeCharacteristic under WriteBleCodeUtil.Service on
                // connectBleDevice. Device replies arrive through the notify subscription on
                // DataCharacteristic, so they surface in onLoadData, not in writeCallback.
                BleManager.getInstance().write(
                    connectBleDevice,
                    WriteBleCodeUtil.Service,
                    WriteBleCodeUtil.writeCharacteristic,
                    HexUtil.hexStringToBytes(
                        WriteBleCodeUtil.getInstance().setCode(UserSettings.Account.BLE_RAMON_CODE)
                    ),
                    writeCallback
                )
            })
        }

        /**
         * Like writeCode, but sends the caller's code and does not store it in UserSettings.
         */
        fun writeCode2(code: String, writeCallback: BleWriteCallback) {
            MyThread.startNewThread(Runnable {


                BleManager.getInstance().write(
                    connectBleDevice,
                    WriteBleCodeUtil.Service,
                    WriteBleCodeUtil.writeCharacteristic,
                    HexUtil.hexStringToBytes(
                        WriteBleCodeUtil.getInstance().setCode(code)
                    ),
                    writeCallback
                )
            })
        }

        /**
         * 同步数据
         */
        fun writeSync(mode: Int, writeCallback: BleWriteCallback) {
            // The frame is built by setSync(mode), and the write outcome reaches the caller only
            // through writeCallback.
            MyThread.startNewThread(Runnable {


                BleManager.getInstance().write(
                    connectBleDevice,
                    WriteBleCodeUtil.Service,
                    WriteBleCodeUtil.writeCharacteristic,
                    HexUtil.hexStringToBytes(WriteBleCodeUtil.getInstance().setSync(mode)),
                    writeCallback
                )
            })
        }


        /**
         * 发送配置
         */
        fun writeSyncSetting(mode: String, writeCallback: BleWriteCallback) {
            // The frame is built by setUserCusSetting(mode) and goes to the same service and
            // characteristic as the other writes.
            MyThread.startNewThread(Runnable {


                BleManager.getInstance().write(
                    connectBleDevice,
                    WriteBleCodeUtil.Service,
                    WriteBleCodeUtil.writeCharacteristic,
                    HexUtil.hexStringToBytes(WriteBleCodeUtil.getInstance().setUserCusSetting(mode)),
                    writeCallback
                )
            })
        }

        /**
         * 清除数据
         */
        fun writeClear() {
            // Sends a fixed frame that WriteBleCodeUtil does not build. Both callback bodies are
            // empty, so callers get no success or failure signal.
            MyThread.startNewThread(Runnable {


                BleManager.getInstance().write(
                    connectBleDevice,
                    WriteBleCodeUtil.Service,
                    WriteBleCodeUtil.writeCharacteristic,
                    HexUtil.hexStringToBytes("55AA0500000000000D0A"),
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

                        }

                        override fun onWriteFailure(exception: BleException?) {

                        }
                    }
                )
            })
        }
    }


}
