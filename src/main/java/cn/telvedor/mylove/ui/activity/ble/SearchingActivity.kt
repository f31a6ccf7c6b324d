/*
 * Scans for Bluetooth LE devices, lists those that match a supported model and are not already
 * saved, connects to the one the user taps, and walks the device's reply status through to saving
 * the device and opening the rename screen. initView resets any scan or connection, registers the
 * callback listener through loadBle, and asks the view model for saved devices and supported
 * models. The model-list response re-initialises BleUtil with the model names and starts scanning
 * through checkBle. Scan and connection events then arrive through the single BleListener, which
 * updates the list, the status views and the popups that these callbacks share as activity fields.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.util.valueIterator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telvedor.mylove.MyApp
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.DeviceData
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.adapter.DeviceBleAdapter
import cn.telvedor.mylove.databinding.ActivitySearchBinding
import cn.telvedor.mylove.dialog.ConnectBingPopupView
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.DevicePopupView
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.ui.activity.setting.SettingAboutActivity
import cn.telvedor.mylove.ui.activity.setting.SettingActivity
import cn.telvedor.mylove.util.ble.ScanRecordUtil
import cn.telvedor.mylove.util.ext.no
import cn.telvedor.mylove.util.ext.otherwise
import cn.telvedor.mylove.util.ext.showUserBingView
import cn.telvedor.mylove.util.ext.showUserConnectView
import cn.telvedor.mylove.util.ext.yes
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventEquipment
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.LGary
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.android.synthetic.main.activity_search.*
import org.ixnorix.lib_net.util.ext.infoToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchingActivity : BaseViewBingActivity<ActivitySearchBinding>() {
    /**
     * Koin-provided view model; it supplies both the locally saved devices and the supported-model
     * list that the scan filter depends on.
     */
    internal val mViewModel: UserViewModel by viewModel()
    lateinit var bleAdapter: DeviceBleAdapter
    var bleDevice: BleDevice? = null

    var isConnect = false
    var isStart = false
    var isReSearch = false
    /**
     * Set on the UI thread from the connected device's name; a null name becomes the string "null"
     * through toString.
     */
    var connectName = ""
    var connpopview: ConnectsPopupView? = null

    /**
     * Locally saved devices, replaced on each non-null emission; any scanned device whose MAC
     * appears here is kept out of the list, so this starts empty and hides nothing until the first
     * emission.
     */
    var deviceLis: List<DeviceDto> = ArrayList()
    /**
     * Supported models from the server; each deviceModel is compared with advertised names in
     * onScanning and with the connected name when the device is saved.
     */
    var deviceModelLis: List<DeviceData> = ArrayList()

    private var popupView: DevicePopupView? = null
    private var oneTxtPopupView: OneTxtPopupView? = null
    var bingViewpop: ConnectBingPopupView? = null

    override fun getUserBinding(): ActivitySearchBinding =
        ActivitySearchBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel = mViewModel

    @SuppressLint("MissingPermission")
    override fun onBackPressed() {
        // The scan is cancelled only while one is running; disconnecting and reporting event 0
        // happen on every back press.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        UmengEventEquipment(0)

        super.onBackPressed()
    }

    /**
     * Clears any running scan and connection before the listener is registered, so callbacks
     * arriving later belong to this screen's own scan.
     */
    @SuppressLint("MissingPermission")
    override fun initView() {
        super.initView()

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(R.id.top_view).init()
        binding!!.ideBar.barTitleTv.text = resources.getString(R.string.ble_search_hit_0)

        binding!!.ideBar.toolbar.setNavigationOnClickListener {
            BleManager.getInstance().cancelScan()
            BleManager.getInstance().disconnectAllDevice()
            UmengEventEquipment(0)
            finish()
        }

        BleManager.getInstance().cancelScan()
        BleManager.getInstance().disconnectAllDevice()

        bleAdapter = DeviceBleAdapter(this)
        bleAdapter.run {
            animationEnable = true
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            recycle_view.layoutManager = LinearLayoutManager(mContext)
            recycle_view.adapter = this

            // Stops scanning and drops any connection before connecting to the tapped device; the
            // outcome comes back through the listener's onStartConnect, onConnectSuccess or
            // onConnectFail.
            setOnItemClickListener { adapter, view, position ->
                isReSearch = true
                BleManager.getInstance().disconnectAllDevice()
                BleManager.getInstance().cancelScan()
                val bleDevice: BleDevice? = bleAdapter.getItem(position)
                BleUtil.connect(bleDevice)
            }
        }

        // Both reload buttons behave the same way: they report event 1 and rerun checkBle, which
        // either prompts for Bluetooth or restarts the scan.
        reload_ll.setOnClickListener {
            LGary.e("xx", "nodevice_tv startScan...")
            isReSearch = true
            UmengEventEquipment(1)
            checkBle()
        }
        reload2_ll.setOnClickListener {
            LGary.e("xx", "nodevice_tv startScan...")
            isReSearch = true
            UmengEventEquipment(1)
            checkBle()
        }

        // Removes the settings screens from the AppManager stack.
        AppManager.clearOne(SettingActivity::class.java)
        AppManager.clearOne(SettingAboutActivity::class.java)

        MyApp.mApplication?.let {
            // First initialisation without name filtering; getDeviceList later calls
            // initBleWithName with the model names once the server answers.
            BleUtil.getInstance(this, it)?.initBle(10000L)
        }

        // The listener must be in place before any scan starts, or the early scan callbacks would
        // not reach this activity.
        loadBle()

        mViewModel.getLocalDevices().observe(this, Observer {
            if (it != null) {
                deviceLis = it
            }
        })

        getDeviceList()
    }

    /**
     * When the base class reports an error, scanning still starts through checkBle, using whatever
     * setup initBle left in place.
     */
    override fun handleError() {
        super.handleError()
        LGary.e("xx", "出错了...")
        checkBle()
    }

    //0-刷新  1-加载中  2-显示列表  3-打开蓝牙
    @SuppressLint("StringFormatInvalid")
    fun loadStatusView(type: Int) {

        // Only the codes 0 to 3 change anything; any other value leaves every view as it is. Codes
        // 0 and 3 hide the list and show the full-page area, with a loader for 0 and the second
        // reload button for 3. Codes 1 and 2 show the list with a small spinner or with the reload
        // button respectively.
        when (type) {
            0 -> {
                recycle_view.visibility = GONE
                load_ll.visibility = VISIBLE
                loading_first.visibility = VISIBLE
                reload2_ll.visibility = GONE
                load2_ll.visibility = INVISIBLE
                reload_ll.visibility = INVISIBLE
                reload_iv.visibility = GONE
                loading.visibility = GONE
            }

            1 -> {
                recycle_view.visibility = VISIBLE
                load_ll.visibility = GONE
                load2_ll.visibility = VISIBLE
                loading_first.visibility = GONE
                loading.visibility = VISIBLE
                reload_ll.visibility = INVISIBLE
                reload_iv.visibility = GONE
            }

            2 -> {
                search_tip_tv.text = resources.getString(R.string.brush_other_user_hit_10_1)
                recycle_view.visibility = VISIBLE
                load_ll.visibility = GONE
                loading_first.visibility = GONE
                load2_ll.visibility = VISIBLE
                loading.visibility = GONE
                reload_ll.visibility = VISIBLE
                reload_iv.visibility = VISIBLE
            }

            3 -> {
                search_tip_tv.setText(
                    resources.getString(
                        R.string.brush_other_user_hit_9,
                        "0"
                    )
                )
                recycle_view.visibility = GONE
                loading_first.visibility = GONE
                load_ll.visibility = VISIBLE

                reload2_ll.visibility = VISIBLE
                load2_ll.visibility = INVISIBLE
                reload_ll.visibility = INVISIBLE
                reload_iv.visibility = GONE
                loading.visibility = GONE
            }
        }
    }

    /**
     * The empty string is passed as the query argument. A null response is ignored, so in that
     * case neither the name filter is applied nor a scan started from here.
     */
    fun getDeviceList() {

        mViewModel.getSuportDeviceInfoList("").observe(this, Observer {
            LGary.e("xx", "SuportDeviceModel  ${JSON.toJSON(it)}")
            if (it != null) {
                deviceModelLis = it.data
                val strings: MutableList<String> = mutableListOf()
                // For a response with models "A" and "B" this builds ["A", "B"]; an empty list
                // gives the range 0..-1, which adds no names.
                for (i in 0..deviceModelLis.size - 1) {
                    strings.add(deviceModelLis[i].deviceModel)
                }

                MyApp.mApplication?.let { app ->
                    BleUtil.getInstance(this, app)?.initBleWithName(10000L, strings)
                }
                checkBle()
            }
        })
        // Runs right after the observer is registered, before any response has arrived.
        LGary.e("xx", "SuportDeviceModel 2222")
    }

    /**
     * Chooses between two paths: with the adapter off it shows state 3 and the enable prompt;
     * otherwise it shows the loader, disconnects everything and starts a new scan.
     */
    fun checkBle() {
        if (!BleManager.getInstance().isBlueEnable) {
            loadStatusView(3)

            showDissOpenBle()
        } else {
            loadStatusView(0)

            BleManager.getInstance().disconnectAllDevice()
            isStart = true
            BleUtil.startScan()
        }
    }

    @SuppressLint("MissingPermission")
    fun loadBle() {
        // ListenerUtil holds one listener at a time, so this replaces any earlier one; finish sets
        // it back to null.
        ListenerUtil.getInstance()?.setListener(object : BleListener {

            // userDo is the last status code handled and userDoOther the last non-status command;
            // -1 and "-1" mean none yet, and onDisConnected resets both so the same codes are
            // handled again after a reconnect.
            var userDo = -1
            var userDoOther = "-1"

            override fun onStartConnect() {
                LGary.e("xx", "onStartConnect...")
                isConnect = true
                isReSearch = false
                // UI work inside these callbacks is posted to the main thread through
                // runOnUiThread.
                runOnUiThread(Runnable {
                    showConnectView()
                })
            }

            override fun onConnectSuccess(device: BleDevice?) {
                LGary.e("xx", "onConnectSuccess...${device?.name}")
                bleDevice = device
                runOnUiThread(Runnable {
                    connectName = bleDevice?.name.toString()
                })
            }

            // Picks the final view from the list size: empty gives state 3 with reload, otherwise
            // state 2 shows the list.
            override fun onScanFinished() {
                LGary.e("xx", "onScanFinished...${bleAdapter.data.size}")
                runOnUiThread(Runnable {
                    if (bleAdapter.data.size == 0) {
                        loadStatusView(3)
                    } else {
                        loadStatusView(2)
                    }
                })
            }

            override fun onScanStarted() {
                LGary.e("xx", "onScanStarted...")

                runOnUiThread(Runnable {
                    search_tip_tv.setText(resources.getString(R.string.brush_other_user_hit_8))

                    // Every new scan starts from an empty list and clears the version bytes stored
                    // from an earlier device.
                    bleAdapter.data.clear()
                    ConstantUtil.byteVersionInt.clear()
                    loadStatusView(0)
                })

            }

            // Only logs; the list is filled from onScanning.
            override fun onLeScan(bleDevice: BleDevice?) {
                LGary.e("xx", "onLeScan...${bleDevice?.mac} ${bleDevice?.name}")

            }

            // A device needs a non-blank name. If that name equals a supported model it is added
            // unless its MAC is already saved. For example, with models ["X1"], an unsaved device
            // named "X1" is added, while one whose MAC is in deviceLis is skipped. When the model
            // list is empty, only the exact name "P80S" passes, under the same MAC check.
            override fun onScanning(bleDevice: BleDevice?) {
                LGary.e("xx", "onScanning...${bleDevice?.mac} ${bleDevice?.name}")
                runOnUiThread(Runnable {
                    if (!bleDevice?.name.isNullOrBlank()) {
                        val isSuccess = deviceModelLis.any {
                            it.deviceModel == bleDevice?.name
                        }

                        isSuccess.yes {
                            val isShows = deviceLis.any {
                                it.deviceMac == bleDevice?.mac
                            }

                            isShows.no {
                                bleAdapter.addData(bleDevice!!)
                                loadStatusView(1)
                                runOnUiThread(Runnable {
                                    search_tip_tv.text = resources.getString(R.string.brush_other_user_hit_10_1)
                                })
                            }
                        }.otherwise {
                            if (deviceModelLis.size == 0 && bleDevice?.name == "P80S") {
                                val isShows = deviceLis.any {
                                    it.deviceMac == bleDevice?.mac
                                }

                                isShows.no {
                                    bleAdapter.addData(bleDevice)
                                    loadStatusView(1)
                                    runOnUiThread(Runnable {
                                        search_tip_tv.text = resources.getString(R.string.brush_other_user_hit_10_1)
                                    })
                                }
                            }
                        }
                    }
                })

            }

            // Closes the connecting popup, reports event 4 and shows the failure popup, whose
            // confirm button starts a new scan.
            override fun onConnectFail() {
                LGary.e("xx", "onConnectFail...")
                runOnUiThread(Runnable {
                    connpopview?.dismiss()
                    UmengEventEquipment(4)
                    showDissOpenBle(false)
                })
            }

            // Unlike the other callbacks this one is not posted to the UI thread; it resets the
            // per-connection dedupe state.
            override fun onDisConnected() {
                LGary.e("xx", "onDisConnected...")
                connpopview?.dismiss()
                userDo = -1
                userDoOther = "-1"

                if (isReSearch) {
                    isReSearch = false
                }
            }

            @SuppressLint("CheckResult")
            override fun onLoadData(dataString: List<String>) {
                // dataString holds hex byte strings; index 2 selects the command, and for "00"
                // indexes 3 and 4 are parsed from hex, so "04" gives 4. Only the first parsed
                // value drives the logic; the second is just logged.
                when (dataString[2]) {
                    "00" ->
                    {
                        val user_condition = Integer.parseInt(dataString[3], 16)
                        LGary.e("SearchingActivity", "onLoadData...${user_condition}")
                        val user_condition2 = Integer.parseInt(dataString[4], 16)
                        LGary.e("SearchingActivity", "onLoadData...${user_condition2}")

                        // If the same status arrives again, it is ignored until a different code
                        // or a disconnect resets userDo.
                        if (userDo == user_condition) {
                            return
                        }

                        userDo = user_condition

                        // 0 asks the user to bind, 1 and 4 save the device and continue, 2 and 3
                        // update the connecting tip, with 3 also starting the code exchange, and 5
                        // reports too many pairings. Any other code is only recorded in userDo.
                        when (user_condition) {
                            0 -> {
                                LGary.e("SearchingActivity", "未验证...")
                                connpopview?.dismiss()
                                showConnectBingView()
                            }

                            1, 4 -> {
                                LGary.e("SearchingActivity", "成功-直接通过，不提示...")
                                connpopview?.setStatusTip(if (user_condition == 1) "连接成功" else "等待添加")
                                connpopview?.dismiss()
                                bingViewpop?.dismiss()

                                // Forwards the success to whichever user listener ListenerUtil
                                // currently holds.
                                ListenerUtil.getInstance()?.userListener?.onConnectSuccess(bleDevice)

                                // The saved display name comes from the first model whose
                                // deviceModel equals the device name; when none matches, for
                                // instance under the "P80S" fallback, the name "P80S" is used.
                                val matchingModels = deviceModelLis.filter {
                                    it.deviceModel == bleDevice?.name.toString()
                                }

                                UserSettings.Account.bleName = bleDevice?.name.toString()
                                UserSettings.Account.bleMac = bleDevice?.mac.toString()

                                val name =  if (matchingModels.isNotEmpty()) matchingModels[0].name else "P80S"
                                // Today's date, formatted with the year-month-day pattern, is
                                // stored with the device record.
                                val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
                                // The record carries the advertised name, the MAC, the display
                                // name, the constant 1, the date and the current BLE_RAMON_CODE
                                // from UserSettings.
                                val deviceDto = DeviceDto(
                                    null,
                                    bleDevice?.name.toString(),
                                    bleDevice?.mac.toString(),
                                    name,
                                    1,
                                    today,
                                    UserSettings.Account.BLE_RAMON_CODE)
                                mViewModel.saveLocalDevice(deviceDto)

                                // Reads version bytes from the device's advertisement before
                                // moving on to the rename screen.
                                bleDevice?.let {
                                    addTempData(it)
                                }

                                // With true, this opens BleRenameActivity without showing a popup.
                                showDissOpenBle(true)
                            }

                            2 -> {
                                LGary.e("SearchingActivity", "失败-需要提示是否长按牙刷按钮进行添加...")
                                connpopview?.setStatusTip("需要长按牙刷按钮进行添加")
                            }

                            3 -> {
                                LGary.e("SearchingActivity", "等待添加...")
                                connpopview?.setStatusTip("等待添加")
                                loadConnect()
                            }

                            5 -> {
                                connpopview?.setStatusTip("添加超限，当长按5S时，判断已配对数量，若大于4个...")
                                LGary.e("SearchingActivity", "添加超限，当长按5S时，判断已配对数量，若大于4个...")
                                infoToast("添加超限")
                                bingViewpop?.dismiss()
                            }
                        }
                    }

                    else -> {
                        // Other commands close the connecting popup once for each new command
                        // value; repeats of the same value do nothing.
                        if (userDoOther != dataString[2]) {
                            userDoOther = dataString[2]
                            connpopview?.dismiss()
                        }
                    }
                }
            }

            // Closes the popup, stops scanning, shows state 3 or 2 depending on whether any device
            // was found, then prompts to turn on Bluetooth.
            override fun loadClose() {
                LGary.e("xx", "loadClose...")
                runOnUiThread(Runnable {
                    connpopview?.dismiss()
                    BleManager.getInstance().cancelScan()
                    if (bleAdapter.data.size == 0) {
                        loadStatusView(3)
                    } else {
                        loadStatusView(2)
                    }
                    showDissOpenBle()
                })
            }
        })
    }

    /**
     * With true it only starts BleRenameActivity. With false it builds a new failure popup each
     * call: confirm restarts the scan through BleUtil, whose onScanStarted resets the list, and
     * dismiss reports event 5.
     */
    fun showDissOpenBle(isSuccess: Boolean) {
        if (isSuccess) {
            startActivity(Intent(this, BleRenameActivity::class.java))
        } else {
            // The old popup reference is dropped and a new instance is built below.
            popupView?.let {
                popupView = null
            }

            popupView = XPopup.Builder(this).atView(view_l).hasShadowBg(false).dismissOnTouchOutside(true).
            asCustom(
                if (isSuccess) {
                    DevicePopupView(
                        mContext!!,
                        resources.getString(R.string.brush_connect_hit_1_1),
                        resources.getString(R.string.brush_connect_hit_1_2),
                        R.drawable.icon_success,
                        resources.getString(R.string.brush_connect_hit_1_3_1),
                        resources.getString(R.string.brush_connect_hit_1_4),
                    )
                } else {
                    DevicePopupView(
                        mContext!!,
                        resources.getString(R.string.brush_connect_hit_1_5),
                        resources.getString(R.string.brush_connect_hit_1_6),
                        R.drawable.icon_fail,
                        resources.getString(R.string.btn_do_cancel),
                        resources.getString(R.string.brush_connect_hit_1_7),
                    )
                }
            ) as DevicePopupView

            popupView?.setOnListener(object : DevicePopupView.OnListener {
                override fun onOk() {
                    popupView?.dismiss()
                    if (isSuccess) {
                        startActivity(Intent(this@SearchingActivity, BleRenameActivity::class.java))
                    } else {
                        BleUtil.startScan()
                    }
                }

                override fun onDis() {
                    popupView?.dismiss()
                    if (isSuccess == false) {
                        UmengEventEquipment(5)
                    } else {
                        finish()
                    }
                }
            })

            popupView?.show()
        }
    }

    /**
     * Unregisters the shared listener so later BLE callbacks no longer reach this finished
     * activity.
     */
    override fun finish() {
        super.finish()
        ListenerUtil.getInstance()?.setListener(null)
    }

    /**
     * Parses the device's scan record and stores, as unsigned values, bytes 1 to 3 of each
     * manufacturer-specific payload that is exactly 10 bytes long. Each parsed payload of that
     * length adds three values. Any exception is printed and the rest is skipped.
     */
    fun addTempData(bleDevice: BleDevice) {
        var str2 = ""
        var scanRecord = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord)
        try {
            ConstantUtil.byteVersionInt.clear()
            var data = scanRecord.manufacturerSpecificData
            for (payload in data.valueIterator()) {
                if ((payload.size == 10)) {
                    for (index in 0..payload.size - 1) {
                        // Kotlin bytes are signed, so adding 256 to negatives maps them to 0..255:
                        // -1 becomes 255, while 0x12 stays 18.
                        val unsigned = if (payload[index] < 0) payload[index] + 256 else payload[index].toInt()
                        if ((index == 1 || index == 2 || index == 3)) {
                            ConstantUtil.byteVersionInt.add(unsigned)
                        }
                    }
                }
            }

            LGary.e("xx", "-----str2 $str2")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the Bluetooth prompt only once and then reuses it, and returns early while it is
     * already on screen. Confirm turns the adapter on only if it is off; this method starts no
     * scan.
     */
    fun showDissOpenBle() {
        if (oneTxtPopupView?.isShow == true) {
            return
        }

        if (oneTxtPopupView == null) {
            oneTxtPopupView = XPopup.Builder(this).atView(view_l).hasShadowBg(false).
                dismissOnTouchOutside(true).asCustom(OneTxtPopupView(mContext!!,
                resources.getString(R.string.brush_connect_hit_2_2),
                resources.getString(R.string.btn_do_cancel),
                    resources.getString(R.string.brush_connect_hit_2_3)
            )) as OneTxtPopupView

            oneTxtPopupView?.setOnListener(object : OneTxtPopupView.OnListener {
                override fun onOk() {
                    oneTxtPopupView!!.dismiss()

                    if (!BleManager.getInstance().isBlueEnable) {
                        BleManager.getInstance().bluetoothAdapter.enable()
                    }
                }

                override fun onDis() {
                    oneTxtPopupView!!.dismiss()
                }
            })
        }

        oneTxtPopupView!!.show()
    }

    /**
     * A new connecting popup is created each time a connection starts, replacing the previous
     * reference that the status handling dismisses and updates.
     */
    fun showConnectView() {
        connpopview = ConnectsPopupView(this,false)
        showUserConnectView(connpopview!!.context, view_l, connpopview!!)

        connpopview!!.setOnListener(object : ConnectsPopupView.OnListener {
            override fun onOk() {
                connpopview?.dismiss()
            }
        })
    }

    /**
     * The binding popup is created once and reused; if it is already showing nothing happens,
     * otherwise it is shown again with a fresh listener.
     */
    fun showConnectBingView() {
        if (bingViewpop == null) {
            bingViewpop = ConnectBingPopupView(this)
        }

        if (bingViewpop?.isShow == true) {
            return
        }

        bingViewpop?.let {
            showUserBingView(it.context,view_l,it)
            it.setOnListener(object : ConnectBingPopupView.OnListener {
                override fun onOk() {
                    bingViewpop?.dismiss()
                }
            })
        }
    }

    /**
     * Chains two writes. Writing the code comes first; only if it succeeds is the sync setting
     * written with "000000". On success of that write, the animation event is sent on the UI
     * thread. A failed sync write sends the end event with 0, while a failed first write is only
     * logged.
     */
    fun loadConnect() {
        BleUtil.writeCode(object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                LGary.e("xx", "随机码 write success, current: $current total: $total justWrite: ${HexUtil.formatHexString(justWrite, true)}")
                BleUtil.writeSyncSetting("000000", object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                        runOnUiThread {
                            LGary.e("xx", "获取配置 write success, current: $current total: $total justWrite: ${HexUtil.formatHexString(justWrite, true)}")
                            //发送动画控制
                            sendData("DEVIICE_ANIM_SEND_EVENT", "")
                        }
                    }

                    override fun onWriteFailure(exception: BleException?) {
                        sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                    }
                })
            }

            override fun onWriteFailure(exception: BleException) {
                LGary.e("xx", "onWriteFailure, exception: ${exception}")
            }
        })
    }
}
