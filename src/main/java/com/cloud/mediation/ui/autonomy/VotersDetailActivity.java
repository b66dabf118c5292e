/*
 * Shows the list of votes cast on one matter. The matter id arrives as the intent extra "id" and
 * is posted to the vote-info endpoint, and the returned rows are appended to mDate, which the
 * VoteAdapter displays. initView sets up the title, adapter and RecyclerView, and initData reads
 * the id and starts the request. The response callback assumes the adapter from initView already
 * exists. The back button finishes the activity.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.VoteAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.MatterDetailsBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VotersDetailActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private VoteAdapter adapter;
  /**
   * Shared by reference with the adapter, so rows added here appear once notifyDataSetChanged is
   * called.
   */
  private List<MatterDetailsBean.RowsBean> mDate = new ArrayList<>();
  private String id="";

  @Override
  public void initView() {
    setContentView(R.layout.activity_voters_details);
    ButterKnife.bind(this);

    tvTitle.setText("投票详情");

    adapter = new VoteAdapter(getContext(), mDate, R.layout.recyc_item_vote);
    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);// 默认是VERTICAL
    recyclerView.setLayoutManager(linearLayoutManager1);
    recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray)));
    recyclerView.setAdapter(adapter);
    // Both handlers are empty, so tapping or long-pressing a row does nothing.
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void itemClick(int postion) {

      }

      @Override
      public void itemLongClick(int postion) {

      }
    });
  }

  @Override
  public void initData() {
    // Overwrites the empty default with the extra, which is null when the intent carries no "id".
    id  = getIntent().getStringExtra("id");
    getDate();
  }


  /**
   * Appends rather than replaces, so each call would add the server's rows again; it is called
   * only from initData.
   */
  private void getDate() {
    PostRequest<String> request = OkGo.<String>post(Api.getInstance().VOTE_INFO_LIST)
            .tag(this)//
            .params("id", id);
    request.execute(new VerifyTokenStringCallBack() {
      @Override
      public void onSuccess(JSONObject jsonObject) throws JSONException {
        super.onSuccess(jsonObject);
        MatterDetailsBean matterDetailsBean = new Gson().fromJson(jsonObject.toString(), MatterDetailsBean.class);
        // A returnCode of 1 means success; any other code shows the server's returnMsg as a toast
        // and leaves the list unchanged.
        if (matterDetailsBean.getReturnCode() == 1) {
          mDate.addAll(matterDetailsBean.getRows());
          adapter.notifyDataSetChanged();
        }else {
          ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
        }

      }
    });
  }


  @OnClick({R.id.ib_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_back:
        finish();
        break;
      default:
        break;
    }
  }
}
