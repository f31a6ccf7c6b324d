/*
 * Displays one help entry. It reads the "content" extra, parses it into a Content object, and
 * shows its title in the toolbar and its answer in the body text. Before that, the status bar gets
 * dark icons and is tied to the top_view spacer.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.widget.TextView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.Content
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivitySettingHelpdetailsBinding

import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.gyf.immersionbar.ImmersionBar

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingHelpDetailsActivity : BaseViewBingActivity<ActivitySettingHelpdetailsBinding>() {

    private val mViewModel: UserViewModel by viewModel()
    /**
     * Holds the raw JSON string from the intent; stays empty when the extra is absent.
     */
    var content = ""



    override fun getUserBinding() = ActivitySettingHelpdetailsBinding.inflate(layoutInflater)

    override fun getViewModel() = mViewModel

    override fun initView() {
        super.initView()
        mContext = this
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(R.id.top_view) //解决状态栏和布局重叠问题
            .init()
        binding!!.ideBar.toolbar.setNavigationOnClickListener { finish() }

        // A missing extra (thrown by the !!) or unparsable JSON falls into the empty catch, so the
        // screen keeps the layout's default title and body text.
        try {
            content = intent.getStringExtra("content")!!
            var detail = GsonUtils.fromJson(content, Content::class.java)
            binding!!.ideBar.barTitleTv.text = detail.title
            findViewById<TextView>(R.id.content_tv).text = detail.answer
        } catch (e: Exception) {
        }
    }

}
