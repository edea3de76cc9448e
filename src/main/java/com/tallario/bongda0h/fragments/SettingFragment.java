/*
 * Builds the settings screen. Each row is wired to onClick, which dispatches by view id to a
 * dialog, a preference toggle or another activity. Settings live in the default SharedPreferences
 * held in the static prefs field. onCreateView fills that field, and the helper listener classes
 * also read and write it, so onCreateView must run before any of them. The stored values are the
 * update interval, the notification codes, sample mode and notification sound. Each dialog or
 * toggle writes its value at once with commit and then updates its own icon or label. A language
 * change recreates the host activity.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.OtherActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.util.BillingManager;

import java.util.Locale;

public class SettingFragment extends Fragment implements View.OnClickListener {

	/**
	 * Update interval in seconds, read from "TANSUAT" with a default of 15. Both onCreateView and
	 * showFrequencyDialog reload it.
	 */
	private int frequency;
	/**
	 * Set to true by changeLanguage just before the host is recreated. Nothing in this class sets
	 * it back to false.
	 */
	public static boolean languageChanged = false;
    /**
     * Static, so the listener classes can reach it without a fragment reference. It stays null
     * until onCreateView assigns it.
     */
    static SharedPreferences prefs;

    /**
     * The last toast shown, kept so that showToast can cancel it before showing the next one.
     */
    private Toast toast;
    private boolean sampleMode;
    
	private static String sectionArgKey = "ARG_SECTION_NUMBER";
	private TextView adsText, soundNotifyView;
	/**
	 * Assigned only when the frequency dialog opens. FrequencySeekListener writes through
	 * frequencyText and frequencyLabel, and frequencyLabel comes from onCreateView.
	 */
	SeekBar frequencyBar;
	TextView frequencyText, frequencyLabel, simpleModeView;
	LinearLayout rateLayout, frequencyLayout, clearCacheLayout, notifySettingLayout, 
	fanPageLayout, removeAdsLayout, termLayout, shareAppLayout, inviteFriendsLayout, introLayout, 
	reportLayout, changeLanguageLayout, followTeamLayout, followLeagueLayout, contactLayout,
	lotteryLayout, soundNotifyLayout;
	
	/**
	 * Lowest interval in seconds. The seek bar's progress is stored as an offset above this value.
	 */
	private final int minFrequency = 15;

	// Notification type codes, stored concatenated under "NOTIFYPRE"
	String matchStartCode = "0";
	String goalsCode = "12";
	String redCardCode = "45";
	String fullTimeCode = "36";
	
	public static SettingFragment newInstance() {
		return new SettingFragment();
	}
	
	/**
	 * Stores the number in the arguments bundle under "ARG_SECTION_NUMBER". The no-argument
	 * overload leaves the arguments unset.
	 */
	public static SettingFragment newInstance(int number) {

		SettingFragment fragment = new SettingFragment();

		Bundle args = new Bundle();
		args.putInt(sectionArgKey, number);
		fragment.setArguments(args);

		return fragment;
	}
	
	private void setupActionBar() { 
		android.support.v7.app.ActionBar actionBar = getActionBarCompat();
		actionBar.setDisplayHomeAsUpEnabled(true); 
		// Mode 0 selects standard navigation, with no tabs or list in the action bar.
		actionBar.setNavigationMode(0); 
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		// The title is wrapped in an HTML font tag so it renders in the accent colour on the white
		// bar.
		actionBar.setTitle(Html.fromHtml("<font color=#dc1d46>"+getString(R.string.cai_dat)+"</font>"));
	}
	
	private android.support.v7.app.ActionBar getActionBarCompat() { 
		// The cast requires the host to be an AppCompatActivity. Any other host throws
		// ClassCastException.
		return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar(); 
	}
	
	private void toggleSoundNotify() {
		// "keysettingsound" defaults to true when absent. onCreateView uses the same default to
		// draw the initial icon, so the toggle and the icon agree.
		if(prefs.getBoolean("keysettingsound", true)) {	
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("keysettingsound", false);
			editor.commit();
			showToast(getString(R.string.tat_am_thanh_notifi));
			soundNotifyView.setBackgroundResource(R.drawable.icon_un_check_simple);
		}
		else {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("keysettingsound", true);
			editor.commit();
			showToast(getString(R.string.bat_am_thanh_notifi));
			soundNotifyView.setBackgroundResource(R.drawable.icon_check_simple);
		}	
	}
	
	private void openLottery(){
		// OtherActivity chooses its screen from the "posmenu" extra. This row passes 40, follow
		// league passes 1 and follow team passes 2.
		Intent in = new Intent(getActivity(), OtherActivity.class);
		in.putExtra("posmenu", 40);
		startActivity(in);	
	}
	
	private void openContact() {
		Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/sportsapp"));
		startActivity(in);	
	}
	
	private void showLanguageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Inflated with a null parent because the dialog supplies its own container.
		View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_langue, null);
		builder.setView(layout); 
		// The dialog is created before the listener so that LanguageItemClickListener can cancel
		// it.
		final Dialog dialog = builder.create();
		ListView listView = (ListView) layout.findViewById(R.id.lvDialogChangeLangue);
		// The row order of this array must match LanguageItemClickListener, which maps row 1 to
		// "en" and row 2 to "vi".
		String[] planets = getResources().getStringArray(R.array.planets_array);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, planets);
		listView.setAdapter(arrayAdapter);
		listView.setOnItemClickListener(new LanguageItemClickListener(this, dialog));
		dialog.show();
	}
	
	private void sendReportEmail() {
		 Intent emailIntent = new Intent(Intent.ACTION_SEND);
         // The message/rfc822 type narrows the chooser to email apps. If none is installed, the
         // ActivityNotFoundException below shows a toast instead of crashing.
         emailIntent.setType("message/rfc822");
         emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@sportsapp.example"});
         emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sportsapp Android");
         emailIntent.putExtra(Intent.EXTRA_TEXT, "");
         try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
         } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), 
               "There are no email clients installed.", Toast.LENGTH_SHORT).show();
         }
	}
	
	private void openInviteFriends() {
		// Share and invite are handled by TabMainActivity. Under any other host, these rows do
		// nothing.
		if(getActivity() instanceof TabMainActivity) {
			((TabMainActivity) getActivity()).inviteFriends();
		}
	}
	
	private void openShareApp() {
		if(getActivity() instanceof TabMainActivity) {
			((TabMainActivity) getActivity()).shareApp();
		}
	}
	
	/**
	 * The callback lets TabMainActivity ask this fragment to re-check the ads label, for example
	 * after a purchase. The purchase runs through the main screen, whichever activity holds this
	 * fragment.
	 */
	private void removeAds() {
		// Not offered on emulator builds
		if (!Build.FINGERPRINT.contains("generic")) {
			// Only registers a callback that later calls updateAdsVisibility. This method itself
			// changes nothing on screen.
			TabMainActivity.instance.setAdapterCallback(new AdsRefreshCallback(this));
		}		
	}
	
	private void openFollowTeam() {
		Intent intent = new Intent(getActivity(), OtherActivity.class);
		intent.putExtra("posmenu", 2);
		startActivity(intent);
	}
	
	private void openFollowLeague() {
		Intent intent = new Intent(getActivity(), OtherActivity.class);
		intent.putExtra("posmenu", 1);
		startActivity(intent);
	}
	
	private void clearCache() {
		try {
			// Clears the image loader's disk cache and then its memory cache. Any exception skips
			// the toast and is discarded.
			ImageLoader.getInstance().getDiskCache().clear();
			ImageLoader.getInstance().getMemoryCache().clear();
			showToast(getString(R.string.da_don_dep_bo_bho));
		}
		catch(Exception e) {}
	}
	
	private void openFanPage() {
		try {
			// If no app handles this URI scheme, startActivity throws, and the catch opens the web
			// page instead.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/FACEBOOK_PAGE_ID"));
			startActivity(intent);
		}
		catch(Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sportsapp"));
			startActivity(intent);
		}		
	}
	
	private void toggleSampleMode() {
		// Re-reads the stored flag, defaulting to false, so the toggle acts on the saved value
		// rather than on a stale field.
		sampleMode = prefs.getBoolean("IS_SAMPLE", false);
		if(sampleMode){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("IS_SAMPLE", false);
			editor.commit();
			showToast(getString(R.string.bo_che_do_xem));
			simpleModeView.setBackgroundResource(R.drawable.icon_un_check_simple);
		}
		else{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("IS_SAMPLE", true);
			editor.commit();
			showToast(getString(R.string.kich_hoat_che_do_xem));
			simpleModeView.setBackgroundResource(R.drawable.icon_check_simple);
		}
	}
	
	private void showTerms() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_term, null);
		builder.setView(layout);
		WebView web = (WebView) layout.findViewById(R.id.webViewTerm);
		web.getSettings().setAppCacheEnabled(true);
		// Setting a WebViewClient keeps link loads inside this WebView rather than handing them to
		// a browser.
		web.setWebViewClient(new TermsWebViewClient(this));
        web.loadUrl("http://app.sportsapp.example/Dieu-khoan/dieu-khoan-su-dung.html");
		builder.create().show();
	}
	
	final void updateAdsVisibility() {
		// The ads label is visible only while BillingManager reports premium for this activity.
		// Otherwise it is removed from the layout with GONE. Called from onCreateView and through
		// AdsRefreshCallback.
		if (BillingManager.isPremium(getActivity())) {
			adsText.setVisibility(View.VISIBLE);
		}
		else {
			adsText.setVisibility(View.GONE);
		}
	}
	
	void showToast(String s) {
		// Cancelling the previous toast means rapid toggles replace the message rather than queue
		// several.
		if(toast != null) toast.cancel();
		toast = Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	public void showIntroDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_gt, null);
		builder.setView(layout);
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Sets the static flag and changes the locale of the shared Resources configuration, then asks
	 * the host to reload. The host is rebuilt, whichever activity holds this fragment.
	 */
	public void changeLanguage(String language_code){
		languageChanged = true;
		Locale myLocale = new Locale(language_code);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// updateConfiguration pushes the new locale into the Resources object, so strings reloaded
		// by recreate come from the chosen language.
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		getActivity().recreate();
	}
	
	public void rateApp(){
		  // The market URI targets the store app. If no app handles it, ActivityNotFoundException
		  // falls back to the web store page for the same package name.
		  Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
		  Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		  try {
		     startActivity(myAppLinkToMarket);
		  } catch (ActivityNotFoundException e) {
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
		  }
	}
	
	public void showNotifySettings() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_notify_setting, null);
		builder.setView(layout); 
		// The dialog is shown before the rows are bound. The views still belong to the inflated
		// layout, so binding them afterwards takes effect.
		builder.create().show();
		TextView vMatchStart = (TextView) layout.findViewById(R.id.vSettingNotifyMatchStart);
		TextView vGoals = (TextView) layout.findViewById(R.id.vSettingNotifyGoals);
		TextView vRedCard = (TextView) layout.findViewById(R.id.vSettingNotifyRedCard);
		TextView vHalfTime = (TextView) layout.findViewById(R.id.vSettingNotifyHalfTime);
		TextView vFullTime = (TextView) layout.findViewById(R.id.vSettingNotifyFullTime);
		// Each row starts with the icon that matches the stored codes, and its listener toggles
		// that same code.
		updateCheckIcon(matchStartCode, vMatchStart);
		updateCheckIcon(goalsCode, vGoals);
		updateCheckIcon(redCardCode, vRedCard);
		updateCheckIcon(fullTimeCode, vFullTime);
		vMatchStart.setOnClickListener(new NotifyToggleListener(this, matchStartCode, vMatchStart));
		vGoals.setOnClickListener(new NotifyToggleListener(this, goalsCode, vGoals));
		vRedCard.setOnClickListener(new NotifyToggleListener(this, redCardCode, vRedCard));
		vFullTime.setOnClickListener(new NotifyToggleListener(this, fullTimeCode, vFullTime));
	}
	
	final void updateCheckIcon(String notifyCode, TextView view) {
		// A substring test against the concatenated string. For example, "3612" contains both "36"
		// and "12" but not "45".
		if(getNotifyCodes().contains(notifyCode)) {
			view.setBackgroundResource(R.drawable.icon_check_simple);
		}
		else {
			view.setBackgroundResource(R.drawable.icon_un_check_simple);
		}
	}
	
	public static String getNotifyCodes() {
		// With nothing stored, this returns "36", which is fullTimeCode alone, so full-time
		// notifications start enabled.
		return prefs.getString("NOTIFYPRE", "36");
	}
	
	public void showFrequencyDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_tansuat, null);
		builder.setView(layout);
		Dialog dialog = builder.create();
		// Re-read so that the dialog opens at the stored interval, with a default of 15.
		frequency = prefs.getInt("TANSUAT", 15);
		frequencyBar = (SeekBar) layout.findViewById(R.id.seekBarSettingTanSo);
		frequencyText = (TextView) layout.findViewById(R.id.tvSettingTanSo);
		frequencyText.setText("Cập nhật mỗi " + frequency + " s");
		
		// SeekBar.getThumb exists only from API 16, hence the version check. A failure to tint is
		// ignored.
		if (Build.VERSION.SDK_INT > 15) {
			try {
				frequencyBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
			} catch(Exception e){}
		}
		
		// Progress is the offset above 15, so a stored 45 gives 30. It is set before the listener
		// is attached, so this initial position is not written back to preferences or labels.
		frequencyBar.setProgress(frequency-minFrequency);
		frequencyBar.setOnSeekBarChangeListener(new FrequencySeekListener(this));
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layoutSettingRemoveAds:
			removeAds();
			break;
		case R.id.layoutSettingFollowTeam:
			openFollowTeam();
			break;
		case R.id.layoutSettingFollowLeague:
			openFollowLeague();
			break;
		case R.id.layoutNotifySetting:
			showNotifySettings();
			break;
		case R.id.layoutTanSuat:
			showFrequencyDialog();
			break;
		case R.id.layoutShareApp:
			openShareApp();
			break;
		case R.id.layoutInviteFriends:
			openInviteFriends();
			break;
		case R.id.layoutFanPage:
			openFanPage();
			break;
		case R.id.layoutLottery:
			openLottery();
			break;
		case R.id.layoutContact:
			openContact();
			break;
		case R.id.layoutReport:
			sendReportEmail();
			break;
		case R.id.layoutClearCache:
			clearCache();
			break;
		case R.id.viewSettingSimple:
			toggleSampleMode();
			break;
		case R.id.layoutSoundNotify:
			toggleSoundNotify();
			break;
		case R.id.layoutGioiThieu:
			showIntroDialog();
			break;
		case R.id.layoutTerm:
			showTerms();
			break;
		case R.id.layoutChangeLangue:
			showLanguageDialog();
			break;
		case R.id.layoutDanhGia:
			rateApp();
			break;	
		default:
			break;
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {		
		// The action bar is configured each time the options menu is built. No menu items are
		// added here.
		setupActionBar();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent and attachToRoot false. The container argument is not used.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.setting,
				null,false);

		try {
			// prefs must be assigned here, before any click handler or listener class uses it. If
			// this throws, the field keeps its previous value, which is null on first creation.
			prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		} catch (Exception e) {
		}
		if(prefs != null) frequency = prefs.getInt("TANSUAT", 15);
		
		frequencyLabel = (TextView) rootView.findViewById(R.id.tvSettingTansuat);
		// Shows the interval read just above.
		frequencyLabel.setText("Tần suất cập nhật (" + frequency + "s/lần)");
		
		introLayout = (LinearLayout) rootView.findViewById(R.id.layoutGioiThieu);
		termLayout = (LinearLayout) rootView.findViewById(R.id.layoutTerm);
		rateLayout = (LinearLayout) rootView.findViewById(R.id.layoutDanhGia);
		frequencyLayout = (LinearLayout) rootView.findViewById(R.id.layoutTanSuat);
		clearCacheLayout = (LinearLayout) rootView.findViewById(R.id.layoutClearCache);
		notifySettingLayout = (LinearLayout)  rootView.findViewById(R.id.layoutNotifySetting);
		fanPageLayout = (LinearLayout) rootView.findViewById(R.id.layoutFanPage);
		followTeamLayout = (LinearLayout) rootView.findViewById(R.id.layoutSettingFollowTeam);
		followLeagueLayout = (LinearLayout) rootView.findViewById(R.id.layoutSettingFollowLeague);
		removeAdsLayout = (LinearLayout) rootView.findViewById(R.id.layoutSettingRemoveAds);
		shareAppLayout = (LinearLayout) rootView.findViewById(R.id.layoutShareApp);
		inviteFriendsLayout = (LinearLayout) rootView.findViewById(R.id.layoutInviteFriends);
		reportLayout = (LinearLayout) rootView.findViewById(R.id.layoutReport);
		changeLanguageLayout = (LinearLayout) rootView.findViewById(R.id.layoutChangeLangue);
		contactLayout = (LinearLayout) rootView.findViewById(R.id.layoutContact);
		lotteryLayout = (LinearLayout) rootView.findViewById(R.id.layoutLottery);
		soundNotifyLayout = (LinearLayout) rootView.findViewById(R.id.layoutSoundNotify);
		
		adsText = (TextView) rootView.findViewById(R.id.tvSettingAds);
		
		simpleModeView = (TextView) rootView.findViewById(R.id.viewSettingSimple);
		// The initial icons for sample mode and sound come from the same keys and defaults that
		// the toggles use.
		sampleMode = prefs.getBoolean("IS_SAMPLE", false);
		if(sampleMode){
			simpleModeView.setBackgroundResource(R.drawable.icon_check_simple);
		}
		else{
			simpleModeView.setBackgroundResource(R.drawable.icon_un_check_simple);
		}
		// The sample-mode check view itself is the click target, while the sound setting is
		// toggled through its whole row layout.
		simpleModeView.setOnClickListener(this);
		
		soundNotifyView = (TextView) rootView.findViewById(R.id.viewSettingSoundNotify);
		if(prefs.getBoolean("keysettingsound", true)) {	
			soundNotifyView.setBackgroundResource(R.drawable.icon_check_simple);
		}
		else {
			soundNotifyView.setBackgroundResource(R.drawable.icon_un_check_simple);
		}
		
		introLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		frequencyLayout.setOnClickListener(this);
		fanPageLayout.setOnClickListener(this);
		termLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		notifySettingLayout.setOnClickListener(this);
		followTeamLayout.setOnClickListener(this);
		followLeagueLayout.setOnClickListener(this);
		removeAdsLayout.setOnClickListener(this);
		shareAppLayout.setOnClickListener(this);
		inviteFriendsLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		changeLanguageLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		lotteryLayout.setOnClickListener(this);
		soundNotifyLayout.setOnClickListener(this);
		
		// Sets the ads label from the current premium state before the view is returned.
		updateAdsVisibility();
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
