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
        Intent intent = new Intent(task.activity, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsdetailid", newsItem);
        intent.putExtras(bundle);
        task.activity.startActivity(intent);
        task.activity.finish();
    }
}
