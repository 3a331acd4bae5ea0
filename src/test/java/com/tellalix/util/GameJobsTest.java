/*
 * Robolectric tests that start MainActivity and drive the pay, activation, more-games and back-key
 * flows through CTIAP and CommonUtil, checking toasts, dialogs and what reaches the native side.
 * ShadowCTIAP records the native calls in static fields. PaidEgamePay applies only to tests that
 * name it and makes every purchase succeed; tests without it expect the purchase to end unpaid.
 * startGame resets the static state before each test builds the activity. Dialog clicks idle the
 * main looper so that work the click posted has run before the assertions.
 */
package com.tellalix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.soltefen.common.CTIAP;
import com.soltefen.common.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of ../shared/JOBS.md, started as the host and the native game start them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameJobsTest.ShadowCTIAP.class,
		instrumentedPackages = {"cn.egame.terminal.paysdk", "com.soltefen.common"})
public class GameJobsTest {

	/** What Java hands to the game's native library, which is not here. */
	@Implements(CTIAP.class)
	public static class ShadowCTIAP {
		/**
		 * Coin amounts passed to the native pay-success call, in call order.
		 */
		static List<Integer> coins = new ArrayList<Integer>();
		/**
		 * Count of native next-level calls.
		 */
		static int levels;

		@Implementation
		protected static void nativePaySuccsee(int coin) {
			coins.add(coin);
		}

		@Implementation
		protected static void nativeEnterNextLevel() {
			levels++;
		}
	}

	/** The pay SDK as a paid purchase answers it: test code alone. */
	@Implements(EgamePay.class)
	public static class PaidEgamePay {
		/**
		 * Activity passed to init, which startsTheGame checks against the created activity.
		 */
		static Activity initialized;
		/**
		 * toolsAlias of each pay request, in order: TOOL1 to TOOL4 for the coin packs, TOOL5 for
		 * activation.
		 */
		static List<String> toolsAliases = new ArrayList<String>();

		@Implementation
		protected static void init(Activity activity) {
			initialized = activity;
		}

		@Implementation
		protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			// The listener is called inside pay, so the success path has finished by the time
			// buyProduct returns.
			toolsAliases.add(params.get("toolsAlias"));
			listener.paySuccess(params);
		}
	}

	private MainActivity activity;

	@Before
	public void startGame() {
		// These fields are static and outlive a single test, so they are cleared before setup()
		// creates, starts and resumes a fresh activity.
		ShadowCTIAP.coins.clear();
		ShadowCTIAP.levels = 0;
		PaidEgamePay.initialized = null;
		PaidEgamePay.toolsAliases.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// Clicks the given button, such as AlertDialog.BUTTON_NEGATIVE, on the most recently shown
	// dialog and returns that dialog so its title can still be read.
	private static AlertDialog clickOnLatestDialog(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	@Config(shadows = PaidEgamePay.class)
	public void startsTheGame() {
		// The manifest's launcher entry must resolve to MainActivity.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// Creating the activity must have stored it in MainActivity.instance and CommonUtil and
		// passed it to EgamePay.init.
		assertSame(activity, MainActivity.instance);
		assertSame(activity, CommonUtil.mActivity);
		assertSame(activity, CommonUtil.mContext);
		assertSame(activity, PaidEgamePay.initialized);
	}

	@Test
	public void unpaidCoinsAreCancelled() {
		// No PaidEgamePay here, so only the cancel toast shows and no coins reach native code.
		CTIAP.buyProduct(CTIAP.PRODUCT_TYPE_4200);
		assertEquals("取消购买星际币！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowCTIAP.coins.isEmpty());
	}

	@Test
	@Config(shadows = PaidEgamePay.class)
	public void paidCoinsReachTheGame() {
		// Each type in turn must map to TOOL1..TOOL4 and credit exactly 1000, 4200, 7500 or 11200
		// coins.
		int[] types = {CTIAP.PRODUCT_TYPE_1000, CTIAP.PRODUCT_TYPE_4200, CTIAP.PRODUCT_TYPE_7500, CTIAP.PRODUCT_TYPE_11200};
		for (int type : types) {
			CTIAP.buyProduct(type);
			// Checked inside the loop because only the latest toast can be read.
			assertEquals("购买星际币成功", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(Arrays.asList("TOOL1", "TOOL2", "TOOL3", "TOOL4"), PaidEgamePay.toolsAliases);
		assertEquals(Arrays.asList(1000, 4200, 7500, 11200), ShadowCTIAP.coins);
	}

	@Test
	public void moreGamesOpensThePage() {
		CommonUtil.showMoreGame();
		// The first started intent must be a view of the web page.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.play.cn", intent.getDataString());
	}

	@Test
	public void activationCancelledOrUnpaidGivesNoLevel() {
		// First round declines the dialog; the second accepts but the payment ends unpaid. Both
		// must give the cancel toast and no level.
		CTIAP.showActivationDialog();
		AlertDialog dialog = clickOnLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("正版激活", shadowOf(dialog).getTitle().toString());
		assertEquals("取消激活剩余关卡！", ShadowToast.getTextOfLatestToast());

		// Clears the first toast so the next check can pass only on a toast from the second round.
		ShadowToast.reset();
		CTIAP.showActivationDialog();
		clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("取消激活剩余关卡！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ShadowCTIAP.levels);
	}

	@Test
	@Config(shadows = PaidEgamePay.class)
	public void paidActivationEntersTheNextLevel() {
		CTIAP.showActivationDialog();
		// Accepting pays with alias TOOL5; success must call native next level exactly once.
		clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("TOOL5"), PaidEgamePay.toolsAliases);
		assertEquals("激活剩余关卡成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowCTIAP.levels);
	}

	@Test
	public void backKeyAsksAndCancelKeepsTheGame() {
		// A full down and up back press must show one dialog instead of finishing the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertFalse(activity.isFinishing());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		clickOnLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
	}
}
