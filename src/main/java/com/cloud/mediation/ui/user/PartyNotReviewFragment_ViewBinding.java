/*
 * Assigns PartyNotReviewFragment's recyclerView and refreshLayout fields from the views with ids
 * recycler_view and refreshLayout in the given root, and clears them in unbind.
 * findRequiredViewAsType fails if either view is missing or has another type. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.cloud.mediation.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyNotReviewFragment_ViewBinding implements Unbinder {
    private PartyNotReviewFragment target;

    public PartyNotReviewFragment_ViewBinding(PartyNotReviewFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PartyNotReviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
