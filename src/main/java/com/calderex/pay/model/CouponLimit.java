/*
 * Serializable holder for one coupon limit entry: a name, a partial text, a fold flag and the
 * folded text, all reached through getters and setters.
 */
package com.calderex.pay.model;

import java.io.Serializable;

public class CouponLimit implements Serializable
{
	
	private String name;
	private String partial_content;
	/**
	 * Defaults to false until set; the string fields likewise stay null until their setters run,
	 * and the setters take null without checks.
	 */
	private boolean has_fold;
	private String fold_content;
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getPartial_content()
	{
		return partial_content;
	}
	public void setPartial_content(String partial_content)
	{
		this.partial_content = partial_content;
	}
	public boolean isHas_fold()
	{
		return has_fold;
	}
	public void setHas_fold(boolean has_fold)
	{
		this.has_fold = has_fold;
	}
	public String getFold_content()
	{
		return fold_content;
	}
	public void setFold_content(String fold_content)
	{
		this.fold_content = fold_content;
	}
	
	
}
