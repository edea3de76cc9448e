/*
 * Reacts to the update-interval seek bar: it mirrors the new interval into both fragment labels
 * and stores it under "TANSUAT".
 */
package com.tallario.bongda0h.fragments;

import android.content.SharedPreferences;
import android.widget.SeekBar;

class FrequencySeekListener implements SeekBar.OnSeekBarChangeListener{

	final SettingFragment settingFragment;
	
	FrequencySeekListener(SettingFragment frag) {
		settingFragment = frag;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is an offset from the 15-second minimum. For example, progress 0 gives 15 s and
		// progress 30 gives 45 s, in both labels and in the stored value.
		settingFragment.frequencyText.setText("Cập nhật mỗi " + (progress+15) + " s");
		settingFragment.frequencyLabel.setText("Tần suất cập nhật (" + (progress+15) + "s/lần)");
		SharedPreferences.Editor editor = SettingFragment.prefs.edit();
		editor.putInt("TANSUAT", progress+15);
		editor.commit();
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
