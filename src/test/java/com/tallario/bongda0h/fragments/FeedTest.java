/*
 * Covers the social feed in the cm0h tab: rows for text, image, video and multi-prediction posts,
 * likes, taps that open profiles, groups, images and videos, paging, pull to refresh and comments.
 * openFeed resets FeedFragment.refreshing, logs in user 42, registers answers and waits until the
 * list has rows. show scrolls to a position and idles the looper, and row maps an adapter position
 * to a child view. Requests are checked by path through app.backend.find.
 */
package com.tallario.bongda0h.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tallario.bongda0h.AccountDialogAc;
import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.CmFeedActivityNew;
import com.tallario.bongda0h.GroupUserAc;
import com.tallario.bongda0h.ImgActivity;
import com.tallario.bongda0h.MPlayerActivityFeed;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.ScreenHelper;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class FeedTest {
    /**
     * Post types are 3 for text, 6 for image and 5 for video. Times run newest first (1000, 900,
     * 800), and the paging checks rely on 1000 as the newest and 800 as the oldest.
     */
    static final String TEXT_POST = "{\"type\":3,\"feed_id\":\"f1\",\"pfeed_id\":\"p1\",\"user_id\":\"u7\",\"user_name_display\":\"Minh\",\"time\":1000,\"created_at\":1700000000,\"like_count\":4,\"comment_count\":2,\"post\":{\"title\":\"Tieu de bai\",\"content\":\"Noi dung\"}}";
    static final String IMAGE_POST = "{\"type\":6,\"feed_id\":\"f2\",\"user_id\":\"u8\",\"user_type\":2,\"user_name_display\":\"Lan\",\"time\":900,\"post\":{\"title\":\"Anh dep\",\"url\":\"http://img.example/a.jpg\",\"image_url\":\"http://img.example/a.jpg\"}}";
    static final String VIDEO_POST = "{\"type\":5,\"feed_id\":\"f3\",\"user_id\":\"u9\",\"user_name_display\":\"Hoa\",\"time\":800,\"post\":{\"title\":\"Ban thang\",\"mp4_url\":\"http://video.example/g.mp4\"}}";

    AppRunner app;
    TabMainActivity main;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** Logged-in user 42 opens tab 3 (page 0 is the feed) with the given feed answer. */
    ListView openFeed(String feedJson, String likeJson) throws Exception {
        // refreshing is static and reset so a flag left by an earlier test cannot block this load.
        FeedFragment.refreshing = false;
        app = ScreenHelper.loggedIn("42");
        app.answer("api/user/v2/social/feeds/get", feedJson);
        // A null likeJson registers no like answer.
        if (likeJson != null) app.answer("api/user/v2/social/feeds/like", likeJson);
        app.answer("api/user/v2/user/info", "{\"user_id\":\"42\",\"user_name_display\":\"Tuan\"}");
        main = app.start(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("cm0h");
        app.runUntil(() -> {
            ListView list = (ListView) main.findViewById(R.id.lvFragmentFeed);
            // The wait ends once the adapter is set and at least one row is laid out.
            return list != null && list.getAdapter() != null && list.getChildCount() > 0;
        }, 5000);
        return (ListView) main.findViewById(R.id.lvFragmentFeed);
    }

    View show(ListView list, int position) {
        // setSelection only takes effect after layout, so the looper is idled before the child is
        // looked up.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return row(list, position);
    }

    View row(ListView list, int position) {
        // Children are indexed from the first visible position; position 2 with first visible 1 is
        // child 1. A position that is not laid out gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void feedShowsPostsLikesLoadsMoreRefreshesAndOpensMedia() throws Exception {
        ListView list = openFeed("[" + TEXT_POST + "," + IMAGE_POST + "," + VIDEO_POST + "]", "{\"success\":true}");
        assertTrue(AppRunner.texts(main).contains("Tieu de bai"));
        View first = row(list, 0);
        // A text post's row shows no other post type's picture.
        assertFalse(first.findViewById(R.id.imgItemLvFeedSix).isShown() || first.findViewById(R.id.imgItemLvFeedFive).isShown());
        // The like count is tapped as a user does: the bar that holds it takes the tap.
        View tapped = ScreenHelper.find(first, "4");
        while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
        tapped.performClick();
        app.runUntil(() -> !app.backend.find("social/feeds/like").isEmpty(), 5000);
        BackendStandIn.Request like = app.backend.find("social/feeds/like").get(0);
        assertTrue(like.toString(), like.toString().contains("\"feed_id\":\"f1\""));
        // The count goes from 4 to 5, as TEXT_POST has like_count 4.
        assertEquals("5", ((TextView) first.findViewById(R.id.tvItemLvFeedLike)).getText().toString());

        // The poster's avatar opens their profile.
        assertTrue(app.runUntil(() -> com.tallario.bongda0h.util.AppUtils.currentUserInfo != null, 5000));
        first.findViewById(R.id.imgItemLvFeed).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountDialogAc.class.getName(), profile.getComponent().getClassName());
        assertEquals("u7", profile.getStringExtra("keymodel"));

        // A photo post's picture spans the row.
        View picture = show(list, 1).findViewById(R.id.imgItemLvFeedSix);
        // Spanning the row is checked as more than half the list's width; the message prints both
        // widths.
        assertTrue(picture.getWidth() + " of " + list.getWidth(), picture.isShown() && picture.getWidth() > list.getWidth() / 2);
        picture.performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(ImgActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://img.example/a.jpg", image.getStringExtra("imgactivityurl"));
        // A group's avatar opens the group's page with its own feed.
        app.answer("api/user/v2/social/feeds/group/get", "[{\"type\":3,\"feed_id\":\"g1\",\"user_id\":\"u8\",\"time\":700,\"post\":{\"title\":\"Tin nhom\"}}]");
        row(list, 1).findViewById(R.id.imgItemLvFeed).performClick();
        Intent group = shadowOf(main).getNextStartedActivity();
        // The shadow only records the started intent, so the group page is started by hand to
        // check its own feed request.
        GroupUserAc groupPage = app.start(GroupUserAc.class, group);
        assertTrue(app.runUntil(() -> AppRunner.texts(groupPage).contains("Tin nhom"), 5000));
        assertTrue(app.backend.find("social/feeds/group/get").get(0).toString().contains("\"user_id\":\"u8\""));

        // Scrolling to the last post plays the video and asks for posts older than the oldest one.
        show(list, 2).findViewById(R.id.imgItemLvFeedFive).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(MPlayerActivityFeed.class.getName(), video.getComponent().getClassName());
        // first_time 800 is the oldest post's time, so the request asks for posts older than it.
        assertTrue(app.runUntil(() -> app.backend.find("social/feeds/get").toString().contains("\"first_time\":800"), 5000));

        // Pulling the list down at its top fetches the posts newer than the newest one shown.
        app.answer("api/user/v2/social/feeds/get", "[{\"type\":3,\"feed_id\":\"f9\",\"user_id\":\"u7\",\"time\":2000,\"post\":{\"title\":\"Tin moi\"}}]");
        show(list, 0);
        // A pull ends in the layout's refresh listener once its animation is drawn, which never
        // happens here, so the listener the feed registered is called as the pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.refreshLayoutFeed))).onRefresh();
        assertTrue(app.backend.find("social/feeds/get").toString(), app.runUntil(() -> AppRunner.texts(main).contains("Tin moi"), 5000));
        // first_time 0 with last_time 1000, the newest time shown, asks only for newer posts.
        assertTrue(app.backend.find("social/feeds/get").toString().contains("\"first_time\":0,\"last_time\":1000"));
    }

    @Test
    public void refusedLikeIsUndoneAndEmptyFeedOffersRetry() throws Exception {
        ListView list = openFeed("[" + TEXT_POST + "]", "{\"success\":false}");
        View first = row(list, 0);
        first.findViewById(R.id.layoutItemLvFeedLike).performClick();
        TextView count = (TextView) first.findViewById(R.id.tvItemLvFeedLike);
        // The count goes up to 5 at once and returns to 4 after the refused answer arrives.
        assertEquals("5", count.getText().toString());
        assertTrue(app.runUntil(() -> "4".equals(count.getText().toString()), 5000));
        // The first app is stopped so that openFeed builds a fresh one for the empty feed.
        app.stop();

        list = openFeed("[]", null);
        // An empty feed answer should leave no rows and show the retry button.
        app.runUntil(() -> main.findViewById(R.id.btFragmentFeed).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btFragmentFeed).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void commentOnAPostFromTheFeed() throws Exception {
        ListView list = openFeed("[" + TEXT_POST + "]", null);
        app.answer("api/user/v2/social/feeds/detail", "{\"like_count\":4,\"comment_count\":1,\"comments\":[{\"cm_id\":\"c1\",\"user_id\":\"u5\",\"user_name_display\":\"Nam\",\"comment\":\"Hay qua\",\"time\":100}]}");
        app.answer("api/user/v2/social/feeds/comment", "{\"like_count\":4,\"comment_count\":3,\"comments\":[{\"cm_id\":\"c2\",\"user_id\":\"42\",\"user_name_display\":\"Tuan\",\"comment\":\"Dong y\",\"time\":200}]}");
        row(list, 0).findViewById(R.id.layoutItemLvFeedCm).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof CmFeedActivityNew
                && AppRunner.texts(app.current()).contains("Hay qua"), 5000));
        CmFeedActivityNew detail = (CmFeedActivityNew) app.current();
        EditText input = (EditText) detail.findViewById(R.id.edAcCmFeedNew);
        input.setText("Dong y");
        detail.findViewById(R.id.btAcCmFeedNewSend).performClick();
        assertTrue(app.runUntil(() -> input.getText().length() == 0 && AppRunner.texts(detail).contains("Dong y"), 5000));
        // The header counts come from the comment answer, 4 likes and 3 comments, and not from the
        // detail answer's single comment.
        assertTrue(AppRunner.texts(detail).contains("4 thích        3 bình luận"));
        String sent = app.backend.find("social/feeds/comment").get(0).toString();
        assertTrue(sent, sent.contains("\"comment\":\"Dong y\"") && sent.contains("\"feed_id\":\"f1\""));
    }

    @Test
    public void severalPredictionsShowInAPagerWithTheirOwnLikeBar() throws Exception {
        // Template parameters are the feed id suffix, time, like count and the two team names.
        String pick = "{\"type\":1,\"feed_id\":\"p%d\",\"user_id\":\"u7\",\"time\":%d,\"like_count\":%d,\"content\":{\"lg_name\":\"V-League\",\"t1_name\":\"%s\",\"t2_name\":\"%s\",\"bet_type\":1,\"home_option\":\"1.5\"}}";
        ListView list = openFeed("[{\"type\":1,\"feed_id\":\"f5\",\"user_id\":\"u7\",\"user_name_display\":\"Minh\",\"time\":900,\"content\":{\"feeds\":["
                + String.format(pick, 1, 800, 6, "Ha Noi", "Hai Phong") + "," + String.format(pick, 2, 850, 0, "Viettel", "Nam Dinh") + "]}}]", null);
        View row = row(list, 0);
        // The title counts the nested predictions, giving 2.
        assertEquals("2 Dự đoán", ((TextView) row.findViewById(R.id.tvItemLvFeedOneNewTitle)).getText().toString());
        // The row's own like bar is hidden; each page shows its prediction and its own counts.
        assertEquals(View.GONE, row.findViewById(R.id.layoutItemLvFeedLike).getVisibility());
        ViewPager pager = (ViewPager) row.findViewById(R.id.pagerItemLvFeedOneNew);
        View page = pager.getChildAt(0);
        assertEquals("Ha Noi", ((TextView) page.findViewById(R.id.tvItemLvFeedOneNameTeam1)).getText().toString());
        // The first page shows the first prediction's like count of 6, not the row's.
        assertEquals("6", ((TextView) page.findViewById(R.id.tvItemLvFeedLikePager)).getText().toString());
    }
}
