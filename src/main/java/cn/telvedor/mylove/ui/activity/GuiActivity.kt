/*
 * Runs a three-page swipeable guide with a matching point indicator, a tip line for each page and
 * start/skip buttons. processLogic loads both banners with the same image list and calls load for
 * page 0. Each later page change calls load again, which updates the indicator, the tip text and
 * which button is shown. The isSetting intent flag switches between first-run mode, where either
 * button opens MainActivity, and a settings mode with a back arrow, no buttons, and finish on
 * exit.
 */
package cn.telvedor.mylove.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import cn.bingoogolapple.bgabanner.BGABanner
import cn.telvedor.mylove.MainActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.databinding.ActivityGuiBinding

import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventGuide
import com.telvedor.lib_base.util.LGary
import com.gyf.immersionbar.ImmersionBar

class GuiActivity : BaseViewBingActivity<ActivityGuiBinding>() {

    /**
     * Read from the intent in initView only after processLogic has run, so the first load(0) still
     * sees false.
     */
    var isSetting = false
    override fun getUserBinding(): ActivityGuiBinding = ActivityGuiBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(R.id.top_view)
            .init()
        processLogic()
        isSetting = intent.getBooleanExtra("isSetting", false)
        LGary.e("xx","isSetting "+isSetting)
        if (isSetting){
            findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.icon_back_black)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                finish()
            }
            // These lines are needed because the first load(0) ran before isSetting was read and
            // made skip_tv visible.
            findViewById<TextView>(R.id.start_tv).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.skip_tv).visibility = View.INVISIBLE
        }
    }

    private fun processLogic() {
        // tips is indexed by page position, so it must hold at least as many entries as imgs.
        val tips = mContext!!.resources.getStringArray(R.array.cus_gui_tip)
        val imgs = ArrayList<Int>()
        imgs.add(R.drawable.ico_gui_1)
        imgs.add(R.drawable.ico_gui_2)
        imgs.add(R.drawable.ico_gui_3)

        // Both banners get the same list, so foreground page N and indicator point N stay aligned.
        binding!!.bannerGuideForeground.setData(R.layout.item_gui, imgs, null)
        binding!!.bannerGuidePoint.setData(R.layout.item_gui_point, imgs, null)
        binding!!.bannerGuideForeground.setAdapter(BGABanner.Adapter<LinearLayout, Int> { _, itemView, _, position ->
            itemView.findViewById<ImageView>(R.id.gui_iv).setImageResource(imgs[position])
        })
        load(0, imgs, tips )

        binding!!.bannerGuideForeground.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                load(position, imgs, tips)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun load(position: Int, imgs: List<Int>, tips: Array<String>) {
        binding!!.bannerGuidePoint.setCurrentItem(position)
        binding!!.tipTv.text = tips[position]

        // The listeners are set again on every page change, and each call replaces the previous
        // ones.
        binding!!.startTv.setOnClickListener {
            UmengEventGuide(1)
            jump() }
        binding!!.skipTv.setOnClickListener {
            UmengEventGuide(0)
            jump() }

        if (!isSetting){
            try {
                // With three images, only position 2 shows Start. Pages 0 and 1 show Skip instead.
                if (position == imgs.size - 1) {
                    binding!!.startTv.visibility = View.VISIBLE
                    binding!!.skipTv.visibility = View.INVISIBLE
                } else {
                    binding!!.startTv.visibility = View.INVISIBLE
                    binding!!.skipTv.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else{
            binding!!.startTv.visibility = View.INVISIBLE
            binding!!.skipTv.visibility = View.INVISIBLE
        }
    }

    /**
     * In settings mode it just closes. Otherwise it opens MainActivity with LEAD=true, clears
     * isNeedAnim and finishes the guide.
     */
    fun jump() {
        if (isSetting){
            finish()
            return
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("LEAD", true)
        startActivity(intent)
        isNeedAnim = false
        finish()
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }
}
