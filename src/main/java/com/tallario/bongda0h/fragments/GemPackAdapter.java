/*
 * Binds the store's gem product list to rows of the item_lv_gem layout, showing each ProductItem's
 * amount, description and price.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ProductItem;

import java.util.List;

/*
** ADAPTER for gem ListView
 */
class GemPackAdapter extends ArrayAdapter<ProductItem> {
	/**
	 * Held from the constructor and not read in the shown methods.
	 */
	final StoreFragment storeFragment;

	public GemPackAdapter(StoreFragment storeFragment, Context context, 
			int resource, List<ProductItem> objects) {
		super(context, resource, objects);
		this.storeFragment = storeFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

        // A recycled row is reused as is, and only a fresh row is inflated, with attachToRoot
        // false so that the list itself attaches it.
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.item_lv_gem, parent, false);
           
        } 

        TextView tvGem = (TextView) v.findViewById(R.id.itemLvGem);
        TextView tvGemDes = (TextView) v.findViewById(R.id.itemLvGemDes);
        TextView tvGemPrice = (TextView) v.findViewById(R.id.itemLvGemPrice);
        
        // The views are looked up again on every call because no holder is cached on the row.
        ProductItem item = getItem(position);
        
		tvGem.setText(item.getAmount());
        tvGemDes.setText(item.getDescription());
        // The price string is shown after a "$ " prefix, so "0.99" appears as "$ 0.99".
        tvGemPrice.setText("$ " + item.getPrice());
        
        return v;
	}
}
