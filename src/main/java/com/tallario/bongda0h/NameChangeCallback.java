/*
 * Gatekeeper for a name change. On confirm it checks the seniority and coin rules and only then
 * starts the activity's name change.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ChoiceListener;
import com.tallario.bongda0h.util.DialogUtils;

class NameChangeCallback implements ChoiceListener
{
	final ChangeNameWarningClickListener owner;

	NameChangeCallback(ChangeNameWarningClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onConfirm()
	{
		// Seniority must be at least 10, and this check comes before the coin check.
		if (EdActivity.seniority < 10)
		{
			DialogUtils.showOkDialog(owner.activity, "Bạn không đủ số Năm THÂM NIÊN để đổi tên!");
		}
		else if (AppUtils.currentUserInfo.getCoins() < 1000000L)
		{
			DialogUtils.showOkDialog(owner.activity, "Bạn không đủ 1.000.000 xu để đổi tên. Vui lòng kiểm tra lại!");
		}
		else
		{
			owner.activity.changeName();
		}
	}

	/**
	 * Cancelling does nothing.
	 */
	@Override
	public void onCancel()
	{
	}
}
