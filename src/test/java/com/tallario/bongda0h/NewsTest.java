/*
 * Robolectric tests that drive the news and image screens through an AppRunner. Each test first
 * registers canned JSON answers by endpoint path, then starts a screen with the extras it reads.
 * It then checks three things: the texts shown, what Robolectric's WebView shadow recorded as
 * loaded, and the requests the backend logged in arrival order. Every test creates its own runner
 * and stops it in a finally block, so a failed assertion still releases it.
 */
package com.tallario.bongda0h;

import static com.tallario.bongda0h.ScreenHelper.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A news category (as its "more" link opens it) and an article from it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void categoryListOpensArticleWithRelated() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // Answers are registered before the screen starts, so the screen's first fetch already
            // finds them.
            app.answer("v1/news/category/get", "[{\"news_id\":801,\"title\":\"Arsenal thắng đậm\","
                    + "\"desc\":\"Tóm tắt\",\"thumb\":\"http://img.example/801.jpg\",\"time_news\":1765900000,"
                    + "\"time_sys\":1765900000,\"cat_id\":\"12\",\"cat_name\":\"Bóng đá Anh\"}]");
            app.answer("v1/news/detail", "{\"html\":\"<p>Nội dung</p>\",\"uri_resource\":\"VnExpress\","
                    + "\"list_news\":[{\"news_id\":802,\"title\":\"Chelsea hòa\",\"desc\":\"\",\"time_news\":1765900000,"
                    + "\"thumb\":\"\",\"time_sys\":1765900000}]}");
            // The Article carries the category: startTime and author both hold 12. The request
            // check below expects cat_id to go out as the JSON number 12, not the string "12".
            Article category = new Article();
            category.setStartTime(12);
            category.setTitle("Bóng đá Anh");
            category.setAuthor("12");
            app.start(NewsCategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    NewsCategoryActivity.class).putExtra("keymodel", category));
            assertTrue(shows(app, "Arsenal thắng đậm"));
            assertTrue(app.backend.find("news/category/get").get(0).toString().contains("\"cat_id\":12"));

            ExpandableListView list = (ExpandableListView) app.current().findViewById(R.id.lvFragNewsCategory);
            // Flat positions of an ExpandableListView include group rows, so position 1 aims at
            // the first article under the first group.
            list.performItemClick(list.getChildAt(1), 1, 1);
            assertTrue(shows(app, "Nguồn: VnExpress"));
            // The detail request must name the tapped article, 801, which shows the list passed
            // its id through.
            assertTrue(app.backend.find("news/detail").get(0).toString().contains("\"news_id\":801"));
            NewsDetailActivity detail = (NewsDetailActivity) app.current();
            assertTrue(AppRunner.texts(detail).contains("Chelsea hòa"));
            // The html field is loaded into the WebView exactly as received, with no wrapping
            // markup.
            assertEquals("<p>Nội dung</p>",
                    shadowOf((WebView) detail.findViewById(R.id.webViewAcNewsDetail)).getLastLoadData().data);

            // A related article opens its own detail screen, headed by its title.
            ListView related = (ListView) detail.findViewById(R.id.lvAcNewsDetail);
            // The same detail answer serves this second request too. Its title "Chelsea hòa" can
            // only come from the tapped related row, since the answer itself has no title.
            related.performItemClick(related.getChildAt(0), 0, 0);
            // Requests accumulate across the test, so a count of two means the related tap
            // produced exactly one more detail request, which is get(1) below.
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.backend.find("news/detail").size() == 2;
                }
            }, 3000));
            assertTrue(app.backend.find("news/detail").get(1).toString().contains("\"news_id\":802"));
            assertEquals("Chelsea hòa", ((TextView) app.current().findViewById(R.id.tvAcNewsDetailTitle)).getText().toString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void newsPageOpensInAppBrowser() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // A plain Activity is started only to serve as the context that openNewsPage launches
            // from.
            com.tallario.bongda0h.util.AppUtils.openNewsPage(app.start(android.app.Activity.class, null),
                    "http://news.example/dieu-khoan", "Điều khoản");
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    // At least one controller must be recorded before current() is consulted.
                    return !app.controllers.isEmpty() && app.current() instanceof OtherActivity;
                }
            }, 3000));
            assertTrue(shows(app, "Điều khoản"));
            assertEquals("http://news.example/dieu-khoan",
                    shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl());
        } finally {
            app.stop();
        }
    }

    @Test
    public void reviewPageClosesOnSwipeRight() throws Exception {
        AppRunner app = new AppRunner();
        try {
            WebActivity web = app.start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    WebActivity.class).putExtra("STRING_HTML", "<b>Nhận định</b>"));
            // Robolectric records loadDataWithBaseURL separately from loadData, and WebActivity's
            // html goes through the former.
            WebView view = (WebView) web.findViewById(R.id.web_activity_webview);
            assertEquals("<b>Nhận định</b>", shadowOf(view).getLastLoadDataWithBaseURL().data);
            // All three events share downtime t. The finger lands at x=50, moves 350 px right and
            // 5 px down in 100 ms, and lifts at 120 ms: a mostly horizontal rightward swipe.
            long t = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 300, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 400, 305, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 400, 305, 0));
            assertTrue(web.isFinishing());
        } finally {
            app.stop();
        }
    }

    /** The feed image tap: the thumbnail's bitmap is in the image cache, the viewer zooms it in and out. */
    @Test
    public void imageViewerZoomsInAndClosesOnTap() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            String url = "http://img.example/post.jpg";
            // The cache key is the url plus "_100x80", Universal Image Loader's uri_WxH form,
            // matching the 100x80 size extra. The viewer therefore finds this bitmap without
            // loading anything.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().put(url + "_100x80",
                    android.graphics.Bitmap.createBitmap(100, 80, android.graphics.Bitmap.Config.ARGB_8888));
            final ImgActivity img = app.start(ImgActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ImgActivity.class).putExtra("imgactivityurl", url)
                    .putExtra("imgactivitypostions", new int[]{10, 200}).putExtra("imgactivitysizes", new int[]{100, 80}));
            // Idling the main looper 500 ms lets the zoom-in animation run to its end before
            // visibility is checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertEquals(android.view.View.VISIBLE, img.expandedImage.getVisibility());
            assertTrue(!img.isFinishing());
            img.expandedImage.performClick();
            // The tap starts a zoom-out; finishing is only expected once it has had its 500 ms.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertTrue(img.isFinishing());
        } finally {
            app.stop();
        }
    }

    /** A picture that is not in the memory cache is loaded from its address; the viewer stays open. */
    @Test
    public void imageViewerLoadsAPictureMissingFromTheCache() throws Exception {
        AppRunner app = new AppRunner();
        try {
            ImgActivity img = app.start(ImgActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ImgActivity.class).putExtra("imgactivityurl", "http://img.example/uncached.jpg")
                    .putExtra("imgactivitypostions", new int[]{10, 200}).putExtra("imgactivitysizes", new int[]{100, 80}));
            // With nothing cached, the viewer must survive the load attempt: it must still not be
            // finishing after the same 500 ms.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertTrue(!img.isFinishing());
        } finally {
            app.stop();
        }
    }
}
