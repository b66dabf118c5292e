/*
 * Inflates and binds the layout in onCreateView, then runs lazyLoad each time the fragment becomes
 * visible. Visible means both the user-visible hint is set and the fragment is not hidden.
 * setUserVisibleHint, onHiddenChanged and onViewCreated all funnel into checkLoad, which acts only
 * on a hidden-to-visible change. onDestroyView calls stopLoad at most once, and only if a load
 * ran, then resets the flags so a new view loads again.
 */
package com.cloud.mediation.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment：onCreateView 中加载 setContentView() 给出的布局并绑定控件；
 * 视图存在且页面每次变为可见时调用 lazyLoad()，视图销毁时调用一次 stopLoad()。
 * stopLoad() 与 setContentView() 一一对应：每个视图一次，只在 lazyLoad() 之后，且在视图重建
 * （再次调用 setContentView()）之前。
 */
public abstract class BaseLazyFragment extends Fragment {

    private Unbinder baseUnbinder;
    /**
     * Set in onViewCreated and cleared in onDestroyView; visibility changes while it is false are
     * ignored.
     */
    private boolean viewCreated;
    /**
     * True once lazyLoad has run for the current view; it makes stopLoad fire only after a load.
     */
    private boolean loaded;
    /**
     * Last visibility seen by checkLoad, kept so that lazyLoad runs on a change and not on every
     * call.
     */
    private boolean visible;

    /** 布局 id */
    protected abstract int setContentView();

    /** 页面可见时加载数据 */
    protected abstract void lazyLoad();

    /** 页面不再可见时停止加载 */
    protected void stopLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentView(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before checkLoad, so a visible hint that arrived before the view existed
        // is honored now.
        viewCreated = true;
        checkLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkLoad();
    }

    private void checkLoad() {
        if (!viewCreated) {
            return;
        }
        boolean nowVisible = getUserVisibleHint() && !isHidden();
        // Only an invisible-to-visible change loads: hidden then shown calls lazyLoad again, but
        // two visible signals in a row call it once.
        if (nowVisible && !visible) {
            loaded = true;
            lazyLoad();
        }
        visible = nowVisible;
    }

    @Override
    public void onDestroyView() {
        // Clearing loaded first keeps stopLoad to a single call per view.
        if (loaded) {
            loaded = false;
            stopLoad();
        }
        viewCreated = false;
        // Resetting visible means the next view starts from invisible, so its first visible state
        // triggers lazyLoad again.
        visible = false;
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
        super.onDestroyView();
    }
}
