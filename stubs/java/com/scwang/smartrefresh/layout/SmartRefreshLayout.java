// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served; the served
// 2.x kernel is another package and is not used). A FrameLayout around one content child, as the app's
// layouts place it: pulling down while the content is at its top shows a header and, released past the
// header height, calls onRefresh; pulling up while the content is at its end shows a footer and,
// released past the footer height, calls onLoadMore. finishRefresh/finishLoadMore close them (after the
// given delay). Auto load-more starts loading when the content is scrolled to its end. Written from the
// app's calls; drags are seen in dispatchTouchEvent with canScrollVertically of the content.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private static final long ANIMATION_MS = 250;

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private int footerHeight;
    private final int touchSlop;

    private float dragRate = 0.5f;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableHeaderTranslationContent = true;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = IDLE;
    /** Positive: header pulled out by this many px; negative: footer pulled out. */
    private float offset;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private View scrollTarget;
    private ValueAnimator animator;

    private final Runnable finishRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (state == REFRESHING) {
                state = IDLE;
                header.setText("刷新完成");
                animateTo(0);
            }
        }
    };

    private final Runnable finishLoadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (state == LOADING) {
                state = IDLE;
                footer.setText("加载完成");
                animateTo(0);
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    // A RecyclerView reports its scrolls directly, also where no frame is drawn (the Robolectric host).
    private final RecyclerView.OnScrollListener listScrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoadMore();
        }
    };
    private RecyclerView watchedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);
        header = indicator(context, "下拉刷新");
        footer = indicator(context, "上拉加载更多");
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        applyOffset();
    }

    private TextView indicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content came from the layout after the header and footer; keep those drawn above it.
        header.bringToFront();
        footer.bringToFront();
        scrollTarget = findScrollTarget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        removeCallbacks(finishRefreshTask);
        removeCallbacks(finishLoadMoreTask);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = dp(dp);
        ViewGroup.LayoutParams params = footer.getLayoutParams();
        params.height = footerHeight;
        footer.setLayoutParams(params);
        applyOffset();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        applyOffset();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * Ends the refresh on the next pass of the main message queue, like a delay of 0. The
     * library's own no-argument finishRefresh instead waits until about 300 ms have passed since
     * the refresh opened.
     */
    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        postDelayed(finishRefreshTask, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(finishLoadMoreTask);
        postDelayed(finishLoadMoreTask, Math.max(0, delayed));
        return this;
    }

    // ---- dragging ----

    /**
     * Sees every touch before the children (and whatever they request of their parents): a pull that
     * can start takes the gesture over, and the children get a cancel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev.getY());
                boolean handled = super.dispatchTouchEvent(ev);
                // Keep the gesture when no child takes it (e.g. empty content) but a pull can start.
                return handled || (state == IDLE && (canPullDown() || canPullUp()));
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPossible(ev.getY());
                    if (dragging) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    drag(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void touchDown(float y) {
        downY = y;
        dragging = false;
        scrollTarget = findScrollTarget();
    }

    private void startDragIfPossible(float y) {
        if (state != IDLE) {
            return;
        }
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && canPullDown()) {
            state = PULL_DOWN;
        } else if (dy < 0 && canPullUp()) {
            state = PULL_UP;
        } else {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        dragStartY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void drag(float y) {
        float value = (y - dragStartY) * dragRate;
        if (state == PULL_DOWN) {
            setOffset(Math.max(0, value));
            header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
        } else if (state == PULL_UP) {
            setOffset(Math.min(0, value));
            footer.setText(-offset >= footerHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release() {
        if (state == PULL_DOWN && offset >= headerHeight) {
            startRefresh();
        } else if (state == PULL_UP && -offset >= footerHeight) {
            startLoadMore();
        } else {
            state = IDLE;
            animateTo(0);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setText("正在刷新...");
        animateTo(headerHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setText("正在加载...");
        animateTo(-footerHeight);
        loadMoreListener.onLoadMore(this);
    }

    private void checkAutoLoadMore() {
        if (!enableAutoLoadMore || state != IDLE || dragging) {
            return;
        }
        if (scrollTarget == null) {
            scrollTarget = findScrollTarget();
        }
        View target = scrollTarget;
        // Scrolled away from the top and now at the end: the content fills the layout and is read through.
        if (target != null && loadMoreAllowed(target)
                && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /**
     * A pull-down starts only when a refresh listener is set. The library lets a refresh open
     * without one and closes it by itself after 3000 ms.
     */
    private boolean canPullDown() {
        View target = scrollTarget;
        return enableRefresh && refreshListener != null && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = scrollTarget;
        return target != null && loadMoreAllowed(target) && !target.canScrollVertically(1);
    }

    private boolean loadMoreAllowed(View target) {
        if (!enableLoadMore || loadMoreListener == null) {
            return false;
        }
        boolean full = target.canScrollVertically(-1) || target.canScrollVertically(1);
        return full || enableLoadMoreWhenContentNotFull;
    }

    /** The content child, or the first scrolling view inside it; a RecyclerView found is watched for scrolls. */
    private View findScrollTarget() {
        View target = searchScrollTarget();
        if (target instanceof RecyclerView && target != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(listScrollWatcher);
            }
            watchedList = (RecyclerView) target;
            watchedList.addOnScrollListener(listScrollWatcher);
        }
        return target;
    }

    private View searchScrollTarget() {
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                break;
            }
        }
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() == View.VISIBLE && (view instanceof ScrollingView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof WebView)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    // ---- offset ----

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    private void applyOffset() {
        header.setTranslationY(Math.max(0, offset) - headerHeight);
        footer.setTranslationY(footerHeight + Math.min(0, offset));
        float contentShift = offset > 0 && !enableHeaderTranslationContent ? 0 : offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                child.setTranslationY(contentShift);
            }
        }
    }
}
