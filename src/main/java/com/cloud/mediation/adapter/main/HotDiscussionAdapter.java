/*
 * Fills rows of a hot-discussion survey. Each row shows the numbered question and up to four
 * numbered answer choices taken from the bean's answer list, in list order.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.response.HotDiscussionBean;

import java.util.List;

/**
 * Function:热门讨论item适配器
 */

public class HotDiscussionAdapter extends BaseRecyclerAdapter<HotDiscussionBean.ContentBean> {
    private RadioGroup radioGroup;
    private RadioButton radioButton;

    public HotDiscussionAdapter(Context context, List<HotDiscussionBean.ContentBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public HotDiscussionAdapter(Context context, List<HotDiscussionBean.ContentBean> datas, List<Integer> viewsId, List<String> clickListener, int layoutId) {
        super(context, datas, viewsId, clickListener, layoutId);
    }

    /**
     * Shows up to four answers; a choice with no answer is hidden, and extra answers are not shown.
     */
    @Override
    protected void convert(MyViewHolder holder, HotDiscussionBean.ContentBean bean, int position) {

        // The question number and description are joined with a dot, so number 3 with description
        // "Which option" gives "3.Which option".
        holder.setText(R.id.tv_question, bean.getQuestionNo() + "." + bean.getQuestionDisc());
        int[] choices = {R.id.rbn_choice1, R.id.rbn_choice2, R.id.rbn_choice3, R.id.rbn_choice4};
        for (int i = 0; i < choices.length; i++) {
            // answered is true while i is below the answer count; with two answers, choices 0 and
            // 1 are shown and filled, and choices 2 and 3 are set GONE so they take no space.
            boolean answered = i < bean.getAnswerList().size();
            // Visibility is set for all four choices, not only the hidden ones, because a holder
            // reused from an earlier row may still have a choice hidden.
            holder.setVisible(choices[i], answered ? View.VISIBLE : View.GONE);
            if (answered) {
                holder.setText(choices[i], bean.getAnswerList().get(i).getAnswerNo() + "." + bean.getAnswerList().get(i).getAnswerDisc());
            }
        }


    }

    @Override
    protected void convert(MyViewHolder holder, HotDiscussionBean.ContentBean bean, int position, String payload) {

    }
}
