/*
 * Binds each OnlinePerson into a list row through the BaseRecyclerAdapter convert hook. Each row
 * gets the person's name, an online or offline icon and label, two text fields, and a photo loaded
 * from the server base URL plus the person's image path. A tap on the row's button passes the row
 * position and item to the one listener set through setOnRightClickListener; until a listener is
 * set, taps do nothing.
 */
package com.cloud.mediation.ui.partyaffairs.adapter;

import android.content.Context;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyViewHolder;
import com.cloud.mediation.bean.model.OnlinePerson;
import com.cloud.mediation.callback.OnItemClickListener;
import com.cloud.mediation.config.Api;

import java.util.List;

public class PartyAdapter extends BaseRecyclerAdapter<OnlinePerson> {
    // Qualified: inside this class the simple name means the inherited BaseRecyclerAdapter.OnItemClickListener.
    private com.cloud.mediation.callback.OnItemClickListener<OnlinePerson> mOnItemClickListener;
    public PartyAdapter(Context context, List<OnlinePerson> data, int layoutId) {
        super(context, data, layoutId);
    }

    public PartyAdapter(Context context, List<OnlinePerson> data, List<Integer> resLayoutList, List<String> noticeList, int layoutId) {
        super(context, data, resLayoutList, noticeList, layoutId);
    }

    @Override
    protected void convert(MyViewHolder holder, final OnlinePerson onlinePerson, final int position) {
        holder.setText(R.id.tv_person_name,onlinePerson.getPname());
        // Only the exact string "1" counts as online; any other value shows the offline icon and
        // label.
        if (onlinePerson.getOnline().equals("1")){
            holder.setImageResourse(R.id.img_online_status,R.mipmap.icon_is_online);
            holder.setText(R.id.tv_online_status,"在线");
        }else {
            holder.setImageResourse(R.id.img_online_status,R.mipmap.icon_no_online);
            holder.setText(R.id.tv_online_status,"离线");
        }
        holder.setText(R.id.tv_promise,onlinePerson.getWdcn());
        holder.setText(R.id.tv_service,onlinePerson.getWdfw());
        // The URL is built by plain concatenation, so the photo path is treated as relative to the
        // server URL.
        holder.setRedFlagUrl(R.id.img_photo, Api.getInstance().getServerUrl()+onlinePerson.getTxurl());
        holder.setOnClickListener(R.id.btn, new MyViewHolder.OnListener() {
            @Override
            public void onListener() {
                // The listener is read when the tap happens, not when the row is bound, so a
                // listener set after binding still receives taps on rows already shown.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, onlinePerson);
                }
            }
        });
    }

    @Override
    protected void convert(MyViewHolder holder, OnlinePerson item, int position, String refreshProperty) {

    }
    public void setOnRightClickListener(com.cloud.mediation.callback.OnItemClickListener<OnlinePerson> listener) {
        this.mOnItemClickListener = listener;
    }
}
