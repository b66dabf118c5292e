/*
 * Checks the document list, its paging, a document's detail page and the marquee notice, all
 * reached from one logged-in user's main screen. PatrolHost helpers read the rows, load the next
 * page, open a row and tap a view. web reaches the WebView inside the WebViewLoading wrapper so
 * that its Robolectric shadow can report what was loaded.
 */
package com.cloud.mediation.ui.filelook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.guardpatrol.PatrolHost;
import com.cloud.mediation.ui.main.MainActivity;
import com.tobey.webviewlibrary.WebViewLoading;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    @Before
    public void setUp() throws Exception {
        // The list, its pages and the documents all come from this server.
        AppHost.server();
    }

    private static WebView web(Activity screen) {
        return ((WebViewLoading) screen.findViewById(R.id.webViews)).getWebView();
    }

    @Test
    public void documentListPagesAndOpensADocumentAndTheMarqueeOpensItsNotice() throws Exception {
        MainActivity main = AppHost.openMain("13800000003", "345678");
        documentDisplayActivity list = AppHost.openEntry(main, "文件列表");
        RecyclerView rows = PatrolHost.rows(list);
        // The first page holds 10 rows; loading more adds the remaining 2 for a total of 12.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        PatrolHost.loadMore(list);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("关于做好矛盾纠纷排查工作的通知（第1号）", PatrolHost.text(rows, 0, R.id.tv_discussion_name));
        assertEquals("镇综治办", PatrolHost.text(rows, 0, R.id.tv_status));

        DocumentWebViewActivity document = PatrolHost.openRow(rows, 0);
        assertEquals("文件详情", ((TextView) document.findViewById(R.id.tv_title)).getText().toString());
        // The detail is loaded as HTML data with a base URL, so its body text is searched in that
        // data.
        assertTrue(shadowOf(web(document)).getLastLoadDataWithBaseURL().data.contains("请按要求于月底前完成矛盾纠纷排查工作"));

        DocumentWebViewActivity notice = PatrolHost.tap(main, R.id.marquee, true);
        // The marquee opens the same detail activity, but by loading a notice URL rather than
        // inline data.
        assertTrue(shadowOf(web(notice)).getLastLoadedUrl().startsWith("http://www.town.example/notice/"));
    }
}
