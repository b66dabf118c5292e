/*
 * Looks up the list screen's title, RecyclerView, refresh layout and operation text by id, and
 * stores them in NoInfoListActivity's fields. It also sends back-button clicks to onViewClicked.
 * unbind clears those fields and removes the click listener.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoInfoListActivity_ViewBinding implements Unbinder {
    private NoInfoListActivity target;

    /**
     * Holds the back button so unbind can remove the listener it was given.
     */
    private View view7f090124;

public NoInfoListActivity_ViewBinding(NoInfoListActivity target) {
// Looks up views across the whole decor view of the activity's window.
this(target, target.getWindow().getDecorView());
        }

public NoInfoListActivity_ViewBinding(final NoInfoListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The tv_operation view is stored as tvSearch.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view7f090124 = view;
        // ButterKnife's debouncing listener ignores further taps that arrive in the same burst, so
        // back is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View v) {
        target.onViewClicked(v);
        }
        });
        }

@Override
public void unbind() {
        NoInfoListActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvSearch = null;

        // Removing the listener means the button no longer refers to the activity.
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        }
        }
