/*
 * A drop-down popup that lists remembered Bluetooth devices in a horizontal RecyclerView and lets
 * the user connect, disconnect, add or manage them, while the real work goes to a
 * UserClickListener. Item taps either report a device for management in edit mode, or toggle its
 * connection. selPosition holds the device whose connection is pending, and nowStatus holds the
 * last status passed to setConncet. While either one blocks, the add, manage and item taps only
 * show a toast. The host reports outcomes through setConncet, and the list helpers put the device
 * whose MAC equals Account.bleMac first.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.DeviceModel
import cn.telvedor.mylove.adapter.DeviceHisBleAdapter

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.clj.fastble.BleManager
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings.Account
import com.telvedor.lib_base.umeng.UmengEventHome
import com.telvedor.lib_base.util.LGary
import com.lxj.xpopup.impl.PartShadowPopupView

import kotlinx.android.synthetic.main.dialog_connect.view.*

import org.ixnorix.lib_net.util.ext.infoToast

class CustomPartShadowPopupView(context: Context , private val datas : List<DeviceModel>) : PartShadowPopupView(context) {
    /**
     * Mirrors the adapter's edit flag so the item click handler can read the mode without reaching
     * into the adapter.
     */
    private var isEdit : Boolean = false
    /**
     * Assigned only in onCreate, so calling any method that uses it before the popup is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var hisBleAdapter : DeviceHisBleAdapter
    /**
     * Index of the device whose connect request is waiting for setConncet, and -1 when none is
     * pending.
     */
    private var selPosition : Int = -1
    /**
     * Last status given to setConncet, starting at -1; a value of 1 blocks the add, manage and
     * item taps.
     */
    private var nowStatus : Int = -1
    var userClickListener : UserClickListener? = null
    /**
     * The JvmName keeps this method's JVM signature apart from the setter generated for the
     * userClickListener property, which has the same name and parameter.
     */
    @JvmName("applyUserClickListener") fun setUserClickListener(listener: UserClickListener?) { userClickListener = listener }
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            this.dismiss()
        }


        findViewById<TextView>(R.id.add_tv).setOnClickListener {
            // Adding is refused while a connection is pending or the last status was 1.
            if(selPosition== -1 && nowStatus != 1){
                UmengEventHome(6)
                userClickListener?.onAdd()
            }else{
                context.resources.getString(R.string.brush_connect_hit_5).infoToast()
            }
        }

        findViewById<TextView>(R.id.manager_tv).setOnClickListener {
            if(selPosition== -1 && nowStatus != 1){
                // Each tap flips edit mode: entering it hides the add button and relabels this
                // button with the confirm text, and leaving it restores both.
                hisBleAdapter.isEdit = !hisBleAdapter.isEdit
                isEdit = hisBleAdapter.isEdit
                hisBleAdapter.notifyDataSetChanged()
                add_tv.visibility = if(!hisBleAdapter.isEdit)View.VISIBLE else View.GONE
                UmengEventHome(if(!hisBleAdapter.isEdit)5 else 9)
                findViewById<TextView>(R.id.manager_tv).setText(resources.getString(if(!hisBleAdapter.isEdit)R.string.home_ble_hit_2 else R.string.btn_do_cofirm))
            }else{
                context.resources.getString(R.string.brush_connect_hit_5).infoToast()
            }
        }
        // The click handlers above only use the adapter when tapped, so assigning it after they
        // are set is enough.
        hisBleAdapter = DeviceHisBleAdapter(getContext())
        ble_rv.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        ble_rv.adapter = hisBleAdapter
        hisBleAdapter.setList(datas)
        // With an empty list the tip and list views keep whatever visibility the layout gives
        // them.
        if(datas.size >0) {
            tip_tv.visibility = View.GONE
            ble_rv.visibility = View.VISIBLE
            manager_tv.visibility = View.VISIBLE
        }

        hisBleAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if(selPosition== -1 && nowStatus != 1){
                if(this@CustomPartShadowPopupView.isEdit){
                        userClickListener?.onManager(hisBleAdapter.data[position])
                }else{
                    var bleMac =hisBleAdapter.data[position].deviceMac

                    var bleManager = BleManager.getInstance()
                    // Returns before any state changes, so with Bluetooth off selPosition stays -1
                    // and no callback fires.
                    if(!bleManager.isBlueEnable){
                        context.resources.getString(R.string.brush_connect_hit_2_2).infoToast()
                        return@OnItemClickListener
                    }

                    LGary.e("setConncet","position $position bleMac ${Account.bleMac}  mac $bleMac")
                    // Tapping the device that is already connected disconnects it: every status is
                    // reset to 0 and onDisConnect is called instead of onConnect.
                    if(!UserUtil.isDisConnected  && Account.bleMac == bleMac) {
                        UserUtil.isDisConnected = true
                        for (data in hisBleAdapter.data) {
                            data.deviceStatus = 0
                        }
                        hisBleAdapter.notifyDataSetChanged()
                        userClickListener?.onDisConnect()
                    }else{
                        // Drop the current connection before connecting to the chosen device
                        if(!UserUtil.isDisConnected){
                            UserUtil.isDisConnected = true
                            for (data in hisBleAdapter.data) {
                                data.deviceStatus = 0
                            }
                            hisBleAdapter.notifyDataSetChanged()
                        }
                        // selPosition is set before onConnect so that the later setConncet call
                        // knows which row to update.
                        UmengEventHome(4)
                        ConstantUtil.IS_MAIN_SWAP = true
                        selPosition = position
                        userClickListener?.onConnect(hisBleAdapter.data[position].deviceName,bleMac)

                    }
                }
            }else{
                context.resources.getString(R.string.brush_connect_hit_5).infoToast()
            }
        })

    }

    override fun getImplLayoutId(): Int {
      return R.layout.dialog_connect
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag","CustomPartShadowPopupView onShow")
    }

    /**
     * The event is sent before the base class finishes dismissing.
     */
    override fun onDismiss() {
        UmengEventHome(7)
        super.onDismiss()
        Log.e("tag","CustomPartShadowPopupView onDismiss")
    }

    //定义一个回调接口
    interface UserClickListener {
        fun onConnect(name : String , mac : String )
        fun onDisConnect()
        fun onAdd()
        fun onManager(device : DeviceModel?)
    }



    /**
     * Finds the first row whose MAC equals Account.bleMac and requests a connection to it again;
     * if no row matches, nothing happens.
     */
    fun setReConncet(){
        for (index in hisBleAdapter.data.indices) {
            if(hisBleAdapter.data[index].deviceMac == Account.bleMac){
                var mac = hisBleAdapter.data[index].deviceMac
                selPosition = index
                userClickListener?.onConnect(hisBleAdapter.data[index].deviceName,mac)
                break
            }
        }
    }
   /**
    * Applies a connection result. With no pending row, all statuses are cleared. With pending row
    * 3 and status 1, row 3 gets status 1, moves to index 0, and selPosition becomes 0, so taps
    * stay blocked. A second call then updates row 0 and resets selPosition to -1.
    */
   fun setConncet(status:Int){
       nowStatus = status
       LGary.e("setConncet","setConncet $selPosition  status $status")
       if(selPosition == -1){
           for (data in hisBleAdapter.data) {
               data.deviceStatus = 0
           }
          hisBleAdapter.notifyDataSetChanged()
       }else{
           if(selPosition ==0){
               hisBleAdapter.data[selPosition].deviceStatus = status
               hisBleAdapter.notifyItemChanged(selPosition)
               // Any exception from scrolling is swallowed so the status update still completes.
               try {
                   findViewById<RecyclerView>(R.id.ble_rv).smoothScrollToPosition(0)
               }catch ( e : Exception){

               }
               selPosition = -1
           }else{
               hisBleAdapter.data[selPosition].deviceStatus = status
               hisBleAdapter.itemMove(selPosition,0)
               selPosition = 0
               try {
                   findViewById<RecyclerView>(R.id.ble_rv).smoothScrollToPosition(0)
               }catch ( e : Exception){

               }

           }
       }
   }


    /**
     * Returns a reordered copy of the constructor list without touching the adapter. For [A, B, C]
     * where C's MAC equals Account.bleMac, the result is [C, A, B]. Every matching row comes
     * first, in its original order.
     */
    fun calceBleData(): MutableList<DeviceModel> {
        val temList : MutableList<DeviceModel> = mutableListOf()
        val calceList : List<DeviceModel> = datas.filter {
            it.deviceMac == Account.bleMac
        }
        LGary.e("xx","刷新。。。${calceList.size}")
        temList.addAll(calceList)
        for (i in datas.indices) {
            if(datas[i].deviceMac != Account.bleMac){
                temList.add(datas[i])
            }

        }
        return  temList
    }
   fun getadapter():DeviceHisBleAdapter{
        return hisBleAdapter
    }

    /**
     * Orders the given list the same way as calceBleData, pushes the result into the adapter and
     * returns it.
     */
    fun toRefresh(datas : List<DeviceModel>):MutableList<DeviceModel>{
        val temList : MutableList<DeviceModel> = mutableListOf()
        val calceList : List<DeviceModel> = datas.filter {
            it.deviceMac == Account.bleMac
        }
        LGary.e("xx","刷新。。。${calceList.size}")
        temList.addAll(calceList)
        for (i in datas.indices) {
            if(datas[i].deviceMac != Account.bleMac){
                temList.add(datas[i])
            }

        }
        getadapter().setList(temList)
        for (i in temList.indices) {
            LGary.e("xx","刷新。。。${temList[i].deviceNickName}")
        }
        return temList

    }
    /**
     * When the last row is removed, the tip is shown again; the manage button becomes INVISIBLE
     * rather than GONE, so it keeps its space.
     */
    fun loadDelete(datas: DeviceModel) {
        hisBleAdapter.remove(datas)
        if(hisBleAdapter.data.size ==0 ){
            tip_tv.visibility = View.VISIBLE
            ble_rv.visibility = View.GONE
            manager_tv.visibility = View.INVISIBLE
        }
        UmengEventHome(8)
        hisBleAdapter.notifyDataSetChanged()
    }
    /**
     * Always shows the list and manage views, even when an empty list is passed.
     */
    fun setDatas(datas: List<DeviceModel>) {
        hisBleAdapter.setList(datas)
        tip_tv.visibility = View.GONE
        ble_rv.visibility = View.VISIBLE
        manager_tv.visibility = View.VISIBLE
    }
    /**
     * Appends one device and shows the list views, as after the first device is saved.
     */
    fun addData(datas: DeviceModel) {
        hisBleAdapter.addData(datas)
        tip_tv.visibility = View.GONE
        ble_rv.visibility = View.VISIBLE
        manager_tv.visibility = View.VISIBLE
    }
}
