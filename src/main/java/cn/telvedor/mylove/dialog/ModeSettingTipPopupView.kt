/*
 * Lets the user switch night mode and music on or off and pick one of four starting areas, then
 * saves the choices into UserSettings.Account. onCreate loads the stored switch states, wires the
 * click handlers and restores the stored area through loadArea. loadArea is the single place that
 * redraws the four area labels and records the selection in both areaType and the stored setting.
 * Tapping save writes the switches and the area, posts the area on LiveBus under
 * DEVIICE_VIEW_BG_EVENT and closes the sheet.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.telvedor.mylove.R
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.umeng.UmengEventBrush
import com.telvedor.lib_base.util.DrawableUtiil
import com.telvedor.lib_base.util.view.SwitchButton
import com.lxj.xpopup.core.BottomPopupView

/**
 * 模式设置页面
 */
class ModeSettingTipPopupView(context: Context) : BottomPopupView(context) {

    var onListener: OnListener? = null
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }
    /**
     * Holds the area currently selected, from 1 to 4. It stays at 1 if the stored area is none of
     * those values, and save posts whatever it holds.
     */
    var areaType: Int = 1

    //若要让自定义的布局生效，必须写
    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()
        // The cleared MUSIC_OPEN is written to the stored settings at once, before save is ever
        // tapped.
        if (!UserSettings.Account.DAYNIAGT_OPEN) {
            //如果关了夜晚模式，音乐也不会开启
            findViewById<SwitchButton>(R.id.music_sb).isChecked = false
            UserSettings.Account.MUSIC_OPEN = false
        }
        findViewById<SwitchButton>(R.id.night_sb).isChecked = UserSettings.Account.DAYNIAGT_OPEN
        findViewById<SwitchButton>(R.id.music_sb).isChecked = UserSettings.Account.MUSIC_OPEN

        // The music switch can be changed only while the night switch is on.
        findViewById<SwitchButton>(R.id.music_sb).isEnabled =
            findViewById<SwitchButton>(R.id.night_sb).isChecked

        findViewById<SwitchButton>(R.id.night_sb)
            .setOnClickListener {
                // Turning night on also turns music on, and turning night off turns music off and
                // locks it. Nothing is stored until save is tapped.
                findViewById<SwitchButton>(R.id.music_sb).isChecked =
                    findViewById<SwitchButton>(R.id.night_sb).isChecked
                findViewById<SwitchButton>(R.id.music_sb).isEnabled =
                    findViewById<SwitchButton>(R.id.night_sb).isChecked
                UmengEventBrush(4)
            }
        findViewById<SwitchButton>(R.id.music_sb)
            .setOnClickListener {
            }
        findViewById<TextView>(R.id.save_tv)
            .setOnClickListener {
                UserSettings.Account.DAYNIAGT_OPEN = findViewById<SwitchButton>(R.id.night_sb).isChecked
                UserSettings.Account.MUSIC_OPEN = findViewById<SwitchButton>(R.id.music_sb).isChecked
                // The area is written again here, although loadArea already stored it on each
                // selection.
                UserSettings.Account.BRUSH_INPORT_START_AREA = areaType
                // Posts the chosen area number, 1 to 4, under this key to any LiveBus observer.
                LiveBus.getDefault().postEvent("DEVIICE_VIEW_BG_EVENT", areaType)
                dismiss()

            }
        findViewById<TextView>(R.id.up_l_tv)
            .setOnClickListener {
                UmengEventBrush(0)
                loadArea(findViewById<TextView>(R.id.up_l_tv), 1)
            }
        findViewById<TextView>(R.id.up_r_tv)
            .setOnClickListener {
                UmengEventBrush(1)
                loadArea(findViewById<TextView>(R.id.up_r_tv), 2)
            }
        findViewById<TextView>(R.id.lower_l_tv)
            .setOnClickListener {
                // The lower labels are numbered crosswise: lower left is area 4 and lower right is
                // area 3. The restore step below and loadArea use the same pairing.
                UmengEventBrush(3)
                loadArea(findViewById<TextView>(R.id.lower_l_tv), 4)
            }
        findViewById<TextView>(R.id.lower_r_tv)
            .setOnClickListener {
                UmengEventBrush(2)
                loadArea(findViewById<TextView>(R.id.lower_r_tv), 3)
            }

        // Restores the stored area. For example, a stored 3 highlights lower_r_tv and sets
        // areaType to 3, while a value outside 1 to 4 selects nothing.
        when (UserSettings.Account.BRUSH_INPORT_START_AREA) {
            1 -> loadArea(findViewById<TextView>(R.id.up_l_tv), 1)
            2 -> loadArea(findViewById<TextView>(R.id.up_r_tv), 2)
            3 -> loadArea(findViewById<TextView>(R.id.lower_r_tv), 3)
            4 -> loadArea(findViewById<TextView>(R.id.lower_l_tv), 4)
        }

    }

    /**
     * Works like a radio group: every label is first reset to the normal icon and color_33484848,
     * and then only tv gets the chosen icon and color_33333333. tv and type must match, because
     * the highlighted label comes from tv while the image and tip come from type.
     */
    fun loadArea(tv: TextView, type: Int) {
        DrawableUtiil.setDrawLeft(
            context,
            findViewById<TextView>(R.id.up_l_tv),
            R.drawable.icon_v2_choosed_normal
        )
        DrawableUtiil.setDrawLeft(
            context,
            findViewById<TextView>(R.id.up_r_tv),
            R.drawable.icon_v2_choosed_normal
        )
        DrawableUtiil.setDrawLeft(
            context,
            findViewById<TextView>(R.id.lower_l_tv),
            R.drawable.icon_v2_choosed_normal
        )
        DrawableUtiil.setDrawLeft(
            context,
            findViewById<TextView>(R.id.lower_r_tv),
            R.drawable.icon_v2_choosed_normal
        )
        DrawableUtiil.setDrawLeft(context, tv, R.drawable.icon_v2_choosed)


        findViewById<TextView>(R.id.up_l_tv).setTextColor(resources.getColor(R.color.color_33484848))
        findViewById<TextView>(R.id.up_r_tv).setTextColor(resources.getColor(R.color.color_33484848))
        findViewById<TextView>(R.id.lower_l_tv).setTextColor(resources.getColor(R.color.color_33484848))
        findViewById<TextView>(R.id.lower_r_tv).setTextColor(resources.getColor(R.color.color_33484848))
        tv.setTextColor(resources.getColor(R.color.color_33333333))

        when (type) {
            1 -> {
                //左上
                findViewById<ImageView>(R.id.area_iv).setImageResource(R.drawable.img_v2_up_l_area)
                findViewById<TextView>(R.id.tip_tv)
                    .text = resources.getString(R.string.brush_tip_dialog_6)
            }
            2 -> {
                //右上
                findViewById<ImageView>(R.id.area_iv).setImageResource(R.drawable.img_v2_up_r_area)
                findViewById<TextView>(R.id.tip_tv)
                    .text = resources.getString(R.string.brush_tip_dialog_6_1)
            }
            3 -> {
                //右下
                findViewById<ImageView>(R.id.area_iv).setImageResource(R.drawable.img_v2_lower_r_area)
                findViewById<TextView>(R.id.tip_tv)
                    .text = resources.getString(R.string.brush_tip_dialog_6_3)

            }
            4 -> {
                //左下
                findViewById<ImageView>(R.id.area_iv).setImageResource(R.drawable.img_v2_lower_l_area)
                findViewById<TextView>(R.id.tip_tv)
                    .text = resources.getString(R.string.brush_tip_dialog_6_2)
            }
        }
        // The selection is stored straight away, so it persists even if the sheet closes without
        // save.
        areaType = type
        UserSettings.Account.BRUSH_INPORT_START_AREA = type
    }

    interface OnListener {
        fun onOk()
    }


    /**
     * 在这里设置具体的逻辑操作，注意还是在原来的生命周期中
     */
    override fun onShow() {
        super.onShow()
        Log.e("tag", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "CustomPartShadowPopupView onDismiss")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_test_setting_tip
    }
}
