/*
 * Renders the feed list. Each FeedItem2 of type 7 becomes a native ad row filled from its
 * NativeAd. Every other item becomes a feed row whose sub-views bindViews gathers into a
 * FeedItemHolder, which a new MatchAdapterHelper then fills. Rows are inflated anew on every
 * getView call. A row slides in with the up_from_bottom animation only when its position is beyond
 * the highest one already animated. Feed images share one set of display options with the
 * icon_load_feed placeholder and a single FadeFeedInListener.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.ads.NativeAd;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.customviews.FeedViewPager;
import com.tallario.bongda0h.fragments.FeedFragment;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.util.FeedItemHolder;
import com.tallario.bongda0h.util.FeedViewHolder;
import com.tallario.bongda0h.util.MatchAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends ArrayAdapter<FeedItem2> {
    private DisplayImageOptions displayOptions;
    /**
     * One listener instance for all feed images of this adapter; its URI list is static, so a
     * given URI fades once across the process.
     */
    private FadeFeedInListener feedImageListener;
    private ArrayList<FeedItem2> items;
    private FeedFragment fragment;

    private int lastAnimated = 0;

    /**
     * Highest position already animated; it starts at -1 so the first row, position 0, animates
     * too.
     */
    private int unusedIndex = -1;

    public FeedAdapter(Context context, int resource, ArrayList<FeedItem2> objects, FeedFragment fragment) {
        super(context, resource, objects);
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_load_feed)
                .showImageForEmptyUri(R.drawable.icon_load_feed)
                .showImageOnFail(R.drawable.icon_load_feed)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();

        this.feedImageListener = new FadeFeedInListener();

        // Passed to each MatchAdapterHelper along with the row position.
        this.fragment = fragment;
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItem2 feedItem = getItem(position);
        // Type 7 items carry a Facebook native ad
        if (feedItem.getType() == 7) {
            // A new ad layout is inflated on every call instead of reusing convertView, so a
            // recycled feed row is never bound as an ad.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_feed_ad, parent, false);
            NativeAd ad = feedItem.getNativeAdItem().getNativeAd();

            String title = ad.getAdTitle();
            NativeAd.Image adIcon = ad.getAdIcon();
            NativeAd.Image adCoverImage = ad.getAdCoverImage();
            ad.getAdSocialContext();
            String middleBtnText = ad.getAdCallToAction();
            String desc = ad.getAdBody();

            TextView topView = (TextView) convertView.findViewById(R.id.tvItemLvFeedAdTop);
            TextView titleView = (TextView) convertView.findViewById(R.id.tvItemLvFeedAdTitle);
            TextView descView = (TextView) convertView.findViewById(R.id.tvItemLvFeedAdContent);
            TextView middleBtnView = (TextView) convertView.findViewById(R.id.tvItemLvFeedAdInstall);
            ImageView adIconView = (ImageView) convertView.findViewById(R.id.imgItemLvFeedAd);
            ImageView adCoverView = (ImageView) convertView.findViewById(R.id.imgItemLvFeedAdCover);

            titleView.setText(title);
            descView.setText(desc);
            middleBtnView.setText(middleBtnText);
            // Icon and cover load with the feed options, so they show icon_load_feed while loading
            // or on failure.
            ImageLoader.getInstance().displayImage(adIcon.getUrl(), adIconView, displayOptions);
            ImageLoader.getInstance().displayImage(adCoverImage.getUrl(), adCoverView, displayOptions);

            // When the ad registers the whole row for interaction, only the call-to-action view is
            // passed as clickable.
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(middleBtnView);
            ad.registerViewForInteraction(convertView, clickableViews);
        } else {
            // Every non-ad row is inflated fresh and gets a new FeedItemHolder, so binding never
            // sees a holder left over from an ad row.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_feed, parent, false);
            FeedItemHolder vh = new FeedItemHolder();
            bindViews(vh, convertView);
            convertView.setTag(vh);
            try {
                // The host activity's toolbar Y position is cached into the static
                // MatchAdapterHelper.viewTypeCount while that field is 0. If the context is not a
                // TabMainActivity, the cast throws, the exception is swallowed and the field stays
                // 0, so the next call tries again.
                if (MatchAdapterHelper.viewTypeCount == 0) {
                    MatchAdapterHelper.viewTypeCount = ((TabMainActivity) this.getContext()).getToolbarYPosition();
                }
            } catch (Exception e) {

            }
            try {
                // A new helper per row carries the options, fade listener, context, position and
                // fragment. A failure while binding is printed, and the row is still returned.
                MatchAdapterHelper matchHelper = new MatchAdapterHelper(displayOptions, feedImageListener, getContext(), position, fragment);
                matchHelper.bindItem(vh, feedItem, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Animates only rows past the furthest one reached. For example, after rows 0 to 5
            // appear, unusedIndex is 5; scrolling back to 3 shows no animation, while reaching 6
            // animates that row and sets unusedIndex to 6. The value is never reset, so new data
            // at old positions does not animate.
            if (position > unusedIndex) {
                View finalConvertView = convertView;

                finalConvertView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.up_from_bottom));
                unusedIndex = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Static, so it needs no adapter instance. It looks up every sub-view of an item_lv_feed row
     * once: the shared header and like/comment controls plus the text, single prediction,
     * prediction pager, match, news, photo and video sections. One holder therefore serves
     * whichever section the row shows.
     */
    public static void bindViews(FeedViewHolder vh, final View convertView) {
        vh.textPostLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvFeedSys);
        vh.singlePredictionLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvFeedBet);
        vh.matchLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvFeedMatch);
        vh.predictionPagerLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvFeedBetGroup);
        vh.newsLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvFeedNews);
        vh.imagePostLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvFeedPhoto);
        vh.videoLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvFeedVideo);
        vh.userNameText = (TextView) convertView.findViewById(R.id.tvItemLvFeedName);
        vh.actionTopDivider = convertView.findViewById(R.id.vItemLvFeedLine);
        vh.likeCountText = (TextView) convertView.findViewById(R.id.tvItemLvFeedLike);
        vh.commentCountText = (TextView) convertView.findViewById(R.id.tvItemLvFeedCm);
        vh.likeIcon = convertView.findViewById(R.id.vItemLvFeedLike);
        vh.timeText = (TextView) convertView.findViewById(R.id.tvItemLvFeedTime);
        vh.likeCmText = (TextView) convertView.findViewById(R.id.tvItemLvFeedLikeCmText);
        vh.commentIcon = convertView.findViewById(R.id.vItemLvFeedCm);
        vh.likeButton = convertView.findViewById(R.id.layoutItemLvFeedLike);
        vh.commentButton = convertView.findViewById(R.id.layoutItemLvFeedCm);
        vh.actionBottomDivider = convertView.findViewById(R.id.vItemLvFeedBottom);
        vh.avatarImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeed);

        vh.textPostTitleText = (TextView) convertView.findViewById(R.id.tvItemLvFeedThreeTitle);
        vh.textPostContentText = (TextView) convertView.findViewById(R.id.tvItemLvFeedThreeContent);
        vh.predictionLeagueText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneTitle);
        vh.betTypeText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOnePredict);
        vh.homeTeamText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneNameTeam1);
        vh.awayTeamText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneNameTeam2);
        vh.homeLogoImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeedOneTeam1);
        vh.awayLogoImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeedOneTeam2);
        vh.predictionTitleText = (TextView) convertView.findViewById(R.id.vItemLvFeedOne);
        vh.homeOptionText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneOdd1);
        vh.drawOptionText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneOddV);
        vh.awayOptionText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneOdd2);
        vh.homeResultView = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneCoin1);
        vh.drawResultView = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneCoinV);
        vh.awayResultView = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneCoin2);
        vh.predictionTimeText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneTime);

        vh.predictionCountText = (TextView) convertView.findViewById(R.id.tvItemLvFeedOneNewTitle);
        vh.predictionPager = (FeedViewPager) convertView.findViewById(R.id.pagerItemLvFeedOneNew);

        vh.matchLeagueText = (TextView) convertView.findViewById(R.id.tvItemLvFeedTwoTitle);
        vh.matchHomeTeamText = (TextView) convertView.findViewById(R.id.tvItemLvFeedTwoNameTeam1);
        vh.matchAwayTeamText = (TextView) convertView.findViewById(R.id.tvItemLvFeedTwoNameTeam2);
        vh.matchHomeLogoImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeedTwoTeam1);
        vh.matchAwayLogoImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeedTwoTeam2);
        vh.matchTitleText = (TextView) convertView.findViewById(R.id.vItemLvFeedTwo);
        vh.matchTimeText = (TextView) convertView.findViewById(R.id.tvItemLvFeedTwoTime);

        vh.newsImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeedForThumb);
        vh.newsSummaryText = (TextView) convertView.findViewById(R.id.tvItemLvFeedForDes);
        vh.newsTitleText = (TextView) convertView.findViewById(R.id.tvItemLvFeedForTitle);
        vh.newsSourceText = (TextView) convertView.findViewById(R.id.tvItemLvFeedForResource);

        vh.imagePostImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeedSix);
        vh.imagePostTitleText = (TextView) convertView.findViewById(R.id.tvItemLvFeedSixDesc);
        vh.imagePostCaptionText = (TextView) convertView.findViewById(R.id.tvItemLvFeedSixResource);

        vh.videoThumbImage = (ImageView) convertView.findViewById(R.id.imgItemLvFeedFive);
        vh.videoTitleText = (TextView) convertView.findViewById(R.id.tvItemLvFeedFiveDesc);
    }
}
