/*
 * Shows the app version and legal document links, and runs the device firmware update flow from a
 * BLE settings screen. Tapping the update row checks Bluetooth, binding and connection state,
 * shows a search popup and asks the view model for file info. showPartShadow then shows a progress
 * popup and starts or pauses an Aria download of the file at mUrl. Aria's annotated callbacks
 * update that popup's text for the task whose key equals mUrl, and completion hands off to
 * onUploadClicked. The DFU progress listener and Aria registration are set up in initView and
 * released in onDestroy.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.telvedor.mylove.BaseBleBaseActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivitySettingAboutBinding
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.dialog.SuccessPopupView
import cn.telvedor.mylove.dialog.UploadNotPopupView
import cn.telvedor.mylove.dialog.UploadPopupView
import cn.telvedor.mylove.ui.activity.BrushWebActivity
import cn.telvedor.mylove.util.ext.countryChina
import cn.telvedor.mylove.util.ext.checkViewClick
import cn.telvedor.mylove.util.ext.showUserDialogOne
import cn.telvedor.mylove.util.ext.showUserMainTipPop2
import cn.telvedor.mylove.util.ext.showUserConnectView
import cn.telvedor.mylove.util.upload.onUploadClicked

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.ClipboardUtils
import com.clj.fastble.BleManager
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventAbout
import com.telvedor.lib_base.util.LGary
import com.lxj.xpopup.XPopup
import com.umeng.commonsdk.statistics.common.DeviceConfig

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shared state for the update flow lives in fields, since the Aria callbacks, the DFU listener and
 * the popups all need it. mUrl, mTaskId and the popup references are the main pieces.
 */
class SettingAboutActivity : BaseBleBaseActivity<ActivitySettingAboutBinding>() {

    /**
     * Progress popup, created on the first showPartShadow and then reused. The Aria callbacks
     * rewrite its status text.
     */
    var popupView: UploadPopupView? = null
    /**
     * Search popup, built once in showSearchShadow. Its status text is set only when it is built,
     * so later calls with a different text still show the first one.
     */
    internal var serchPopupView: UploadPopupView? = null
    /**
     * Replaced on every showUpdate call, and any earlier instance is dismissed first.
     */
    var oneTxt2PopupView: OneTxtPopupView? = null

    var isNeedUpdate = false
    var isUpdateSuccess = false

    var successPopupView: SuccessPopupView? = null


    var isNeedConnect = false

    var isClick = false

    var nowVersionInt = mutableListOf<Int>()

    private val mViewModel: UserViewModel by viewModel()

    /**
     * isScanEnd controls whether tapping the upload row cancels a running BLE scan.
     */
    var isScann = true
    internal var isFound = false
    var isScanEnd = true


    /**
     * 升级进展监听
     */
    private val dfuProgressListener: DfuProgressListener = createDfuProgressListener(this)
    /**
     * Checked in onResume together with dfuError. When either is set, the DFU notification is
     * cancelled and both are reset, so the clean-up runs once for each result.
     */
    var dfuCompleted = false
    var dfuError: String? =null
    /**
     * True between onResume and onPause.
     */
    var resumed = false

    var uploadNotPopupView: UploadNotPopupView? = null

  override fun getUserBinding():ActivitySettingAboutBinding = ActivitySettingAboutBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Requests file info with fixed arguments and observes the result with this activity as
     * lifecycle owner. initView passes isClick false at start-up, and the upload row passes true
     * after a tap.
     */
    fun loadFileInfo(isClick: Boolean){
        mViewModel.getFileInfo("", "1.1.0", "", "P80S")
            .observe(this, LoadFileInfoObserver(this, isClick))
    }


    /**
     * Only one update dialog exists at a time, because the old one is dismissed and dropped before
     * the new one is built and anchored at view_l.
     */
    fun showUpdate(){
        if(oneTxt2PopupView!= null ){
            oneTxt2PopupView!!.dismiss()
            oneTxt2PopupView = null
        }
        oneTxt2PopupView = OneTxtPopupView(this, resources.getString(R.string.setting_about_4), resources.getString(R.string.btn_do_cancel), resources.getString(
            R.string.brush_connect_hit_15))
        if (oneTxt2PopupView != null) {
            showUserDialogOne(this,findViewById(R.id.view_l),oneTxt2PopupView!!)
            oneTxt2PopupView!!.setOnListener(oneTxtListener(oneTxt2PopupView!!, this))
        }

    }
    /**
     * The popup is wrapped through XPopup anchored at view_l without a shadow. The result is cast
     * back so the field holds the configured popup.
     */
    fun showNotUpdate(){
        if(uploadNotPopupView!= null ){
            uploadNotPopupView!!.dismiss()
            uploadNotPopupView = null
        }
        uploadNotPopupView = UploadNotPopupView(this)
        uploadNotPopupView = XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_l))
            .hasShadowBg(false)
            .asCustom(uploadNotPopupView) as UploadNotPopupView
        uploadNotPopupView?.show()
    }
    override fun initView() {
        super.initView()
        mContext = this
        Aria.download(this).register()

        loadFileInfo(false)

        binding!!.ideBar.barTitleTv.text=resources.getString(R.string.setting_txt_4_4)

        binding!!.ideBar.toolbar.setNavigationOnClickListener {//nav左侧返回按钮事件
            finish()
        }
        // Any event on this key shows the success popup, and the payload is ignored.
        registerObserver("DEVIICE_UPDATE_CONNECT", Any::class.java)
            ?.observe(this, Observer<Any>{
                    response ->
                //连接成功
                showSuccessView()
            })


        // Paired with the unregister in onDestroy so the listener does not outlive the activity.
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);

        findViewById<TextView>(R.id.version_tv).text="Version："+ getPackageInfo(this)?.versionName

        // Tapping the logo copies the device info JSON to the clipboard. This is an empty string
        // if building it failed.
        findViewById<ImageView>(R.id.about_iv).setOnClickListener {
            val testInfo = this.getTestDeviceInfo(this)
            ClipboardUtils.copyText(testInfo)

            LGary.e("xx",testInfo.toString())
        }

        // The checks run in order. Bluetooth off shows the tip with true, no bound MAC shows it
        // with false, and a disconnected device shows it with true. Only when all three pass is
        // the scan cancelled (if isScanEnd), the search popup shown and file info reloaded with
        // isClick true.
        findViewById<RelativeLayout>(R.id.upload_rl).setOnClickListener {
            if(it.checkViewClick()){
                UmengEventAbout(1)
                // This is set before the checks, so it stays true even when a check returns early.
                UserUtil.isNeedShowConnect = true
                val bleManager = BleManager.getInstance()
                if (!bleManager.isBlueEnable) {
                    showUserMainTipPop2(true, this)
                    return@setOnClickListener
                }
                if(UserSettings.Account.bleMac.isNullOrEmpty()){
                    //尚未绑定设备
                    showUserMainTipPop2(false, this)
                    return@setOnClickListener
                }
                if(UserUtil.isDisConnected){
                    showUserMainTipPop2(true, this)
                    return@setOnClickListener
                }
                if(isScanEnd ){
                    BleManager.getInstance().cancelScan()
                }
                showSearchShadow(resources.getString(R.string.brush_tip_v2_8))
                loadFileInfo(true)
            }

        }


        // Each legal row opens BrushWebActivity with title and web_url extras. The URL ends with
        // countryChina as the lang value.
        findViewById<RelativeLayout>(R.id.agree_rl).setOnClickListener {
            if(it.checkViewClick()){
                var bundle = Bundle()
                bundle.putString("title", resources.getString(R.string.setting_about_1))
                bundle.putString("web_url",
                    "http://api.service.example/documentApi/getDocument?type=ServiceAgreement&lang=".plus(
                        countryChina))
                startActivity(Intent(this, BrushWebActivity::class.java).putExtras(bundle))
            }

        }
        findViewById<RelativeLayout>(R.id.policy_rl).setOnClickListener {
            if(it.checkViewClick()){
                var bundle = Bundle()
                bundle.putString("title", resources.getString(R.string.setting_about_2))
                bundle.putString("web_url",
                    "http://api.service.example/documentApi/getDocument?type=PrivacyPolicy&lang=".plus(
                        countryChina))
                startActivity(Intent(this, BrushWebActivity::class.java).putExtras(bundle))
            }
        }
        findViewById<RelativeLayout>(R.id.agree_setting_rl).setOnClickListener {
            if(it.checkViewClick()){
                UmengEventAbout(0)
                var bundle = Bundle()
                bundle.putString("web_url"
                    , "http://api.service.example/documentApi/getDocument?type=PrivacySetting&lang="
                    .plus(countryChina))
                bundle.putString("title", resources.getString(R.string.setting_about_3))
                // Only the privacy-setting page passes isshow as true.
                bundle.putBoolean("isshow", true)
                startActivity(Intent(this, BrushWebActivity::class.java).putExtras(bundle))
            }

        }
    }


    /**
     * Builds the JSON by string concatenation without escaping. For example, id "a1" and mac "m2"
     * give {"device_id":"a1","mac":"m2"}. A null context or any exception returns "".
     */
    fun getTestDeviceInfo(context: Context?): String? {
        var device_id:String?=null
        var mac: String? = null
        try {
            if (context != null) {
                device_id= DeviceConfig.getDeviceIdForGeneral(context)
                mac=  DeviceConfig.getMac(context)
                return "{\"device_id\":\"" + device_id + "\",\"mac\":\"" + mac + "\"}"
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Undoes both registrations made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister();


        //取消升级回调
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);

    }

    /**
     * The popup cannot be closed by an outside touch or the back key, so it stays until code
     * dismisses it.
     */
    @SuppressLint("NewApi")
    internal fun showSearchShadow(txt: String) {
        if (serchPopupView == null) {
            serchPopupView = XPopup.Builder(this)
                .atView(findViewById(R.id.view_l))
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(searchShadowCallback())
                .asCustom(UploadPopupView(this)) as UploadPopupView

            serchPopupView?.setStatusTip(txt)
        }
        serchPopupView?.show()
    }

    /**
     * Returns at once while the popup is showing, so repeated calls do not toggle the download.
     * Otherwise it shows the popup and starts or pauses the download.
     */
    @SuppressLint("NewApi")
    internal fun showPartShadow() {
        if (popupView != null && popupView!!.isShow) {
            return
        }
        if (popupView == null) {
            popupView = XPopup.Builder(this)
                .atView(findViewById(R.id.view_l))
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(partShadowCallback())
                .asCustom(UploadPopupView(this)) as UploadPopupView

        }
        popupView?.show()

        toDownFile()
    }


    /**
     * Clears a leftover DFU notification only when a result arrived since the last resume.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (dfuCompleted || dfuError != null) {
            // Clear current DFU notification, if any
            val manager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(DfuBaseService.NOTIFICATION_ID)

            dfuCompleted = false
            dfuError = null
        }
    }
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /***************************文件下载 */
    private var TAG = "SettingAboutActivity"

    /**
     * Each callback ignores tasks whose key is not mUrl. With fileSize 0 the percentage shows 0.
     * Otherwise task.percent is used, e.g. 42 followed by a space and the speed string.
     */
    @Download.onTaskRunning
    fun running(task: DownloadTask) {
        LGary.e("xx", "running")

        if (task.key == mUrl) {
            val speed = task.convertSpeed
            if (task.fileSize == 0L) {
                popupView?.setStatusTip(resources.getString(R.string.dfu_uploading_percentage, 0) + " " + speed)
            } else {
                popupView?.setStatusTip(resources.getString(R.string.dfu_uploading_percentage, task.percent) + " " + speed)

            }
        }
    }

    /**
     * Before the task runs the tip shows the stop text, and taskResume does the same.
     */
    @Download.onTaskPre
    fun onPre(task: DownloadTask) {
        LGary.e("xx", "onPre")
        if (task.key == mUrl) {
            popupView?.setStatusTip(resources.getString(R.string.stop))
        }
    }

    /**
     * Once started, the tip shows the waiting text until running updates replace it.
     */
    @Download.onTaskStart
    fun taskStart(task: DownloadTask) {
        LGary.e("xx", "taskStart")

        if (task.key == mUrl) {
            popupView?.setStatusTip(resources.getString(R.string.waiting))
        }
    }

    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
        LGary.e("xx", "taskResume")

        if (task.key == mUrl) {
            popupView?.setStatusTip(resources.getString(R.string.stop))
        }
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
        LGary.e("xx", "taskStop")

        if (task.key == mUrl) {
            popupView?.setStatusTip(resources.getString(R.string.resume))
        }
    }

    /**
     * A cancelled task resets the tip to the start text, as a failed one does.
     */
    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
        LGary.e("xx", "taskCancel")

        if (task.key == mUrl) {
            popupView?.setStatusTip(resources.getString(R.string.start))
        }
    }

    /**
     * The exception is not used. The tip returns to the start text and a failure toast is shown.
     */
    @Download.onTaskFail
    fun taskFail(task: DownloadTask, e: Exception?) {
        LGary.e("xx", "taskFail")

        if (task.key == mUrl) {
            popupView?.setStatusTip(resources.getString(R.string.start))
            showNormalToast(resources.getString(R.string.download_fail))
        }

    }

    /**
     * After the success toast, control passes to onUploadClicked with this activity.
     */
    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
        LGary.e("xx", "taskComplete")

        if (task.key == mUrl) {
            showNormalToast(getString(R.string.download_success))
            onUploadClicked(this)
        }
    }

    /**
     * Only logs the file name of a waiting task for mUrl.
     */
    @Download.onWait
    fun onWait(task: DownloadTask) {
        LGary.e("xx", "onWait")

        if (task.key == mUrl) {
            Log.d(TAG, "wait ==> " + task.downloadEntity.fileName)
        }
    }

    /**
     * -1 means no Aria task has been created yet. startD replaces it with the id returned by
     * create().
     */
    private var mTaskId: Long = -1L
    /**
     * Toggles the task: a running task is stopped, and anything else goes to startD.
     */
    fun toDownFile() {
        if (Aria.download(this).load(mTaskId).isRunning) {
            Aria.download(this).load(mTaskId).stop()
        } else {
            startD()
        }
    }

    //初始化下载工具
    internal var mUrl: String? = null
    /**
     * The first call creates the task, saving into the app's external files directory, and keeps
     * its id. Later calls resume that same task by id rather than creating a new one.
     */
    private fun startD() {

        if (mTaskId == -1L) {
            mTaskId = Aria.download(this)
                .load(mUrl!!)     //读取下载地址
                .setFilePath("${applicationContext.getExternalFilesDir(null)}/Acme_upload.zip", true) //设置文件保存的完整路径
                .create()
        } else {
            Aria.download(this).load(mTaskId).resume()
        }
    }

    /**
     * The old reference is dropped and a new popup is anchored at view2_l. This one can be closed
     * by an outside touch or the back key. The follow-up coroutine runs in GlobalScope, which is
     * not tied to this activity's lifecycle.
     */
    private fun showSuccessView() {
        if(successPopupView!= null){
            successPopupView = null
        }

        // Logs whether baseContext is null when the popup is built.
        LGary.e(
            "BaseBleBaseActivity",
            "onConnectSuccess/..successPopupView.".plus(baseContext == null))
        successPopupView = XPopup.Builder(this)
            .atView(findViewById(R.id.view2_l))
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(SuccessPopupView(this)) as SuccessPopupView

        successPopupView?.show()

        LGary.e("BaseBleBaseActivity","onConnectSuccess/..successPopupView.")

        GlobalScope.launch {
            showSuccessCoroutine(this@SettingAboutActivity)
        }

    }

    private var conectPop: ConnectsPopupView? = null

    /**
     * A new popup is created on each call, and its OK action only dismisses it.
     */
    fun showConnectView() {
        conectPop = ConnectsPopupView(this, false)

        if (conectPop != null) {
            showUserConnectView(conectPop!!.context,findViewById(R.id.view_l),conectPop!!)
            conectPop?.setOnListener(object : ConnectsPopupView.OnListener {
                override fun onOk() {
                    conectPop?.dismiss()
                }

            })

        }
    }

}
