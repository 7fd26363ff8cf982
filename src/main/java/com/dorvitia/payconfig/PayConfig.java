/*
 * Applies payment, free-claim and daily sign-in results to the shared Game.setting counters, and
 * decides which pay window or free claim to open when the game is entered or started. Both
 * decisions branch on MymmPay's Um_Number string, parsed as an int, and clType. They route through
 * MymmPay.windowPay or freePay, with the codes held by WinPayResult. freeResult can chain a
 * further claim or window, so one entry can lead to a sequence of prompts. The class is a lazily
 * created singleton reached through getInstance.
 */
package com.dorvitia.payconfig;

import android.app.Activity;
import android.widget.Toast;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;
import com.dorvitia.mypay.WinPayResultInterface;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameSetting;

/**
 * 支付业务接口实现
 * 
 *
 */
public class PayConfig implements PaySuccessInterface, WinPayResultInterface {
	public static PayConfig instance;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static PayConfig getInstance() {
		if (instance == null)
			instance = new PayConfig();
		return instance;
	}

	// /////////////////////////////////////////////////////////////
	/**
	 * 道具支付成功
	 */
	@Override
	public void doPaySuccess(int payCode) {
		// Converts the pay code to an index by subtracting WinPayResult.addPayCode and adds that
		// slot of coin to the diamonds. For example, a code equal to addPayCode + 2 adds coin[2].
		Game.setting
				.setDiamondAmount(Game.setting.getDiamondAmount()
						+ WinPayResult.getInstance().coin[payCode
								- WinPayResult.addPayCode]);
	}

	/**
	 * 取消计费事件
	 */
	@Override
	public void doPayCancel(int payCode) {
		System.out.println("zhifuquxiao");
	}

	/**
	 * 道具支付失败
	 */
	@Override
	public void doPayFalse(int payCode) {
	}

	/**
	 * CL专区退出
	 */
	@Override
	public void winPayExitPay() {
	}

	/**
	 * 转盘免费奖励回调（橙色不计费）
	 */
	public void zhuanPanFreePay(int paycode) {
	}

	/**
	 * 签到结果回调（橙色）
	 * 
	 * @param day
	 */
	@Override
	public void signResult(int day) {
		// Day indexes 0 to 6 each grant a fixed reward, and day 6 grants all four item types at
		// once. Any other value falls through to default and grants nothing.
		GameSetting setting = Game.setting;
		switch (day) {
		case 0:
			setting.setDiamondAmount(setting.getDiamondAmount() + 5);
			break;
		case 1:
			setting.setDiamondAmount(setting.getDiamondAmount() + 10);
			break;
		case 2:
			setting.setChanzi(setting.getChanziAmount() + 8);
			break;
		case 3:
			setting.setXuanzhuan(setting.getXuanzhuanAmount() + 10);
			break;
		case 4:
			setting.setPaint(setting.getPaintAmount() + 15);
			break;
		case 5:
			setting.setDiamondAmount(setting.getDiamondAmount() + 50);
			break;
		case 6:
			setting.setChanzi(setting.getChanziAmount() + 10);
			setting.setXuanzhuan(setting.getXuanzhuanAmount() + 10);
			setting.setPaint(setting.getPaintAmount() + 10);
			setting.setDiamondAmount(setting.getDiamondAmount() + 100);
			break;
		default:
			break;
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	/**
	 * 免费领取结果回调函数
	 * 
	 * @param freeCall
	 *            是否免费成功
	 * @param time
	 *            免费时刻标识(0:进入游戏免费,1:开始游戏前免费,2:退出前免费)
	 * @param price
	 *            领取的钻石数
	 */
	@Override
	public void freeResult(boolean freeCall, int time, int price) {

		// Only a successful claim adds diamonds and shows the toast. The follow-up step below runs
		// whether or not the claim succeeded.
		if (freeCall) {
			Game.setting
					.setDiamondAmount(Game.setting.getDiamondAmount() + price);
			System.out.println("恭喜免费领取成功");
			Toast.makeText(MymmPay.getInstance().context, "恭喜免费领取成功",
					Toast.LENGTH_SHORT).show();
		} else {
			System.out.println("领取失败");
		}
		// Time 1 chains a second claim tagged 2 for 100 diamonds. Time 2 opens the 30-yuan window,
		// but only when Um_Number is exactly "5".
		System.out.println("tiem========" + time);
		if (time == 1) {
			// 免费领取价值小钱
			MymmPay.getInstance().freePay(2, 100);
		} else if (time == 2
				&& MymmPay.getInstance().Um_Number.equals("5")) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb30,
					MymmPayInterFace.QDRMB30);
		}
	}

	/**
	 * 进入游戏时的计费(根据对应地区的数字计费).
	 */
	@Override
	public void enterGameWinPay() {
		// parseInt throws NumberFormatException if Um_Number is not a plain integer. Values other
		// than 2 to 5 open nothing. Value 5 requests a free claim with time 1, which is the value
		// freeResult answers by requesting freePay(2, 100).
		int UmNum = Integer.parseInt(MymmPay.getInstance().Um_Number);
		if (UmNum == 2 ) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10,
					MymmPayInterFace.JDRMB10);
		} else if (UmNum == 3) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20,
					MymmPayInterFace.QDRMB20);
		} else if (UmNum== 4) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20,
					MymmPayInterFace.QDRMB20);
		} else if (UmNum == 5) {
			MymmPay.getInstance()
					.freePay(1, 50);
		}
	}

	/**
	 * Holds five float limits, and this class never reads them.
	 */
	public static float[] limitMoneyArr = { 9999,
			// 青岛
			9999, 50, // JD
			60, // JD15元
			9999, };

	@Override
	public void exitGame() {

		((Activity) MymmPay.getInstance().context).finish();
		// finish() closes the activity, and System.exit then ends the whole process. The cast
		// requires MymmPay's context to be an Activity.
		System.exit(0);
	}

	/**
	 * 开始游戏时的计费(根据对应地区的数字来计法).
	 */
	@Override
	public void startGameWinPay() {
		// With clType "0", only Um_Number 3, 4 or 5 opens the 10-yuan window. With clType "1", any
		// value of 2 or more opens the 20-yuan window. Any other clType opens nothing.
		int UmNum = Integer.parseInt(MymmPay.getInstance().Um_Number);
		if (MymmPay.getInstance().clType.equals("0")) {
			if (UmNum == 3) {
				MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10,
						MymmPayInterFace.QDRMB10);
			} else if (UmNum== 4) {
				MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10,
						MymmPayInterFace.QDRMB10);
			} else if (UmNum == 5) {
				MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10,
						MymmPayInterFace.QDRMB10);
			}
		} else {
			if (MymmPay.getInstance().clType.equals("1")) {
				if (UmNum >= 2) {
					MymmPay.getInstance()
							.windowPay(WinPayResult.getInstance().rmb20,
									MymmPayInterFace.QDRMB20);
				}
			}

		}
	}

	/**
	 * Twelve wheel slots, of which only 2, 5, 8 and 11 carry a price. Every other slot stays 0.
	 */
	public static int[] zhuanPanPrice = new int[12];

	static {
		zhuanPanPrice[2] = 20;
		zhuanPanPrice[5] = 30;
		zhuanPanPrice[8] = 30;
		zhuanPanPrice[11] = 20;
	}

}
