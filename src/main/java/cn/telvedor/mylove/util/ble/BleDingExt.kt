/*
 * Helpers for starting a Bluetooth connection and for showing a single-column options picker.
 * showDoBle first checks that Bluetooth is on and shows tip1 if it is not. Otherwise it shows a
 * loading toast with tip2, drops all current connections and connects to mac through BleUtil.
 * showListValue builds a picker from a custom layout and stores it in the top-level userOptions so
 * its confirm button can reach it. It then picks a starting row and shows the list.
 */
package cn.telvedor.mylove.util.ble

import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import cn.telvedor.mylove.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.clj.fastble.BleManager
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ext.showLoadingTost
import com.jonas.jgraph.DisplayUtil
import org.ixnorix.lib_net.util.ext.infoToast

/**
 * Holds only the most recent picker, since each showListValue call replaces it.
 */
var userOptions:OptionsPickerView<Any>? = null

fun showDoBle(
    context: Context, mac: String,
    tip1: String, tip2: String,
) {
    val bleManager = BleManager.getInstance()
    if (!bleManager.isBlueEnable()) {
        infoToast(tip1)
        return
    }
    showLoadingTost(tip2)
    bleManager.disconnectAllDevice()

    BleUtil.connectMac(mac)
}

fun showListValue(
    mConctext: Context, data1: MutableList<String>,
    selectIndex: Int, window: Window,
    selectListener: OnOptionsSelectListener
) {
    var data1 = if(data1.isEmpty()) arrayListOf<String>() else data1
    Log.e("xx","data1 ${data1.size}")
    // -1 means no selection, so the middle row is used: 7 items give index 3, and an empty list
    // gives 0.
    val index = if (selectIndex == -1) data1.size / 2 else selectIndex

    userOptions = OptionsPickerBuilder(mConctext,selectListener)
        .setLayoutRes(
            R.layout.dialog_list2,
            object : CustomListener {
                override fun customLayout(vInflate: View?) {
                    var okBtn = vInflate?.findViewById<TextView>(R.id.dd_ok_tv)
                    // The bottom spacer is shown only when a navigation bar is visible, which
                    // lifts the buttons above it.
                    if (DisplayUtil.checkNavigationBarShow(mConctext, window)) {
                        vInflate?.findViewById<RelativeLayout>(R.id.bottom_rl)?.apply {
                          visibility = View.VISIBLE
                        }
                    }
                    //确定按钮监听
                    okBtn?.setOnClickListener {
                      // returnData reports the chosen row to selectListener, and the dialog is
                      // dismissed after that.
                      userOptions!!.returnData()
                      userOptions?.dismiss()
                    }
                }
            })
        .setItemVisibleCount(3)
        .setLineSpacingMultiplier(3f)
        .isAlphaGradient(false) //关闭透明度渐变效果
        .build<Any>()
    // The starting index is set here, and setPicker then supplies the rows it applies to.
    userOptions?.setSelectOptions(index)

    userOptions?.setPicker(data1)
    userOptions?.show()
}
