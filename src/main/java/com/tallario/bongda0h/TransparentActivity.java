/*
 * Shows one step of an in-app tutorial over a transparent layout, chosen by the integer extra
 * KEY_TYPE_TUT. Types 1, 4, 6, 7 and 8 each build a showcaseView with their own title, text,
 * style, click listener and button text, and most then highlight one view from the layout. Any
 * other type leaves at once through onBackPressed. If any step throws, the activity writes four
 * preference flags and finishes.
 */
package com.tallario.bongda0h;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.c.a.a.a.c;

public class TransparentActivity extends Activity {
	/**
	 * The showcase view for transparent activity
	 */
	com.c.a.a.u showcaseView;
	
	/**
	 * Set once in onCreate from KEY_TYPE_TUT; it holds 0 when the extra is absent.
	 */
	int tutorialType;
	int step = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transparent);
		
		try {
			// A missing extra gives 0, which falls to the default branch and exits.
			tutorialType = getIntent().getIntExtra("KEY_TYPE_TUT", 0);
			switch (tutorialType) {
				case 1:
					// Share tutorial
					showcaseView=new com.c.a.a.z(this).a(com.github.amlcurran.showcaseview.targets.Target.NONE).a(getString(R.string.chia_se_1)).b(getString(R.string.chia_se_huong_dan))
					.a(R.style.MyShowcaseView).a(0.4f)
					.a(new TutorialStepClickListener(this))
					.a();
		
					showcaseView.setButtonText(getString(R.string.tiep_tuc_1));
					
					highlightView(findViewById(R.id.vAcTransparentShare));
					break;
				case 4:
					// Personal info tutorial
					showcaseView=new com.c.a.a.z(this).a(com.github.amlcurran.showcaseview.targets.Target.NONE).a("THÔNG TIN CÁ NHÂN").b("Cập nhật thông tin cá nhân, thay đổi avatar... ")
					.a(R.style.MyShowcaseView).a(0.4f)
					.a(new TransactionHistoryTutorialListener(this))
					.a();
					
					showcaseView.setButtonText("TIẾP");
					
					highlightView(findViewById(R.id.vAcTransparentAvata));
					break;
				case 6:
					// News feed tutorial
					showcaseView=new com.c.a.a.z(this).a(com.github.amlcurran.showcaseview.targets.Target.NONE).a("BẢNG TIN").b(
							"Hãy theo dõi những người bạn quan tâm để nhận được những hoạt động mới nhất của họ. \n" +
									"Bạn có thể chọn người theo dõi từ: \n -THẢO LUẬN \n -TOP XẾP HẠNG \n -TOP SỰ KIỆN \n -...")
							.a(R.style.MyShowcaseView).a(0.4f)
							.a(new TutorialFinishClickListener(this))
							.a();

					showcaseView.setButtonText("HOÀN THÀNH");

					// Types 6, 7 and 8 call showcaseView.c() after setting the button text; types
					// 1 and 4 do not.
					showcaseView.c();
					break;
				case 7:
					// Follow friend tutorial
					showcaseView=new com.c.a.a.z(this).a(com.github.amlcurran.showcaseview.targets.Target.NONE).a("XEM THÔNG TIN và THEO DÕI").b(
							"Bấm vào avatar hoặc tên của 1 người sẽ hiện ra bảng thông tin của người đó.\n " +
									" Chọn THEO DÕI để theo dõi những hoạt động mới nhất của người này trong phần BẢNG TIN bên cạnh.")
							.a(R.style.MyShowcaseView).a(0.4f)
							.a(new TutorialCloseClickListener(this))
							.a();
		
					showcaseView.setButtonText("HOÀN THÀNH");

					showcaseView.c();
					highlightView(findViewById(R.id.vAcTransparentAvata));
					break;
				case 8:
					// Bet tutorial
					showcaseView=new com.c.a.a.z(this).a(com.github.amlcurran.showcaseview.targets.Target.NONE).a(getString(R.string.du_doan_title)).b(
							"Chọn tỷ lệ đặt cược").a(R.style.MyShowcaseView).a(0.4f)
							.a(new BetTutorialClickListener(this))
							.a();

					showcaseView.setButtonText(getString(R.string.tiep_tuc_1));

					showcaseView.c();
					highlightView(findViewById(R.id.ac_transparent_betdialog_view_txt_bet));
					
					// Only type 8 starts a FinishActivityTimer, built with 27000 and 1000.
					new FinishActivityTimer(this, 27000, 1000).start();
					break;
				default:
					onBackPressed();
					break;
			}
		} catch (Exception e) {
			// Each flag is written with its own commit(), which saves synchronously, so all four
			// keys are stored as 1 before finish() runs.
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("TYPE_PRE_V21", 1).commit();
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("TYPE_PRE_V22", 1).commit();
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("TYPE_PRE_V23", 1).commit();
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("TYPE_PRE_V24", 1).commit();

			finish();
		}
	}

	/**
	 * Highlight a view during tutorial
	 */
	final void highlightView(View view) {
		// Wraps the given view in a c and passes it with true to c.a. Types 1, 4, 7 and 8 pass
		// views found in activity_transparent.
		c target=new c(view);
		c.a(target, true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
