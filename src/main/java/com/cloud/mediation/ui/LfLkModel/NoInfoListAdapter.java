/*
 * Fills one list row from a NoInfoBean.RowsBean, built by NoInfoListActivity from each server row.
 * The title comes from applicationItems, the time from ceateDate, and the place from
 * happeningPlace. The status text is a label chosen from the relationshipFlag code stored in
 * contradictionType.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;

import java.util.List;

public class NoInfoListAdapter extends BaseRecyclerAdapter<NoInfoBean.RowsBean> {
    public NoInfoListAdapter(Context context, List<NoInfoBean.RowsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Passes per-position view types and section titles through to the base adapter.
     */
    public NoInfoListAdapter(Context context, List<NoInfoBean.RowsBean> data, List<Integer> viewTypeConfig, List<String> sectionTitles, int layoutId) {
        super(context, data, viewTypeConfig, sectionTitles, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, NoInfoBean.RowsBean bean, int position) {
        // applicationItems holds the server row's "content", as filled by NoInfoListActivity.
        holder.setText(R.id.tv_discussion_name, bean.getApplicationItems());
        holder.setText(R.id.tv_created_time, bean.getCeateDate());
        // Holds the server's relationshipFlag code. Codes 1, 2 and 4 to 10 map to labels. "3" or
        // any other value shows an empty status, and the place is still set.
        // A null flag throws in the switch.
        String flag = bean.getContradictionType();

        // The string switch matches whole values, e.g. "7" gives "调解中", while "07" or " 7" fall to
        // the default.
        switch (flag) {
            case "1": flag = "待确认";
                break;
            case "2":
                flag = "未通过";
                break;
            case "4":
                flag = "待约时间";
                break;
            case "5":
                flag = "被终止";
                break;
            case "6":
                flag = "调解待开始";
                break;
            case "7":
                flag = "调解中";
                break;
            case "8":
                flag = "调解结果待确认";
                break;
            case "9":
                flag = "调解完成";
                break;
            case "10":
                flag = "调解失败";
                break;
            default:
                flag = "";
                break;
        }
        // An unknown code clears any label the row had before.
        holder.setText(R.id.tv_status, flag);
        holder.setText(R.id.tv_happeningPlace, bean.getHappeningPlace());
    }

    /**
     * The payload variant does nothing, so a partial update leaves the row as it was.
     */
    @Override
    protected void convert(MyViewHolder holder, NoInfoBean.RowsBean bean, int position, String payload) {

    }
}
