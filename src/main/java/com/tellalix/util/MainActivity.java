/*
 * Game activity that publishes itself as the static instance that SMSAiYouXi uses for dialogs and
 * payments. onCreate initialises EgamePay, and the back key goes through the EgamePay exit flow
 * rather than closing the activity directly.
 */
package com.tellalix.util;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.soltefen.TheOrionWar.TheOrionWar;

public class MainActivity extends TheOrionWar{
	
	public static MainActivity instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		EgamePay.init(this);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Key down for back is swallowed, so the exit flow runs exactly once, on key up.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EgamePay.exit(MainActivity.instance, new EgameExitListener() {

				@Override
				public void exit() {
					// A confirmed exit finishes the activity and ends the process; cancel does
					// nothing, so play continues.
					instance.finish();
					System.exit(0);
				}

				@Override
				public void cancel() {
				}
			});
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	
}
