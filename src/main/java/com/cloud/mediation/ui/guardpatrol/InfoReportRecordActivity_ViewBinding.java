/*
 * Connects the activity's fields to views found under a root view and routes clicks on the back
 * button and the operation text to onViewClicked. The constructor looks up every view before
 * returning. unbind later clears those fields and click listeners, and once it has run the same
 * object cannot be unbound again.
 */
package com.cloud.mediation.ui.guardpatrol;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoReportRecordActivity_ViewBinding implements Unbinder {
    private InfoReportRecordActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View tvOperationView;
    private View ibBackView;

    public InfoReportRecordActivity_ViewBinding(InfoReportRecordActivity target) {
        // Given only the activity, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public InfoReportRecordActivity_ViewBinding(final InfoReportRecordActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type stops binding with an error
        // naming the field.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // tv_operation is looked up once and serves both as the field and as a click target;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession.
        view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        tvOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InfoReportRecordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.tvOperation = null;

        tvOperationView.setOnClickListener(null);
        tvOperationView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
