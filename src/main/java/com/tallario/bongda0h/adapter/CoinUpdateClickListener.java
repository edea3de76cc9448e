/*
 * Opens the link stored in the cach_kiem_xu_bong_update string resource with an ACTION_VIEW
 * intent, using the owning AccountTopAdapter's context to resolve the string and start the
 * activity.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tallario.bongda0h.R;

class CoinUpdateClickListener implements View.OnClickListener {
        final AccountTopAdapter adapter;
        CoinUpdateClickListener(AccountTopAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse(adapter.context.getString(R.string.cach_kiem_xu_bong_update));
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
