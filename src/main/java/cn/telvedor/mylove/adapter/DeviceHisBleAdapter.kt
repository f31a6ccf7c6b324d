/*
 * Binds saved devices to list rows and lets the user reorder them by dragging. A row is marked
 * connected when its MAC matches the account's stored MAC and the BLE link is not reported as
 * disconnected. itemMove changes the adapter's own data list and then sends the matching change
 * notifications.
 */
package cn.telvedor.mylove.adapter

import android.content.Context

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.DeviceModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings

import kotlin.math.abs
import kotlin.math.min

class DeviceHisBleAdapter(private val mContext: Context) : BaseQuickAdapter<DeviceModel, BaseViewHolder>(R.layout.item_adapter_his_device) {
    /**
     * Read on every bind, so changing it alone does not show or hide the delete icons until rows
     * are rebound.
     */
    var isEdit: Boolean = false

    override fun convert(holder: BaseViewHolder, bleDevice: DeviceModel) {
        holder.setVisible(R.id.img_del, isEdit)

        if (UserSettings.Account.bleMac == bleDevice.deviceMac && !UserUtil.isDisConnected) {
            holder.setVisible(R.id.connect_status_tv, true)
            holder.setImageResource(R.id.img_blue, R.drawable.img_yashua)
        } else {
            holder.setVisible(R.id.connect_status_tv, false)
            holder.setImageResource(R.id.img_blue, R.drawable.img_yashua_nor)
        }
        holder.setText(R.id.txt_name, bleDevice.deviceNickName)
        holder.setVisible(com.thumbsupec.fairywill.R.id.id, bleDevice.deviceStatus != 0)

        // A nonzero deviceStatus forces the status label visible, overriding the MAC check above.
        // When it is zero only the text changes, and visibility stays as that check set it.
        if (bleDevice.deviceStatus != 0) {
            holder.setText(R.id.connect_status_tv, context.resources.getString(R.string.brush_connect_hit_5))
            holder.setVisible(R.id.connect_status_tv, true)
        } else {
            holder.setText(R.id.connect_status_tv, context.resources.getString(R.string.brush_connect_hit_9_2))
        }
    }

    fun itemMove(fromPosition: Int, toPosition: Int) {
        // removeAt returns the item, which is reinserted at toPosition; moving 1 to 4 on
        // [a,b,c,d,e] gives [a,c,d,e,b].
        data.add(toPosition, data.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        // Rebinds every row between the two positions inclusive; moving from 1 to 4 refreshes 4
        // rows starting at 1.
        notifyItemRangeChanged(min(fromPosition, toPosition), abs(fromPosition - toPosition) + 1)
    }
}
