/*
 * Base for adapters that inflate one layout for every row. Subclasses only implement the two
 * convert methods; this class inflates views, wires clicks and long clicks to one listener, and
 * sends payload updates to the payload convert.
 */
package com.cloud.mediation.base.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器。持有调用方传入的列表本身（不复制），
 * 调用方修改列表后调用 notifyDataSetChanged() 即可刷新。
 * 带 payload 的局部刷新交给 convert(holder, item, position, payload)。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept, not copied, so changes the caller makes show up after a notify
     * call. A null list is replaced by a private empty list, which the caller cannot reach
     * afterwards.
     */
    private final List<T> mDatas;
    /**
     * Inflated for every row; getItemViewType is not overridden, so all holders share one view
     * type.
     */
    private final int mLayoutId;
    /** 5 参构造传入的两个附加列表，原样保存 */
    private final List<Integer> mViewIds;
    private final List<String> mExtras;
    /**
     * May be set or replaced at any time, because the click handlers read it at click time rather
     * than when they are created.
     */
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, null, null, layoutId);
    }

    public BaseRecyclerAdapter(Context context, List<T> datas, List<Integer> viewIds, List<String> extras, int layoutId) {
        this.mContext = context;
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        this.mViewIds = viewIds;
        this.mExtras = extras;
        this.mLayoutId = layoutId;
    }

    protected abstract void convert(MyViewHolder holder, T item, int position);

    protected abstract void convert(MyViewHolder holder, T item, int position, String payload);

    public Context getmContext() {
        return mContext;
    }

    protected List<Integer> getViewIds() {
        return mViewIds;
    }

    protected List<String> getExtras() {
        return mExtras;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so views take that
        // context's theme.
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final MyViewHolder holder = new MyViewHolder(mContext, itemView);
        // Handlers are attached once per holder, when it is created. The position is read at click
        // time, so rows that have moved report their current index.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION appears while a row is being removed or before the next layout pass.
                // Those clicks, and all clicks when no listener is set, are ignored.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.itemClick(position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.itemLongClick(position);
                    // Returning true consumes the long press, so it does not also count as a
                    // click.
                    return true;
                }
                // Without a listener, false lets the long press go on to the view's default
                // handling.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind through the three-argument convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Each payload is converted with String.valueOf and handled separately: for example,
        // payloads [3, "name"] give two calls, with "3" and "name"; a null payload arrives as
        // "null".
        for (Object payload : payloads) {
            convert(holder, mDatas.get(position), position, String.valueOf(payload));
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so the count follows whatever changes the caller made
        // to it.
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(int position);

        void itemLongClick(int position);
    }
}
