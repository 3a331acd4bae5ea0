/*
 * Activity whose creation only stores itself in CommonUtil's static context and activity fields,
 * where other code reads them.
 */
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
}
