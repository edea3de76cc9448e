/*
 * Binds CommentItem objects to list rows inflated from item_lv_mail_detail. Each row's layouts and
 * text views are cached in a MailDetailHolder kept as the view tag, so recycled rows skip the
 * lookups. Every row gets the item's content and formatted creation time in both its comment and
 * reply areas, but only the reply area is left visible.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.CommentItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

public class MailDetailAdapter extends ArrayAdapter<CommentItem>{
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shows a placeholder drawable while loading and for an empty URI, and a separate drawable on
     * failure. RGB_565 stores two bytes per pixel. Results are cached in memory and on disk, with
     * EXIF orientation applied.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo_match_activity).showImageForEmptyUri(R.drawable.logo_match_activity).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    private ImageLoadingListener loadingListener = new FadeInImageListener3();
    public MailDetailAdapter(Context context, int resource, List<CommentItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItem item = getItem(position);

        MailDetailHolder holder;
        // A null convertView means no recycled row exists, so the layout is inflated and its views
        // are looked up once. Otherwise the holder saved by setTag is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_mail_detail, parent, false);
            holder = new MailDetailHolder();
            holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvMailDetailCm);
            holder.commentText = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailCm);
            holder.commentTime = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailTime);
            holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvMailDetailCm1);
            holder.replyText = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailCm1);
            holder.replyTime = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailTime1);

            convertView.setTag(holder);
        } else {
            holder = (MailDetailHolder) convertView.getTag();
        }
        // Both areas are hidden first because a recycled row keeps the visibility left by its
        // previous item. Only the reply area is shown again afterwards.
        holder.commentLayout.setVisibility(View.GONE);
        holder.replyLayout.setVisibility(View.GONE);
        holder.commentText.setText(item.getContent());
        // Formats the creation time as 24-hour time, then day/month/year.
        holder.commentTime.setText(AppUtils.formatUnixTime(item.getCreatedTime(), "HH:mm dd/MM/yyyy") + "");
        holder.replyText.setText(item.getContent());
        holder.replyTime.setText(AppUtils.formatUnixTime(item.getCreatedTime(), "HH:mm dd/MM/yyyy") + "");
        holder.replyLayout.setVisibility(View.VISIBLE);
        return convertView;
    }
}
