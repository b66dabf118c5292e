/*
 * ListView/dialog adapter for one row per party: name, state and score. It reuses the row layout
 * id given to the constructor.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.mediation.R;
import com.cloud.mediation.bean.response.ContradictionResultListBean;

import java.util.List;

/**
 * 调解结果确认列表 (dialog rows): party name, his answer and, once he answered, the score he gave.
 */
public class ContradictionResultListAdapter extends ArrayAdapter<ContradictionResultListBean> {

    /**
     * The layout id passed to the constructor, inflated for rows that have no view to reuse.
     */
    private int layoutResource;

    public ContradictionResultListAdapter(Context context, int resource, List<ContradictionResultListBean> objects) {
        super(context, resource, objects);
        layoutResource = resource;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ContradictionResultListBean bean = getItem(position);
        // A recycled convertView is assumed to have been inflated from the same layout, so the
        // same view ids are found again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);

        TextView title = view.findViewById(R.id.tv_title);
        TextView status = view.findViewById(R.id.tv_status);
        TextView context = view.findViewById(R.id.tv_context);
        TextView date = view.findViewById(R.id.tv_date);

        title.setText(bean.getName() == null ? "" : bean.getName());
        status.setText(bean.getState() == null ? "" : bean.getState());
        // A score of "4" shows as "评分：4"; a null or empty score leaves the field blank.
        context.setText(TextUtils.isEmpty(bean.getScore()) ? "" : "评分：" + bean.getScore());
        // The date view is always cleared, so text from a recycled row never shows through.
        date.setText("");
        return view;
    }
}
