/*
 * Binds Article rows for NewsDetailActivity's related list. Each row shows title, description, a
 * date built from time_news and time_sys, and either the remote thumbnail or a placeholder,
 * depending on the icon setting. Rows are recycled through convertView, with a NewsViewHolder in
 * the view tag holding the child views already looked up.
 */
package com.tallario.bongda0h;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.model.Article;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

class NewsListAdapter extends ArrayAdapter<Article> {
    final NewsDetailActivity activity;

    public NewsListAdapter(NewsDetailActivity pActivity, Context context, int resource, List<Article> objects) {
        super(context, resource, objects);
        activity = pActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Article newsData = getItem(position);
        NewsViewHolder holder;
        // A new row is inflated without a parent and its four child views are found once. A
        // recycled row reuses the holder from its tag, so the lookups are skipped.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_lv_news, null);
            holder = new NewsViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvItemLvNewsTitle);
            holder.descView = (TextView) convertView.findViewById(R.id.tvItemLvNewsDesc);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvItemLvNewDate);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgItemLvNews);
            convertView.setTag(holder);
        } else holder = (NewsViewHolder) convertView.getTag();
        holder.titleView.setText(newsData.getTitle());
        holder.descView.setText(newsData.getDesc());
        holder.dateView.setText(AppUtils.formatDateTime(newsData.getTimeNews(), newsData.getTimeSys()));
        // The else branch resets the image, so a recycled row never keeps a thumbnail from the
        // article it showed before.
        if (AppUtils.isIconShown(activity.getApplicationContext()))
            ImageLoader.getInstance().displayImage(newsData.getThumb(), holder.imageView);
        else holder.imageView.setImageResource(R.drawable.icon_load_news_img);
        return convertView;
    }
}
