/*
 * Drives the home screen of a Bluetooth device app: it shows the latest stored report as a
 * four-band score ring with its detail values, the bound device's nickname and a day count, and
 * popups for switching, connecting and success. initData subscribes to named events whose handlers
 * record newly added devices, save synced reports tagged with the bound MAC, and reload the views
 * once a sync ends. Most refreshes share one path: loadReportList redraws the ring,
 * loadReport7List reloads the weekly settings, and the DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT
 * broadcast follows. Click handlers in initView and onResume choose what to show from the stored
 * MAC, the Bluetooth adapter state and UserUtil.isDisConnected.
 */
package cn.telvedor.mylove.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.DeviceModel
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.action.entity.db.ReportDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.FragmentHomeBinding
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.CustomPartShadowPopupView
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.dialog.SuccessPopupView
import cn.telvedor.mylove.ui.activity.CustomizationActivity
import cn.telvedor.mylove.ui.activity.ble.BleRenameActivity
import cn.telvedor.mylove.ui.activity.ble.SearchingActivity
import cn.telvedor.mylove.ui.activity.setting.SettingActivity
import cn.telvedor.mylove.util.ext.checkViewClick
import cn.telvedor.mylove.util.ext.showUserConnectView
import cn.telvedor.mylove.util.ext.showUserMainTipPop2

import com.blankj.utilcode.util.GsonUtils
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.generateSecondTime2
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.entity.ReportModel
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventHome
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateTimeUtil
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.LGary
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseViewBingFragment<FragmentHomeBinding>() {

    internal val mViewModel: UserViewModel by viewModel()

    var isJumpNext  = false

    var isLoadConnect = false

    /**
     * Read in onResume while disconnected to pick the name-line text, and cleared on the first
     * resume that finds a connection.
     */
    var isFirstConnect = true //是否第一次连接
    /**
     * Re-entry guard for showConnectView; it is set when the connect popup opens and reset only by
     * that popup's OK button.
     */
    var isShow = false
    override fun getViewModel(): BaseViewModel =  mViewModel

    override fun getUserBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): FragmentHomeBinding  = FragmentHomeBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // Placeholders are drawn before any data arrives, so the ring and values never show stale
        // content while the first query runs.
        loadDefaultView()

        //电量变化
        registerObserver("BATTERY_NUM_EVENT", Any::class.java)?.observe(this,
            batteryNumObserver(this)
        )

        //新增了设备
        registerObserver("DEVICE_ADD_EVENT", Any::class.java)?.observe(
            this,
            androidx.lifecycle.Observer { response->
                run {
                    // The event payload is cast without a check, so a sender of DEVICE_ADD_EVENT
                    // must post a DeviceDto or the cast throws.
                    val dto = response as DeviceDto
                    // The new device is appended to the in-memory list with a null id and 0 in the
                    // last field, next to whatever order showPartShadow last gave the list.
                    datas.add(DeviceModel(
                        null,
                        dto.deviceName,
                        dto.deviceMac,
                        dto.deviceNickName,
                        dto.deviceType,
                        0
                    ))
                    // onResume reads this flag to choose the text shown when no device is
                    // connected.
                    isNotHasDevice = false
                    // An open device popup gets its own copy of the model, so it lists the new
                    // device without being rebuilt.
                    if (popupView != null && popupView!!.isShow) {
                        popupView?.addData(
                            DeviceModel(
                                null,
                                dto.deviceName,
                                dto.deviceMac,
                                dto.deviceNickName,
                                dto.deviceType,
                                0
                            )
                        )
                    }
                    loadReportList()
                    loadReport7List()
                    sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")
                }
            }
        )

        //同步数据通知
        registerObserver("DEVIICE_SYNC_DATA_EVENT", Any::class.java)?.observe(
            this,
            androidx.lifecycle.Observer { response->
                run {
                    // The payload must be a ReportModel; each synced report is saved locally
                    // tagged with the MAC bound at that moment, not a MAC carried in the report.
                    val reportModel = response as ReportModel
                    LGary.e("xx","reportModel 要同步 报告+" + GsonUtils.toJson(reportModel))
                    val day = DateUtil.getYMD(reportModel.reportTime)
                    // The first synced report's day is always recorded. After that, a report's
                    // day is added only when the list does not already contain it.
                    if(daList.size == 0){
                        daList.add(day)
                    }else{
                        if(!daList.contains(day)){
                            daList.add(day)
                        }
                    }
                    mViewModel.saveLocalReport(
                        ReportDto(
                            null,
                            reportModel.reportTime,
                            reportModel.mode,
                            reportModel.modeAllTime,
                            reportModel.scoreCoverage,
                            reportModel.scoreUniformity,
                            reportModel.timeA,
                            reportModel.timeB,
                            reportModel.timeC,
                            reportModel.timeD,
                            reportModel.voltageA,
                            reportModel.voltageB,
                            reportModel.voltageC,
                            reportModel.voltageD,
                            UserSettings.Account.bleMac
                        )
                    )

                }
            }
        )

        //收到 动画 通知
        registerObserver("DEVIICE_ANIM_TEST_EVENT", Any::class.java)?.observe(this){
            // Replays the ring animation without changing the stored progress values.
            binding?.circleBar?.showAnim()
        }

        //同步结束2 通知第二次
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT2", Any::class.java)?.observe(this){
            // Runs the second end-of-sync step: another sync write, then a full reload of the
            // report views.
            looadSendData()
        }

        //同步结束
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT", Any::class.java)?.observe(this,
            deviceSyncEndObserver(this)
        )


        // Registers this fragment's Bluetooth callbacks on the shared ListenerUtil instance, so
        // they stay in place until another caller sets a different listener.
        ListenerUtil.getInstance()?.setUserListener(homeBleListener(this))

        //刷牙天数
        binding?.daysTv?.text ="0"+resources.getString(R.string.brush_record_hit_3)

        //刷牙完成*
        binding?.duartionFinishTv?.text = context?.resources?.getString(R.string.brush_main_data_hit_1,"0%","0")




    }



    fun looadSendData(){
        // The sync write is issued first; the day list is then cleared and the reports reread, so
        // daList refills only from reports synced later.
        BleUtil.writeSync(
            1,
            looadSendDataCallback()
        )
        daList.clear()
        loadReportList()
        loadReport7List()
        sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")
    }

    //获取名称
    fun loadName(){
        // Looks up the bound device by the stored MAC; with a null result only the day count
        // resets to 0, and the name line is left alone.
        mViewModel?.getLocalOneDevices(UserSettings.Account.bleMac)!!.observe(this) {
            if (null != it) {
                // The nickname is written to the header and to the first datas entry with the same
                // MAC only while connected, so the next device popup shows the new name.
                if (!UserUtil.isDisConnected){
                    requireView().findViewById<TextView>(R.id.name_tv).text = it.deviceNickName
                    for (i in 0..datas!!.size-1){
                        if (datas!![i].deviceMac .equals(it.deviceMac)){
                            datas!![i].deviceNickName = it.deviceNickName
                            break
                        }
                    }
                }
                //刷牙天数
                brushCountDays = 0
                // An empty or "0" start date means no count; otherwise the count is the absolute
                // day difference from today, e.g. a start date ten days ago gives 10.
                if (it.devicHead.length == 0 || it.devicHead == "0") {
                    requireView().findViewById<TextView>(R.id.days_tv).text =
                        "0" + resources.getString(R.string.brush_record_hit_3)
                } else {
                    brushCountDays =
                        Math.abs(DateUtil.getDayDiff(it.devicHead, DateUtil.StringData()))
                    requireView().findViewById<TextView>(R.id.days_tv).text =
                        brushCountDays.toString() + resources.getString(R.string.brush_record_hit_3)
                }
            }else{
                requireView().findViewById<TextView>(R.id.days_tv).text = "0"+resources.getString(R.string.brush_record_hit_3)
            }

        }
    }

    override fun initView() {
        super.initView()

        // Opens the device switcher popup, anchored at viewL.
        binding!!.nameTv.setOnClickListener {
            UmengEventHome(0)
            showPartShadow(binding!!.viewL)
        }

        binding!!.settingIv.setOnClickListener {
            if(checkViewClick(it)){
                UmengEventHome(1)
                // Set before leaving so the next onResume runs with the flag already raised.
                isPause = true
                jumpNoFinish(activity!!, SettingActivity::class.java)
            }
        }

        binding!!.deviceLl.setOnClickListener {
            // Without a bound MAC the tap opens the hint popup that leads to the device search
            // screen, not the rename screen.
            if (UserSettings.Account.bleMac.isNullOrEmpty()) {
                showNotLatterTime()
            } else {
                if(checkViewClick(it)){
                    UmengEventHome(3)
                    isPause = true
                    jumpNoFinish(requireActivity(), BleRenameActivity::class.java)
                }
            }
        }


        binding!!.cusRl.setOnClickListener {
            // Checks run in order: a disabled Bluetooth adapter shows the tip with true, a missing
            // bound MAC shows it with false, and only then does the customization screen open.
            if (!BleManager.getInstance().isBlueEnable) {
                showUserMainTipPop2(true, context as AppCompatActivity)
            } else if (UserSettings.Account.bleMac.isNullOrEmpty()) {
                showUserMainTipPop2(false, context as AppCompatActivity)
            } else {//跳转自定义界面
                if(checkViewClick(it)){
                    UmengEventHome(2)
                    isPause = true
                    jumpNoFinish(activity!!, CustomizationActivity::class.java)
                }

            }
        }


        loadDeviceList()
    }


    //获取最新的报告
    internal fun loadReportList(){

        // Observes the newest stored report; a null result resets the screen to placeholders.
        mViewModel.getReportByTop()!!.observe(this) {
            LGary.e("loadReportList", "loadReportList " + GsonUtils.toJson(it))
            //有报告 下载了 没有的话 直接默认
            if (null != it) {
                //同步完成 更新信息 回复界面
                //第一步 算时间
                val areaTime = it.timeA + it.timeB + it.timeC + it.timeD
                //第二步 算平均值
                val average = it.scoreCoverage
                //第三步 算均匀
                val evn = it.scoreUniformity
                //第四步 算压力
                val overPress = it.voltageA + it.voltageB + it.voltageC + it.voltageD
                //开始算分
                //1. 时间分（区域时间的总和 除以 标准清洁时间 乘以 25%）
                var socreTime = if (areaTime > it.modeAllTime) 25 else (areaTime * 25)/it.modeAllTime.coerceAtLeast(1)

                //2.平均值分（区域时间平均值 乘以 25%）
                var socreAverage = average * 0.25f
                //3.均匀分（均匀度 乘以 25%）
                var socreEven = evn * 0.25f
                //4.压力分（0次对应25，1次对应13，其余为0）
                //5.总分（1至4的总分）
                var socreOverPress = when(overPress){
                    // Pressure score comes from the summed press counts: 0 presses gives 25,
                    // exactly 1 gives 13, and 2 or more give 0.
                    0 -> 25
                    1 -> 13
                    else -> 0
                }
                // Example: time 20, coverage 81 (20.25), uniformity 60 (15.0) and no presses (25)
                // sum to 80.25, which ceil makes 81.
                var score = Math.ceil((socreTime+socreAverage + socreEven + socreOverPress).toDouble())
                LGary.e("xx","areaTime=${areaTime} average=${average} evn= $evn  overPress=$overPress socreTime=$socreTime socreAverage${socreAverage} socreEven=$socreEven socreOverPress${socreOverPress} score${score}")
                LGary.e("xx","mode =${it.mode}")
                //分数锅
                binding?.circleBar?.setProgress(socreTime) //设置当前进度值
                // The bands stack cumulatively, each adding one part to the previous total; parts
                // are truncated with toInt, so the outer band can be one point below the
                // rounded-up score, e.g. 80 against 81.
                binding?.circleBar?.setProgress2(socreTime + socreAverage.toInt())
                binding?.circleBar?.setProgress3(socreTime + socreAverage.toInt() + socreEven.toInt())
                binding?.circleBar?.setProgress4(socreTime + socreAverage.toInt() + socreEven.toInt() + socreOverPress)
                binding?.circleBar?.setBottomText(DateUtil.getHHMM(it.reportTime))
                binding?.circleBar?.setProgressScore(score.toInt())
                binding?.circleBar?.showAnim()
                //日期
                binding?.dateTv?.text = DateTimeUtil.getMDFormatText(it.reportTime,context)
                //区域时间
                binding?.value1Tv?.text = generateSecondTime2(areaTime)
                //平均值
                binding?.value2Tv?.text = "${average}%"
                //均匀
                binding?.value3Tv?.text ="${it.scoreUniformity}%"
                //过度用力
                binding?.value4Tv?.text =overPress.toString()
            } else {
                loadDefaultView()
            }
        }
    }

    //获取7天的数据列表
    internal fun loadReport7List(){
        // The weekday labels are reloaded from resources on every call, replacing any earlier list
        // contents.
        durationUserList = mContext!!.resources.getStringArray(R.array.cus_weeks).toMutableList()

        mViewModel.getUserSettingInfo().observe(this, userSettingInfoObserver(this))
    }

    private fun loadDefaultView(){
        //日期
        binding?.dateTv?.text = "--"
        //区域时间
        binding?.value1Tv?.text = "--"
        //平均值
        binding?.value2Tv?.text = "--"
        //均匀
        binding?.value3Tv?.text  = "--"
        //过度用力
        binding?.value4Tv?.text  = "--"

        binding?.circleBar?.setProgress(0) //设置当前进度值
        binding?.circleBar?.setProgress2(0)
        binding?.circleBar?.setProgress3(0)
        binding?.circleBar?.setProgress4(0)
        // run gives the ring's own context for the string lookup, so this line does not depend on
        // the fragment's context.
        binding?.circleBar?.run {
            setBottomText(context.resources.getString(R.string.brush_other_user_hit_5))
        }
        binding?.circleBar?.setProgressScore(0)
        binding?.circleBar?.showAnim()

    }


    //获取设备列表
    private fun loadDeviceList(){
        // The observer built by localDevicesObserver handles the device list each time it is
        // emitted.
        mViewModel?.getLocalDevices()!!.observe(this,localDevicesObserver(this))
    }

    internal fun loadConnectFindDevice(mac: String){
        // Switches the bound device only when a local record for the MAC exists; an unknown MAC
        // only broadcasts the report update event.
        mViewModel?.getLocalOneDevices(mac)!!.observe(this) {
            if (null != it) {
                //保存一下 随机码
                UserSettings.Account.BLE_RAMON_CODE = it!!.randomCode

                tempMac = mac
                UserSettings.Account.bleMac = mac
                isSwap = true
                //有
                loadReportList()
                loadReport7List()
                sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")

                // All current links are dropped before the scan restarts, so the next connection
                // is made against the newly stored MAC.
                BleManager.getInstance().disconnectAllDevice()
                //重置链接
                BleUtil.startScan()
            } else {
                //没有设备
                sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")
            }
        }
    }



    /**
     * Holds the MAC most recently chosen through loadConnectFindDevice.
     */
    internal var tempMac = ""


    private var popupView : CustomPartShadowPopupView?  = null
    private var oneTxtPopupView: OneTxtPopupView? = null
    fun showNotLatterTime() {
        // The hint popup is built once and reused; a second call while it is open does nothing.
        if (oneTxtPopupView != null) {
            if (oneTxtPopupView!!.isShow) return
        }
        if (oneTxtPopupView == null) {
            // Anchored at view2_l, with no shadow; a touch outside closes it.
            oneTxtPopupView = XPopup.Builder(activity)
                .atView(requireView().findViewById(R.id.view2_l))
                .hasShadowBg(false).dismissOnTouchOutside(true)
                .asCustom(
                    if (activity != null) {
                        activity?.let {
                            OneTxtPopupView(
                                it, resources.getString(R.string.brush_connect_hit_3),
                                resources.getString(R.string.brush_connect_hit_1_3),
                                resources.getString(R.string.brush_connect_hit_4_1)
                            )
                        }
                    } else {
                        null
                    }
                ) as OneTxtPopupView
            // OK logs event 11 and opens the search screen; dismiss logs event 10 and only closes.
            oneTxtPopupView!!.setOnListener(object : OneTxtPopupView.OnListener {
                override fun onOk() {
                    UmengEventHome(11)
                    oneTxtPopupView!!.dismiss()
                    if (activity != null) {
                        activity?.run {
                            startActivity(
                                Intent(
                                    this,
                                    SearchingActivity::class.java
                                )
                            )
                        }
                    }
                }

                override fun onDis() {
                    UmengEventHome(10)
                    oneTxtPopupView!!.dismiss()
                }
            })
        }
        if (oneTxtPopupView != null) {
            oneTxtPopupView!!.show()
        }
    }




    var connpopview: ConnectsPopupView? = null

    fun showConnectView(){
        // The update event is sent before the guard, so it fires even when the connect popup is
        // already open.
        sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")
        if(isShow) return
        isShow = true
        // A new connect popup is created on each call that passes the isShow guard.
        conectPop = ConnectsPopupView(context!!,false)
        showUserConnectView(conectPop!!.context, requireView().findViewById<View>(R.id.view_l), conectPop!!)
        conectPop!!.setOnListener(object : ConnectsPopupView.OnListener{
            override fun onOk() {
                isShow = false
                conectPop?.dismiss()
            }

        })
    }


    internal var conectPop: ConnectsPopupView? = null
    internal var successPopupView: SuccessPopupView? = null
    internal fun showSuccessView() {
        // Like the hint popup, the success popup is built once, reused, and skipped while it is
        // showing.
        if (successPopupView != null) {
            if (successPopupView!!.isShow()) return
        }
        if (successPopupView == null) {
            successPopupView =
                XPopup.Builder(mContext).atView(requireView().findViewById(R.id.view2_l))
                    .hasShadowBg(false).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .asCustom(
                        mContext?.let {
                            SuccessPopupView(
                                it
                            )
                        }
                    ).run {
                        this as SuccessPopupView
                    }
        }
        if (successPopupView != null) {
            successPopupView!!.show()
        }

        // The follow-up work in showSuccessViewBlock runs in a coroutine after the popup is shown,
        // so this method returns without waiting for it.
        GlobalScope.launch {
            showSuccessViewBlock(
                this@HomeFragment
            )
        }
    }




    var isNotHasDevice = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On becoming visible, the host activity's top bar and floating button slide back to their
        // resting position.
        if(isVisibleToUser){
            activity?.run {
                findViewById<RelativeLayout>(R.id.bar_rl).animate().translationY(0F)
                findViewById<RelativeLayout>(R.id.fab_rl).animate().translationY(0F)
            }
        }
    }


    var isPause = false

    override fun onPause() {
        super.onPause()
        isPause = true
    }



    var isSwap = false
    override fun onResume() {
        super.onResume()
        isPause = false
        // While disconnected the name line shows a prompt: one text when there are no devices,
        // another before the first connection, and a third after it.
        if(UserUtil.isDisConnected){
            if(isNotHasDevice){
                requireView().findViewById<TextView>(R.id.name_tv).text = if(mContext!= null && mContext?.resources !=null) mContext?.resources?.getString(R.string.brush_connect_hit_4_2) else ""
            }else{
                requireView().findViewById<TextView>(R.id.name_tv).text = if(mContext!= null && mContext?.resources !=null) mContext?.resources?.getString(if(isFirstConnect) R.string.brush_connect_hit_4 else R.string.brush_connect_hit_2_3) else ""
            }
            loadName()
        }else{
            // From the first connected resume onward the disconnected prompt uses the later text.
            isFirstConnect = false
            loadName()
            loadReport7List()
        }
    }



    var brushCountDays: Int =0

    fun calceBleData(): MutableList<DeviceModel>{
        // Builds a new list with the bound device first and the rest in their original order.
        // Example: datas [A, B, C] with B bound gives [B, A, C]; several entries with the bound
        // MAC all come first.
        var newData = datas
        var singleSelectData = mutableListOf<DeviceModel>()
        singleSelectData.addAll(newData.filter {
            it.deviceMac == UserSettings.Account.bleMac
        })
        LGary.e("xx","刷新。。。"+singleSelectData.size)
        singleSelectData.also {
            for(i in 0..newData.size-1){
                if(!newData.get(i).deviceMac .equals(UserSettings.Account.bleMac)){
                    singleSelectData.add(newData.get(i))
                }
            }
        }
       return singleSelectData
    }

    var datas : MutableList<DeviceModel> = mutableListOf()
    internal var customPartShadowPopupView : CustomPartShadowPopupView? = null
    private var isMoveUpIndex = 0
    /**
     * 显示局部阴影的Popup
     */
    private fun showPartShadow(v: View) {
        // The old popup reference is dropped and a fresh popup is built on each tap, so it always
        // reflects the current datas.
        if (popupView != null) {
            popupView = null
        }
        // datas itself is replaced by the reordered list, so later additions append after this
        // order.
        datas = calceBleData()
        val context = requireActivity()
        CustomPartShadowPopupView(context,datas).run {
            customPartShadowPopupView = this
        }
        // Click handling inside the device list is routed through partShadowClickListener with
        // this fragment.
        customPartShadowPopupView!!.setUserClickListener(partShadowClickListener(this@HomeFragment))
        popupView = XPopup.Builder(context).atView(v).hasShadowBg(false).dismissOnTouchOutside(true).asCustom(
            customPartShadowPopupView
        ) as CustomPartShadowPopupView
        popupView?.show()
    }

    /**
     * Days of reports synced since the last clear, each kept once in arrival order; looadSendData
     * empties it.
     */
    var daList = mutableListOf<String>()
    var durationUserList = mutableListOf<String>()

}
