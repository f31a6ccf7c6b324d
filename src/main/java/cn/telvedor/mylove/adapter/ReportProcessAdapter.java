/*
 * Binds brushing-duration records into rows of item_brush_list: two text fields come from the
 * record, and a progress bar's drawable and one text colour depend on the adapter-wide type set
 * through setType, which applies to every row on its next bind.
 */
package cn.telvedor.mylove.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import cn.telvedor.mylove.R;
import cn.telvedor.mylove.action.entity.BrushDurationModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReportProcessAdapter extends BaseQuickAdapter<BrushDurationModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Defaults to 0, so until setType(1) is called every row gets the else-branch styling.
     */
    private int type;

    public ReportProcessAdapter(Context mContext) {
        super(R.layout.item_brush_list);
        this.mContext = mContext;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, BrushDurationModel item) {
        holder.setText(com.thumbsupec.fairywill.R.id.i0, item.getReportTime());
        holder.setText(com.thumbsupec.fairywill.R.id.n5, item.getTestTime());
        ProgressBar progressBar = holder.getView(com.thumbsupec.fairywill.R.id.ls);
        if (type == 1) {

            // Only type 1 looks at the value: progress of 90 or more gets shape_proocess_one, and
            // anything lower, such as 89, gets shape_proocess_four.
            if(item.getProgress() >= 90){
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.shape_proocess_one));
            }else{
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.shape_proocess_four));
            }
            holder.setTextColor(com.thumbsupec.fairywill.R.id.n5, mContext.getResources().getColor(R.color.color_2ad100));
        } else {
            holder.setTextColor(com.thumbsupec.fairywill.R.id.n5, mContext.getResources().getColor(R.color.color_FC3A0C));
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.shape_proocess_two));

        }
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // an old max of 100, progress 110 of 120 would otherwise be stored as 100.
        progressBar.setMax(item.getMaxProgress());
        progressBar.setProgress(item.getProgress());

    }
}
