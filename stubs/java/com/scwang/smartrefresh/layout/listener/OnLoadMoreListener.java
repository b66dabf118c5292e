// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): called when a pull-up at
// the end of the content is released past the footer height (or, with auto load-more, when the
// content is scrolled to its end).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
