/*
 * Shows three option lists loaded from string arrays (duration, mode, time) and three add-on
 * switches, and saves the user's picks. The current picks are kept as index and flag fields.
 * loadCusView fills the switches, labels and indices from UserSettings.Account. The view model's
 * stored setting refreshes UserSettings, calls loadCusView again and copies the area fields.
 * Pressing save builds a hex command from the fields and either writes it over BLE and then calls
 * laodSave, or calls laodSave straight away when disconnected; laodSave persists everything and
 * closes the screen.
 */
package cn.telvedor.mylove.ui.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivityCustomizationBinding
import cn.telvedor.mylove.util.ble.showListValue
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.GsonUtils
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventCustomization
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.view.SwitchButton
import org.ixnorix.lib_net.util.ext.infoToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomizationActivity : BaseViewBingActivity<ActivityCustomizationBinding>() {

    /**
     * Mirrors the whitening switch; the command gets "01"/"00" from it and the DTO gets 1/0.
     */
    var addMode1 = false
    var durationList: MutableList<String>? = mutableListOf()
    var modeList: MutableList<String>? = mutableListOf()
    var timeList: MutableList<String>? = mutableListOf()
    /**
     * Positions into modeList, durationList and timeList. laodSave uses them to index the lists,
     * and the save handler uses them to choose command bytes. loadCusView in initView replaces
     * these defaults.
     */
    var modeIndex = 1
    var weekIndex = 2
    var timeIndex = 0
    var addMode2 = false
    var addMode3 = false

    var week: String = "21"
    var time: String = "2"
    /**
     * Takes the same picked index as modeIndex; the command is built from modeIndex instead.
     */
    var mode: Int = 1

    /**
     * Area values come only from the observed stored setting and are sent back unchanged by
     * laodSave; startArea and specialArea also form the last two command bytes.
     */
    var startArea = 1
    var specialArea = 0
    var leftUpArea = 0
    var rightUpArea = 0
    var leftDownArea = 0
    var rightDownArea = 0
    override fun getUserBinding(): ActivityCustomizationBinding {
        return ActivityCustomizationBinding.inflate(layoutInflater)
    }

    private val mViewModel: UserViewModel by viewModel()
    override fun getViewModel(): BaseViewModel? {
        return mViewModel
    }

    /**
     * Back press and the toolbar arrow both log event 0.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        UmengEventCustomization(0)
    }

    override fun initView() {
        super.initView()

        // The save button stays disabled until a picker or switch is touched.
        showDo(false)
        // These lists must be loaded before loadCusView and the observer, because both index them
        // with !!.
        durationList =
            this.mContext!!.resources.getStringArray(R.array.cus_weeks).toMutableList()
        modeList =
            this.mContext!!.resources.getStringArray(R.array.cus_colors).toMutableList()
        timeList =
            this.mContext!!.resources.getStringArray(R.array.cus_times).toMutableList()


        binding!!.ideBar.barTitleTv.text = resources.getString(R.string.cus_txt_title)
        binding!!.ideBar.toolbar.setNavigationOnClickListener {
            UmengEventCustomization(0)
            this@CustomizationActivity.finish()
        }



        binding!!.do1Rl.setOnClickListener {
            UmengEventCustomization(1)
            showDo(true)
            // The picker preselects weekIndex; a pick only updates the label and weekIndex, and
            // nothing is persisted until save.
            durationList?.let {
                showListValue(
                    this,
                    it,
                    weekIndex,
                    window,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        findViewById<TextView>(R.id.value_1_tv).text = it[options1]

                        weekIndex = options1
                        UmengEventCustomization(2)
                    }
                )
            }
        }

        binding!!.do2Rl.setOnClickListener {
            UmengEventCustomization(3)
            showDo(true)
            modeList?.let {
                showListValue(
                    this,
                    it,
                    modeIndex,
                    window,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        findViewById<TextView>(R.id.value_2_tv).text = it[options1]

                        mode = options1
                        modeIndex = options1
                        UmengEventCustomization(4)
                    }
                )
            }
        }
        binding!!.do3Rl.setOnClickListener {
            UmengEventCustomization(5)

            showDo(true)
            timeList?.let {
                showListValue(
                    this,
                    it,
                    timeIndex,
                    window,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        findViewById<TextView>(R.id.value_3_tv).text = it[options1]

                        // Stores the item text, not its index, unlike the other two pickers.
                        time = it[options1]
                        timeIndex = options1
                        UmengEventCustomization(6)
                    }
                )
            }
        }



        findViewById<SwitchButton>(R.id.whitening_sb).setOnClickListener {
            UmengEventCustomization(7)
            showDo(true)
            // isChecked is read inside the click handler, so the flag holds the state after the
            // toggle.
            addMode1 = findViewById<SwitchButton>(R.id.whitening_sb).isChecked

        }
        findViewById<SwitchButton>(R.id.massage_sb).setOnClickListener {
            UmengEventCustomization(8)
            showDo(true)
            addMode2 = findViewById<SwitchButton>(R.id.massage_sb).isChecked

        }
        findViewById<SwitchButton>(R.id.cleaning_sb).setOnClickListener {
            UmengEventCustomization(9)
            showDo(true)
            addMode3 = findViewById<SwitchButton>(R.id.cleaning_sb).isChecked

        }

        // Syncs the view and indices from UserSettings; it depends on the lists loaded above.
        loadCusView()

        // Builds the hex command for the device; saved directly when not connected
        findViewById<TextView>(R.id.do_save_tv).setOnClickListener {
            val strBuilder = StringBuilder()
            UmengEventCustomization(10)

            // Duration byte: index 0 gives "07", 1 gives "0F", and every other index gives "15".
            strBuilder.append(
                when (weekIndex) {
                    0 -> {
                        "07"
                    }
                    1 -> {
                        "0F"
                    }
                    else -> {
                        "15"
                    }
                }
            )
            // 120 becomes "78" and 150 becomes "96", so this field is always two hex digits.
            strBuilder.append(
                (if (timeIndex == 0) {
                    Integer.toHexString(120)
                } else {
                    Integer.toHexString(150)
                })
            )
            LGary.e(
                "xx",
                "Integer.toHexString(120) ${Integer.toHexString(120)}    ${
                    Integer.toHexString(150)
                }"
            )

            // The mode byte is "0" plus modeIndex+1, e.g. index 2 gives "03"; it stays two digits
            // only while modeIndex is at most 8.
            strBuilder.append(
                "0${modeIndex + 1}"
            )

            // Worked example: weekIndex 1, timeIndex 0, modeIndex 0, only addMode2 on, specialArea
            // 12 and startArea 1 give "0F78010001000C01".
            strBuilder.append(if (addMode1) "01" else "00")
            strBuilder.append(if (addMode2) "01" else "00")
            strBuilder.append(if (addMode3) "01" else "00")
            // The area mask as two hex digits, e.g. 12 gives "0C".
            strBuilder.append(String.format("%02X", specialArea))
            // This is two digits only while startArea is a single digit.
            strBuilder.append("0$startArea")
            LGary.e(
                "xx",
                "build ${weekIndex}  ${strBuilder.toString()} UserUtil.isDisConnected ${UserUtil.isDisConnected}"
            )
            // When disconnected nothing is sent. When connected, saving waits for onWriteSuccess;
            // on failure only a toast appears, nothing is saved and the screen stays open.
            if (UserUtil.isDisConnected) {
                laodSave();
            } else {
                writeSync(
                    strBuilder.toString(),
                    object : BleWriteCallback() {
                        override fun onWriteSuccess(
                            current: Int,
                            total: Int,
                            justWrite: ByteArray
                        ) {
                            LGary.e(
                                "xx",
                                "  write success, current: " + current
                                        + " total: " + total
                                        + " justWrite: " + HexUtil.formatHexString(
                                    justWrite,
                                    true
                                )
                            )
                            laodSave()

                        }

                        override fun onWriteFailure(exception: BleException) {
                            LGary.e("xx", "onWriteFailure, exception: " + exception)
                            infoToast(resources.getString(R.string.brush_connect_hit_17))

                        }
                    })
            }
        }
        LGary.e("getUserSettingInfo","getUserSettingInfo1 ")
        // For a non-null stored setting, the stored indices are mapped through the lists into
        // UserSettings text values, and loadCusView then recovers the indices by matching that
        // text. A stored index outside a list's range throws here.
        mViewModel
            .getUserSettingInfo()
            .observe(this, Observer {
                LGary.e("getUserSettingInfo","getUserSettingInfo2 ${GsonUtils.toJson(it)}")
                if (it != null) {
                    UserSettings.Account.WHITENING_30 =
                        it.addMode1 == 1
                    UserSettings.Account.MASSAGE_30 =
                        it.addMode2 == 1
                    UserSettings.Account.CLEANING_10 =
                        it.addMode3 == 1
                    UserSettings.Account.CUS_DURATION =
                        durationList!![it.weekIndex]
                    UserSettings.Account.CUS_TIME = timeList!![it.timeIndex]
                    UserSettings.Account.CUS_MODE = modeList!![it.modeIndex]
                    // loadCusView does not read the area fields, so copying them after it is
                    // harmless.
                    loadCusView()

                    startArea = it.startArea
                    specialArea = it.specialArea
                    leftUpArea = it.leftUpArea
                    rightUpArea = it.rightUpArea
                    leftDownArea = it.leftDownArea
                    rightDownArea = it.rightDownArea

                }
            })

    }

    /**
     * Shows a toast, writes the picked list texts and flags into UserSettings, and sends the
     * indices, 1/0 flags, bleMac and area fields to the view model. It then finishes the activity.
     * The lists must be non-null and the indices in range.
     */
    fun laodSave() {

        infoToast(resources.getString(R.string.brush_connect_hit_16))

        UserSettings.Account.WHITENING_30 = addMode1
        UserSettings.Account.MASSAGE_30 = addMode2
        UserSettings.Account.CLEANING_10 = addMode3
        UserSettings.Account.CUS_DURATION = durationList!![weekIndex]
        UserSettings.Account.CUS_TIME = timeList!![timeIndex]
        UserSettings.Account.CUS_MODE = modeList!![modeIndex]
        LGary.e(
            "xx",
            "保存。。。。"
        )
        mViewModel.updateUserSetting(
            CusUserSettingDto(
                timeIndex = timeIndex,
                modeIndex = modeIndex,
                weekIndex = weekIndex,
                addMode1 = if (addMode1) 1 else 0,
                addMode2 = if (addMode2) 1 else 0,
                addMode3 = if (addMode3) 1 else 0,
                deviceMac = UserSettings.Account.bleMac
                ,startArea =   startArea
                ,specialArea =   specialArea
                ,leftUpArea =   leftUpArea
                ,rightUpArea =   rightUpArea
                ,leftDownArea =   leftDownArea
                ,rightDownArea =   rightDownArea
               )
        )
        finish()

    }

    /**
     * Pushes UserSettings values into the switches and labels, then re-derives weekIndex,
     * timeIndex and modeIndex by text matching.
     */
    fun loadCusView() {

        findViewById<SwitchButton>(R.id.whitening_sb).isChecked =
            UserSettings.Account.WHITENING_30
        findViewById<SwitchButton>(R.id.massage_sb).isChecked =
            UserSettings.Account.MASSAGE_30
        findViewById<SwitchButton>(R.id.cleaning_sb).isChecked =
            UserSettings.Account.CLEANING_10

        // The flags are reset from stored values, so any unsaved switch changes are dropped when
        // the observer calls this again.
        addMode1 = UserSettings.Account.WHITENING_30
        addMode2 = UserSettings.Account.MASSAGE_30
        addMode3 = UserSettings.Account.CLEANING_10

        // Takes the second space-separated word of each list's first entry; this throws if that
        // entry contains no space.
        val week = durationList?.get(0)?.split(" ")?.get(1)
        val time = timeList?.get(0)?.split(" ")?.get(1)

        findViewById<TextView>(R.id.value_1_tv).text =
            UserSettings.Account.CUS_DURATION
        findViewById<TextView>(R.id.value_2_tv).text =
            UserSettings.Account.CUS_MODE
        findViewById<TextView>(R.id.value_3_tv).text =
            UserSettings.Account.CUS_TIME

        if (UserSettings.Account.CUS_DURATION == "21") {
            findViewById<TextView>(R.id.value_1_tv).text =
                UserSettings.Account.CUS_DURATION + " " + week
        }
        if (UserSettings.Account.CUS_TIME == "2") {
            findViewById<TextView>(R.id.value_3_tv).text =
                UserSettings.Account.CUS_TIME + " " + time
        }

        // Each loop keeps the first entry that contains the stored text as a substring, so a short
        // value like "2" can match an earlier entry that merely contains "2". If nothing matches,
        // the index keeps its previous value.
        for (k in durationList!!.indices) {
            LGary.e(
                "xx",
                "${UserSettings.Account.CUS_DURATION} &  ${durationList!![k]} ${UserSettings.Account.CUS_DURATION.contains(
                    durationList!![k],
                    true
                )}  "
            )

            if (durationList!![k].contains(UserSettings.Account.CUS_DURATION)) {
                weekIndex = k
                LGary.e(
                    "xx",
                    "weekIndex &  $k"
                )
                break
            }
        }
        for (k in timeList!!.indices) {
            if (timeList!![k].contains(UserSettings.Account.CUS_TIME)) {
                timeIndex = k
                break
            }

        }
        for (k in modeList!!.indices) {
            if (modeList!![k].contains(UserSettings.Account.CUS_MODE)) {
                modeIndex = k
                break
            }

        }
        this.week = UserSettings.Account.CUS_DURATION
        this.time = UserSettings.Account.CUS_TIME

    }

    /**
     * Switches the save button's background and enabled state together.
     */
    fun showDo(canDo: Boolean) {
        findViewById<TextView>(R.id.do_save_tv).setBackgroundResource(
            if (canDo) {
                R.drawable.shape_round_12
            } else {
                R.drawable.shape_round_2
            }
        )
        findViewById<TextView>(R.id.do_save_tv).isEnabled = (canDo)
    }
}
