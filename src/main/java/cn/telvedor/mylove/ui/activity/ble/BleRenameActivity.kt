/*
 * Lets the user rename the locally stored device record for the current account MAC, choose the
 * date it started being used, and watch live battery status. initView observes the stored record
 * and fills the nickname and day-count views from it. The date picker writes the chosen date into
 * courseDate, which the start button reads later. The start button then copies the nickname, and
 * the date if one was picked, into that record and saves it. Saving only happens after the
 * observer has delivered a record into device.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.telvedor.mylove.BaseBleBaseActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.BatteryModule
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivityRenameBleBinding
import cn.telvedor.mylove.util.ext.checkLength
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventInfomation
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.DrawableUtiil
import com.gyf.immersionbar.ImmersionBar
import com.jonas.jgraph.DisplayUtil
import org.ixnorix.lib_net.util.ext.infoToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

//重命名
class BleRenameActivity: BaseBleBaseActivity<ActivityRenameBleBinding>() {
    override fun getUserBinding(): ActivityRenameBleBinding {
        return ActivityRenameBleBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    //刷头信息
    var  device:DeviceDto?=null

    /**
     * Resolved lazily through Koin on first access, so getViewModel and initView share one
     * instance.
     */
    private val mViewModel: UserViewModel by viewModel<UserViewModel>()

    override fun initView() {
        super.initView()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(R.id.top_view)
            .init()

        val barTitleTv = binding?.ideBar?.barTitleTv
        barTitleTv!!.text = resources.getString(R.string.home_ble_hit_5)
        binding!!.ideBar.toolbar.setNavigationOnClickListener {
            finish()

            UmengEventInfomation(0)
        }

        //获取本地刷头信息
        mViewModel?.getLocalOneDevices(UserSettings.Account.bleMac)?.observe(this){
            // The record is kept so the start button can edit and save this same object.
            device = it

            device?.apply {
                //更新昵称
                findViewById<EditText>(R.id.nickname_et).setText(deviceNickName)

                val useTv = findViewById<TextView>(R.id.use_tv)
                // An empty or "0" devicHead counts as never set and shows 0 days; otherwise abs
                // makes the count positive whichever way getDayDiff signs it, so a date ten days
                // back shows 10.
                if(!TextUtils.isEmpty(devicHead)&&devicHead!="0"){
                    val dayDiff = DateUtil.getDayDiff(devicHead, DateUtil.StringData())

                    val days = abs(dayDiff)
                    useTv.text ="$days${resources.getString(R.string.brush_record_hit_3)}"
                }else{
                    useTv.text ="0${resources.getString(R.string.brush_record_hit_3)}"
                }
            }

        }

        //开始
        findViewById<TextView>(R.id.start_tv).setOnClickListener {

            // When checkLength flags the nickname against the limit of 10, a toast is shown and
            // nothing is saved.
            if(checkLength(findViewById<EditText>(R.id.nickname_et).text.toString(),10)){
                infoToast("长度超出限制")
                return@setOnClickListener
            }


            UmengEventInfomation(1)
            UmengEventInfomation(2)
            device?.let {
                it.deviceNickName = findViewById<EditText>(R.id.nickname_et).text.toString();
            }

            // devicHead is overwritten only when a date was picked in this session, so leaving the
            // picker untouched keeps the stored date.
            if(courseDate.length>0){
                device?.let {
                    it.devicHead = courseDate;
                }
            }

            // If the observer has not delivered a record yet, device is null, nothing is saved and
            // the screen stays open.
            device?.let {
                mViewModel!!.updateLocalDevice(it) // 更新刷头信息

                finish()

            }

        }

        // 选择刷头使用日期
        findViewById<LinearLayout>(R.id.date_rl).setOnClickListener{

            // The keyboard is hidden before the picker opens.
            hideInput()

            UmengEventInfomation(3)

            showTime(findViewById<TextView>(R.id.use_tv))
        }



        AppManager.clearOne(SearchingActivity::class.java)



        // 监听电量状态 -- 并更新UI
        var key = "BATTERY_NUM_EVENT2"
        // Battery events arrive on this key typed as Any, and each payload is cast to
        // BatteryModule.
        registerObserver(key, Any::class.java)?.observe(this) {

            // The update is posted onto battery_tv's queue, so the view is changed from that
            // view's thread.
            findViewById<TextView>(R.id.battery_tv).post(Runnable {

                val batteryModule = it as BatteryModule
                // Status 2 shows the green string with the charging icon at size 12; any other
                // status shows the percentage at size 18 with no icon.
                if (batteryModule.batteryStatus == 2) {
                    findViewById<TextView>(R.id.battery_tv)
                        .setTextColor(resources!!.getColor(R.color.color_51F029));
                    findViewById<TextView>(R.id.battery_tv)
                        .setText(resources!!.getString(R.string.brush_connect_hit_18));
                    findViewById<TextView>(R.id.battery_tv).setTextSize(12F)
                    DrawableUtiil.setDrawRight(mContext,findViewById<TextView>(R.id.battery_tv),R.drawable.icon_charging)
                } else {
                    findViewById<TextView>(R.id.battery_tv).setTextSize(18F)
                    DrawableUtiil.setDrawRight(mContext,findViewById<TextView>(R.id.battery_tv),-1)

                    findViewById<TextView>(R.id.battery_tv).setTextColor(resources!!.getColor(R.color.color_333333))
                    when (findViewById<TextView>(R.id.battery_tv)) {
                        null -> {
                        }
                        else -> findViewById<TextView>(R.id.battery_tv)?.setText(
                            if (batteryModule.battery <1) "--" else "${batteryModule.battery}%"
                        )
                    }
                }


            })


        }

    }


    /**
     * Like SearchingActivity: the shared BLE listener this screen may have installed after a bind
     * is dropped, so MainActivity installs its own (with its sendCus) when it resumes.
     */
    override fun finish() {
        super.finish()
        ListenerUtil.getInstance()?.setListener(null)
    }

    /**
     * 时间
     */
    var pvTime: TimePickerView? = null
    /**
     * Empty until the picker's select callback fills it with a yyyy-MM-dd string; the start button
     * checks its length to tell whether a date was picked.
     */
    var courseDate = ""
    /**
     * 显示时间
     */
    fun showTime(tvTime: TextView) {
        //所有时间
        var startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this sets the lower bound to 1 February 2000; the
        // upper bound and the initial selection are both the current time.
        startDate[2000, 1] = 1
        var endDate = Calendar.getInstance()

        // A new picker is built on every call and replaces any earlier one in pvTime.
        pvTime = TimePickerBuilder(
            this, OnTimeSelectListener { date, v ->
                //选中回调
                var format = SimpleDateFormat("yyyy-MM-dd")
                courseDate = format.format(date)
                Log.e("信息", courseDate)

                // Selecting a date ten days before today gives 10, which is shown here and also
                // stored in UserSettings.Account.BRUSH_DEVIICE_DAYS.
                val dayDiff = DateUtil.getDayDiff(courseDate, DateUtil.StringData())
                var days = abs(dayDiff)
                Log.e("信息", days.toString())
                tvTime.text = "$days${resources.getString(R.string.brush_record_hit_3)}"

                UserSettings.Account.BRUSH_DEVIICE_DAYS = days
            })
            .setTimeSelectChangeListener { date ->
                Log.i("pvTime", "onTimeSelectChanged")
            }
            .setLayoutRes(R.layout.dialog_list) { v ->
                //自定义布局View
                val ddOkTv = v.findViewById<TextView>(R.id.dd_ok_tv)

                // The extra bottom_rl spacer is shown only when a navigation bar is present.
                if (DisplayUtil.checkNavigationBarShow(mContext,window)) {
                    val bottomRl = v.findViewById<RelativeLayout>(R.id.bottom_rl)
                    bottomRl.visibility = View.VISIBLE
                }

                // The custom OK button calls returnData, which runs the select callback above and
                // sets courseDate, and then dismisses the picker.
                ddOkTv.setOnClickListener {
                    UmengEventInfomation(4)
                    pvTime!!.returnData()
                    pvTime!!.dismiss()
                }
            }
            .setDate(endDate)
            .setRangDate(startDate, endDate)
            .setItemVisibleCount(3)
            .setLineSpacingMultiplier(3.0f)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false)
            .build()

        pvTime!!.show()
    }


}
