/*
 * Drives an ExpandableListView of articles. The news list holds one Article per group, and
 * newsByCategory maps each group key to that group's child articles. When categoryMode is false,
 * groups are keyed and titled by getTitle and show a more link handled by NewsMoreListener. When
 * it is true, groups use getAuthor and hide the link. updateData refills both collections in
 * place, and every group is expanded as it is drawn, so children show without a tap.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Article;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends BaseExpandableListAdapter {
	Context context;
	ArrayList<Article> news;
	/**
	 * Each group key used by getChild and getChildrenCount must have a list here, or those methods
	 * hit a null reference.
	 */
	HashMap<String, ArrayList<Article>> newsByCategory;
	private LayoutInflater inflater;
	private boolean categoryMode;
	private DisplayImageOptions displayOptions;

	public NewsAdapter(Context context,
			ArrayList<Article> news,
			HashMap<String, ArrayList<Article>> newsByCategory,
			boolean categoryMode) {
		this.context = context;
		this.news = news;
		this.newsByCategory = newsByCategory;
		this.categoryMode = categoryMode;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The same placeholder covers loading, empty URI and failure. RGB_565 stores two bytes per
		// pixel instead of four, halving bitmap memory for thumbnails.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_load_news_img)
		.showImageForEmptyUri(R.drawable.icon_load_news_img)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnFail(R.drawable.icon_load_news_img)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.build();
	}

	public void updateData(ArrayList<Article> news,
			HashMap<String, ArrayList<Article>> newsByCategory) { 
		// Callers must pass collections other than the adapter's own. Passing the same objects
		// clears them before the copy and leaves zero groups.
		this.news.clear();
		this.newsByCategory.clear();
		this.news.addAll(news);
		this.newsByCategory.putAll(newsByCategory);
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Outside category mode the group key is the group article's title; in category mode it is
		// the author.
		if (!categoryMode) {
			return newsByCategory.get(news.get(groupPosition).getTitle())
					.get(childPosition);
		}
		return newsByCategory.get(news.get(groupPosition).getAuthor())
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final Article news = (Article) getChild(groupPosition, childPosition);
		final NewsChildHolder holder;
		if (convertView != null) {
			Object object = convertView.getTag();
			// A recycled view is reused only if its tag is a NewsChildHolder; a view tagged with
			// anything else is dropped and a fresh child row is inflated.
			if (object instanceof NewsChildHolder) {
				holder = (NewsChildHolder) convertView.getTag();
			} else {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_lv_news, null);
				holder = new NewsChildHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tvItemLvNewsTitle);
				holder.descView = (TextView) convertView.findViewById(R.id.tvItemLvNewsDesc);
				holder.dateView = (TextView) convertView.findViewById(R.id.tvItemLvNewDate);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imgItemLvNews);
				convertView.setTag(holder);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lv_news, null);
			holder = new NewsChildHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvItemLvNewsTitle);
			holder.descView = (TextView) convertView.findViewById(R.id.tvItemLvNewsDesc);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvItemLvNewDate);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgItemLvNews);
			convertView.setTag(holder);
		}
		
		// Fields are bound as the getters stand: body goes to the title view, getImageUrl to the
		// description view, and getLink to the image.
		holder.titleView.setText(news.getBody());
		holder.descView.setText(news.getImageUrl());
		holder.dateView.setText(AppUtils.formatDateTime(news.getUpdatedAt(), news.getDuration()));

		// When AppUtils.isIconShown is false, nothing is fetched and the placeholder is set
		// directly, so a recycled row does not keep an earlier picture.
		if (AppUtils.isIconShown(context)) {
			ImageLoader.getInstance().displayImage(news.getLink(), holder.imageView, displayOptions);
		} else {
			holder.imageView.setImageResource(R.drawable.icon_load_news_img);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (!categoryMode) {
			return newsByCategory.get(news.get(groupPosition).getTitle()).size();
		}
		return newsByCategory.get(news.get(groupPosition).getAuthor()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return news.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return news.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final Article news = (Article) getGroup(groupPosition);
		final NewsGroupHolder holder;
		if (convertView != null) {
			Object object = convertView.getTag();
			// Same tag check as child rows: a view tagged otherwise is replaced by a new header
			// layout.
			if (object instanceof NewsGroupHolder) {
				holder = (NewsGroupHolder) convertView.getTag();
			} else {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_header_lv_news, null);
				holder = new NewsGroupHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tvItemHeaderLvNewsTitle);
				holder.moreView = (TextView) convertView.findViewById(R.id.tvItemHeaderLvNewsMore);
				convertView.setTag(holder);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_header_lv_news, null);
			holder = new NewsGroupHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvItemHeaderLvNewsTitle);
			holder.moreView = (TextView) convertView.findViewById(R.id.tvItemHeaderLvNewsMore);
			convertView.setTag(holder);
		}

		// The title and more link follow the same key choice as getChild, so each header matches
		// the list under it.
		if (!categoryMode) {
			holder.titleView.setText(news.getTitle());
			holder.moreView.setOnClickListener(new NewsMoreListener(this, news));
		} else {
			holder.titleView.setText(news.getAuthor());
			// categoryMode is set only in the constructor, so a hidden link never has to be shown
			// again on a recycled header.
			holder.moreView.setVisibility(View.GONE);
		}

		// Unlike MyLeaguesAdapter, a parent that is not an ExpandableListView only prints the
		// exception, and the header is still returned.
		try {
			ExpandableListView expandableListView = (ExpandableListView) parent; 
			expandableListView.expandGroup(groupPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
