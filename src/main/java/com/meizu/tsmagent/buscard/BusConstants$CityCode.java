/*
 * Maps city names to two-digit codes, read back through value(). Codes are kept as strings so
 * leading zeros such as "01" survive.
 */
package com.meizu.tsmagent.buscard;

public enum BusConstants$CityCode {
	WholeProvince("00"), // 广东省（包括全部广东省内市）
	GuangZhou("01"),
	FoShan("11"),
	ShenZhen("20"),
	ZhuHai("25"),
	ShanWei("30"),
	JiangMen("35"),
	ZhaoQing("40"),
	ZhongShan("42"),
	DongGuan("45"),
	HuiZhou("48"),
	ZhanJiang("50"),
	ShanTou("51"),
	ShaoGuan("52"),
	HeYuan("53"),
	YangJiang("54"),
	QingYuan("55"),
	MaoMing("56"),
	MeiZhou("57"),
	ChaoZhou("58"),
	JieYang("59"),
	YunFu("60");

	private final String mValue;

	private BusConstants$CityCode(String value) {
		mValue = value;
	}

	public final String value() {
		return mValue;
	}
}
