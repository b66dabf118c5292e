/*
 * Attaches a long-press menu to one view using the platform PopupMenu. bind installs a long-click
 * listener that first asks the listener's showPopupList. show then builds a menu whose item ids
 * are indexes into items, and reports the chosen index through onPopupListClick. The context
 * position passed is always 0, since one view is bound.
 */
package com.cloud.mediation.utils;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * 长按弹出的操作菜单。长按绑定的视图时先询问 showPopupList，返回 true 才弹出菜单；
 * 点击菜单项回调 onPopupListClick。
 */
public class PopupList {

    private final Context mContext;

    public PopupList(Context context) {
        this.mContext = context;
    }

    /**
     * @param anchor   长按的视图（菜单显示在它旁边）
     * @param items    菜单项文字
     * @param listener 回调
     */
    public void bind(final View anchor, final List<String> items, final PopupListListener listener) {
        anchor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both view arguments receive the long-pressed view. With a null listener the
                // check is skipped and the menu still opens. Returning false leaves the long press
                // to the view's normal handling.
                if (listener != null && !listener.showPopupList(v, v, 0)) {
                    return false;
                }
                show(v, 0, items, listener);
                return true;
            }
        });
    }

    private void show(final View contextView, final int contextPosition, List<String> items, final PopupListListener listener) {
        // With no items nothing appears, yet the long press has already been reported as consumed.
        if (items == null || items.isEmpty()) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(mContext, contextView);
        for (int i = 0; i < items.size(); i++) {
            // Each item's index serves as both its id and its order, which keeps list order and
            // makes getItemId the index. A tap on the second of ["Copy", "Delete"] reports 1.
            popupMenu.getMenu().add(Menu.NONE, i, i, items.get(i));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    listener.onPopupListClick(contextView, contextPosition, item.getItemId());
                }
                // Returning true marks every item click as handled, even when the listener is
                // null.
                return true;
            }
        });
        popupMenu.show();
    }

    public interface PopupListListener {
        /**
         * 是否弹出菜单。
         *
         * @param adapterView     绑定的视图
         * @param contextView     被长按的视图
         * @param contextPosition 被长按的位置（绑定单个视图时为 0）
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /**
         * @param position 被点击的菜单项在 items 中的位置
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
