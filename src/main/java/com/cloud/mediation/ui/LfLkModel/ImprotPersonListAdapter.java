/*
 * Fills each row of a recycler list with one person record: convert writes name, sfzhm,
 * phoneNumber and address into four text views of the row layout and sets the status text color to
 * black. For sfzhm and address, a null value or the text "null" is shown as a single space.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.content.Context;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;

import java.util.List;

public class ImprotPersonListAdapter extends BaseRecyclerAdapter<ImportantPersonBean.RowsBean> {
    /**
     * Only the three-argument constructor assigns context, and convert reads it to look up the
     * black color, so rows bound through convert rely on that constructor.
     */
    Context context;

    public ImprotPersonListAdapter(Context context, List<ImportantPersonBean.RowsBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    public ImprotPersonListAdapter(Context context, List<ImportantPersonBean.RowsBean> datas, List<Integer> layoutList, List<String> type, int layoutId) {
        super(context, datas, layoutList, type, layoutId);
    }

    @Override
    protected void convert(MyViewHolder myViewHolder, ImportantPersonBean.RowsBean uncommon, int position) {
        myViewHolder.setText(R.id.tv_discussion_name, uncommon.getName());
        // Example: a null sfzhm becomes "null" through String.valueOf, so a space is shown; a
        // value of "abc" is shown unchanged.
        myViewHolder.setText(R.id.tv_created_time, "null".equals(String.valueOf(uncommon.getSfzhm()).trim())?" ":uncommon.getSfzhm());
        TextView textView = myViewHolder.getContentView().findViewById(R.id.tv_status);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        myViewHolder.setText(R.id.tv_status,uncommon.getPhoneNumber());
        myViewHolder.setText(R.id.tv_happeningPlace, !"null".equals(String.valueOf(uncommon.getAddress()).trim())?String.valueOf(uncommon.getAddress()):" ");
    }

    @Override
    protected void convert(MyViewHolder myViewHolder, ImportantPersonBean.RowsBean uncommon, int position, String type) {

    }
}
