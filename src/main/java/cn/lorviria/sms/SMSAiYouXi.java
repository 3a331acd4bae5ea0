/*
 * Maps a fee code to a payment-tool alias, stores it with an SMS priority in the shared static
 * payParams map, then starts an EgamePay payment on the UI thread of MainActivity.instance and
 * relays the result to the caller's SMSListener. The activation code is handled separately: it
 * first shows a confirm dialog, and only the positive button starts the payment, while the
 * negative button reports a cancel. checkFee returns before any payment finishes, so results
 * arrive only through the listener. MainActivity.instance must already be set by its onCreate
 * before this is called.
 */
package cn.lorviria.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.tellalix.util.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class SMSAiYouXi {

	/**
	 * Shared by every call; a matching code overwrites both keys, and a code that matches no
	 * branch leaves the previous call's values in place for the next pay.
	 */
	public static HashMap<String, String> payParams = new HashMap<String, String>();

	public static boolean checkFee(final String feeName, Activity actv,
			final SMSListener listener, String code, String tip, String okInfo) {

		// Codes are compared exactly with equals, so code must not be null or this throws
		// NullPointerException; the strings differ, so at most one branch matches.
		if (code
				.equals("0111C0917011022210974711022210910901MC099962000000000000000000000000")) {
			payParams.put("toolsAlias", "TOOL1");
			payParams.put("priority", "sms");
		}
		if (code
				.equals("0311C0917011022210974711022210911001MC099962000000000000000000000000")) {
			payParams.put("toolsAlias", "TOOL2");
			payParams.put("priority", "sms");
		}
		if (code
				.equals("0511C0917011022210974711022210911101MC099962000000000000000000000000")) {
			payParams.put("toolsAlias", "TOOL3");
			payParams.put("priority", "sms");
		}
		
		if (code
				.equals("0611C0917011022210974711022210910801MC099962000000000000000000000000")) {
			payParams.put("toolsAlias", "TOOL5");
			payParams.put("priority", "sms");
			
			// Activation is confirmed by the player before paying
			MainActivity.instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final AlertDialog.Builder ab 
					= new AlertDialog.Builder(MainActivity.instance)
							.setTitle("正版激活")
							.setMessage("是否花费6元，激活正版游戏？")
							.setPositiveButton("购买",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											MainActivity.instance.runOnUiThread(new Runnable() {
										          @Override
										          public void run() {
										            
													  // Reached only after the positive button, so no
													  // payment starts for the activation code without
													  // confirmation.
													  EgamePay.pay(MainActivity.instance, payParams, new EgamePayListener() {
														  
														@Override
														public void paySuccess(Map<String, String> params) {
															listener.smsOK(feeName);
														}
														@Override
														public void payFailed(Map<String, String> params, int errorInt) {
															//fail
															listener.smsCancel(feeName, 0);
														} 
														@Override
														public void payCancel(Map<String, String> params) {
															listener.smsCancel(feeName, 0);
														}
													});

										          }
										      });
											dialog.dismiss();
										}
									});
					
					// The negative button reports smsCancel with status 0 so the caller can show
					// its own message.
					ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							listener.smsCancel(feeName, 0);
							dialog.dismiss();
							dialog.cancel();
						}
					});
					ab.create();
					ab.show();
				}
			});
			
			// Returning here keeps the activation code from falling through to the unconditional
			// pay call below, which would start a second payment without confirmation.
			return true;
			
		}
		
		
		
		if (code
				.equals("0711C0917011022210974711022210911201MC099962000000000000000000000000")) {
			payParams.put("toolsAlias", "TOOL4");
			payParams.put("priority", "sms");
		}
		
		// Every code except the activation one arrives here, including unmatched codes, which pay
		// with whatever payParams already holds.
		MainActivity.instance.runOnUiThread(new Runnable() {
		          @Override
		          public void run() {
		            
						  EgamePay.pay(MainActivity.instance, payParams, new EgamePayListener() {
							  
							@Override
							public void paySuccess(Map<String, String> params) {
								listener.smsOK(feeName);
							}
							@Override
							public void payFailed(Map<String, String> params, int errorInt) {
								//fail
								listener.smsCancel(feeName, 0);
							} 
							@Override
							public void payCancel(Map<String, String> params) {
								listener.smsCancel(feeName, 0);
							}
						});

		          }
		      });
			
		// True only means the payment was scheduled, not that it succeeded.
		return true;
	}

}
