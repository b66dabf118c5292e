/*
 * Lists RentingPerson entries as editable or read-only rows of name, sex, ID number and phone,
 * chosen by the type given to the constructor. In editable mode, text watchers write each edit
 * straight back into the item the row shows. getmData then returns the edited items, and the
 * delete button removes rows. refreshData replaces the list, and addData appends one entry with a
 * single-item insert notification.
 */
package com.cloud.mediation.ui.neighbour.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.bean.model.RentingPerson;

import java.util.ArrayList;
import java.util.List;

public class RentingPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RentingPerson> mData;
    /**
     * Mode fixed at construction: 1 gives disabled fields and no delete button, and any other
     * value gives editable rows.
     */
    private int mType;

    public RentingPersonAdapter(int type) {
        this.mType = type;

        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    /**
     * Returns the adapter's own list, so it holds whatever edits the watchers have written and
     * whatever rows delete has removed.
     */
    public List<RentingPerson> getmData() {
        return mData;
    }

    public void refreshData(List<RentingPerson> source) {
        mData.clear();
        mData.addAll(source);
        notifyDataSetChanged();
    }

    public void addData(RentingPerson source) {
        mData.add(source);
        // The new entry is the last element, so its index is size minus one.
        notifyItemInserted(mData.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_renting_person, viewGroup, false);
        return new RentingPersonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof RentingPersonViewHolder) {
            RentingPersonViewHolder viewHolder = (RentingPersonViewHolder) holder;
            final RentingPerson rentingPerson = mData.get(pos);

            // type 1: read-only display
            if (mType == 1) {
                // A guideline at 0 keeps no space for the hidden delete button; editable rows use
                // 0.1 to make room for it.
                viewHolder.guideline.setGuidelinePercent(0f);
                viewHolder.ibDel.setVisibility(View.GONE);
                viewHolder.tvIdNo.setText(rentingPerson.getIdCard());
                viewHolder.tvIdNo.setEnabled(false);
                viewHolder.tvPhone.setText(rentingPerson.getPhone());
                viewHolder.tvPhone.setEnabled(false);
                viewHolder.tvSex.setText(rentingPerson.getSex() == 1 ? "男" : "女");
                viewHolder.tvSex.setEnabled(false);
                viewHolder.tvName.setText(rentingPerson.getName());
                viewHolder.tvName.setEnabled(false);
            } else {
                viewHolder.guideline.setGuidelinePercent(0.1f);
                viewHolder.ibDel.setVisibility(View.VISIBLE);
                // Each holder gets its watchers once; they write into the item it shows now, so
                // setting the fields from that item below leaves it as it is.
                boolean watched = viewHolder.person != null;
                // Setting the texts below fires the watchers on a holder that already has them;
                // they store the values back, the ID in upper case, and any sex other than 1 shown
                // as "女" becomes 2.
                viewHolder.person = rentingPerson;
                viewHolder.tvIdNo.setText(rentingPerson.getIdCard());
                viewHolder.tvPhone.setText(rentingPerson.getPhone());
                viewHolder.tvSex.setText(rentingPerson.getSex() == 1 ? "男" : "女");
                viewHolder.tvName.setText(rentingPerson.getName());
                if (!watched) {
                    viewHolder.tvIdNo.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The ID number is stored in upper case whatever case was typed, for
                            // example "x" is saved as "X".
                            viewHolder.person.setIdCard(editable.toString().toUpperCase());
                        }
                    });
                    viewHolder.tvName.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            viewHolder.person.setName(editable.toString());
                        }
                    });
                    viewHolder.tvPhone.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            viewHolder.person.setPhone(editable.toString());
                        }
                    });
                    viewHolder.tvSex.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Empty sex text leaves the stored value unchanged; "男" stores 1 and
                            // any other text stores 2.
                            if (!TextUtils.isEmpty(editable.toString())) {
                                viewHolder.person.setSex("男".equals(editable.toString()) ? 1 : 2);
                            }
                        }
                    });
                }
                viewHolder.ibDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pos was captured at bind time, so the range check stops a stale index
                        // from removing past the end of the list.
                        if (pos <= mData.size() - 1) {
                            mData.remove(pos);
                            notifyItemRemoved(pos);
                            // Rebinding every row from pos onward gives them their new positions,
                            // so their delete buttons remove the right item; for example, deleting
                            // index 0 of 3 rebinds rows 0 and 1.
                            notifyItemRangeChanged(pos, mData.size());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class RentingPersonViewHolder extends RecyclerView.ViewHolder{

        private ImageButton ibDel;
        private EditText tvName;
        private EditText tvSex;
        private EditText tvIdNo;
        private EditText tvPhone;

        private Guideline guideline;
        /**
         * The item the row is bound to now; the watchers read this field when text changes, and it
         * stays null for holders only used in read-only mode.
         */
        private RentingPerson person;

        RentingPersonViewHolder(View v) {
            super(v);

            ibDel = v.findViewById(R.id.ib_del);
            tvName = v.findViewById(R.id.tv_name);
            tvSex = v.findViewById(R.id.tv_sex);
            tvIdNo = v.findViewById(R.id.tv_id_no);
            tvPhone = v.findViewById(R.id.tv_phone);
            guideline = v.findViewById(R.id.guideline);
        }
    }
}
