/*
 * Shows one report fetched by id. initView sets the layout, binds the views and builds a
 * three-column image grid whose taps open PhotoAcivity. initData then posts the id to the report
 * detail endpoint. The response handler fills the text fields, shows the reply only for adopt
 * value 2, loads the photo with a fallback image, and appends each fileBean path to imageList,
 * which both the grid adapter and the photo viewer intent read. The back button finishes the
 * activity.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyuncs.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.ImageAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.PhotoAcivity;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContradictionReportDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_details_title)
    TextView detailTitle;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_pname)
    TextView tvPname;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_reply_desc)
    TextView tvReplyDesc;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.recycler_image_view)
    RecyclerView recyclerImageView;
    /**
     * Holds the filePath of each fileBean entry in response order; the grid adapter gets this
     * list, and the whole list goes to PhotoAcivity, so a tapped position indexes straight into
     * it.
     */
    ArrayList<String>imageList=new ArrayList<>();
    /**
     * Created in initView and refreshed from the response handler, so initView must have run
     * before any response arrives.
     */
    private ImageAdapter mImageAdapter;
    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // id in it and throws on a missing one.
        setContentView(R.layout.activity_contradiction_report_details);
        ButterKnife.bind(this);
        tvTitle.setText("上报详情");
        // Three cells per row; the transparent divider only adds spacing between cells.
        recyclerImageView.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImageView.addItemDecoration(divider);
        // A tap sends the viewer the full path list plus the tapped index; for example, tapping
        // the second thumbnail sends index 1.
        mImageAdapter = new ImageAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it =new Intent(ContradictionReportDetailsActivity.this,PhotoAcivity.class);
                it.putStringArrayListExtra("infoList",imageList);
                it.putExtra("index", position);
                startActivity(it);
            }
        });
        recyclerImageView.setAdapter(mImageAdapter);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // The id extra comes from ContradictionReportFragment, which sends the report's id as
        // text.
        params.put("reportId", getIntent().getStringExtra("id"));
        OkGo.<String>post(Api.getInstance().REPORT_DETAIL)
                .tag(this)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        // returnCode is read as text and compared with "1"; any other code shows
                        // the server's returnMsg as a toast instead. Each getString here throws
                        // JSONException if its key is absent, which ends the handler before the
                        // later fields are filled.
                        if ("1".equals(object.getString("returnCode"))) {
                            JSONObject jsonObject = object.getJSONObject("report");
                            tvContent.setText(jsonObject.getString("reportDesp"));
                            detailTitle.setText(jsonObject.getString("reportAdds"));
                            endTime.setText(jsonObject.getString("reportDate"));
                            tvPname.setText(jsonObject.getString("name"));
                            tvContact.setText(jsonObject.getString("phonenumber"));
                            // The status text is taken as is from adoptType; only its colour
                            // depends on the numeric adopt field below.
                            tvStatus.setText(jsonObject.getString("adoptType"));
                            tvReply.setText(jsonObject.getString("adoptContent"));

                            // When adopt is 2, the reply and its label are shown and the status
                            // colour switches. Any other value, for example 1, hides both views
                            // with GONE so they take no space.
                            if (jsonObject.getInt("adopt") == 2) {
                                tvReply.setVisibility(View.VISIBLE);
                                tvReplyDesc.setVisibility(View.VISIBLE);
                                tvStatus.setTextColor(Color.parseColor("#23d199"));
                            } else {
                                tvReply.setVisibility(View.GONE);
                                tvReplyDesc.setVisibility(View.GONE);
                                tvStatus.setTextColor(Color.parseColor("#3a3a3a"));
                            }

                            // txurl is a path that is joined to the server URL by plain string
                            // concatenation.
                            String fileId = jsonObject.getString("txurl");
                                if (!StringUtils.isEmpty(fileId)) {
                                    // The default avatar is shown while loading and again if the
                                    // load fails; RESOURCE caches the decoded, center-cropped
                                    // image on disk.
                                    RequestOptions options = new RequestOptions().priority(Priority.NORMAL)
                                            .placeholder(R.mipmap.avatar_default)
                                            .error(R.mipmap.avatar_default)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .centerCrop();
                                    Glide.with(ContradictionReportDetailsActivity.this.getContext())
                                            .load(Api.getInstance().getServerUrl() + fileId)
                                            .apply(options)
                                            .into(imgPhoto);
                                } else {
                                    // With no txurl, the default avatar is set directly and no
                                    // Glide request is made.
                                    imgPhoto.setImageResource(R.mipmap.avatar_default);
                                }

                                // Each fileBean entry's filePath is appended to imageList in array
                                // order.
                                JSONArray fileBean=jsonObject.getJSONArray("fileBean");
                            if (fileBean != null && fileBean.length() > 0) {
                                for (int i = 0; i < fileBean.length(); i++) {
                                    JSONObject object1 = fileBean.getJSONObject(i);
                                    imageList.add(object1.getString("filePath"));
                                }
                        }
                            // Hands the list to the adapter only after every path has been added,
                            // so the grid is refreshed once per response.
                            mImageAdapter.notifyDataSetChanged(imageList);
                    }else {
                        ToastUtils.showShortToast(object.getString("returnMsg"));
                    }
                }});

    }

    /**
     * The back button is the only view bound here, and it closes the details screen.
     */
    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
