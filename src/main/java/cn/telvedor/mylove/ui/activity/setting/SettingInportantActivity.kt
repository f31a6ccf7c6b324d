/*
 * Lets the user mark each of four tooth areas (upper left, upper right, lower left, lower right)
 * as plaque or sensitivity, and sends the result to the brush when the screen closes. Each area's
 * state lives in a UserSettings.Account field as 0 none, 1 plaque or 2 sensitivity. The images are
 * redrawn from those fields whenever the view model's setting emits. Tapping an area records it in
 * selectIndex and shows the two buttons; tapping a button changes that area's state, copies all
 * four states into cusUserSettingDto and recomputes its specialArea bitmask. On finish, sendCus
 * encodes the DTO as a hex command and saves it through the view model.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivitySettingSpecialBinding
import com.blankj.utilcode.util.GsonUtils
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventCleanSettings
import com.telvedor.lib_base.util.LGary
import org.ixnorix.lib_net.util.ext.infoToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingInportantActivity : BaseViewBingActivity<ActivitySettingSpecialBinding>() {

    override fun getUserBinding(): ActivitySettingSpecialBinding = ActivitySettingSpecialBinding.inflate(layoutInflater)

    /**
     * Created lazily through Koin on first use; getViewModel hands the same instance to the base
     * activity.
     */
    private val mViewModel by lazy { getViewModel<UserViewModel>() }
    override fun getViewModel(): BaseViewModel = mViewModel


    /**
     * Stays null until the view model emits a non-null setting. While it is null, taps still
     * change the UserSettings fields, but calcArea, sendCus and laodSave do nothing.
     */
    var cusUserSettingDto: CusUserSettingDto? = null
    override fun initView() {
        super.initView()
        binding!!.ideBar.barTitleTv.text = resources.getString(R.string.setting_txt_title)
        binding!!.ideBar.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Runs on every emission while the activity is at least started. All four areas are
        // redrawn even when the value is null, because the images come from the UserSettings
        // fields and not from the DTO.
        mViewModel.getUserSettingInfo().observe(this, Observer {
            LGary.e("getUserSettingInfo", "getUserSettingInfo2 ${GsonUtils.toJson(it)}")
            if (it != null) {
                cusUserSettingDto = it
                LGary.e(
                    "getUserSettingInfo",
                    " leftOne 3 leftTwo 5 leftThree 9 leftFour 7 leftFive 11 leftSixe 5"
                )
            }

            loadView_1()
            loadView_2()
            loadView_3()
            loadView_4()
        })



        // The plaque button can only be tapped after an area tap makes it visible. The button is
        // highlighted at once; after 300 ms both buttons hide and the selected area's state is
        // changed.
        findViewById<LinearLayout>(R.id.plague_ll).setOnClickListener {
            isFirst = false
            isPlague = true
            findViewById<LinearLayout>(R.id.sensitivity_ll).setBackgroundResource(R.drawable.shape_round_8_3)
            findViewById<LinearLayout>(R.id.plague_ll).setBackgroundResource(R.drawable.shape_round_8_5)
            findViewById<ImageView>(R.id.plague_iv).setImageResource(R.drawable.icon_sensitivity_selected)
            findViewById<ImageView>(R.id.sensitivity_iv).setImageResource(R.drawable.icon_sensitivity)

            UmengEventCleanSettings(3)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    findViewById<LinearLayout>(R.id.plague_ll).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.sensitivity_ll).visibility = View.INVISIBLE

                    // selectIndex 1 to 4 maps to userType 0 to 3. Each area also has its own image
                    // view and blue drawable. The area's current state is passed as type, so
                    // loadPlague can toggle from it.
                    when (selectIndex) {
                        1 -> {
                            loadPlague(
                                UserSettings.Account.BRUSH_INPORT_LEFT_TOP,
                                0,
                                findViewById(R.id.top_l_2_iv),
                                R.drawable.img_v2_teeth_upper_area_l_blue_choosed
                            )
                        }
                        2 -> {
                            loadPlague(
                                UserSettings.Account.BRUSH_INPORT_RIGHT_TOP,
                                1,
                                findViewById(R.id.top_r_2_iv),
                                R.drawable.img_v2_teeth_upper_area_r_blue_choosed
                            )
                        }
                        3 -> {
                            loadPlague(
                                UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM,
                                2,
                                findViewById(R.id.bottom_l_2_iv),
                                R.drawable.img_v2_teeth_lower_area_l_blue_choosed
                            )
                        }
                        4 -> {
                            loadPlague(
                                UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM,
                                3,
                                findViewById(R.id.bottom_r_2_iv),
                                R.drawable.img_v2_teeth_lower_area_r_blue_choosed
                            )
                        }
                    }
                }
            }, 300)


        }

        // Mirrors the plaque handler, but uses the red drawables and loadSensitivity. isPlague is
        // cleared so the two handlers leave opposite values.
        findViewById<LinearLayout>(R.id.sensitivity_ll).setOnClickListener {
            isPlague = false
            isFirst = false

            findViewById<LinearLayout>(R.id.sensitivity_ll).setBackgroundResource(R.drawable.shape_round_8_4)
            findViewById<LinearLayout>(R.id.plague_ll).setBackgroundResource(R.drawable.shape_round_8_3)

            findViewById<ImageView>(R.id.sensitivity_iv).setImageResource(R.drawable.icon_sensitivity_selected)
            findViewById<ImageView>(R.id.plague_iv).setImageResource(R.drawable.icon_plague)
            UmengEventCleanSettings(4)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    findViewById<LinearLayout>(R.id.plague_ll).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.sensitivity_ll).visibility = View.INVISIBLE

                    when (selectIndex) {
                        1 -> {
                            loadSensitivity(
                                UserSettings.Account.BRUSH_INPORT_LEFT_TOP,
                                0,
                                findViewById(R.id.top_l_2_iv),
                                R.drawable.img_v2_teeth_upper_area_l_red_choosed
                            )
                        }
                        2 -> {
                            loadSensitivity(
                                UserSettings.Account.BRUSH_INPORT_RIGHT_TOP,
                                1,
                                findViewById(R.id.top_r_2_iv),
                                R.drawable.img_v2_teeth_upper_area_r_red_choosed
                            )
                        }
                        3 -> {
                            loadSensitivity(
                                UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM,
                                2,
                                findViewById(R.id.bottom_l_2_iv),
                                R.drawable.img_v2_teeth_lower_area_l_red_choosed
                            )
                        }
                        4 -> {
                            loadSensitivity(
                                UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM,
                                3,
                                findViewById(R.id.bottom_r_2_iv),
                                R.drawable.img_v2_teeth_lower_area_r_red_choosed
                            )
                        }
                    }
                }
            }, 300)

        }

        // Both buttons start hidden, so no state can change until an area has been tapped and
        // selectIndex is set.
        findViewById<LinearLayout>(R.id.plague_ll).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.sensitivity_ll).visibility = View.INVISIBLE

        // The order matters. visDefaultBtn first clears white highlights left on unmarked areas;
        // then this area gets its white highlight if it is unmarked. Last, the buttons appear with
        // the one matching its stored state highlighted.
        findViewById<View>(R.id.view_left_top).setOnClickListener {
            selectIndex = 1
            visDefaultBtn()
            if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP == 0) loadPlagueHigh(
                findViewById(R.id.top_l_2_iv),
                R.drawable.img_v2_teeth_upper_area_l_white_choosed
            )
            visBtn(UserSettings.Account.BRUSH_INPORT_LEFT_TOP)
        }

        findViewById<View>(R.id.view_right_top).setOnClickListener {
            selectIndex = 2
            visDefaultBtn()
            if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP == 0) loadPlagueHigh(
                findViewById(R.id.top_r_2_iv),
                R.drawable.img_v2_teeth_upper_area_r_white_choosed
            )
            visBtn(UserSettings.Account.BRUSH_INPORT_RIGHT_TOP)
        }

        findViewById<View>(R.id.view_left_bottom).setOnClickListener {
            selectIndex = 3
            visDefaultBtn()
            if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM == 0) loadPlagueHigh(
                findViewById(R.id.bottom_l_2_iv),
                R.drawable.img_v2_teeth_lower_area_l_white_choosed
            )
            visBtn(UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM)
        }

        findViewById<View>(R.id.view_right_bottom).setOnClickListener {
            selectIndex = 4
            visDefaultBtn()
            if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM == 0) loadPlagueHigh(
                findViewById(R.id.bottom_r_2_iv),
                R.drawable.img_v2_teeth_lower_area_r_white_choosed
            )
            visBtn(UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM)
        }

    }

    /**
     * loadView_1 to loadView_4 each bind one area's stored state to its image view, with the blue
     * drawable for plaque and the red one for sensitivity.
     */
    fun loadView_1() {
        loadDefault(
            UserSettings.Account.BRUSH_INPORT_LEFT_TOP, findViewById(R.id.top_l_2_iv),
            R.drawable.img_v2_teeth_upper_area_l_blue_choosed, R.drawable.img_v2_teeth_upper_area_l_red_choosed
        )
    }

    fun loadView_2() {
        loadDefault(
            UserSettings.Account.BRUSH_INPORT_RIGHT_TOP, findViewById(R.id.top_r_2_iv),
            R.drawable.img_v2_teeth_upper_area_r_blue_choosed, R.drawable.img_v2_teeth_upper_area_r_red_choosed
        )
    }

    fun loadView_3() {
        loadDefault(
            UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM, findViewById(R.id.bottom_l_2_iv),
            R.drawable.img_v2_teeth_lower_area_l_blue_choosed, R.drawable.img_v2_teeth_lower_area_l_red_choosed
        )
    }

    fun loadView_4() {
        loadDefault(
            UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM, findViewById(R.id.bottom_r_2_iv),
            R.drawable.img_v2_teeth_lower_area_r_blue_choosed, R.drawable.img_v2_teeth_lower_area_r_red_choosed
        )
    }


    /**
     * Hides the image of every area whose state is 0. Example: tapping upper left (state 0) shows
     * its white highlight; tapping upper right next removes that highlight, while marked areas
     * keep their blue or red image.
     */
    fun visDefaultBtn() {
        if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP == 0) findViewById<ImageView>(R.id.top_l_2_iv).visibility = View.GONE
        if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP == 0) findViewById<ImageView>(R.id.top_r_2_iv).visibility = View.GONE
        if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM == 0) findViewById<ImageView>(R.id.bottom_l_2_iv).visibility = View.GONE
        if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM == 0) findViewById<ImageView>(R.id.bottom_r_2_iv).visibility = View.GONE

    }

    /**
     * Set to true by the plaque button and to false by the sensitivity button.
     */
    var isPlague = false
    /**
     * Selected area: 0 none yet, 1 upper left, 2 upper right, 3 lower left, 4 lower right. Set
     * only by the area tap handlers.
     */
    var selectIndex = 0

    /**
     * Shows the plaque and sensitivity buttons and highlights the one matching
     * the area state: 1 plaque, 2 sensitivity.
     */
    fun visBtn(type: Int) {
        findViewById<LinearLayout>(R.id.plague_ll).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.sensitivity_ll).visibility = View.VISIBLE

        findViewById<LinearLayout>(R.id.plague_ll).setBackgroundResource(R.drawable.shape_round_8_3)
        findViewById<LinearLayout>(R.id.sensitivity_ll).setBackgroundResource(R.drawable.shape_round_8_3)
        findViewById<ImageView>(R.id.sensitivity_iv).setImageResource(R.drawable.icon_sensitivity)
        findViewById<ImageView>(R.id.plague_iv).setImageResource(R.drawable.icon_plague)

        when (type) {
            1 -> {
                findViewById<LinearLayout>(R.id.sensitivity_ll).setBackgroundResource(R.drawable.shape_round_8_3)
                findViewById<LinearLayout>(R.id.plague_ll).setBackgroundResource(R.drawable.shape_round_8_5)
                findViewById<ImageView>(R.id.plague_iv).setImageResource(R.drawable.icon_sensitivity_selected)
                findViewById<ImageView>(R.id.sensitivity_iv).setImageResource(R.drawable.icon_sensitivity)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.sensitivity_ll).setBackgroundResource(R.drawable.shape_round_8_4)
                findViewById<LinearLayout>(R.id.plague_ll).setBackgroundResource(R.drawable.shape_round_8_3)
                findViewById<ImageView>(R.id.sensitivity_iv).setImageResource(R.drawable.icon_sensitivity_selected)
                findViewById<ImageView>(R.id.plague_iv).setImageResource(R.drawable.icon_plague)

            }
        }
    }

    /**
     * Shows the white "selected" image on an unmarked area before the user picks plaque or
     * sensitivity.
     */
    fun loadPlagueHigh(iv: ImageView, res: Int) {
        iv.visibility = View.VISIBLE
        iv.setImageResource(res)
    }

    /**
     * Stores the new state of an area (0 none, 1 plaque) for the area given by
     * userType: 0 left top, 1 right top, 2 left bottom, 3 right bottom.
     */
    fun loadPlague(type: Int, userType: Int, iv: ImageView, res: Int) {
        LGary.e("xx", "loadPlague type ${type} userType ${userType}")
        // Starts at 0, so any case that does not assign it clears the area's stored state.
        var areaState = 0
        // type is the area's current state. Example: an area with state 0 becomes plaque (1); one
        // already at 1 is cleared to 0 and hidden; one at 2 (sensitivity) switches to plaque (1).
        when (type) {
            0 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(res)
                areaState = 1
            }
            1 -> {
                iv.visibility = View.INVISIBLE;
            }
            2 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(res)
                areaState = 1
            }
            3 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(res)
            }
        }
        // userType picks which of the four shared fields receives the new state; an unknown
        // userType changes none of them.
        when (userType) {
            0 -> {
                UserSettings.Account.BRUSH_INPORT_LEFT_TOP = areaState
            }
            1 -> {
                UserSettings.Account.BRUSH_INPORT_RIGHT_TOP = areaState
            }
            2 -> {
                UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM = areaState
            }
            3 -> {
                UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM = areaState
            }
        }

        // All four fields are copied, not just the changed one, so the DTO always matches the
        // UserSettings fields.
        cusUserSettingDto?.leftUpArea = UserSettings.Account.BRUSH_INPORT_LEFT_TOP
        cusUserSettingDto?.leftDownArea = UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM

        cusUserSettingDto?.rightUpArea = UserSettings.Account.BRUSH_INPORT_RIGHT_TOP
        cusUserSettingDto?.rightDownArea = UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM

        calcArea()
    }

    /**
     * Builds specialArea from the four UserSettings fields, not from the DTO. The bit only records
     * whether an area is marked, so plaque and sensitivity give the same bit.
     */
    fun calcArea() {
        LGary.e("xx", "leftArea cusUserSettingDto ${GsonUtils.toJson(cusUserSettingDto)}")

        if (cusUserSettingDto != null) {

            // Each marked area sets one bit: left top 1, right top 2, left bottom 4, right bottom 8
            var areaBits = 0x00000000
            // With no area marked, specialArea is stored as 0.
            if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP == 0 && UserSettings.Account.BRUSH_INPORT_RIGHT_TOP == 0
                && UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM == 0 && UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM == 0
            ) {
                cusUserSettingDto!!.specialArea = areaBits
            } else {
                // Example: upper left plaque (1) and lower right sensitivity (2) add 0x1 and 0x8.
                // These are OR-ed into 9, logged as "9" in hex, and later sent as "09".
                var list = arrayListOf<Int>()
                if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP != 0) {
                    list.add(0x00000001)
                }
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP != 0) {
                    list.add(0x00000002)
                }
                if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM != 0) {
                    list.add(0x00000004)
                }
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM != 0) {
                    list.add(0x00000008)
                }

                if (list.size > 0) {
                    areaBits = list[0]
                    for (index in 1 until list.size) {
                        areaBits = areaBits or list[index]
                    }
                } else {
                    LGary.e("xx", "leftArea 没有")
                }

                cusUserSettingDto!!.specialArea = areaBits
            }
            LGary.e("xx", "specialArea ${cusUserSettingDto!!.specialArea}  ${cusUserSettingDto!!.specialArea.toString(16)}")
        }
    }

    /**
     * Stores the new state of an area (0 none, 2 sensitivity) for the area given by
     * userType: 0 left top, 1 right top, 2 left bottom, 3 right bottom.
     */
    fun loadSensitivity(type: Int, userType: Int, iv: ImageView, res: Int) {
        LGary.e("xx", "loadSensitivity type ${type} userType ${userType}")
        // Defaults to 0, so a case without an assignment clears the area.
        var areaState = 0
        // Example: states 0 (none) and 1 (plaque) both become 2 and show the red image. State 2 is
        // cleared to 0 and hidden.
        when (type) {
            0 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(res)
                areaState = 2
            }
            1 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(res)
                areaState = 2
            }

            2 -> {
                iv.visibility = View.INVISIBLE
            }
        }
        // Same area mapping as in loadPlague. The DTO copy and calcArea that follow keep
        // specialArea in step after every change.
        when (userType) {
            0 -> {
                UserSettings.Account.BRUSH_INPORT_LEFT_TOP = areaState
            }
            1 -> {
                UserSettings.Account.BRUSH_INPORT_RIGHT_TOP = areaState
            }
            2 -> {
                UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM = areaState
            }
            3 -> {
                UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM = areaState
            }
        }

        cusUserSettingDto?.leftUpArea = UserSettings.Account.BRUSH_INPORT_LEFT_TOP
        cusUserSettingDto?.leftDownArea = UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM

        cusUserSettingDto?.rightUpArea = UserSettings.Account.BRUSH_INPORT_RIGHT_TOP
        cusUserSettingDto?.rightDownArea = UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM

        calcArea()
    }

    /**
     * Starts true and is set to false by either button.
     */
    var isFirst = true
    /**
     * State 0 hides the area, 1 shows plaqueRes and 2 shows sensitivityRes. Any other state leaves
     * the view as it was.
     */
    fun loadDefault(type: Int, iv: ImageView, plaqueRes: Int, sensitivityRes: Int) {
        // Called only from loadView_1 to loadView_4 with the stored state, so the screen shows
        // what UserSettings holds when the view model emits.
        when (type) {
            0 -> {
                iv.visibility = View.INVISIBLE;
            }
            1 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(plaqueRes)
            }
            2 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(sensitivityRes)
            }
        }
    }

    /**
     * Every way out through finish, including the toolbar's back arrow, records the event and
     * starts sendCus before the activity closes.
     */
    override fun finish() {
        UmengEventCleanSettings(2)
        sendCus()
        super.finish()
    }

    /**
     * Sends the current settings to the brush as a hex command, or only saves
     * them locally when the brush is disconnected.
     */
    fun sendCus() {
        // Nothing is sent or saved if no setting was ever loaded.
        cusUserSettingDto?.let {
            // Builds eight two-digit hex bytes in this order: week, time, mode, three add-mode
            // flags, specialArea, startArea. Week index 0 gives "07", 1 gives "0F" and any other
            // gives "15". Time index 0 gives 120 seconds, "78"; any other gives 150, "96".
            // Example: week 0, time 0, modeIndex 1, addMode1 on, specialArea 9 and startArea 1
            // give "0778020100000901".
            val str = StringBuilder()
                .append(
                    when (it.weekIndex) {
                        0 -> "07"
                        1 -> "0F"
                        else -> "15"
                    }
                )
                .append(Integer.toHexString(if (it.timeIndex == 0) 120 else (2.5f * 60).toInt()))
                .append("0${it.modeIndex + 1}")
                .append(if (it.addMode1 == 1) "01" else "00")
                .append(if (it.addMode2 == 1) "01" else "00")
                .append(if (it.addMode3 == 1) "01" else "00")
                .append(String.format("%02X", it.specialArea))
                .append("0" + it.startArea)
            // Without a connection the settings are only saved. With one, they are saved only
            // after the write succeeds; a failed write shows a toast and saves nothing.
            if (UserUtil.isDisConnected) {
                laodSave()
            } else {
                writeSync(str.toString(), object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                        LGary.e("write", "  write success, current: " + current + " total: " + total + " justWrite: " + HexUtil.formatHexString(justWrite, true))
                        laodSave()
                    }

                    override fun onWriteFailure(e: BleException?) {
                        LGary.e("write", "onWriteFailure, exception: $e")
                        infoToast(
                            resources.getString(R.string.brush_connect_hit_17)
                        )
                    }
                })
            }
        }
    }

    /**
     * Sends a new CusUserSettingDto to updateUserSetting. Its fields come from the current one,
     * but deviceMac is taken from UserSettings.Account.bleMac, so the saved record carries the
     * stored brush address.
     */
    fun laodSave() {
        cusUserSettingDto?.let {
            mViewModel.updateUserSetting(
                CusUserSettingDto(
                    timeIndex = it.timeIndex,
                    modeIndex = it.modeIndex,
                    weekIndex = it.weekIndex,
                    addMode1 = it.addMode1,
                    addMode2 = it.addMode2,
                    addMode3 = it.addMode3,
                    deviceMac = UserSettings.Account.bleMac,
                    startArea = it.startArea,
                    specialArea = it.specialArea,
                    leftUpArea = it.leftUpArea,
                    rightUpArea = it.rightUpArea,
                    leftDownArea = it.leftDownArea,
                    rightDownArea = it.rightDownArea
                )
            )
        }

    }


}
