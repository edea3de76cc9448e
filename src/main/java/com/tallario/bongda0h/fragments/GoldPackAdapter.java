/*
 * Binds the gold list to rows of the item_lv_gold layout, showing each CoinPackage's gems, its
 * gem_save text and its coin count.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.CoinPackage;

import java.util.List;

/*
** ADAPTER for gold ListView
 */
class GoldPackAdapter extends ArrayAdapter<CoinPackage> {
	final StoreFragment storeFragment;

	public GoldPackAdapter(StoreFragment storeFragment, Context context, 
			int resource, List<CoinPackage> objects) {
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
            v = vi.inflate(R.layout.item_lv_gold, parent, false);
           
        } 

        TextView tvGem = (TextView) v.findViewById(R.id.itemLvGoldGem);
        TextView tvGemDes = (TextView) v.findViewById(R.id.itemLvGoldDes);
        // Despite its name, this view receives the coin count and not a price.
        TextView tvGemPrice = (TextView) v.findViewById(R.id.itemLvGold);
        
        CoinPackage coinPackage = getItem(position);
        
        // Gems are shown with a " Gem" suffix, so 100 appears as "100 Gem".
        tvGem.setText(coinPackage.getGems() + " Gem");
        // The gem_save string from the server is shown unchanged.
        tvGemDes.setText(coinPackage.getGemSave());
        // Coins are shown with a " Gold" suffix, so 5000 appears as "5000 Gold".
        tvGemPrice.setText(coinPackage.getCoins() + " Gold");
        
        return v;
	}
}
