/*
 * Tracks the selected charge method as an index into a label array, and cycles it forward with
 * wraparound.
 */
package com.calderex.pay.model;

public class ChargeType
{
	public static final int CHARGE_TYPE_ONLINE = 0;
	public static final int CHARGE_TYPE_CARD = 1;
	
	public static final int CHARGE_TYPE_WEBANK = 2;

	public final String[] types = { "在线充值", "充值卡充值" };
	private int current_type = CHARGE_TYPE_ONLINE;

	public ChargeType(int default_type)
	{
		current_type = default_type;
	}
	
	public void ChangeType()
	{
		// With two labels, 0 becomes 1 and 1 wraps back to 0.
		current_type = (current_type + 1) % types.length;
	}
	
	public int getCurrentType()
	{
		return current_type;
	}

	public String getCurrentTypeString()
	{
		return types[current_type];
	}

	public String getNextTypeString()
	{
		// Looks one step ahead with the same wraparound, without changing current_type.
		return types[(current_type + 1) % types.length];
	}
}
