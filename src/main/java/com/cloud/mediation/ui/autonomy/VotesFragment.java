/*
 * Shows a paged list of voting matters with pull-to-refresh and manual load-more, ten rows per
 * request, and opens a details screen or a new-vote screen. The page field is shared state:
 * refresh and onResume reset it to 1, load-more increments it, and getDate sends its current value
 * and rolls it back if a later page fails. A successful page-1 response clears mDate before adding
 * rows, so the list restarts from the first page; later pages append. Tapping a row opens
 * VoteDetailsActivity with that row's id, and the floating button opens VoteAddActivity.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.VotingAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.MatterListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票列表
 */
public class VotesFragment extends BaseFragment {
  private static final String TAG = "PresentsFragment";
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  private VotingAdapter adapter;
  private List<MatterListBean.RowsBean> mDate = new ArrayList<>();
  @BindView(R.id.fab)
  FloatingActionButton fab;
  private Unbinder unbinder;
  private int page = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.common_recyclerview, null);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void initView() {
    refreshLayout.setFooterHeight(50);
    //关闭自动加载更多
    refreshLayout.setEnableAutoLoadMore(false);
    //内容不满一页时不允许加载更多
    refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation after a fixed 1000 ms, whenever the response arrives.
        refreshLayout.finishRefresh(1000);
        page = 1;
        getDate();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(1000);
        // page advances before the response arrives and steps back if that page fails to load.
        page++;
        getDate();

      }
    });
    adapter = new VotingAdapter(getContext(), mDate, R.layout.recyc_item_voting);
    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);// 默认是VERTICAL
    recyclerView.setLayoutManager(linearLayoutManager1);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void itemClick(int postion) {
        Intent intent = new Intent(getContext(), VoteDetailsActivity.class);
        // The position indexes mDate directly, which works because the adapter was built on this
        // same list.
        intent.putExtra("id", String.valueOf(mDate.get(postion).getId()));
        startActivity(intent);
      }

      @Override
      public void itemLongClick(int postion) {

      }
    });
  }

  @Override
  public void initData() {
    getDate();
  }


  private void getDate() {
    // 记录请求时的页码，回调中据此判断是否清空列表
    final int requestPage = page;
    PostRequest<String> request = OkGo.<String>post(Api.getInstance().GET_EVENT_LIST)
            .tag(this)//
            .params("pageNo", requestPage)
            .params("size", 10)
            .headers("Connection", "keep-alive");
    request.execute(new VerifyTokenStringCallBack() {
      @Override
      public void onSuccess(JSONObject jsonObject) throws JSONException {
        super.onSuccess(jsonObject);
        MatterListBean matterListBean = new Gson().fromJson(jsonObject.toString(), MatterListBean.class);
        if (matterListBean.getReturnCode() == 1) {
          // Clearing only on a page-1 success keeps the old rows visible when a refresh fails. It
          // also means overlapping page-1 requests, such as from initData and onResume, end with a
          // single page instead of duplicates.
          if (requestPage == 1) {
            mDate.clear();
          }
          mDate.addAll(matterListBean.getRows());
          adapter.notifyDataSetChanged();
        } else if (requestPage > 1) {
          page--;
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        if (requestPage > 1) {
          page--;
        }
      }
    });
  }


  @Override
  public void onResume() {
    super.onResume();
    page = 1;
    getDate();
  }

  @Override
  public void onDestroy() {
    // unbind() nulls the bound views and throws if called twice, so it must run once for each
    // onCreateView binding.
    super.onDestroy();
    unbinder.unbind();
  }

  @OnClick({R.id.fab})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fab:
        startActivity(new Intent(getContext(),VoteAddActivity.class));
        break;
      default:
        break;
    }
  }

}
