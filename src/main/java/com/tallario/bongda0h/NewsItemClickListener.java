package com.tallario.bongda0h;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.model.Article;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailLoadTask task;

    NewsItemClickListener(NewsDetailLoadTask pTask) {
        task = pTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped article opens in a new detail screen and the current one finishes, so
        // following related links does not stack screens.
        Article newsItem = (Article) parent.getAdapter().getItem(position);
        // A related item keeps its title in title and its description in body, but the detail
        // screen reads the headline from body and the description from imageUrl, as
        // ApiClient.parseArticles stores them. A copy in that layout is passed, so the list row
        // keeps its own fields.
        Article opened = new Article();
        opened.setNewsId(newsItem.getNewsId());
        opened.setTitle(newsItem.getTitle());
        opened.setBody(newsItem.getTitle());
        opened.setImageUrl(newsItem.getDesc());
        opened.setLink(newsItem.getThumb());
        opened.setUpdatedAt(newsItem.getTimeNews());
        opened.setDuration(newsItem.getTimeSys());
        opened.setCategoryId(newsItem.getCategoryId());
        opened.setCategoryName(newsItem.getCategoryName());
        Intent intent = new Intent(task.activity, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsdetailid", opened);
        intent.putExtras(bundle);
        task.activity.startActivity(intent);
        task.activity.finish();
    }
}
