/*
 * Shows a bottom sheet that points at one of four areas, chosen by the integer type passed to the
 * constructor. onCreate hands that type to setType. setType fills area_tv with a string resource
 * and loads an animated image into area_iv through Glide.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.telvedor.mylove.R
import com.bumptech.glide.Glide
import com.telvedor.lib_base.util.LGary
import com.lxj.xpopup.core.BottomPopupView

class ErrorTipPopupView(context: Context, private val type: Int) : BottomPopupView(context) {

    //和具体Popup交互的接口
    var onListener: OnListener? = null
    /**
     * Named applyOnListener on the JVM so that it does not clash with the setter the onListener
     * property already generates.
     */
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    //若要让自定义的布局生效，必须写
    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()
        setType(type)
    }

    /**
     * This method is public, so a caller can switch the area later, and each call replaces the
     * text and starts a new image load into area_iv. Type 1 uses the left-top drawable, 2 the
     * right-top, 3 the right-down and 4 the left-down. Any other value leaves both views as they
     * were.
     */
    fun setType(type: Int) {
        LGary.e("xxxxx", "type----=====================-------" + type)
        when (type) {
            1 -> {
                //5.6
                findViewById<TextView>(R.id.area_tv)
                    .text = resources.getString(R.string.brush_hit_5_6)
                // asGif makes Glide decode the drawable as an animated GIF rather than as a still
                // bitmap.
                Glide.with(context).asGif().load(R.drawable.img_left_top_g).into(findViewById(R.id.area_iv))
            }
            2 -> {//5.3
                findViewById<TextView>(R.id.area_tv)
                    .text = resources.getString(R.string.brush_hit_5_3)
                Glide.with(context).asGif().load(R.drawable.img_right_top_g).into(findViewById(R.id.area_iv))
            }
            3 -> {
                //5.8
                findViewById<TextView>(R.id.area_tv)
                    .text = resources.getString(R.string.brush_hit_5_8)
                Glide.with(context).asGif().load(R.drawable.img_right_down_g).into(findViewById(R.id.area_iv))
            }
            4 -> {
                //5.10
                findViewById<TextView>(R.id.area_tv)
                    .text = resources.getString(R.string.brush_hit_5_10)
                Glide.with(context).asGif().load(R.drawable.img_left_down_g).into(findViewById(R.id.area_iv))
            }
        }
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
        return R.layout.dialog_test_error_tip
    }
}
