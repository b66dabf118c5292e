/*
 * Shows the chat records of the area kept in the "ssjg" preference, with older pages loaded by
 * pull-down and new messages fetched by polling. initView binds the views and wires the listeners,
 * and initData then loads the first page. The first load's success fills the list, records the
 * newest message id and starts a two-second poll on a one-thread scheduler. Each poll appends
 * records after lastMessageId and moves it forward. Sending only posts the text: the list does not
 * change, so the message shows up when a later poll returns it. pageNum, lastMessageId and the
 * adapter are shared by the first load, the page loads and the polls, and onDestroy stops the
 * polling.
 */
package com.cloud.mediation.ui.partyaffairs;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.model.Talking;
import com.cloud.mediation.bean.response.AbsBean;
import com.cloud.mediation.bean.response.AbsListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.partyaffairs.adapter.TalkingAdapter;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StatusBarUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * It listens for layout changes of the root view so the last message can be kept in view when the
 * window shrinks.
 */
public class TalkingActivity extends BaseActivity implements View.OnLayoutChangeListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edt_words)
    EditText edtWords;
    private View rootView;

    private TalkingAdapter talkingAdapter;
    /**
     * This is the 1-based number of the oldest loaded page. A pull raises it before the request,
     * and a failed or empty result lowers it again, so the next pull asks for the same page.
     */
    private int pageNum;
    /**
     * Id of the newest message on screen; each poll asks the server for messages after it. It is
     * null until a message is on screen, and a poll then asks for all messages.
     */
    private String lastMessageId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This has one thread, so polls are started one after another rather than side by side, and it
     * is shut down in onDestroy.
     */
    private ScheduledExecutorService mEs = Executors.newScheduledThreadPool(1);

    @Override
    public void initView() {
        setContentView(R.layout.activity_talking);
        StatusBarUtil.setColor(this, Color.parseColor("#e51d15"),0);

        ButterKnife.bind(this);
        rootView = findViewById(R.id.rootView);
        tvTitle.setText("沟通交流");

        refreshLayout.setDragRate(0.9f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setEnableRefresh(true);
        // Load-more is off, so older records come only from pulling down at the top of the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableHeaderTranslationContent(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum++;
                getData(2);
            }
        });

        talkingAdapter = new TalkingAdapter();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(talkingAdapter);

        edtWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action calls the same method as the button, but it does not
                // go through the fastClick check.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    sendTalkMessage();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        pageNum = 1;

        getData(1);
    }

    /**
     * With type 1 the first page replaces the list and starts polling. With type 2 an older page
     * is put above the current rows. For example, after page 1 a pull sets pageNum to 2, and if
     * that page is empty pageNum goes back to 1.
     */
    private void getData(final int type){

        HttpParams params = new HttpParams();
        params.put("pageSize", 10);
        params.put("pageNo", pageNum);
        // A missing area is sent as an empty string.
        params.put("area", SPUtils.get("ssjg","").toString());
        PostRequest<AbsListBean<Talking>> mPostRequest = OkGo.<AbsListBean<Talking>>post(Api.getInstance().QUERY_CHAT_RECORD).params(params);
        mPostRequest.execute(new JsonCallback<AbsListBean<Talking>>() {
            @Override
            public void onSuccess(Response<AbsListBean<Talking>> response) {
                // The refresh is finished before the return code is checked, so the header closes
                // on any response that reaches onSuccess.
                refreshLayout.finishRefresh();
                AbsListBean<Talking> bean = response.body();
                if(bean.getReturnCode() == 1){
                    List<Talking> talkingList = bean.getContent();
                    // The first load starts polling even for an area with no messages yet.
                    if(talkingList.size() > 0 || type == 1){
                        if (type == 1){
                            talkingAdapter.refreshData(talkingList);
                            // The last row of the page is treated as the newest message, both for
                            // scrolling and for lastMessageId. With no rows, lastMessageId stays null
                            // and a poll asks for all of the area's messages.
                            linearLayoutManager.scrollToPosition(talkingList.size()-1);
                            lastMessageId = talkingList.isEmpty() ? null : talkingList.get(talkingList.size()-1).getId();
                            // Polling starts only after the first load. The first poll runs after
                            // 1 s and then every 2 s.
                            mEs.scheduleAtFixedRate(new Runnable() {
                                @Override
                                public void run() {
                                    getNewMessage();
                                }
                            }, 1, 2, TimeUnit.SECONDS);
                        } else {
                            // The older page goes in at position 0, above the rows already shown.
                            talkingAdapter.insertData(0,talkingList);
                            linearLayoutManager.scrollToPosition(talkingList.size() + 1);
                        }
                    } else {
                        // An empty older page means nothing was added, so the page number is
                        // restored.
                        if (type == 2) pageNum--;
                    }
                }else {
                    // A non-success return code is treated like an empty page.
                    if (type == 2) pageNum--;
                }
            }

            @Override
            public void onError(Response<AbsListBean<Talking>> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                ToastUtils.showShortToast(response.getException().getMessage());
                // A failed first load (type 1) never starts polling.
                if (type == 2) pageNum--;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added in onResume.
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow stops further scheduled polls once the activity is gone.
        mEs.shutdownNow();
    }

    @OnClick({R.id.ib_back,R.id.btn_send})
    public void onViewClicked(View view) {
        // When fastClick() returns false, the click is ignored.
        if (!fastClick()) return;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_send:
                sendTalkMessage();
                break;
        }
    }

    /**
     * 发送聊天记录
     */
    private void sendTalkMessage(){
        HttpParams params = new HttpParams();
        // The typed text is sent as it stands, together with the sender id and name from the
        // stored preferences.
        params.put("content", edtWords.getText().toString());
        params.put("area", SPUtils.get("ssjg","").toString());
        params.put("create_id", SPUtils.get("id","").toString());
        params.put("create_name", SPUtils.get("name","").toString());
        PostRequest<AbsBean<Talking>> mPostRequest = OkGo.<AbsBean<Talking>>post(Api.getInstance().ADD_CHAT_RECORD).params(params);
        mPostRequest.execute(new JsonCallback<AbsBean<Talking>>() {
            @Override
            public void onSuccess(Response<AbsBean<Talking>> response) {
                if(response.body().getReturnCode() == 1){
                    // The input is cleared only on success, so a rejected message stays in the box
                    // and can be sent again.
                    edtWords.setText("");
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }

    /**
     * 轮询获取新聊天记录
     */
    private void getNewMessage(){

        HttpParams params = new HttpParams();
        // While no message has been loaded this id is null, and per the field's rule the server
        // then returns all of the area's messages.
        params.put("id",lastMessageId);
        params.put("area", SPUtils.get("ssjg","").toString());
        PostRequest<AbsListBean<Talking>> mPostRequest = OkGo.<AbsListBean<Talking>>post(Api.getInstance().ADD_CHAT_QUERY_NEW).params(params);
        mPostRequest.execute(new JsonCallback<AbsListBean<Talking>>() {
            @Override
            public void onSuccess(Response<AbsListBean<Talking>> response) {
                AbsListBean<Talking> bean = response.body();
                if(bean.getReturnCode() == 1){
                    List<Talking> talkingList = bean.getContent();
                    if(talkingList.size() > 0){
                        // New records are added at the end and the list scrolls to the bottom.
                        // lastMessageId moves to the last returned row, so the next poll asks only
                        // for later ones.
                        talkingAdapter.addData(talkingList);
                        linearLayoutManager.scrollToPosition(talkingAdapter.getItemCount() - 1);
                        lastMessageId = talkingList.get(talkingList.size()-1).getId();
                    }
                }
            }

            @Override
            public void onError(Response<AbsListBean<Talking>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // This runs only when the bottom edge moved up, for example from 1800 to 1100 when the
        // keyboard opens. Zero values, as on the first layout, are skipped.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 0)) {
            recyclerView.scrollToPosition(talkingAdapter.getItemCount() - 1);
        }
    }
}
