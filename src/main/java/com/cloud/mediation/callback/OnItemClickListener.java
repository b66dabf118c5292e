/*
 * Callback that an adapter calls with the index of the tapped row and the item at that row.
 */
package com.cloud.mediation.callback;

/**
 * 列表条目点击回调：位置和该位置的数据。
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
}
