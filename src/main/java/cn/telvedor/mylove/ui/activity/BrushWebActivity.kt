/*
 * Shows a web page in an embedded AgentWeb browser, with a toolbar title and an optional privacy
 * switch. initView sets up the status bar, the toolbar back action and an offline notice. initData
 * reads the URL, the title and the "isshow" flag from the intent, builds the AgentWeb view inside
 * root_ll and starts loading the URL. The back button, the key handler and each lifecycle callback
 * then share mAgentWeb, so it must be created before any of them run.
 */
package cn.telvedor.mylove.ui.activity

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import cn.telvedor.mylove.R
import cn.telvedor.mylove.databinding.ActivityBrushWebBinding
import cn.telvedor.mylove.util.ext.BooleanExt
import cn.telvedor.mylove.util.ext.OtherWise
import cn.telvedor.mylove.util.ext.Success

import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventAbout
import com.telvedor.lib_base.util.view.SwitchButton
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

import org.ixnorix.lib_net.util.ext.isInternetAvailable

class BrushWebActivity : BaseViewBingActivity<ActivityBrushWebBinding>() {

    /**
     * Set once in initData from the WEB_URL extra, falling back to an empty string when the extra
     * is absent.
     */
    private lateinit var mWebUrl: String
    /**
     * Created by initAgentWeb. The toolbar listener, onKeyDown and the lifecycle overrides all
     * read it, so as a lateinit property it throws if any of them runs before initData.
     */
    private lateinit var mAgentWeb: AgentWeb

    override fun getUserBinding(): ActivityBrushWebBinding = ActivityBrushWebBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(R.id.top_view)
            .init()
        initListener()
        // Checked once at setup: when there is no network, nonet_ll is made visible.
        if (!isInternetAvailable()) {
            findViewById<RelativeLayout>(R.id.nonet_ll).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        super.initData()
        mWebUrl = intent.getStringExtra(WEB_URL) ?: ""
        initAgentWeb()
        binding?.ideBar?.barTitleTv?.text = intent.getStringExtra("title")
        // 是否有隐私设置
        val isshow = intent.getBooleanExtra("isshow", false)
        // The switch shows only when the network is up and the caller passed isshow=true. It
        // starts from the stored IS_USER_PRIVACY value, and each click logs an event and writes
        // the switch's new checked state back to that setting.
        if (isInternetAvailable() && isshow) {
            findViewById<LinearLayout>(R.id.user_setting_ll).visibility = View.VISIBLE
            findViewById<SwitchButton>(R.id.clean_sb).isChecked = UserSettings.Account.IS_USER_PRIVACY
            findViewById<SwitchButton>(R.id.clean_sb).setOnClickListener {
                UmengEventAbout(2)
                UserSettings.Account.IS_USER_PRIVACY = findViewById<SwitchButton>(R.id.clean_sb).isChecked
            }
        }
    }

    private fun initAgentWeb() {
        // Puts a match-parent web view into root_ll with a progress indicator in color_303030 and
        // the title middleware below, then starts loading mWebUrl right away.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<LinearLayout>(R.id.root_ll),
                LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_303030))
            .useMiddlewareWebChrome(middlewareWebChromeBase)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(mWebUrl)
    }

    /**
     * Although it appears after initAgentWeb in the source, this property is initialized when the
     * activity is constructed, so it is already set when initData passes it to AgentWeb.
     */
    private val middlewareWebChromeBase: MiddlewareWebChromeBase =
        object : MiddlewareWebChromeBase() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Page titles replace the intent title only while the network is available, so
                // when offline the caller's title stays.
                if (baseContext.isInternetAvailable()){
                    binding?.ideBar?.barTitleTv?.text = title
                }
            }
        }

    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }
    }


    private fun initListener() {
        // Steps back through web history when it can. Only when there is no earlier page does the
        // button close the activity.
        binding!!.ideBar.toolbar.setNavigationOnClickListener {
            if (mAgentWeb.back()) {
                // the web view went back a page itself
            } else {
                finish()
            }
        }
    }

    override fun onPause() {
        // Each lifecycle event is passed to the web view before the base activity handles it.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A key that AgentWeb consumes becomes Success(true), and the method returns true.
        // Otherwise OtherWise falls through to the default handling. For example, Back with web
        // history goes back a page instead of closing the activity.
        val ext: BooleanExt<Boolean> = if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            Success(true)
        } else {
            OtherWise
        }
        return when (ext) {
            is Success -> ext.data
            OtherWise -> super.onKeyDown(keyCode, event)
        }
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    companion object {
        const val WEB_URL = "web_url"
    }

}
