package com.soltefen.TheOrionWar;

import android.app.Activity;
import android.os.Bundle;

import com.soltefen.common.CommonUtil;

public class TheOrionWar extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.mContext = this;
		CommonUtil.mActivity = this;
	}

	// The back key is left to the pay SDK's exit question (see MainActivity)
	@Override
	public void onBackPressed() {
	}
}
