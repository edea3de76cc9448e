/*
 * Screen with a back toolbar whose title comes from R.string.lich_su_giao_dich. Leaving through
 * the home button plays a zoom_in and slide_out_right transition.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.tallario.bongda0h.util.AppUtils;

public class TransActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans);
        
        AppUtils.setupBackToolbar(this);
    }
    
    private void setActionBarTitle() {
	// Runs from onCreateOptionsMenu, after AppUtils.setupBackToolbar in onCreate; the font tag
	// colours the title text white.
	getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>"+getString(R.string.lich_su_giao_dich)+"</font>"));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	setActionBarTitle();
	return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
          
        case android.R.id.home:
            finish();
            // Must come after finish() so it replaces the default exit animation.
            overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
            result = true;
            break;
          
        default:
        	result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }
}
