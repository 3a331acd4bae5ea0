/*
 * Handles the outcome of level activation: shows a toast for cancel, failure or success, and only
 * on success calls CTIAP.nativeEnterNextLevel to unlock the remaining levels.
 */
package com.soltefen.common;

import android.widget.Toast;

import cn.lorviria.sms.SMSListener;

//剩余关卡
class CTIAPLevelListener implements SMSListener
{
	@Override	
	public void smsCancel(String feeName, int status) {		
		Toast.makeText(CommonUtil.mActivity, "取消激活剩余关卡！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void smsFail(String feeName, int status) {
		Toast.makeText(CommonUtil.mActivity, "付费失败，剩余关卡未激活成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void smsOK(String feeName) {
		Toast.makeText(CommonUtil.mActivity, "激活剩余关卡成功！", Toast.LENGTH_SHORT).show();
		CTIAP.nativeEnterNextLevel();
	}
}
