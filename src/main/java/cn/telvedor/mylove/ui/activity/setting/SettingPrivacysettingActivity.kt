/*
 * Sets up the privacy settings screen: dark status-bar icons tied to top_view, a titled toolbar
 * that closes the screen, and a listener on the clean switch. When a country is available, it also
 * requests the privacy settings for that country from the view model, tied to this activity's
 * lifecycle. It builds on BaseBleBaseActivity rather than the plain base used by the help screens,
 * and it does not set mContext itself.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.view.View

import cn.telvedor.mylove.BaseBleBaseActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivitySettingPrivacysettingBinding
import cn.telvedor.mylove.util.ext.getCountryChina

import com.telvedor.lib_base.umeng.UmengEventAbout
import com.telvedor.lib_base.util.view.SwitchButton
import com.gyf.immersionbar.ImmersionBar

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingPrivacysettingActivity : BaseBleBaseActivity<ActivitySettingPrivacysettingBinding>() {

    private val mViewModel: UserViewModel by viewModel()
    var device: DeviceDto?=null



    override fun getUserBinding() = ActivitySettingPrivacysettingBinding.inflate(layoutInflater)


    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(R.id.top_view) //解决状态栏和布局重叠问题
            .init()
        binding!!.ideBar.barTitleTv.text=resources.getString(R.string.setting_txt_0)
        binding!!.ideBar.toolbar.setNavigationOnClickListener { finish() }

        val country = getCountryChina()
        // When getCountryChina returns null, no privacy-setting request is made at all.
        if (country != null) {
            mViewModel.getPrivacySetting(country).observe(this){}
        }
        // The click handler's only action is calling UmengEventAbout(2); it neither reads the
        // switch state nor sends it anywhere.
        findViewById<SwitchButton>(R.id.clean_sb).setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                UmengEventAbout(2)
            }


        })


    }

    override fun getViewModel() = mViewModel


}
