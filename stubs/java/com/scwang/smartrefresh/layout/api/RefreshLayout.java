// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the RefreshLayout interface
// that the listeners receive and that LoveInHandS2Fragment binds its view as. Implemented by
// com.scwang.smartrefresh.layout.SmartRefreshLayout; only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** Footer height in dp. */
    RefreshLayout setFooterHeight(float dp);

    /** Displayed pull distance / finger distance. */
    RefreshLayout setDragRate(float rate);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Start loading more by itself when the content is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Allow pull-up loading when the content does not fill the layout (cannot scroll at all). */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Move the content down with the header while pulling and refreshing. */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends the refresh now. */
    RefreshLayout finishRefresh();

    /** Ends the refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
