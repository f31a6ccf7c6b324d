/*
 * Binds each BleDevice into a row of the item_adapter_device layout, writing a fixed label, the
 * device name and its MAC address into one text view.
 */
package cn.telvedor.mylove.adapter;

import android.content.Context;

import cn.telvedor.mylove.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

public class DeviceBleAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    private Context mContext;

    public DeviceBleAdapter(Context mContext) {
        super(R.layout.item_adapter_device);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, BleDevice item) {
        BleManager.getInstance().isConnected(item);
        // Name and MAC go on separate lines after the label; a device with a null name shows the
        // text null through string concatenation.
        holder.setText(R.id.txt_name, "型号名称：\n" + item.getName() + " \n" + item.getMac());
    }
}
