/*
 * Keeps the player's diamond and item counts in the private "setting" preferences. Each count is 0
 * until first written.
 */
package com.yg.xmxx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 道具数量, 保存在SharedPreferences中
 */
public class GameSetting {
	SharedPreferences sp;

	public GameSetting(Context context) {
		sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	public long getDiamondAmount() {
		return sp.getLong("diamond", 0);
	}

	public void setDiamondAmount(long amount) {
		// Setters replace the stored count rather than add to it, and commit writes synchronously,
		// so a read right after sees the new value.
		sp.edit().putLong("diamond", amount).commit();
	}

	public int getChanziAmount() {
		return sp.getInt("chanzi", 0);
	}

	public void setChanzi(int amount) {
		sp.edit().putInt("chanzi", amount).commit();
	}

	public int getXuanzhuanAmount() {
		return sp.getInt("xuanzhuan", 0);
	}

	public void setXuanzhuan(int amount) {
		sp.edit().putInt("xuanzhuan", amount).commit();
	}

	public int getPaintAmount() {
		return sp.getInt("paint", 0);
	}

	public void setPaint(int amount) {
		sp.edit().putInt("paint", amount).commit();
	}
}
