/*
 * Opens NewsCategoryActivity for one group's article. The Article itself is passed as a
 * serializable extra under the key keymodel, and the activity is started from the adapter's
 * context.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallario.bongda0h.NewsCategoryActivity;
import com.tallario.bongda0h.model.Article;

class NewsMoreListener implements View.OnClickListener {

	final Article news;
	final NewsAdapter adapter;

	NewsMoreListener(NewsAdapter adapter, Article news) {
		super();
		this.adapter = adapter;
		this.news = news;
	}

	@Override
	public void onClick(View v) {
		Intent newsIntent = new Intent(adapter.context, NewsCategoryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("keymodel", news);
		newsIntent.putExtras(bundle);
		adapter.context.startActivity(newsIntent);
	}
}
