/*
 * Entry screen that plays the logo GIF and asks for four permissions. Only when all four are
 * granted does a short countdown start. When the countdown completes, a stored agreement sends the
 * user straight to MainActivity. Otherwise an AgreePopupView is shown, anchored to viewL. Agreeing
 * or dismissing stores the agreement and opens GuiActivity, while the popup's onShow opens the
 * privacy document in BrushWebActivity. The countdown subscription is kept so onDestroy can
 * dispose it.
 */
package cn.telvedor.mylove

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import cn.telvedor.mylove.databinding.ActivitySplashBinding
import cn.telvedor.mylove.dialog.AgreePopupView
import cn.telvedor.mylove.ui.activity.BrushWebActivity
import cn.telvedor.mylove.ui.activity.GuiActivity
import cn.telvedor.mylove.util.ext.countryChina
import com.bumptech.glide.Glide
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventLoading
import com.telvedor.res.MySPUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.permissionx.guolindev.PermissionX
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class SplashActivity : BaseViewBingActivity<ActivitySplashBinding>() {
    /**
     * With interval(0, 1s) and take(countTime + 1), a value of 1 emits at 0s and 1s (mapped to 1
     * and 0), so completion comes about one second after the start.
     */
    private val countTime = 1L
    /**
     * Holds the countdown so it can be disposed when the activity is destroyed.
     */
    private var subscribe: Disposable? = null
    /**
     * Built on the first showPartShadow call and reused afterwards.
     */
    private var popupView: AgreePopupView? = null
    override fun getUserBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? {
        // This screen uses no view model.
        return null
    }

    override fun initData() {
        super.initData()


    }

    override fun initView() {
        super.initView()
        // Set here because the popup and its listener read mContext with !!.
        mContext = this
        // The image view is looked up by id rather than through the binding.
        Glide.with(this).asGif().load(R.drawable.logo).into(findViewById<ImageView>(R.id.imageView))

        // If any permission is denied, a toast lists the denied ones and startTiming is never
        // called, so the splash stays without navigating.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?> ->
                if (allGranted) {
                    startTiming()
                } else {
                    Toast.makeText(this, "您拒绝了如下权限: $deniedList", Toast.LENGTH_LONG).show()
                }
            }


    }

    private fun startTiming() {
        // The onNext and onError handlers are empty, so only normal completion reaches
        // showPartShadow; an error ends the stream without showing the popup.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long? -> countTime - aLong!!.toInt() }
            .take(countTime + 1)
            .subscribe({
            }, {

            }) { //结束时弹出隐私协议
                // Runs on the main thread because of observeOn, and anchors the popup to viewL.
                showPartShadow(binding!!.viewL)
            }
    }


    private fun showPartShadow(v: View) {
        // A stored agreement skips the popup entirely.
        if(MySPUtil.getAgree(this)){
            //已经同意协议
            jump()
        }else{
            //没有同意协议
            if (popupView != null) {
                // Returns early if the popup is already on screen, so a repeated call does not
                // show it twice.
                if (popupView!!.isShow()) {
                    return
                }
            }

            if (popupView == null) {
                // Built without a shadow background and cannot be closed by touching outside, so
                // the user must answer through the popup's own controls; the callbacks do nothing.
                popupView =
                    XPopup.Builder(this)
                        .atView(v)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss() {
                            }

                            override fun onShow() {}
                        })
                        .asCustom(AgreePopupView(mContext!!)) as AgreePopupView

                // onDis and onAgree both store the agreement and open GuiActivity, differing only
                // in the true or false passed to UmengEventLoading. onShow opens the document and
                // leaves the splash in place.
                popupView!!.setOnListener(object : AgreePopupView.OnListener {
                    override fun onDis() {
                        UmengEventLoading(true)
                        MySPUtil.setAgree(mContext, true)
                        jumpGui()
                    }

                    override fun onShow() {
                        // BrushWebActivity receives an empty title and a web_url whose lang
                        // parameter comes from countryChina.
                        val bundle = Bundle()
                        bundle.putString("title", "")
                        bundle.putString(
                            "web_url",
                            "http://api.brush.example/documentApi/getDocument?type=PrivacySetting&lang=$countryChina"
                        )
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                BrushWebActivity::class.java
                            ).putExtras(bundle)
                        )
                    }

                    override fun onAgree() {
                        UmengEventLoading(false)
                        MySPUtil.setAgree(mContext, true)
                        jumpGui()
                    }

                })
            }
            popupView!!.show()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // A splash left before the countdown ends shows nothing afterwards.
        subscribe?.dispose()
    }

    /**
     * Path for users who have already agreed; finish() removes the splash, so going back from
     * MainActivity does not return to it.
     */
    fun jump() {
        startActivity(Intent(this, MainActivity::class.java).putExtra("LEAD",true))
        isNeedAnim = false
        finish()
    }

    /**
     * Path taken right after agreeing, following the same pattern as jump but opening GuiActivity.
     */
    fun jumpGui() {
        startActivity(Intent(this, GuiActivity::class.java).putExtra("LEAD",true))
        isNeedAnim = false
        finish()
    }


}
