/*
 * Opens the 业务看板 entry from the main screen that AppHost.openMain gives, then checks that its web
 * view was pointed at the business page under the server URL and that fetching that page returns
 * its heading and the 未化解矛盾 text.
 */
package com.cloud.mediation.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.guardpatrol.PatrolHost;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    @Test
    public void boardShowsThePageTheServerKeeps() throws Exception {
        BusinessActivity board = PatrolHost.openEntry(AppHost.openMain("13800000003", "345678"), "业务看板");
        // Robolectric's WebView only records the URL passed to loadUrl and fetches nothing, so the
        // page is fetched separately below.
        String url = shadowOf((WebView) board.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Api.getInstance().getServerUrl() + "huiming/html/business.html", url);
        String page = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("<h2>业务看板</h2>") && page.contains("未化解矛盾"));
    }
}
