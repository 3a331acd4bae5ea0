/*
 * Game-facing purchase entry for space-coin packs and level activation. buyProduct records the
 * chosen pack in the static productType, picks the matching fee code, tip and success text, and
 * hands them to SMSAiYouXi.checkFee with an anonymous listener. On success that listener reads
 * productType again to choose the coin amount passed to native code. showActivationDialog sends
 * the activation code with a CTIAPLevelListener, which enters the next level on success.
 * CommonUtil.mActivity must be set for the toasts, and the native methods must be registered
 * before a payment succeeds.
 */
package com.soltefen.common;

import android.widget.Toast;

import cn.lorviria.sms.SMSAiYouXi;
import cn.lorviria.sms.SMSListener;

public class CTIAP 
{
	/**
	 * Indices of the coin packs; both switches compare against these, not against the coin
	 * amounts.
	 */
	public static final int PRODUCT_TYPE_1000 = 0;
	public static final int PRODUCT_TYPE_4200 = 1;
	public static final int PRODUCT_TYPE_7500 = 2;
	public static final int PRODUCT_TYPE_11200 = 3;
	
	/**
	 * Read again inside the success callback, so it must not change between a buyProduct call and
	 * that purchase's smsOK.
	 */
	public static int productType = PRODUCT_TYPE_1000;
	
	public static final int PRODUCT_SPACE_COIN_1000 = 1000;
	public static final int PRODUCT_SPACE_COIN_4200 = 4200;
	public static final int PRODUCT_SPACE_COIN_7500 = 7500;
	public static final int PRODUCT_SPACE_COIN_11200 = 11200;
	
	/**
	 * Must match the strings SMSAiYouXi.checkFee compares against, or the code gets no tool alias.
	 */
	public static final String PRODUCT_FEE_CODE_1000 	= "0111C0917011022210974711022210910901MC099962000000000000000000000000";
	public static final String PRODUCT_FEE_CODE_4200 	= "0311C0917011022210974711022210911001MC099962000000000000000000000000";
	public static final String PRODUCT_FEE_CODE_7500 	= "0511C0917011022210974711022210911101MC099962000000000000000000000000";
	public static final String PRODUCT_FEE_CODE_11200 	= "0711C0917011022210974711022210911201MC099962000000000000000000000000";

	public static final String PRODUCT_FEE_CODE_LEVLE 	= "0611C0917011022210974711022210910801MC099962000000000000000000000000";
	
	public static String feeName = "SpaceCoin";
	
	public static final String FEE_TIP_1000 = "购买1000太空币，点击确定将会发送一条1元短信，不含信息费。";
	public static final String FEE_TIP_4200 = "购买4200太空币，点击确定将会发送一条3元短信，不含信息费。";
	public static final String FEE_TIP_7500 = "购买7500太空币，点击确定将会发送一条5元短信，不含信息费。";
	public static final String FEE_TIP_11200 = "购买11200太空币，点击确定将会发送一条7元短信，不含信息费。";
	public static final String FEE_TIP_LEVEL = "激活剩余关卡，点击确定将会发送一条6元短信，不含信息费。";
	
	public static final String OK_INFO_1000 = "发送成功！恭喜，成功购买1000太空币！";
	public static final String OK_INFO_4200 = "发送成功！恭喜，成功购买4200太空币！";
	public static final String OK_INFO_7500 = "发送成功！恭喜，成功购买7500太空币！";
	public static final String OK_INFO_11200 = "发送成功！恭喜，成功购买11200太空币！";
	public static final String OK_INFO_LEVEL = "发送成功！恭喜，成功激活剩余关卡！";
	
	public static void buyProduct( int productType )
	{
		// Stored before paying so the later success callback can map the pack to its coin amount.
		CTIAP.productType = productType;
		String code = "";
		String tip = "";
		String okInfo = "";
		switch ( productType )
		{
			case PRODUCT_TYPE_1000
			:
			{
				// Same values as the PRODUCT_FEE_CODE_1000, FEE_TIP_1000 and OK_INFO_1000
				// constants.
				code = "0111C0917011022210974711022210910901MC099962000000000000000000000000";
				tip = "购买1000太空币，点击确定将会发送一条1元短信，不含信息费。";
				okInfo = "发送成功！恭喜，成功购买1000太空币！";
			}
			break;
			case PRODUCT_TYPE_4200
			:
			{
				code = "0311C0917011022210974711022210911001MC099962000000000000000000000000";
				tip = "购买4200太空币，点击确定将会发送一条3元短信，不含信息费。";
				okInfo = "发送成功！恭喜，成功购买4200太空币！";
			}
			break;
			case PRODUCT_TYPE_7500
			:
			{
				code = "0511C0917011022210974711022210911101MC099962000000000000000000000000";
				tip = "购买7500太空币，点击确定将会发送一条5元短信，不含信息费。";
				okInfo = "发送成功！恭喜，成功购买7500太空币！";
			}
			break;
			case PRODUCT_TYPE_11200
			:
			{
				code = "0711C0917011022210974711022210911201MC099962000000000000000000000000";
				tip = "购买11200太空币，点击确定将会发送一条7元短信，不含信息费。";
				okInfo = "发送成功！恭喜，成功购买11200太空币！";
			}
			break;
			// An unknown type keeps the initial strings, so checkFee matches no alias and pays
			// with the parameters left from the previous call.
			default
			:
			{
				//nothing..
			}
		}
		
		// checkFee returns at once; coins are credited only later, in smsOK.
		buyProductByFeeCode(code, tip, okInfo);
	}
	
	public static void showActivationDialog()
	{
		// Uses the activation code, so checkFee shows its confirmation dialog before paying.
		SMSAiYouXi.checkFee(feeName, CommonUtil.mActivity, new CTIAPLevelListener(), PRODUCT_FEE_CODE_LEVLE, FEE_TIP_LEVEL, OK_INFO_LEVEL);
	}
	
	public static void buyProductByFeeCode( final String code, final String tip, final String okInfo )
	{
		feeName += System.currentTimeMillis();
		SMSAiYouXi.checkFee
		(
			feeName,
			CommonUtil.mActivity,
			new SMSListener() 
			{
				@Override
				public void smsOK(String feeName) 
				{
					Toast.makeText( CommonUtil.mActivity, "购买星际币成功", Toast.LENGTH_SHORT ).show();
					// Example: buyProduct(PRODUCT_TYPE_7500) stored 2, so this switch yields 7500;
					// an unknown type leaves 0, which is still passed to native code.
					int coin = 0;
					switch ( productType )
					{
						case PRODUCT_TYPE_1000
						:
						{
							coin = PRODUCT_SPACE_COIN_1000;
						}
						break;
						case PRODUCT_TYPE_4200
						:
						{
							coin = PRODUCT_SPACE_COIN_4200;
						}
						break;
						case PRODUCT_TYPE_7500
						:
						{
							coin = PRODUCT_SPACE_COIN_7500;
						}
						break;
						case PRODUCT_TYPE_11200
						:
						{
							coin = PRODUCT_SPACE_COIN_11200;
						}
						break;
						default
						:
						{
							//nothing..
						}
					}
					nativePaySuccsee( coin );
				}
				@Override
				public void smsFail(String feeName, int status) 
				{
					Toast.makeText( CommonUtil.mActivity, "付费失败，星际币未购买成功！", Toast.LENGTH_SHORT ).show();
				}
				@Override
				public void smsCancel(String feeName, int status) 
				{
					Toast.makeText(CommonUtil.mActivity, "取消购买星际币！", Toast.LENGTH_SHORT).show();
				}
			},
			code,
			tip,
			okInfo
		);
	}
	
	/**
	 * Implemented in native code; calling either method before its native library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void nativePaySuccsee( int coin );
	public static native void nativeEnterNextLevel();
}
