/*
 * Outcome callbacks for one pay code; payAll triggers success or failure.
 */
package com.dorvitia.mypay;

/**
 * 道具支付结果回调
 */
public interface PaySuccessInterface {

	public void doPaySuccess(int payCode);

	public void doPayCancel(int payCode);

	public void doPayFalse(int payCode);

}
