/*
 * Runs a four-page brushing-posture guide: a banner shows one step image per page, and two string
 * arrays supply the tip and status text for the same index. When a page is selected, one corner
 * indicator on that page is shown and animated back and forth, and the bottom button's text is
 * updated. The button advances the shared `index` until its text becomes the "ok" string on the
 * last page, then `jump()` saves the skip toggle and opens a brushing screen chosen by connection
 * state. `initView` must call `processLogic` so the banner, listener and button exist before the
 * user interacts.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import cn.telvedor.mylove.R
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.DrawableUtiil
import com.telvedor.lib_base.util.LGary
import com.gyf.immersionbar.ImmersionBar
import cn.telvedor.mylove.databinding.ActivityBrushStandardBinding

class BrushStandardPostureActivity : BaseViewBingActivity<ActivityBrushStandardBinding>() {
    override fun getUserBinding(): ActivityBrushStandardBinding =
        ActivityBrushStandardBinding.inflate(layoutInflater)

    /**
     * No view model is supplied to the base activity, so the screen depends only on its views and
     * static settings.
     */
    override fun getViewModel(): BaseViewModel? = null

    //页面索引
    var index = 0

    //是否跳过
    var isSkip = false

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(R.id.top_view)
            .init()
        processLogic()
        binding!!.ideBar.toolbar.setNavigationOnClickListener { v -> this@BrushStandardPostureActivity.finish() }
        // Each tap flips `isSkip` and swaps the check icon; the value is stored only when `jump()`
        // runs, and the toggle is visible only on the last page.
        findViewById<TextView>(R.id.skip_tv).setOnClickListener { v ->
            isSkip = !isSkip
            DrawableUtiil.setDrawLeft(
                this@BrushStandardPostureActivity,
                findViewById<TextView>(R.id.skip_tv),
                if (isSkip) R.drawable.icon_step_choosed else R.drawable.icon_step_normal
            )
        }
    }

    private fun processLogic() {
        var stepOne: Array<String?> = arrayOfNulls<String>(0)
        // Both arrays are read by banner position, so each needs at least four entries to match
        // the four images; fewer makes `onPageSelected` throw, and an empty array already fails on
        // the `get(0)` calls below.
        stepOne = mContext!!.getResources().getStringArray(R.array.cus_step_1)
        var stepTwo: Array<String?> = arrayOfNulls<String>(0)
        stepTwo = mContext!!.getResources().getStringArray(R.array.cus_step_2)
        findViewById<TextView>(R.id.step_tip_tv).text = stepOne.get(0)
        findViewById<TextView>(R.id.status_tv).text = stepTwo.get(0)
        // The order here is the page order, and position 3 is treated as the final page in the
        // listener below.
        val list: MutableList<Int> = ArrayList<Int>()
        list.add(R.drawable.img_step_1)
        list.add(R.drawable.img_step_2)
        list.add(R.drawable.img_step_3)
        list.add(R.drawable.img_step_4)
        binding!!.bannerGuideForeground.setData(R.layout.item_gui_brush, list, null)
        binding!!.bannerGuideForeground.setAdapter(object :
            BGABanner.Adapter<RelativeLayout?, Int?> {
            override fun fillBannerItem(
                banner: BGABanner?,
                itemView: RelativeLayout?,
                model: Int?,
                position: Int
            ) {
                val iv = itemView?.findViewById<ImageView>(R.id.gui_iv)
                // The image comes from `list` by position, not from `model`, so `list` and the
                // data passed to `setData` must stay in the same order.
                iv!!.setImageResource(list.get(position))
            }
        })

        //切换页面，控制相应的位置显示否自包含存在
        binding!!.bannerGuideForeground.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Stores the position in `index` so button taps continue from a swiped page. It then
            // hides all four corner indicators on the selected page, updates both texts, and shows
            // one corner. For example, position 2 shows the right-bottom indicator moving by
            // +80/+80 px, and position 3 shows the left-bottom one moving by -80/+80 px.
            override fun onPageSelected(position: Int) {
                this@BrushStandardPostureActivity.index = position
                val bgaBanner =
                    this@BrushStandardPostureActivity.findViewById<BGABanner>(R.id.banner_guide_foreground)
                // Picks the page view by position, which assumes the banner's view list lines up
                // one-to-one with the four positions.
                val page = bgaBanner.getViews()[position]
                val iv = page.findViewById<ImageView>(R.id.gui_iv)
                val viewRightTop = page.findViewById<ImageView>(R.id.status_right_top_iv)
                val viewLeftTop = page.findViewById<ImageView>(R.id.status_left_top_iv)
                val viewRightBottom = page.findViewById<ImageView>(R.id.status_right_bottom_iv)
                val viewLeftBottom = page.findViewById<ImageView>(R.id.status_left_bottom_iv)
                viewRightTop.visibility = View.INVISIBLE
                viewLeftTop.visibility = View.INVISIBLE
                viewRightBottom.visibility = View.INVISIBLE
                viewLeftBottom.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.step_tip_tv).text = stepOne.get(position)
                findViewById<TextView>(R.id.status_tv).text = stepTwo.get(position)
                LGary.e("xx", "position $position")
                when (position) {
                    0 -> {
                        viewRightTop.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.skip_tv).visibility = View.INVISIBLE
                        this@BrushStandardPostureActivity.showAnim(viewRightTop, 80f, -80f)
                        findViewById<TextView>(R.id.ok_tv).text =
                            resources.getString(R.string.btn_do_next)
                    }
                    1 -> {
                        viewLeftTop.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.skip_tv).visibility = View.INVISIBLE
                        this@BrushStandardPostureActivity.showAnim(viewLeftTop, -80f, -80f)

                        findViewById<TextView>(R.id.ok_tv).text =
                            resources.getString(R.string.btn_do_next)
                    }
                    2 -> {
                        viewRightBottom.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.skip_tv).visibility = View.INVISIBLE
                        this@BrushStandardPostureActivity.showAnim(viewRightBottom, 80f, 80f)
                        findViewById<TextView>(R.id.ok_tv).text =
                            resources.getString(R.string.btn_do_next)
                    }
                    // Only this page shows the skip toggle and sets the button to the "ok" text,
                    // which the click handler uses to decide when to leave.
                    3 -> {
                        viewLeftBottom.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.skip_tv).visibility = View.VISIBLE
                        this@BrushStandardPostureActivity.showAnim(viewLeftBottom, -80f, 80f)
                        findViewById<TextView>(R.id.ok_tv).text =
                            resources.getString(R.string.btn_do_ok)
                    }
                    else -> {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        //初始显示即开始图示指导执行动作
        var bgaBanner = findViewById<BGABanner>(R.id.banner_guide_foreground)
        // The listener handles pages as they are selected, so page 0's right-top indicator is
        // animated here with the same offsets as case 0; its visibility comes from the layout.
        var page = bgaBanner.getViews()[0]
        var viewRightTop = page.findViewById<ImageView>(R.id.status_right_top_iv)
        showAnim(viewRightTop, 80f, -80f)

        //点击按钮事件
        findViewById<TextView>(R.id.ok_tv).setOnClickListener { v ->
            val tv = findViewById<TextView>(R.id.ok_tv)
            // Relies on comparing the displayed text with the "ok" string, which is set only on
            // position 3. Otherwise it increments `index` and moves the banner, and
            // `onPageSelected` then writes the same value back.
            if (tv.getText() == resources.getString(R.string.btn_do_ok)) {
                jump()
            } else {
                index++
                binding!!.bannerGuideForeground.setCurrentItem(index)
            }
        }
    }


    /**
     * 方向选择动画
     */
    fun showAnim(im: ImageView, toX: Float, toY: Float) {
        // Moves from the view's own spot to (toX, toY) pixels. With `REVERSE` and `INFINITE` it
        // swings out and back every 500 ms each way until the view's animation is replaced.
        val animation = TranslateAnimation(0f, toX, 0f, toY)
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        //增长率
        animation.interpolator = AccelerateDecelerateInterpolator()
        im.animation = animation
        animation.start()
    }


    fun jump() {
        // Persists the skip toggle before leaving, so an untouched toggle stores `false`.
        UserSettings.Account.STEP_TIP_OPEN = isSkip
        // Opens `BrushV2Activity` when disconnected and `BrushLiveV2Activity` otherwise, then
        // finishes this guide.
        if (UserUtil.isDisConnected)
            jump(this, BrushV2Activity::class.java)
        else
            jump(this, BrushLiveV2Activity::class.java)
        isNeedAnim = false
        finish()
    }


    fun onfinish() {
        finish()
    }
}
