package com.tallario.bongda0h.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tallario.bongda0h.AccountDialogAc;
import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.CmFeedActivityNew;
import com.tallario.bongda0h.ImgActivity;
import com.tallario.bongda0h.MPlayerActivityFeed;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeedTest {
    static final String TEXT_POST = "{\"type\":3,\"feed_id\":\"f1\",\"pfeed_id\":\"p1\",\"user_id\":\"u7\",\"user_name_display\":\"Minh\",\"time\":1000,\"created_at\":1700000000,\"like_count\":4,\"comment_count\":2,\"post\":{\"title\":\"Tieu de bai\",\"content\":\"Noi dung\"}}";
    static final String IMAGE_POST = "{\"type\":6,\"feed_id\":\"f2\",\"user_id\":\"u8\",\"user_name_display\":\"Lan\",\"time\":900,\"post\":{\"title\":\"Anh dep\",\"url\":\"http://img.example/a.jpg\",\"image_url\":\"http://img.example/a.jpg\"}}";
    static final String VIDEO_POST = "{\"type\":5,\"feed_id\":\"f3\",\"user_id\":\"u9\",\"user_name_display\":\"Hoa\",\"time\":800,\"post\":{\"title\":\"Ban thang\",\"mp4_url\":\"http://video.example/g.mp4\"}}";

    AppRunner app;
    TabMainActivity main;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** Logged-in user 42 opens tab 3 (page 0 is the feed) with the given feed answer. */
    ListView openFeed(String feedJson, String likeJson) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("isfirstopenappv2", 1).putString("PREIDSYSAPPV2", "42").commit();
        FeedFragment.refreshing = false;
        com.tallario.bongda0h.util.AppUtils.userId = null;
        app = new AppRunner();
        app.answer("api/user/v2/social/feeds/get", feedJson);
        if (likeJson != null) app.answer("api/user/v2/social/feeds/like", likeJson);
        app.answer("api/user/v2/user/info", "{\"user_id\":\"42\",\"user_name_display\":\"Tuan\"}");
        main = app.start(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("cm0h");
        final ListView list = (ListView) main.findViewById(R.id.lvFragmentFeed);
        app.runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 5000);
        return list;
    }

    View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void feedShowsPostsLikesLoadsMoreAndOpensMedia() throws Exception {
        ListView list = openFeed("[" + TEXT_POST + "," + IMAGE_POST + "," + VIDEO_POST + "]", "{\"success\":true}");
        assertTrue(AppRunner.texts(main).contains("Tieu de bai"));
        assertTrue(AppRunner.texts(main).contains("Anh dep"));
        // The last row is on screen, so the list asks for older posts than the oldest one shown.
        FeedFragment ff = ((SocialFragment2) main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab3)).secondTabFragment;
        System.out.println("== DBG " + ff.loading + " " + ff.endReached + " " + FeedFragment.refreshing + " " + ff.feedItems.size() + " " + list.getCount() + " " + list.getChildCount() + " " + list.getHeight() + " " + ff.firstTime);
        app.runUntil(() -> false, 3000);
        System.out.println("== DBG " + ff.loading + " " + ff.endReached + " " + FeedFragment.refreshing + " " + ff.feedItems.size() + " " + list.getCount() + " " + list.getChildCount() + " " + list.getHeight() + " " + ff.firstTime+ " " + (ff.feedList == list));
        assertTrue(app.backend.find("social/feeds/get").toString(), app.runUntil(() -> app.backend.find("social/feeds/get").toString().contains("\"first_time\":800"), 5000));

        View first = row(list, 0);
        first.findViewById(R.id.layoutItemLvFeedLike).performClick();
        app.runUntil(() -> !app.backend.find("social/feeds/like").isEmpty(), 5000);
        BackendStandIn.Request like = app.backend.find("social/feeds/like").get(0);
        assertTrue(like.toString(), like.toString().contains("\"feed_id\":\"f1\""));
        assertEquals("5", ((TextView) first.findViewById(R.id.tvItemLvFeedLike)).getText().toString());

        // The poster's avatar opens their profile.
        assertTrue(app.runUntil(() -> com.tallario.bongda0h.util.AppUtils.currentUserInfo != null, 5000));
        first.findViewById(R.id.imgItemLvFeed).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountDialogAc.class.getName(), profile.getComponent().getClassName());
        assertEquals("u7", profile.getStringExtra("keymodel"));

        row(list, 1).findViewById(R.id.imgItemLvFeedSix).performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(ImgActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://img.example/a.jpg", image.getStringExtra("imgactivityurl"));

        row(list, 2).findViewById(R.id.imgItemLvFeedFive).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(MPlayerActivityFeed.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void refusedLikeIsUndoneAndEmptyFeedOffersRetry() throws Exception {
        ListView list = openFeed("[" + TEXT_POST + "]", "{\"success\":false}");
        View first = row(list, 0);
        first.findViewById(R.id.layoutItemLvFeedLike).performClick();
        TextView count = (TextView) first.findViewById(R.id.tvItemLvFeedLike);
        assertEquals("5", count.getText().toString());
        assertTrue(app.runUntil(() -> "4".equals(count.getText().toString()), 5000));
        app.stop();

        list = openFeed("[]", null);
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
        ((EditText) detail.findViewById(R.id.edAcCmFeedNew)).setText("Dong y");
        detail.findViewById(R.id.btAcCmFeedNewSend).performClick();
        EditText input = (EditText) detail.findViewById(R.id.edAcCmFeedNew);
        assertTrue(app.runUntil(() -> input.getText().length() == 0 && AppRunner.texts(detail).contains("Dong y"), 5000));
        assertTrue(AppRunner.texts(detail).contains("4 thích        3 bình luận"));
        String sent = app.backend.find("social/feeds/comment").get(0).toString();
        assertTrue(sent, sent.contains("\"comment\":\"Dong y\"") && sent.contains("\"feed_id\":\"f1\""));
    }
}
