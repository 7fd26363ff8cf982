/*
 * Drives the game's pay prompts from one shared instance. init keeps the Context that every dialog
 * and toast needs and reads channel settings from manifest meta-data, so it must run first. payAll
 * charges through Billing and reports to the caller's PaySuccessInterface. Sign-in, free-claim and
 * wheel dialogs report through WinPayResult.
 */
package com.dorvitia.mypay;

import java.util.ArrayList;
import java.util.Random;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Toast;

import billing.Billing;

import com.dorvitia.payconfig.PayConfig;
import com.dorvitia.tool.DialogPay;

/**
 * 计费入口: 弹窗计费, 免费领取, 签到, 转盘
 */
public class MymmPay implements MymmPayInterFace {
	/**
	 * Created lazily and never replaced.
	 */
	private static MymmPay instance;
	public Context context;
	/** 地区数字, 计费方式, 均取自AndroidManifest的meta-data */
	public String Um_Number;
	public String clType;
	String isStartFailecl;
	/** 打开的支付窗口 */
	public ArrayList<DialogPay> dpv = new ArrayList<DialogPay>();
	/**
	 * payAll sets both and the result callbacks read them, so a second payAll before the first
	 * result arrives overwrites them.
	 */
	PaySuccessInterface psi;
	int payCode;

	public static MymmPay getInstance() {
		if (instance == null)
			instance = new MymmPay();
		return instance;
	}

	@Override
	public void init(Context context) {
		this.context = context;
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// String.valueOf turns an absent key into the text "null" rather than a null field.
			Um_Number = String.valueOf(meta.get("Um_Number"));
			clType = String.valueOf(meta.get("clType"));
			isStartFailecl = String.valueOf(meta.get("isStartFailecl"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void windowPay(PaySuccessInterface psi, String code, int payBitIndex) {
		new DialogPay(context).Pay(psi, code, payBitIndex);
	}

	@Override
	public void windowPay(String code, int payBitIndex) {
		new DialogPay(context).Pay(code, payBitIndex);
	}

	@Override
	public void payAll(PaySuccessInterface psi, Object code, float price) {
		this.psi = psi;
		// The code must be the text of an int, such as "2" from WinPayResult.rmb20; anything else
		// throws NumberFormatException.
		payCode = Integer.parseInt(code.toString());
		if (Billing.charge(payCode, price)) {
			payResultSuccess();
		} else {
			payResultFalse();
		}
	}

	@Override
	public void payAll(PaySuccessInterface psi, Object code) {
		payAll(psi, code, 0);
	}

	/**
	 * Needs a prior payAll. It dismisses and forgets every tracked window, so one purchase also
	 * closes others still open, such as the start-up offer.
	 */
	@Override
	public void payResultSuccess() {
		psi.doPaySuccess(payCode);
		for (DialogPay dp : dpv)
			dp.dismiss();
		dpv.clear();
	}

	/**
	 * Windows stay open on failure, so the player can try the same offer again.
	 */
	@Override
	public void payResultFalse() {
		psi.doPayFalse(payCode);
	}

	@Override
	public void exitGame() {
		// The back key leads here: it offers the rmb10 code under the Exit index instead of
		// closing the game.
		windowPay(WinPayResult.getInstance().rmb10, Exit);
	}

	@Override
	public void toastShow(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void freePay(final int time, final int price) {
		// One listener serves both buttons, so a cancel also reports, with freeCall false.
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				WinPayResult.getInstance().freeResult(
						which == DialogInterface.BUTTON_POSITIVE, time, price);
			}
		};
		new AlertDialog.Builder(context).setMessage("免费领取" + price + "钻石")
				.setPositiveButton("领取", l).setNegativeButton("取消", l).show();
	}

	@Override
	public void winSingDate() {
		final SharedPreferences sp = context.getSharedPreferences("mypay",
				Context.MODE_PRIVATE);
		// The day is fixed when the dialog opens and cycles from 0 to 6: a signCount of 8 gives
		// day 1, shown as day 2.
		final int day = sp.getInt("signCount", 0) % 7;
		new AlertDialog.Builder(context).setMessage("每日签到: 第" + (day + 1) + "天")
				.setPositiveButton("签到", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String today = DateFormat.format("yyyyMMdd",
								System.currentTimeMillis()).toString();
						// If the yyyyMMdd date matches the last sign-in, only a toast appears,
						// with no count and no reward.
						if (today.equals(sp.getString("signDate", ""))) {
							toastShow("今天已经签到过了");
							return;
						}
						sp.edit().putInt("signCount", sp.getInt("signCount", 0) + 1)
								.putString("signDate", today).commit();
						WinPayResult.getInstance().signResult(day);
					}
				}).show();
	}

	@Override
	public void winZhuanPan() {
		new AlertDialog.Builder(context).setMessage("幸运转盘")
				.setPositiveButton("转", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The toast shows the chosen index, not the price.
						int i = new Random().nextInt(PayConfig.zhuanPanPrice.length);
						toastShow("转盘: " + i);
						WinPayResult r = WinPayResult.getInstance();
						if (PayConfig.zhuanPanPrice[i] == 20) {
							windowPay(r.rmb20, QDRMB20);
						} else if (PayConfig.zhuanPanPrice[i] == 30) {
							windowPay(r.rmb30, QDRMB30);
						} else {
							// Any price other than 20 or 30 opens no pay window and goes to
							// PayConfig's free handling for that index.
							PayConfig.getInstance().zhuanPanFreePay(i);
						}
					}
				}).show();
	}

	@Override
	public void winLoading() {
		WinPayResult.getInstance().enterGameWinPay();
	}

	@Override
	public String getisStartFailecl() {
		return isStartFailecl;
	}

	@Override
	public String getUmNum() {
		return Um_Number;
	}
}
