/*
 * Abstract base for a card. It holds shared display fields, a tag string and an Android Context,
 * and each subclass does its work in execute.
 */
package com.meizu.tsmagent.data;

import android.content.Context;

public abstract class Card {
	
	public String tag = "BusCard";
	public String cardName;
	public String subtitle = null;
	public String cardDetail = null;
	public String cardNumber;
	public String cardState;
	public String issuer = null;
	public String cardAid = null;
	public String cardImage = null;
	public Context context;
	
	public Card(Context context) {
		this.context = context;
	}
	
	/**
	 * Each call adds to the front, so prependTag("A") then prependTag("B") gives "BABusCard".
	 */
	public void prependTag(String prepend) {
		tag = prepend + tag;
	}
	
	public abstract int execute(Object[] obj);

}
