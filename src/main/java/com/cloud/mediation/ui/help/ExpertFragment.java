/*
 * Lists experts filtered by skill, one page at a time. Startup loads the skill list from the
 * server and turns each skill into a radio button whose view id is its list position; checking a
 * button sets selectIndex and reloads page 1 for that skill. getPersions posts the skill, page and
 * flag, then replaces or appends rows depending on isLoadMore, which the refresh and load-more
 * handlers set before calling it. persons is shared with ExpertAdapter, so each change is followed
 * by notifyDataSetChanged. Tapping a row opens its detail screen, and the floating button opens
 * ExpertAddActivity.
 */
package com.cloud.mediation.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.ExpertAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.ExpertListBean;
import com.cloud.mediation.bean.response.SkillsBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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

public class ExpertFragment extends BaseFragment {

    private static final String TAG = "ExpertFragment";
    @BindView(R.id.rgp_type)
    RadioGroup rgpType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.addExport)
    FloatingActionButton addExport;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    
    private int TYPE = 1;
    /**
     * Skills from the server, in the order the radio buttons are built; null until that response
     * arrives.
     */
    private List<SkillsBean.ContentBean> skills = null;
    /**
     * Backing list shared with the adapter; it is only cleared or appended in place and never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<ExpertListBean.ContentBean> persons = new ArrayList<>();
    private ExpertAdapter adapter = null;
    /**
     * Set by load-more and read and reset by the next successful list response: true means append
     * to persons, false means replace it.
     */
    private boolean isLoadMore = false;
    /**
     * Skill id sent as value; it equals the checked radio button's id, which is that skill's
     * position in skills.
     */
    private int selectIndex = 0;
    /**
     * 1-based page number sent as pageNo; reset to 1 on refresh and on skill change, and
     * incremented on load-more.
     */
    private int page = 1;


    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert, null);
        unbinder = ButterKnife.bind(this, view);
     
        return view;
    }

   

    @Override
    public void initView() {
 
        refreshLayout.setFooterHeight(50);   
        // With auto load-more off, further pages are fetched only when the user pulls up, and not
        // while the list is shorter than the screen.
        refreshLayout.setEnableAutoLoadMore(false);   
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);  
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the header animation after one second, whenever the
                // response arrives.
                refreshLayout.finishRefresh(1000);
                ExpertFragment.this.isLoadMore = false;
                page = 1;
                getPersions(selectIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Load-more asks for the next page of the same skill and appends it.
                ExpertFragment.this.isLoadMore = true;
                // For example, with page 1 shown, pulling up sets page to 2, and the response adds
                // page 2's rows after page 1's.
                page++;
                getPersions(selectIndex);
            }
        });
        adapter = new ExpertAdapter(getContext(), persons, R.layout.recyc_item_expert);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);   
        recyclerView.setLayoutManager(layoutManager); 
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {

                // position indexes persons, the list the adapter displays; the expert id is passed
                // as a string extra.
                ExpertListBean.ContentBean expert = persons.get(position);
                Intent intent = new Intent(getContext(), ExportDetailActivity.class);
                intent.putExtra("id", String.valueOf(expert.getId()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
        rgpType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the skill's list index, given to each button by
                // setRaidBtnAttribute, so it is used directly as the skill id.
                ExpertFragment.this.selectIndex = checkedId;
                ExpertFragment.this.isLoadMore = false;
                page = 1;
                // The list is emptied at once so the previous skill's rows don't stay visible
                // while the new page loads.
                persons.clear();
                adapter.notifyDataSetChanged();
                getPersions(selectIndex);
            }
        });
    }

    @Override
    public void initData() {
        getSkliis();
    }

    private void getSkliis() {
        

        PostRequest<String> post = OkGo.<String>post(Api.getInstance().GET_SKILLS)
                .tag(this);
        post.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject msg) throws JSONException {
                // Calling super first keeps the base callback's own handling of the parsed
                // response.
                super.onSuccess(msg);
                SkillsBean skillsBean = new Gson().fromJson(msg.toString(), SkillsBean.class);
                // Buttons are built only when returnCode is 1; otherwise the group stays empty and
                // no expert list is requested from here.
                if (skillsBean.getReturnCode() == 1) {
                    skills = skillsBean.getRows();
                    addRadioOption();
                } else {
                    ToastUtils.showShortToast(skillsBean.getReturnMsg());
                }
            }
        });
    }

   
    /**
     * How the result is handled depends on isLoadMore at the time the response arrives, not at the
     * time the request was made.
     */
    private void getPersions(int skillId) {

        PostRequest<String> responsePostRequest = OkGo.<String>post(Api.getInstance().URL_GETALLONEPERSONINFOR)
                .tag(this)
                .params("value", skillId)
                .params("flag", 1)
                .params("pageNo", page);

        responsePostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body passes through StringUtil.StringProcessing, and its content field
                    // is itself JSON text holding the page's rows.
                    String body = StringUtil.StringProcessing(response.body());
                    JSONObject jsonObject = new JSONObject(body);

                    if ("1".equals(jsonObject.getString("returnCode"))) {
                        ExpertListBean listBean = new Gson().fromJson(jsonObject.getString("content"), ExpertListBean.class);

                        // A fresh load replaces the rows and load-more appends them; the flag is
                        // then cleared, so the next response replaces again unless load-more sets
                        // it anew.
                        if (!isLoadMore) {
                            persons.clear();
                        }
                        isLoadMore = false;
                        persons.addAll(listBean.getRows());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    }
                } catch (Throwable throwable) {
                    // Any failure, from a bad body to a missing field, is only logged, and the
                    // list stays as it was.
                    Log.e(TAG, "", throwable);
                }
            }
        });
    }

    @OnClick(R.id.addExport)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.addExport) {
            startActivity(new Intent(getContext(), ExpertAddActivity.class));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be used after this.
        unbinder.unbind();
    }

    public void addRadioOption() {
        RadioGroup rgp = this.rgpType;
        RadioButton radioButton;

        int n = 0;
        // n counts the buttons, so the first gets id 0 and the next get ids 1, 2 and so on,
        // matching each skill's index.
        for (SkillsBean.ContentBean skill : skills) {
            radioButton = new RadioButton(getContext());
            setRaidBtnAttribute(radioButton, skill.getName(), n);
            rgp.addView(radioButton);
            if (n == 0) {
                // The first button is checked after it is added to the group, so the group's
                // listener also runs for id 0 and loads that skill's list.
                radioButton.setChecked(true);
            }
            n++;
        }
        // Then requests skill 0's list directly, using the current page value.
        getPersions(0);
    }

   

    /**
     * Styles a radio button created at runtime and gives it the id that the group listener later
     * reads as the skill index.
     */
    private void setRaidBtnAttribute(RadioButton radioBtn, String text, int id) {

        if (radioBtn == null) {
            return;
        }

        radioBtn.setId(id);
        radioBtn.setText(text);
        // A click also marks the button as selected, which is separate from its checked state.
        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton) v).setSelected(true);
            }
        });

        radioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            /**
             *  参数1：当前控件
             *  参数2：是否被选中
             */
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked buttons use colorStatus and unchecked ones use black, so the chosen
                // skill stands out.
                if (isChecked) {  
                    buttonView.setTextColor(getResources().getColor(R.color.colorStatus));
                    
                } else {
                    buttonView.setTextColor(getResources().getColor(R.color.black));
                    
                }
            }
        });
        radioBtn.setPadding(24, 0, 24, 0); 
        radioBtn.setTextSize(16);    
        // Removing the radio circle leaves only the text, sized to its content and filling the
        // group's height.
        radioBtn.setButtonDrawable(null); 
        radioBtn.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the current skill with isLoadMore false, so the response replaces
        // persons with the rows of the current page.
        isLoadMore = false;
        getPersions(selectIndex);
    }
}
