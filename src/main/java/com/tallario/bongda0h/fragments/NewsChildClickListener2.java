/*
 * Opens NewsDetailActivity for a tapped news item, passing the Article as a serializable extra
 * under the key "newsdetailid".
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.NewsDetailActivity;
import com.tallario.bongda0h.model.Article;

class NewsChildClickListener2 implements ExpandableListView.OnChildClickListener{
    final NewsCategoryLoadTask loadTask;

    NewsChildClickListener2(NewsCategoryLoadTask loadTask){
        this.loadTask = loadTask;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {

        Article article = ((Article) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
        // Overwrites the article's title with the category's title before sending it; the Article
        // is the adapter's own object, so the list item changes too.
        article.setTitle(loadTask.fragment.category.getTitle());
        Intent detailIntent = new Intent(loadTask.fragment.getActivity() , NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsdetailid" , article);
        detailIntent.putExtras(bundle);
        loadTask.fragment.getActivity().startActivity(detailIntent);
        // Returning false reports the click as not consumed.
        return false;
    }
}
