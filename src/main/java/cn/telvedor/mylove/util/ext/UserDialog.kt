/*
 * Builds and shows XPopup dialogs for the Bluetooth brush screens. Each dialog is kept in a
 * top-level variable so that later calls can replace it, reuse it or update it. Most show
 * functions drop the stored reference, build a new popup through XPopup.Builder, cast the result
 * back to its concrete type and call show(). The connect-tip dialogs send their buttons to
 * Bluetooth checks, BleUtil.startScan or activity launches, and call UmengEventHome or
 * UmengEventRecords with numeric codes. checkViewClick keeps the last accepted view id and time so
 * that repeated taps can be filtered out.
 */
package cn.telvedor.mylove.util.ext

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.telvedor.mylove.R
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.ErrorTipPopupView
import cn.telvedor.mylove.dialog.HomePopupView
import cn.telvedor.mylove.dialog.ModeSettingTipPopupView
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.ui.activity.ble.BrushV2Activity
import cn.telvedor.mylove.ui.activity.ble.SearchingActivity

import com.clj.fastble.BleManager
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.umeng.UmengEventHome
import com.telvedor.lib_base.umeng.UmengEventRecords
import com.telvedor.lib_base.util.LGary
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.ixnorix.lib_net.util.ext.infoToast

import kotlin.math.abs

/**
 * These top-level slots are shared by every caller in the process. Each holds the most recent
 * popup of its kind, so a new show call overwrites what an earlier call stored.
 */
private var oneTxtPopupView: OneTxtPopupView? = null
var conectPop: ConnectsPopupView? = null
var bingPop: BasePopupView? = null
var mainConnectPopupView: OneTxtPopupView? = null
private var disOpenBle: OneTxtPopupView? = null
var errorTip: ErrorTipPopupView? = null
private var modeSettingTipPopupView: ModeSettingTipPopupView? = null
/**
 * The popup is anchored at rootViiew and has no shadow. popview must be a OneTxtPopupView, because
 * the builder result is cast to that type and any other type throws ClassCastException.
 */
fun showUserDialogOne(mContext: Context, rootViiew: View, popview: BasePopupView) {
    if (oneTxtPopupView != null) {
        oneTxtPopupView = null
    }
    oneTxtPopupView = XPopup.Builder(mContext).atView(rootViiew)
        .hasShadowBg(false)
        .asCustom(popview) as OneTxtPopupView

    oneTxtPopupView?.show()
}

fun showUserConnectView(mContext: Context, rootViiew: View, popview: BasePopupView) {
    if (conectPop != null) {
        conectPop = null
    }
    // With outside touch, back press and drag all disabled, only the popup's own controls can
    // close it. popview must be a ConnectsPopupView for the cast to succeed.
    conectPop = XPopup.Builder(mContext).atView(rootViiew)
        .hasShadowBg(true)
        .dismissOnTouchOutside(false)

        .dismissOnBackPressed(false) //点击返回不消失

        .enableDrag(false)
        .asCustom(popview) as ConnectsPopupView
    LGary.e("xx", "conectPop.....")
    conectPop?.show()
}

fun showUserBingView(mContext: Context, rootViiew: View, popview: BasePopupView) {
    if (bingPop != null) {
        bingPop = null
    }
    // bingPop is typed as BasePopupView and the result is not cast, so any popup type is accepted
    // here.
    bingPop = XPopup.Builder(mContext).atView(rootViiew)
        .hasShadowBg(true)
        .asCustom(popview)
    LGary.e("xx", "conectPop.....")
    bingPop?.show()
}


/**
 * isAdd selects the title and confirm-button strings, and it also selects what the buttons do. The
 * cancel text is the same in both cases.
 */
fun showUserMainTipPop(isAdd: Boolean, mContext: AppCompatActivity, rootViiew: View) {
    if (mainConnectPopupView != null) {
        mainConnectPopupView = null
    }
    mainConnectPopupView = XPopup.Builder(mContext).hasShadowBg(true)
        .asCustom(
            if (isAdd)
                OneTxtPopupView(
                    mContext,
                    mContext.resources.getString(R.string.brush_connect_hit_9),
                    mContext.resources.getString(R.string.brush_connect_hit_8),
                    mContext.resources.getString(R.string.brush_connect_hit_2_3)
                )
            else
                OneTxtPopupView(
                    mContext,
                    mContext.resources.getString(R.string.brush_connect_hit_3),
                    mContext.resources.getString(R.string.brush_connect_hit_8),
                    mContext.resources.getString(R.string.brush_connect_hit_4_1)
                )
        ) as OneTxtPopupView

    mainConnectPopupView?.setOnListener(
        object : OneTxtPopupView.OnListener {
            override fun onOk() {
                // The listener reads the shared variable at click time. It therefore dismisses
                // whichever popup is stored there when the button is tapped.
                mainConnectPopupView!!.dismiss()
                UmengEventHome(11)
                // When Bluetooth is off, the user only gets a toast and nothing else happens. No
                // scan starts and no activity opens.
                if (!BleManager.getInstance().isBlueEnable) {
                    infoToast(mContext.resources.getString(R.string.brush_connect_hit_2_2))
                    return
                }
                // In add mode the scan starts in place. Otherwise SearchingActivity is opened to
                // do the search.
                if (isAdd) {
                    BleUtil.startScan()
                } else {
                    mContext.startActivity(Intent(mContext, SearchingActivity::class.java))
                }
            }

            override fun onDis() {
                mainConnectPopupView!!.dismiss()
                // BrushV2Activity opens in both modes. The event code 10 is recorded only when
                // isAdd is false.
                mContext.startActivity(Intent(mContext, BrushV2Activity::class.java))
                if (!isAdd) {
                    UmengEventHome(10)

                }
            }
        }
    )
    mainConnectPopupView?.show()
}

/**
 * This overload uses the same slot but attaches no listener, so its buttons do only what
 * OneTxtPopupView does by itself.
 */
fun showUserMainTipPop(mContext: AppCompatActivity) {
    if (mainConnectPopupView != null) {
        mainConnectPopupView = null
    }
    mainConnectPopupView = XPopup.Builder(mContext).hasShadowBg(true)
        .asCustom(
            OneTxtPopupView(
                mContext,
                mContext.resources.getString(R.string.brush_other_hit_11),
                mContext.resources.getString(R.string.brush_connect_hit_1_3),
                mContext.resources.getString(R.string.brush_connect_hit_2_3)
            )
        ) as OneTxtPopupView
    mainConnectPopupView?.show()
}

/**
 * This differs from showUserMainTipPop in three ways. The stored reference is not cleared first,
 * the confirm button in add mode switches Bluetooth on instead of showing a toast, and the cancel
 * button only records an event without opening an activity.
 */
fun showUserMainTipPop2(isAdd: Boolean, mContext: AppCompatActivity) {
    mainConnectPopupView = XPopup.Builder(mContext).hasShadowBg(true)
        .asCustom(
            if (isAdd)
                OneTxtPopupView(
                    mContext,
                    mContext.resources.getString(R.string.brush_connect_hit_9),
                    mContext.resources.getString(R.string.brush_connect_hit_1_3),
                    mContext.resources.getString(R.string.brush_connect_hit_2_3)
                )
            else
                OneTxtPopupView(
                    mContext,
                    mContext.resources.getString(R.string.brush_connect_hit_3),
                    mContext.resources.getString(R.string.brush_connect_hit_1_3),
                    mContext.resources.getString(R.string.brush_connect_hit_4_1)
                )
        ) as OneTxtPopupView

    mainConnectPopupView?.setOnListener(
        object : OneTxtPopupView.OnListener {
            override fun onOk() {
                mainConnectPopupView!!.dismiss()

                if (isAdd) {
                    UmengEventRecords(7)
                    // enable() is called and startScan follows at once. Nothing waits for the
                    // adapter to report that it is on.
                    if (!BleManager.getInstance().isBlueEnable) {
                        BleManager.getInstance().bluetoothAdapter.enable()
                    }
                    BleUtil.startScan()
                } else {
                    if (!BleManager.getInstance().isBlueEnable) {
                        infoToast(mContext.resources.getString(R.string.brush_connect_hit_2_2))
                        return
                    }
                    mContext.startActivity(Intent(mContext, SearchingActivity::class.java))

                }
            }

            override fun onDis() {
                mainConnectPopupView!!.dismiss()
                if (isAdd) {
                    UmengEventRecords(13)
                } else {
                    UmengEventHome(10)

                }
            }
        }
    )
    mainConnectPopupView?.show()
}

private var mainTipPop: HomePopupView? = null
/**
 * This overload passes a null anchor and no listener to the six-argument version.
 */
fun showUserHomeTip(mContext: Context, res: Int, title: String, content: String) {
    showUserHomeTip(mContext, null, res, title, content, null)
}

/**
 * This overload passes a null anchor and the given listener to the six-argument version.
 */
fun showUserHomeTip(
    mContext: Context,
    res: Int,
    title: String,
    content: String,
    listener: HomePopupView.OnListener
) {
    showUserHomeTip(mContext, null, res, title, content, listener)
}

fun showUserHomeTip(
    mContext: Context,
    rootViiew: View?,
    res: Int,
    title: String,
    content: String,
    listener: HomePopupView.OnListener?
) {
    // The HomePopupView is created first so that its listener and status tip can be set before it
    // is handed to the builder.
    mainTipPop = HomePopupView(mContext)
    listener?.let {
        mainTipPop!!.setOnListener(it)
    }
    // The res, title and content values go straight to setStatusTip. Nothing here checks them.
    mainTipPop!!.setStatusTip(res, title, content)
    mainTipPop = XPopup.Builder(mContext)
        .hasShadowBg(false)
        .asCustom(
            mainTipPop
        ) as HomePopupView

    mainTipPop?.show()
}

fun showNotOpenBle(mContext: Context) {
    // The popup is built once per screen and then reused. A call while it is already visible does
    // nothing, so repeated Bluetooth-off events show only one popup.
    if (disOpenBle != null) {
        if (disOpenBle!!.isShow)
            return
    }
    // The popup is rebuilt when none exists or when it was built with a different Context,
    // compared by identity. This keeps a popup tied to an earlier activity from being shown on a
    // new one.
    if (disOpenBle == null || disOpenBle!!.context !== mContext) {
        val mBuilder = XPopup.Builder(mContext).hasShadowBg(false).dismissOnTouchOutside(true)
        disOpenBle = mBuilder.asCustom(
            OneTxtPopupView(
                mContext,
                mContext.resources.getString(R.string.brush_connect_hit_2_2),
                mContext.resources.getString(R.string.btn_do_cancel),
                mContext.resources.getString(R.string.brush_connect_hit_2_3)
            )
        ) as OneTxtPopupView

        disOpenBle!!.setOnListener(object : OneTxtPopupView.OnListener {
            // This button records two event codes. It then enables the adapter only if Bluetooth
            // is still off when the button is tapped.
            override fun onOk() {
                disOpenBle!!.dismiss()
                UmengEventRecords(7)
                UmengEventRecords(12)

                if (!BleManager.getInstance().isBlueEnable) {
                    BleManager.getInstance().bluetoothAdapter.enable()
                }
            }

            override fun onDis() {
                disOpenBle!!.dismiss()
                UmengEventRecords(9)

            }
        })
    }
    // This line runs for both a newly built popup and a reused hidden one.
    disOpenBle!!.show()
}

private var mLastClickViewId = 0
private var mLastClickTime:Long=0

/**
 * The function returns false to reject a tap on the same view id within 1000 ms of the last
 * accepted tap. For example, an accepted tap at 5000 ms followed by the same view at 5600 ms gives
 * an interval of 600 and is rejected. Another tap at 6100 ms gives 1100 and is accepted. A
 * different view at 5600 ms is accepted and becomes the new last view.
 */
fun checkViewClick(v: View): Boolean {
    val viewId = v.id
    //防止双击
    val nowTime: Long = System.currentTimeMillis()
    // abs keeps the interval positive if the system clock moves backwards.
    val timeInterval = abs(nowTime - mLastClickTime)
    LGary.e("xx", "点击..timeInterval.$timeInterval viewId $viewId mLastClickViewId $mLastClickViewId")
    return if (timeInterval < 1000 && viewId == mLastClickViewId) {
        LGary.e("xx", "点击..isFastDoubleClick.true")
        false
    } else {
        // Time and id are updated only on acceptance, so a rejected tap does not extend the 1000
        // ms window.
        mLastClickTime = nowTime
        mLastClickViewId = viewId
        LGary.e("xx", "点击...false--------------")
        true
    }
}

var errorTipPopupView: ErrorTipPopupView? = null
/**
 * While the popup is showing, a new call only passes the new type to the existing view instead of
 * stacking a second popup.
 */
fun showErrorTipPopupView(mContext: Context, rootViiew: View, type: Int) {
    if (errorTipPopupView != null) {
        LGary.e("xxxxx", "type----=======0==============-------$type")
        if (errorTipPopupView!!.isShow) {
            LGary.e("xxxxx", "type----=======1==============-------$type")

            // setType goes through errorTip, the view that was built, while errorTipPopupView
            // holds the cast builder result used for the isShow check.
            errorTip?.setType(type)

            return
        }
    }

    // errorTip is replaced only when no error popup is visible. This keeps both variables pointing
    // at the same popup.
    errorTip = ErrorTipPopupView(mContext, type)
    errorTipPopupView = XPopup.Builder(mContext)
        .atView(rootViiew)
        .hasShadowBg(false)
        .asCustom(
            errorTip
        ) as ErrorTipPopupView

    errorTipPopupView?.show()
}

/**
 * This tip is anchored at rootViiew with a shadow and closes on outside touch or back press. A
 * fresh ModeSettingTipPopupView is built on every call.
 */
fun showModeSettingTipPopupView(mContext: Context, rootViiew: View) {
    if (modeSettingTipPopupView != null) {
        modeSettingTipPopupView = null
    }
    modeSettingTipPopupView = XPopup.Builder(mContext)
        .atView(rootViiew)
        .hasShadowBg(true)
        .dismissOnTouchOutside(true)
        .dismissOnBackPressed(true)
        .asCustom(
            ModeSettingTipPopupView(mContext)
        ) as ModeSettingTipPopupView

    modeSettingTipPopupView?.show()
}
