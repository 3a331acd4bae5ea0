/*
 * Holds static Context and Activity handles, null until assigned elsewhere; CTIAP uses mActivity
 * for toasts, and showMoreGame opens a web page with it.
 */
package com.soltefen.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil 
{
	public static final String MORE_GAME_URI = "http://wapgame.189.cn/c/index.html?CAF=20110041";
	public static Context mContext = null;
	public static Activity mActivity = null;

	public static void showMoreGame() 
	{
		Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.play.cn" ) );
		mActivity.startActivity(intent);
		
	}
}
