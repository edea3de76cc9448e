/*
 * Exercises the TV hub that the posmenu 4 extra opens: the guide page, the highlights page and the
 * paid channel page, along with the players they launch. Each test registers canned answers by
 * path and opens the hub through openTvHub. It then moves the hub's ViewPager to a page and waits,
 * with shows or AppRunner.runUntil, for text, the current activity or a recorded request.
 * channelList and openTvHub are the shared helpers. CHANNELS and CLIP are shared payloads, and
 * string replacement turns CLIP into variants.
 */
package com.tallario.bongda0h;

import static com.tallario.bongda0h.ScreenHelper.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.VideoView;

import com.tallario.bongda0h.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TV guide and paid live streams, videos and highlights (drawer group 3, TiviFragment2). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * A single live channel whose text fields hold the strings the tests later wait for on screen;
     * its league 5001 is expected in the access check request.
     */
    static final String CHANNELS = "[{\"status\":1,\"start_timestamp\":1765900000,\"league\":\"5001\","
            + "\"home_team\":\"9101\",\"away_team\":\"9102\",\"first_half\":\"1\",\"coach\":\"Arsenal\","
            + "\"stadium\":\"Chelsea\",\"odds\":\"Ngoại hạng Anh\",\"note\":\"K+ 1\"}]";

    /** The list of the channel tab ("Kênh"). */
    private static ExpandableListView channelList(android.view.View v) {
        // A match also requires a LiveChannelAdapter, so another expandable list in the hub is
        // skipped. The search is depth-first in child order and returns the first match, or null
        // when none is found.
        if (v instanceof ExpandableListView && ((ExpandableListView) v).getExpandableListAdapter()
                instanceof com.tallario.bongda0h.adapter.LiveChannelAdapter) {
            return (ExpandableListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ExpandableListView found = channelList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The TV hub that drawer group 3 opens, for a logged-in user. */
    private static OtherActivity openTvHub(AppRunner app) {
        // The cached UserSession.userId is cleared and id 77 is stored under the preference key;
        // this is how the hub is made to open for a logged-in user.
        UserSession.userId = null;
        // commit writes synchronously, so the value is in place before the activity starts.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("PREIDSYSAPPV2", "77").commit();
        return app.start(OtherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("posmenu", 4));
    }

    @Test
    public void tvGuideAndPaidStreamOpensPlayer() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // The guide answer's link_url holds the label the test waits for on the guide page.
            app.answer("api/data/v2/match/livetv", "[{\"title\":\"Arsenal - Chelsea\",\"subtitle\":\"Arsenal\","
                    + "\"body\":\"Chelsea\",\"timestamp\":1765900000,\"image_url\":\"Ngoại hạng Anh\",\"link_url\":\"VTV6\"}]");
            app.answer("api/user/v2/user/video/live/list", CHANNELS);
            // The channel field holds two comma-separated addresses; the player offers them as
            // servers 1 and 2 and starts with the first.
            app.answer("api/user/v2/user/video/live/check", "{\"status\":true,\"reg_coins\":0,"
                    + "\"channel\":\"http://stream.example/1.m3u8,http://stream.example/2.m3u8\",\"status_type\":0,\"message\":\"\"}");
            OtherActivity hub = openTvHub(app);
            assertTrue(shows(app, "VTV6"));

            ((ViewPager) hub.findViewById(R.id.viewpager_tivi)).setCurrentItem(2);
            assertTrue(shows(app, "K+ 1"));
            ExpandableListView channels = channelList(hub.getWindow().getDecorView());
            // The group must be expanded for child rows to exist. Child view 0 is the group
            // header, so child view 1 at flat position 1 is the first channel under it.
            channels.expandGroup(0);
            // The condition never holds, so this only runs the app for 100 ms to let the expansion
            // lay out.
            app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return false;
                }
            }, 100);
            channels.performItemClick(channels.getChildAt(1), 1, 1);
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof StreamLiveActivity;
                }
            }, 8000));
            // The check request must carry the channel's league 5001 from CHANNELS.
            assertTrue(app.backend.find("user/video/live/check").get(0).toString().contains("5001"));
            assertTrue(shows(app, "Server 1"));
            VideoView player = (VideoView) app.current().findViewById(R.id.myVideoView);
            assertEquals("http://stream.example/1.m3u8", shadowOf(player).getVideoURIString());
            // After 12 s on server 1 the user picks server 2, which gets its full wait.
            StreamLiveActivity stream = (StreamLiveActivity) app.current();
            // Setting waitCount to 12 fakes 12 s already spent on server 1. Picking server 2 must
            // restart the count, so it ends up below 12.
            stream.waitCount = 12;
            stream.serverSpinner.setSelection(1);
            // Idling the main looper runs the pending spinner selection callback before the new
            // address is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("http://stream.example/2.m3u8", shadowOf(player).getVideoURIString());
            assertTrue(stream.waitCount < 12);
        } finally {
            app.stop();
        }
    }

    /**
     * The links entry joins title, address and video id with a fixed separator, and menu_position
     * 7 is expected back as cat_id 7 in the category request. Type 0 plays in MPlayerActivity;
     * youtubeHighlightOpensYouTubePlayer switches it to type 1.
     */
    static final String CLIP = "{\"video_id\":61,\"title\":\"Bàn thắng đẹp\",\"thumb\":\"http://img.example/61.jpg\","
            + "\"time_v\":1765900000,\"time_sys\":1765900000,\"url\":\"http://video.example/61.mp4\",\"type\":0,"
            + "\"category_name\":\"Highlight Ngoại hạng Anh\",\"menu_position\":7,"
            + "\"links\":[\"Bàn thắng đẹp@rain143bk@http://video.example/61.mp4@rain143bk@61\"]}";

    @Test
    public void highlightPlaysClipAndMoreOpensCategory() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // The second clip replaces every 61 with 62, including in the address and id, and
            // changes the title, so the two are distinct.
            app.answer("v1/sport", "[" + CLIP + "," + CLIP.replace("61", "62").replace("Bàn thắng đẹp", "Cứu thua") + "]");
            app.answer("v1/video/detail", "{\"uri_resource\":\"K+\",\"list\":[]}");
            app.answer("v1/video/category/get", "[" + CLIP + "]");
            OtherActivity hub = openTvHub(app);
            ((ViewPager) hub.findViewById(R.id.viewpager_tivi)).setCurrentItem(1);
            assertTrue(shows(app, "Highlight Ngoại hạng Anh"));
            // the section's row shows each of its clips
            assertTrue(shows(app, "Bàn thắng đẹp") && shows(app, "Cứu thua"));
            android.widget.GridView grid = (android.widget.GridView) hub.findViewById(R.id.gridItemChanelSport);
            // Tapping cell 0 plays the first clip, and the detail answer's uri_resource is
            // expected to show as the source line.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertTrue(shows(app, "Nguồn: K+"));
            MPlayerActivity player = (MPlayerActivity) app.current();
            assertEquals("http://video.example/61.mp4",
                    shadowOf((VideoView) player.findViewById(R.id.m_view)).getVideoURIString());
            // The detail request carries video id 61, taken from the last part of the links entry.
            assertTrue(app.backend.find("video/detail").get(0).toString().contains("61"));

            // a tap on "Xem thêm" reaches the control around the label
            View more = ScreenHelper.find(hub.getWindow().getDecorView(), "Xem thêm");
            while (!more.isClickable()) more = (View) more.getParent();
            more.performClick();
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof ChanelSportDtailActivity
                            && AppRunner.texts(app.current()).contains("Bàn thắng đẹp");
                }
            }, 8000));
            // cat_id 7 in the request comes from the clip's menu_position.
            assertTrue(app.backend.find("video/category/get").get(0).toString().contains("\"cat_id\":7"));
        } finally {
            app.stop();
        }
    }

    /** Without access the check offers registration for the coins it names; nothing plays. */
    @Test
    public void liveCheckWithoutAccessOffersCoinRegistration() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            app.answer("api/user/v2/user/video/live/list", CHANNELS);
            // status false with reg_coins 5 is expected to produce a dialog offering registration
            // for 5 coins; the channel is empty, so there is nothing to play.
            app.answer("api/user/v2/user/video/live/check", "{\"status\":false,\"reg_coins\":5,"
                    + "\"channel\":\"\",\"status_type\":1,\"message\":\"\"}");
            OtherActivity hub = openTvHub(app);
            ((ViewPager) hub.findViewById(R.id.viewpager_tivi)).setCurrentItem(2);
            assertTrue(shows(app, "K+ 1"));
            ExpandableListView channels = channelList(hub.getWindow().getDecorView());
            channels.expandGroup(0);
            // The result is ignored: this only waits for the expanded row's text before the click.
            shows(app, "Arsenal");
            channels.performItemClick(channels.getChildAt(1), 1, 1);
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                            && LeagueTest.dialogTexts().contains("Đăng ký bằng xu (5 xu)");
                }
            }, 5000));
            // Still being on the hub proves no player was started.
            assertTrue(app.current() instanceof OtherActivity);
        } finally {
            app.stop();
        }
    }

    /** A YouTube highlight (type 1) opens the YouTube player with its clip list. */
    @Test
    public void youtubeHighlightOpensYouTubePlayer() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            // Only the type changes; a type 1 clip is expected to open YPlayerActivity instead of
            // MPlayerActivity.
            app.answer("v1/sport", "[" + CLIP.replace("\"type\":0", "\"type\":1") + "]");
            OtherActivity hub = openTvHub(app);
            ((ViewPager) hub.findViewById(R.id.viewpager_tivi)).setCurrentItem(1);
            assertTrue(shows(app, "Highlight Ngoại hạng Anh"));
            android.widget.GridView grid = (android.widget.GridView) hub.findViewById(R.id.gridItemChanelSport);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof YPlayerActivity;
                }
            }, 5000));
            assertTrue(AppRunner.texts(app.current()).contains("Bàn thắng đẹp"));
        } finally {
            app.stop();
        }
    }

    /** A feed mp4 video, with the intent the feed's video tap builds, plays its address. */
    /** A clip whose link names no video id asks for no detail, and the screen stays up. */
    @Test
    public void clipWithoutVideoIdAsksForNoDetail() throws Exception {
        AppRunner app = new AppRunner();
        try {
            java.util.ArrayList<String> links = new java.util.ArrayList<String>();
            // The entry has only a title and an address, with no third part, so there is no id to
            // request a detail for.
            links.add("Bàn thắng đẹp@rain143bk@http://video.example/61.mp4");
            com.tallario.bongda0h.model.ChannelItem clip = new com.tallario.bongda0h.model.ChannelItem();
            clip.setLinks(links);
            final MPlayerActivity player = app.start(MPlayerActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), MPlayerActivity.class).putExtra("modelplayer", clip));
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    // The related grid gets an adapter once the screen finishes setting up, which
                    // is the sign that it stayed up.
                    return player.relatedGrid.getAdapter() != null;
                }
            }, 3000));
            assertTrue(app.backend.find("video/detail").isEmpty());
        } finally {
            app.stop();
        }
    }

    @Test
    public void feedVideoPlaysItsAddress() throws Exception {
        AppRunner app = new AppRunner();
        try {
            java.util.ArrayList<String> urls = new java.util.ArrayList<String>();
            // Both parts of the entry are the same address; the player is expected to set it as a
            // path, read back through getVideoPath.
            urls.add("http://video.example/f.mp4@rain143bk@http://video.example/f.mp4");
            MPlayerActivityFeed player = app.start(MPlayerActivityFeed.class, new Intent(
                    RuntimeEnvironment.getApplication(), MPlayerActivityFeed.class).putExtra("KEY_URL_Y", urls));
            assertEquals("http://video.example/f.mp4",
                    shadowOf((VideoView) player.findViewById(R.id.m_view)).getVideoPath());
        } finally {
            app.stop();
        }
    }
}
