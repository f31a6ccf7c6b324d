/*
 * Abstract base activity that receives events from the app's shared Bluetooth listener, reacts to
 * the device's data frames itself, and then passes each event on to the registered userListener
 * and brushLiveListener. Each frame arrives as a list of hex strings, and the type code at index 2
 * decides how it is handled: "00" is a bind status that can trigger sending a pairing code, "02"
 * is a battery and mode report, and "03" carries sync data. The battery and mode frames update
 * shared flags in ConstantUtil and UserUtil, such as IS_WORK and the 30-second counters. onResume
 * reads those same flags to decide whether to open the live brushing screen or post a sync-end
 * event. onResume must run before any events arrive, because it is the method that installs the
 * listener.
 */
package cn.telvedor.mylove

import androidx.viewbinding.ViewBinding

import cn.telvedor.mylove.action.entity.BatteryModule
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.dialog.HomePopupView
import cn.telvedor.mylove.util.ext.showUserHomeTip

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.MyThread
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.WriteBleCodeUtil
import com.telvedor.lib_base.ble.getIntDataFor16
import com.telvedor.lib_base.ble.inComeSyncDataing
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.LGary

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseBleBaseActivity<T : ViewBinding> : BaseViewBingActivity<T>() {
    /**
     * Battery level parsed as hex from index 4 of each "02" frame; for example "04" gives 4.
     */
    var battery = 0
    /**
     * Charging or status value parsed as hex from index 3 of a "02" frame.
     */
    var batteryStatus: Int = 0
    /**
     * Mode read from index 5 of the latest "02" frame through getIntDataFor16.
     */
    var areaMain: Int = 0
    /**
     * Counts "02" frames received since the last connect failure or disconnect, and both of those
     * callbacks reset it to 0.
     */
    var loadCount: Int = 0
    open var isSearch = false
    var addUserMode1 = false
    var addUserMode2 = false
    var addUserMode3 = false
    //是否处于提示充值
    var isShowB = false
    //倒计时秒数
    private val countTime = 30L
    /**
     * The running 30-second counter, kept so that an old subscription can be disposed before a new
     * one starts.
     */
    private var subscribeDown30: Disposable? = null
    /**
     * Resolved through Koin only on first access, so the view model is not created unless
     * something reads this property.
     */
    private val mUserViewModel: UserViewModel by lazy {
        getViewModel<UserViewModel>()
    }

    /**
     * These three lists stay at their empty defaults until sendCus fills them from string-array
     * resources.
     */
    var durationUserList: MutableList<String>? = ArrayList() //持续时间
    var modeUserList: MutableList<String>? = ArrayList() //模式
    var timeUserList: MutableList<String>? = ArrayList() //个性计划

    var timeUserIndex = 0
    var modeUserIndex = 1
    var weekUserIndex = 2
    var weekUser = "21"
    var timeUser = "2"
    var modeUser = 1

    override fun onResume() {
        super.onResume()
        // The listener is installed only while none is set. Its closures capture the activity that
        // installed it, so loadCount, battery, isShowB and the popups belong to that instance until
        // it is destroyed; onDestroy then clears it for the next screen that resumes.
        if (ListenerUtil.getInstance()?.listener == null) {
            // Marks this instance as the installer, so that onDestroy clears the shared listener
            // only when this activity set it.
            ownsListener = true
            ListenerUtil.getInstance()?.listener = object : BleListener {
                // Starts at -1, which no hex parse can give, so the first "00" frame on each new
                // listener always counts as a change.
                var userDo = -1 //用来判断每次进来是否要发送自定义方案
                override fun loadClose() {
                    LGary.e("BaseBleBaseActivity", "loadClose/...")
                    ListenerUtil.getInstance()?.userListener?.loadClose()
                    ListenerUtil.getInstance()?.brushLiveListener?.loadClose()
                }

                override fun onScanStarted() {
                    LGary.e("BaseBleBaseActivity", "onScanStarted/...")
                    ListenerUtil.getInstance()?.userListener?.onScanStarted()
                    ListenerUtil.getInstance()?.brushLiveListener?.onScanStarted()
                }

                override fun onLeScan(bleDevice: BleDevice?) {
                    LGary.e("BaseBleBaseActivity", "onLeScan/...")
                    ListenerUtil.getInstance()?.userListener?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.brushLiveListener?.onLeScan(bleDevice)
                }

                override fun onScanning(bleDevice: BleDevice?) {
                    LGary.e("BaseBleBaseActivity", "onScanning/...")
                    // Scan progress results are forwarded through the downstream onLeScan, so
                    // downstream listeners receive both kinds of scan result through one callback.
                    ListenerUtil.getInstance()?.userListener?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.brushLiveListener?.onLeScan(bleDevice)
                }

                override fun onScanFinished() {
                    LGary.e("BaseBleBaseActivity", "onScanFinished/...")
                    ListenerUtil.getInstance()?.userListener?.onScanFinished()
                    ListenerUtil.getInstance()?.brushLiveListener?.onScanFinished()
                }

                override fun onStartConnect() {
                    LGary.e("BaseBleBaseActivity", "onStartConnect/...")
                    ListenerUtil.getInstance()?.userListener?.onStartConnect()
                    ListenerUtil.getInstance()?.brushLiveListener?.onStartConnect()
                }

                override fun onConnectFail() {
                    LGary.e("BaseBleBaseActivity", "onConnectFail/...")
                    ListenerUtil.getInstance()?.userListener?.onConnectFail()
                    ListenerUtil.getInstance()?.brushLiveListener?.onConnectFail()
                    loadCount = 0
                }

                override fun onConnectSuccess(bleDevice: BleDevice?) {
                    LGary.e(
                        "BaseBleBaseActivity",
                        "onConnectSuccess/..." + UserUtil.isNeedShowConnect
                    )
                    ListenerUtil.getInstance()?.userListener?.onConnectSuccess(bleDevice)
                    ListenerUtil.getInstance()?.brushLiveListener?.onConnectSuccess(bleDevice)
                    // The connect update is sent only while isNeedShowConnect is set, and finish
                    // clears that flag.
                    if (UserUtil.isNeedShowConnect){
                        sendData("DEVIICE_UPDATE_CONNECT", "")
                    }
                }

                override fun onDisConnected() {
                    LGary.e("BaseBleBaseActivity", "onDisConnected/...")
                    ListenerUtil.getInstance()?.userListener?.onDisConnected()
                    ListenerUtil.getInstance()?.brushLiveListener?.onDisConnected()
                    loadCount = 0
                }

                // Every frame must have at least 3 elements to be dispatched. A "02" frame needs
                // 6, or 8 when the mode is nonzero and IS_WORK is false; a shorter list throws
                // from the indexing.
                override fun onLoadData(dataString: List<String>) {
                    LGary.e(
                        "BaseBleBaseActivity",
                        "dataString[2] /..." + dataString[2]
                    )
                    when (dataString[2]) {
                        "00" -> {
                            val bindStatus = Integer.parseInt(dataString[3], 16)
                            // A status that repeats is ignored, so the pairing code goes out once
                            // each time the status changes to 0. For example, the sequence 0, 0,
                            // 1, 0 writes the code twice.
                            if (userDo != bindStatus) {
                                userDo = bindStatus
                                if (bindStatus == 0) {
                                    LGary.e("writeCode2", "发送配对码1/...")
                                    //发送配对码
                                    BleUtil.writeCode2(UserSettings.Account.BLE_RAMON_CODE,object :BleWriteCallback(){
                                        override fun onWriteSuccess(
                                            current: Int,
                                            total: Int,
                                            justWrite: ByteArray,
                                        ) {
                                            LGary.e(
                                                "xx",
                                                "随机码 write success, current: " + current
                                                        + " total: " + total
                                                        + " justWrite: " + HexUtil.formatHexString(justWrite, true)
                                            )
                                            //再次发送自定义1
                                            LGary.e("writeCode2", "发送自定义1/...")
                                            sendCus()
                                        }

                                        override fun onWriteFailure(exception: BleException) {
                                            LGary.e("xx", "onWriteFailure, exception: $exception")
                                            sendData("DEVIICE_ANIM_SEND_EVENT", "")
                                        }
                                    })
                                }
                            }
                        }
                        //电量
                        "02" -> {
                            LGary.e(
                                "BaseBleBaseActivity",
                                "onLoadData /..." + GsonUtils.toJson(dataString)
                            )
                            // Counted before parsing, so a frame whose hex fields fail to parse is
                            // still counted, and the exception then stops the rest of the handler.
                            loadCount++
                            batteryStatus = Integer.parseInt(dataString[3],16)
                            battery = Integer.parseInt(dataString[4], 16)
                            //电量更新
                            sendData(
                                "BATTERY_NUM_EVENT2",
                                BatteryModule(
                                    battery,
                                    batteryStatus
                                )
                            )
                            LGary.e("xx","battery $battery batteryStatus $batteryStatus")
                            // The same battery values are sent under two keys, each with its own
                            // BatteryModule instance.
                            sendData(
                                "BATTERY_NUM_EVENT",
                                BatteryModule(
                                    battery,
                                    batteryStatus
                                )
                            )
                            // A level outside 1..5 clears a pending low-battery prompt and
                            // IS_WORK. Inside 1..5 the tip is shown once, because IS_SHOW_5 is
                            // never reset here.
                            if (1 > battery || 5 < battery) {
                                if (isShowB) {
                                    //是否处于提示充值
                                    isShowB = false
                                    ConstantUtil.IS_WORK = false
                                }
                            } else if (!ConstantUtil.IS_SHOW_5) {
                                ConstantUtil.IS_SHOW_5 = true
                                showUserHomeTip(this@BaseBleBaseActivity,R.drawable.icon_main_user_battery,resources.getString(R.string.brush_other_user_hit_1_1),"")
                            }
                            areaMain = getIntDataFor16(dataString[5])
                            LGary.e("xx","模式。。。areaMain $areaMain dataString ${getIntDataFor16(dataString[5])}   battery $battery IS_WORK ${ConstantUtil.IS_WORK}")
                            // This reads the same field as areaMain, so both hold the current
                            // mode: 0 means the device reports no active mode.
                            val modeDo = getIntDataFor16(dataString[5])
                            LGary.e("BaseBleBaseActivity","当前模式--> $modeDo")
                            // This check must run before the block below sets IS_WORK to true.
                            // Only in the first frame of a work session does it reset the
                            // 30-second counters and capture the mode and the area time from index
                            // 7.
                            if (modeDo!=0&&!ConstantUtil.IS_WORK){
                                UserUtil.is30Time = 0
                                UserUtil.is30down = false
                                UserUtil.nowMode = modeDo
                                UserUtil.nowAreaTime = getIntDataFor16(dataString[7])
                                LGary.e("BaseBleBaseActivity","当前模式 nowAreaTime 当前区域时间--> ${UserUtil.nowAreaTime} ${UserUtil.nowMode}")
                            }
                            // Work is flagged but the device reports mode 0, so a stop countdown
                            // begins. The is30down guard keeps later mode-0 frames from restarting
                            // it.
                            if (ConstantUtil.IS_WORK&&modeDo==0){
                                if (!UserUtil.is30down) {
                                    UserUtil.is30down = true
                                    if (subscribeDown30 != null) {
                                        subscribeDown30?.dispose()
                                    }
                                    // interval(0, 1 s) emits at once and then every second, and
                                    // take(31) stops it after the emission at 30 s. Each emission
                                    // adds 1 to is30Time whatever the mapped value is. So,
                                    // starting from 0, is30Time reaches 31, and the onResume check
                                    // is30Time > 30 only passes after the full 30 seconds.
                                    subscribeDown30 = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                        .subscribeOn(
                                            Schedulers.io()
                                        )
                                        .observeOn(
                                            AndroidSchedulers.mainThread()
                                        )
                                        .map {
                                            countTime - it.toInt()
                                        }
                                        .take(countTime + 1)
                                        .subscribe({
                                            UserUtil.is30Time = UserUtil.is30Time + 1
                                            LGary.e("BaseBleBaseActivity","当前模式 nowAreaTime 30秒倒计时计算--> ${UserUtil.is30Time}")
                                        }, { }, { })
                                }
                            }
                            // This re-checks the same condition as above. IS_WORK has not changed
                            // since then, so it holds exactly when the capture block ran.
                            if (getIntDataFor16(dataString[5]) != 0
                                && !ConstantUtil.IS_WORK
                            ) {
                                ConstantUtil.IS_WORK = true
                                //电量低 提示充电
                                if (battery <= 5 && !isShowB){
                                    isShowB = true
                                    showUserHomeTip(this@BaseBleBaseActivity,R.drawable.icon_main_user_battery,resources.getString(R.string.brush_other_user_hit_1_1),"",object :HomePopupView.OnListener{
                                        // Both buttons clear IS_WORK, so the next frame with a
                                        // nonzero mode starts the session again from the top.
                                        override fun onOk() {
                                            isShowB = false
                                            ConstantUtil.IS_WORK = false
                                        }

                                        override fun onDis() {
                                            isShowB = false
                                            ConstantUtil.IS_WORK = false
                                        }

                                    })
                                    // Returning here skips the navigation, and it also skips the
                                    // forwarding to the downstream listeners at the end of
                                    // onLoadData for this frame.
                                    return
                                }
                                //刷牙 跳转到直播
                                ConstantUtil.IS_MAIN_JUMP_MOONIOR = false
                                val path = "/app/ble/BrushLiveV2Activity"
                                ARouter
                                    .getInstance()
                                    .build(path)
                                    .navigation()
                            }
                        }
                        //收到同步的数据
                        "03" -> {
                            inComeSyncDataing(dataString)

                        }
                    }
                    // Downstream listeners receive every frame type, including unknown codes,
                    // after the local handling, except when the low-battery prompt returned early.
                    ListenerUtil.getInstance()?.userListener?.onLoadData(dataString)
                    ListenerUtil.getInstance()?.brushLiveListener?.onLoadData(dataString)
                }
            }
        }
        // On each resume while work is flagged, the user is sent to the live screen unless it is
        // already on top. The countdown can instead end the session when none of the three
        // smart-switch options are on.
        if (ConstantUtil.IS_WORK) {
            try {
                LGary.e(
                    "xx",
                    "AppManager.currentActivity().localClassName " + AppManager.currentActivity().localClassName
                )
                // The top activity is matched by a substring of its class name, so any class whose
                // name contains BrushLiveV2Activity also counts as the live screen.
                if (!(AppManager.currentActivity().localClassName.contains("BrushLiveV2Activity"))) {
                    // The countdown has finished (is30Time at least 31) while the device is still
                    // reporting no mode.
                    if (UserUtil.is30down && UserUtil.is30Time > 30){
                        if (!(UserSettings.Account.CLEANING_OPEN
                                    || UserSettings.Account.WASHING_OPEN
                                    || UserSettings.Account.FLOSSING_OPEN)
                        ) {
                            // Resetting is30down, is30Time and IS_WORK together ends the session,
                            // so the next frame with a nonzero mode goes through the start path in
                            // onLoadData again.
                            UserUtil.is30down = false
                            UserUtil.is30Time = 0
                            ConstantUtil.IS_WORK = false
                            LiveBus.getDefault().postEvent("DEVIICE_SYNC_DATA_END_EVENT",0)
                        }else{
                            //智能切换已打開
                            UserUtil.is30down = false
                            ConstantUtil.IS_MAIN_JUMP_MOONIOR = false
                            val path = "/app/ble/BrushLiveV2Activity"
                            ARouter
                                .getInstance()
                                .build(path)
                                .navigation()
                        }
                    }else{
                        // This branch also runs when no countdown was ever started. Navigation
                        // then happens on every resume while IS_WORK stays true.
                        UserUtil.is30down = false
                        ConstantUtil.IS_MAIN_JUMP_MOONIOR = false
                        val path = "/app/ble/BrushLiveV2Activity"
                        ARouter
                            .getInstance()
                            .build(path)
                            .navigation()
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private var ownsListener = false

    override fun onDestroy() {
        super.onDestroy()
        // Only the activity that installed the listener clears it, so the next screen to resume
        // can install its own.
        if (ownsListener) ListenerUtil.getInstance()?.listener = null
    }

    /**
     * In this base class it only reloads the three option lists; subclasses that override it
     * decide what else is sent after pairing. It throws if mContext is null.
     */
    open fun sendCus() {
        durationUserList = mContext!!.resources.getStringArray(R.array.cus_weeks).toMutableList()
        modeUserList = mContext!!.resources.getStringArray(R.array.cus_colors).toMutableList()
        timeUserList = mContext!!.resources.getStringArray(R.array.cus_times).toMutableList()
    }

    /**
     * Encodes the user setting for mode as a hex string through setUserCusSetting, converts it to
     * bytes and writes it to the currently connected device. The call is wrapped in
     * MyThread.startNewThread, so the outcome reaches the caller only through writeCallback.
     */
    fun writeUserSync(mode: String, writeCallback: BleWriteCallback) {
        MyThread.startNewThread {
            BleManager.getInstance().write(
                BleUtil.connectBleDevice,
                WriteBleCodeUtil.Service,
                WriteBleCodeUtil.writeCharacteristic,
                HexUtil.hexStringToBytes(
                    WriteBleCodeUtil.getInstance().setUserCusSetting(mode)
                ), writeCallback
            )
        }
    }

    /**
     * Empty hook that subclasses can override; nothing in this class calls it.
     */
    open fun sendConnectSuccess() {}

    /**
     * Leaving the screen clears the connect prompt flag and ends the current work session for all
     * later screens, because both flags are shared.
     */
    override fun finish() {
        super.finish()
        UserUtil.isNeedShowConnect = false
        ConstantUtil.IS_WORK = false
    }
}
