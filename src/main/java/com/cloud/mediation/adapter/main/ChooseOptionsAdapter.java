/*
 * Keeps the option texts in one list that every row reads and writes: each option row shows one
 * entry and copies typed text back into it, the last row appends an empty entry, and each row's
 * delete button removes its entry. Adding and deleting change the list and then redraw every row,
 * so hints and delete buttons always match the current count. getData reads the list when the
 * caller needs the result.
 */
package com.cloud.mediation.adapter.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable list of vote options: one text row per option plus a last row that adds an option.
 * Starts with two empty options; rows can be deleted while more than two remain.
 */
public class ChooseOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_OPTION = 0;
    private static final int TYPE_ADD = 1;
    private static final int MIN_OPTIONS = 2;

    /**
     * Index i holds the text of row i; the add row sits at index mOptions.size() and has no entry
     * here.
     */
    private final List<String> mOptions = new ArrayList<>();

    public ChooseOptionsAdapter() {
        for (int i = 0; i < MIN_OPTIONS; i++) {
            mOptions.add("");
        }
    }

    /**
     * The options typed so far, trimmed, leaving out empty ones.
     */
    public List<String> getData() {
        List<String> data = new ArrayList<>();
        for (String option : mOptions) {
            String text = option.trim();
            // Blank and whitespace-only options are dropped, so ["  a ", "", " "] gives ["a"].
            if (text.length() > 0) {
                data.add(text);
            }
        }
        return data;
    }

    @Override
    public int getItemCount() {
        // The extra item is the add row: with two options the count is 3, positions 0 and 1 are
        // options and 2 is the add row.
        return mOptions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mOptions.size() ? TYPE_OPTION : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.choose_options_adapter_add, parent, false));
        }
        return new OptionViewHolder(inflater.inflate(R.layout.choose_options_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add row has nothing to bind; its click listener is set once in its constructor.
        if (holder instanceof OptionViewHolder) {
            ((OptionViewHolder) holder).bind(position);
        }
    }

    private class OptionViewHolder extends RecyclerView.ViewHolder implements TextWatcher, View.OnClickListener {
        private final EditText etOption;
        private final ImageButton ibDelete;
        /** Set to false while bind() fills the field, so that the watcher does not write back. */
        private boolean watching;

        OptionViewHolder(View itemView) {
            super(itemView);
            etOption = itemView.findViewById(R.id.et_option);
            ibDelete = itemView.findViewById(R.id.ib_option_delete);
            // Listeners are attached once per holder, not per bind, so a recycled holder never
            // gets a second watcher; each event looks up the row's current position through
            // getAdapterPosition.
            etOption.addTextChangedListener(this);
            ibDelete.setOnClickListener(this);
        }

        void bind(int position) {
            watching = false;
            etOption.setText(mOptions.get(position));
            // Hints count from 1, so position 0 gets the number 1.
            etOption.setHint("选项" + (position + 1));
            watching = true;
            // Delete buttons show only above the minimum: with 2 options both are hidden, and with
            // 3 all three show. INVISIBLE keeps the button's space in the layout.
            ibDelete.setVisibility(mOptions.size() > MIN_OPTIONS ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or laid out. The size check
            // skips any position that has no entry in the list.
            if (watching && position != RecyclerView.NO_POSITION && position < mOptions.size()) {
                mOptions.set(position, s.toString());
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A row is never deleted when only MIN_OPTIONS remain, so the list never drops below
            // two entries.
            if (position == RecyclerView.NO_POSITION || position >= mOptions.size() || mOptions.size() <= MIN_OPTIONS) {
                return;
            }
            mOptions.remove(position);
            // Hints ("选项n") and delete buttons of the remaining rows change too.
            notifyDataSetChanged();
        }
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new empty entry lands just before the add row. A full redraw also
                    // reveals the delete buttons once the count passes two.
                    mOptions.add("");
                    notifyDataSetChanged();
                }
            });
        }
    }
}
