/*
 * Renders the required "key" extra as HTML text in a TextView under a fixed "法律法规" title, with
 * clickable links; the back button simply finishes.
 */
package com.cloud.mediation.ui.filelook;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

public class FafvDetilsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances and keeps the value of the last one created.
     */
    private static String url;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fafv_detils);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_Contents = findViewById(R.id.tv_Contents);
        ImageView ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);

        tv_title.setText("法律法规");
        url=getIntent().getStringExtra("key").toString();

        // Html.fromHtml turns the markup into styled Spanned text; the links in it only respond to
        // taps once the movement method below is set.
        tv_Contents.setText(Html. fromHtml(url)) ;
        //使文本中的链接可点击
        tv_Contents.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }


}
