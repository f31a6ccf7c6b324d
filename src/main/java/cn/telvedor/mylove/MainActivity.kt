/*
 * MainActivity runs the main screen: a two-page ViewPager (home and records) with a bottom tab
 * bar, a central animated button that leads to live brushing, and Bluetooth state monitoring.
 * initView sets things up in order. It registers the Bluetooth broadcast receiver and starts the
 * BLE helper, requests file info, builds the pager and click listeners, and finally subscribes to
 * an event that runs sendCus. sendCus reads the stored user setting and copies it into Account. It
 * then encodes the setting as a hex command string, writes it over BLE and posts a sync-end event
 * whether or not the write succeeds. The receiver registered in initView is released either in
 * finish or in onDestroy.
 */
package cn.telvedor.mylove

import android.Manifest
import android.animation.Animator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.telvedor.mylove.action.entity.FileModel
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivityMainBinding
import cn.telvedor.mylove.ui.activity.ble.BrushLiveV2Activity
import cn.telvedor.mylove.ui.fragment.HomeFragment
import cn.telvedor.mylove.ui.fragment.RecordFragment
import cn.telvedor.mylove.ui.fragment.TestFragment
import cn.telvedor.mylove.util.ext.checkViewClick
import cn.telvedor.mylove.util.ext.showNotOpenBle
import cn.telvedor.mylove.util.ext.showUserHomeTip
import cn.telvedor.mylove.util.ext.showUserMainTipPop
import cn.telvedor.mylove.util.receive.BluetoothMonitorReceiver
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings.Account
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventMenu
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.ViewAnimUtil
import com.telvedor.lib_base.util.dialog.CustomDialog
import com.telvedor.lib_base.util.view.MyAdapter
import com.permissionx.guolindev.PermissionX
import com.trello.rxlifecycle3.components.support.RxFragment
import org.ixnorix.lib_net.util.ext.infoToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The binding and view model are handed to the base activity through the two overrides below, so
 * the base class works on the same instances this activity uses.
 */
class MainActivity : BaseBleBaseActivity<ActivityMainBinding>() {

    /**
     * Injected lazily by Koin; getViewModel returns this same instance, so settings calls made
     * here and in the base class share one view model.
     */
    private val mViewModel: UserViewModel by viewModel()
    var fragment: RxFragment? = null
    var posIndex: Int = 0
    override fun getUserBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Requests file info with fixed arguments and only logs the result as JSON; the observer is
     * bound to this activity's lifecycle.
     */
    fun loadFileInfo() {
        mViewModel.getFileInfo("", "1.1.0", "", "P80S").observe(this, Observer<FileModel> {
            LGary.e("xx", "FileModel  " + JSON.toJSON(it))
        })
    }


    /**
     * lateinit: both finish and onDestroy unregister this receiver, so initBleReceive must have
     * run first or those calls throw UninitializedPropertyAccessException.
     */
    lateinit var bleListenerReceiver: BluetoothMonitorReceiver
    fun initBleReceive() {//监听蓝牙状态变化
        bleListenerReceiver = BluetoothMonitorReceiver()
        // The filter covers adapter on/off changes plus ACL link connect and disconnect, so the
        // receiver hears both radio and device-link changes.
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        }
        registerReceiver(bleListenerReceiver, filter)
        // The BLE helper is set up only when MyApp.mApplication is non-null; otherwise let yields
        // null and initBle is skipped.
        MyApp.mApplication?.let { BleUtil.getInstance(this, it) }?.initBle(5000)
    }

    /**
     * Unregistering before super.finish releases the receiver whenever the activity finishes
     * itself; the isFinishing check in onDestroy keeps the other path from unregistering it a
     * second time.
     */
    override fun finish() {
        unregisterReceiver(bleListenerReceiver)//取消广播
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed without finish() (a configuration change): the receiver is released here.
        if (!isFinishing) unregisterReceiver(bleListenerReceiver)
    }

    /**
     * Order matters: the receiver must exist before any finish or destroy, and the pager,
     * listeners and event observer are all attached before the screen is shown.
     */
    override fun initView() {
        super.initView()
        mContext = this
        initBleReceive()
        loadFileInfo()
        // The fab background must be an AnimationDrawable, or this cast throws ClassCastException.
        val anim = binding!!.fab.background as AnimationDrawable
        anim.start()
        val mFragments = ArrayList<Fragment>()
        val homeFragment = HomeFragment()
        val recordFragment = RecordFragment()
        val testFragment = TestFragment()

        // Only the home and record fragments are added, so the pager has two pages, matching the
        // two tabs and the 0/else split in onPageSelected.
        mFragments.add(homeFragment)
        mFragments.add(recordFragment)
        // The home icon starts highlighted because the pager opens on page 0.
        ViewAnimUtil.animationScale(binding!!.homeIv, R.drawable.icon_home_pre)
        // Each tab logs a menu event (0 home, 1 record, 2 for the fab) and switches the page; icon
        // swaps happen in onPageSelected, not here.
        binding!!.homeLl.setOnClickListener {
            UmengEventMenu(0)
            binding!!.vp.currentItem = 0
        }
        binding!!.recordLl.setOnClickListener {
            UmengEventMenu(1)
            binding!!.vp.currentItem = 1
        }

        // The click is gated by checkViewClick, and all decision logic runs in onAnimationEnd, so
        // it starts only after the scale animation finishes.
        binding!!.fabRl.setOnClickListener(View.OnClickListener { view ->
            if (checkViewClick(view)) {
                UmengEventMenu(2)
                ViewAnimUtil.animationScale(binding!!.fabRl, object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}
                    override fun onAnimationEnd(animation: Animator?) {
                        LGary.e("xx",
                            "bleMac " + Account.bleMac)
                        // Decision chain: Bluetooth off shows showNotOpenBle; no cached MAC shows
                        // the tip with false; a cached but disconnected device shows the tip with
                        // true; a connected device goes on to the battery check.
                        if (BleManager.getInstance().isBlueEnable) {
                            val mac = Account.bleMac //缓存中的用户蓝牙地址
                            if (!mac.isNullOrEmpty()) {
                                if (UserUtil.isDisConnected/*未连接蓝牙*/) {
                                    showUserMainTipPop(true,
                                        this@MainActivity,
                                        findViewById<View>(R.id.view2_l)) //tip主页跳转连接蓝牙
                                } else /*设备连接正常*/ {
                                    // battery comes from the base class. A value of 1 through 5
                                    // shows the low-battery tip and stops, so 3 gives the tip,
                                    // while 0 or anything above 5 goes on to the permission
                                    // request.
                                    if (battery in (1..5)) {
                                        showUserHomeTip(
                                            this@MainActivity,
                                            R.drawable.icon_main_user_battery,
                                            resources.getString(R.string.brush_other_user_hit_1_1),
                                            ""
                                        )
                                    } else {
                                        // Bluetooth and fine location are requested together; both
                                        // the explanation and settings dialogs are CustomDialogs
                                        // listing the denied permissions.
                                        PermissionX.init(this@MainActivity)
                                            .permissions(
                                                Manifest.permission.BLUETOOTH,
                                                Manifest.permission.ACCESS_FINE_LOCATION
                                            )
                                            .onExplainRequestReason { scope, deniedList ->
                                                val message =
                                                    resources.getString(R.string.app_name) + "需要您同意以下权限才能正常使用"
                                                scope.showRequestReasonDialog(
                                                    CustomDialog(this@MainActivity,
                                                        message,
                                                        deniedList)
                                                )
                                            }
                                            .onForwardToSettings { scope, deniedList ->
                                                scope.showForwardToSettingsDialog(
                                                    CustomDialog(this@MainActivity,
                                                        "您需要去设置中手动开启以下权限",
                                                        deniedList)
                                                )
                                            }
                                            .request { allGranted, grantedList, deniedList ->
                                                if (allGranted) {
                                                    // The flag is set only when every permission is
                                                    // granted, just before BrushLiveV2Activity is
                                                    // opened.
                                                    ConstantUtil.IS_MAIN_JUMP_MOONIOR = true
                                                    jumpNoFinish(this@MainActivity,
                                                        BrushLiveV2Activity::class.java)
                                                } else {
                                                    infoToast("您拒绝了如下权限: $deniedList")
                                                }
                                            }
                                    }
                                }
                            } else {
                                showUserMainTipPop(false,
                                    this@MainActivity,
                                    findViewById<View>(R.id.view2_l))//tip主页跳转连接蓝牙
                            }
                        } else { //未开启蓝牙
                            showNotOpenBle(this@MainActivity)
                        }
                    }

                    override fun onAnimationStart(animation: Animator?) {}
                    override fun onAnimationCancel(animation: Animator?) {}
                })
            }
        })


        // Pages are served through supportFragmentManager from the two-element list.
        val adapter = MyAdapter(
            this.supportFragmentManager, mFragments
        )
        binding!!.vp.adapter = adapter
        // A limit equal to the page count (2) keeps both fragments alive when switching tabs.
        binding!!.vp.offscreenPageLimit = mFragments.size
        binding!!.vp.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Both icons are reset to their normal drawables first, then only the selected tab's
            // icon is highlighted and animated, so exactly one tab looks active.
            override fun onPageSelected(position: Int) {
                binding!!.homeIv.setImageResource(R.drawable.icon_home_nor)
                binding!!.recordIv.setImageResource(R.drawable.icon_records_nor)
                when (position) {
                    0 -> {
                        binding!!.homeIv.setImageResource(R.drawable.icon_home_pre)
                        ViewAnimUtil.animationScale(binding!!.homeIv,
                            binding!!.recordIv,
                            R.drawable.icon_home_pre,
                            R.drawable.icon_records_nor)

                    }
                    else -> {
                        binding!!.recordIv.setImageResource(R.drawable.icon_records_pre)
                        ViewAnimUtil.animationScale(binding!!.recordIv,
                            binding!!.homeIv,
                            R.drawable.icon_records_pre,
                            R.drawable.icon_home_nor)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Set to homeFragment here; the page listener never changes it.
        fragment = homeFragment
        // Each event posted under this key runs sendCus, and the observer is bound to this
        // activity's lifecycle.
        registerObserver("DEVIICE_ANIM_SEND_EVENT", Any::class.java)
            ?.observe(this, Observer {
                sendCus()
            })
    }

    /**
     * downTime holds the time of the last armed back press; isBack records that a first press has
     * happened and is never reset.
     */
    private var downTime = 0L
    private var isBack = false
    /**
     * If presses come at t=0 and t=1500 ms, the second kills the process. If they come at t=0 and
     * t=2500 ms, the second only shows the toast again and re-arms with downTime=2500. True is
     * returned, so the key is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两秒内再次按返回键则结束进程
            var currentTime = System.currentTimeMillis()
            if (!isBack) {
                showNormalToast(getString(R.string.lib_common_main_exit))
                downTime = currentTime
                isBack = true
            } else {
                if (currentTime - downTime > 2 * 1000) {
                    showNormalToast(getString(R.string.lib_common_main_exit))
                    downTime = currentTime
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
            true
        } else super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the custom-mode command from the stored setting, or from defaults plus Account corner
     * values when none is stored, and writes it to the device.
     */
    override fun sendCus() {
        super.sendCus()
        // The three lists are reloaded from resources on every call; they map the stored indices
        // to strings and back.
        durationUserList = mContext!!
            .resources.getStringArray(R.array.cus_weeks)
            .toMutableList()
        modeUserList = mContext!!
            .resources.getStringArray(R.array.cus_colors)
            .toMutableList()
        timeUserList = mContext!!
            .resources.getStringArray(R.array.cus_times)
            .toMutableList()
        // The frame is built and written inside this observer, so it is built each time the
        // returned LiveData emits.
        mViewModel.getUserSettingInfo().observe(this@MainActivity, Observer { it ->
            val builder = StringBuilder()


            LGary.e("getUserSettingInfo", "getUserSettingInfo2 " + GsonUtils.toJson(it))
            if (it != null) {
                Account.WHITENING_30 = it.addMode1 == 1
                Account.MASSAGE_30 = it.addMode2 == 1
                Account.CLEANING_10 = it.addMode3 == 1
                // weekIndex, timeIndex and modeIndex must be valid indices into cus_weeks,
                // cus_times and cus_colors, or these lookups throw IndexOutOfBoundsException.
                Account.CUS_DURATION = durationUserList!![it.weekIndex]
                Account.CUS_TIME = timeUserList!![it.timeIndex]
                Account.CUS_MODE = modeUserList!![it.modeIndex]
                addUserMode1 = it.addMode1 == 1
                addUserMode2 = it.addMode2 == 1
                addUserMode3 = it.addMode3 == 1
                //根据保存的设置查找对应下标
                for (index in durationUserList!!.indices) {
                    if (durationUserList!![index].contains(Account.CUS_DURATION)) {
                        LGary.e("xx", "weekIndex &  " + index)
                        weekUserIndex = index
                        break
                    }
                }
                for (index in timeUserList!!.indices) {
                    if (timeUserList!![index].contains(Account.CUS_TIME)) {
                        timeUserIndex = index
                        break
                    }
                }
                for (index in modeUserList!!.indices) {//模式
                    if (modeUserList!![index].contains(Account.CUS_MODE)) {
                        modeUserIndex = index
                        break
                    }
                }
                // Index 0 gives "07" and 1 gives "0F"; any other index gives "15". These are the
                // two-digit hex spellings of 7, 15 and 21.
                when (weekUserIndex) {//周期
                    0 -> builder.append("07")
                    1 -> builder.append("0F")
                    else -> builder.append("15")
                }
                val time1 = 120
                val time2 = 150
                // Integer.toHexString(120) is "78" and 150 is "96", both two characters; any index
                // other than 0 sends 150.
                when (timeUserIndex) {
                    0 -> builder.append(Integer.toHexString(time1))
                    1 -> builder.append(Integer.toHexString(time2))
                    else -> builder.append(Integer.toHexString(time2))
                }
                // "0" plus index+1 makes index 0 give "01"; this stays two characters only for
                // indices 0 to 8.
                builder.append("0" + (modeUserIndex + 1))
                // Each add-on flag takes one byte, "01" when set and "00" when not.
                builder.append(if (addUserMode1) "01" else "00")
                builder.append(if (addUserMode2) "01" else "00")
                builder.append(if (addUserMode3) "01" else "00")
                val area1 = it.specialArea
                val area2 = it.startArea
                // The special-care area mask is one byte in hex, so 12 becomes "0C".
                builder.append(String.format("%02X", area1))
                // For example, week 1, time 0, mode 0, flags true/false/false, specialArea 12 and
                // startArea 1 give "0F"+"78"+"01"+"01"+"00"+"00"+"0C"+"01" = "0F78010100000C01",
                // sixteen hex characters.
                builder.append("0" + area2)
                LGary.e("writeCode2", "发送 自定义/" + "..." + builder.toString())
            } else {
                // Defaults are written into Account, but the frame below still uses the current
                // weekUserIndex, timeUserIndex, modeUserIndex and addUserMode fields, not these
                // strings.
                Account.WHITENING_30 = false
                Account.MASSAGE_30 = false
                Account.CLEANING_10 = false
                Account.CUS_DURATION = "21"
                Account.CUS_TIME = "2"
                Account.CUS_MODE = "Clean"
                when (weekUserIndex) {//周期
                    0 -> builder.append("07")
                    1 -> builder.append("0F")
                    else -> builder.append("15")
                }
                val time1 = 120
                val time2 = 150
                when (timeUserIndex) {
                    0 -> builder.append(Integer.toHexString(time1))
                    1 -> builder.append(Integer.toHexString(time2))
                    else -> builder.append(Integer.toHexString(time2))
                }
                builder.append("0" + (modeUserIndex + 1))
                builder.append(if (addUserMode1) "01" else "00")
                builder.append(if (addUserMode2) "01" else "00")
                builder.append(if (addUserMode3) "01" else "00")
                LGary.e("writeCode2", "发送 自定义/ moren..." + builder.toString())
                var area = 0

                // The mask ORs one bit per nonzero corner: left top 1, right top 2, left bottom 4,
                // right bottom 8.
                if (Account.BRUSH_INPORT_LEFT_TOP != 0 || Account.BRUSH_INPORT_RIGHT_TOP != 0 || Account.BRUSH_INPORT_LEFT_BOTTOM != 0 || Account.BRUSH_INPORT_RIGHT_BOTTOM != 0) {
                    val areaBits = ArrayList<Int>()
                    if (Account.BRUSH_INPORT_LEFT_TOP != 0) areaBits.add(1)
                    if (Account.BRUSH_INPORT_RIGHT_TOP != 0) areaBits.add(2)
                    if (Account.BRUSH_INPORT_LEFT_BOTTOM != 0) areaBits.add(4)
                    if (Account.BRUSH_INPORT_RIGHT_BOTTOM != 0) areaBits.add(8)
                    if (areaBits.size > 0) {
                        area = areaBits[0]
                        for (index in 1 until areaBits.size) {
                            area = area or areaBits[index]//并集
                        }
                    } else {
                        LGary.e("xx", "leftArea 没有")
                    }
                }

                // One byte in hex: 9 becomes "09" and 15 (all four corners) becomes "0F".
                builder.append(String.format("%02X", area))

                // The start area uses the same "0"-prefix rule as the stored branch, two
                // characters only for values 0 to 9.
                builder.append("0" + Account.BRUSH_INPORT_START_AREA)
                // The computed mask, the start area, the four corner values and the cached MAC are
                // saved through updateUserSetting alongside fixed positional values.
                mViewModel.updateUserSetting(CusUserSettingDto(null, 0, 1, 2, 0, 0, 0,
                    Account.bleMac,
                    Account.BRUSH_INPORT_START_AREA,
                    area,
                    Account.BRUSH_INPORT_LEFT_TOP,
                    Account.BRUSH_INPORT_RIGHT_TOP,
                    Account.BRUSH_INPORT_LEFT_BOTTOM,
                    Account.BRUSH_INPORT_RIGHT_BOTTOM))
            }
            val writeCode2 = builder.toString()
            // Success and failure both post DEVIICE_SYNC_DATA_END_EVENT with 0, so anything
            // waiting for the sync to end is released either way; the failure exception is not
            // logged.
            writeUserSync(writeCode2, object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int, total: Int, justWrite: ByteArray?,
                ) {
                    LGary.e("writeCode2", "发送 同步...")
                    sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                }

                override fun onWriteFailure(exception: BleException?) {
                    sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                }
            })
        })
    }
}
