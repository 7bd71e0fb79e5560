/*
 * Serializable holder of three public strings: amount, mobile number and time.
 */
package com.calderex.pay.model;

import java.io.Serializable;

public class RechargeForOtherInfo implements Serializable{
	
	public String trans_amount;
	public String mobile;
	public String trans_time; 
	
}
