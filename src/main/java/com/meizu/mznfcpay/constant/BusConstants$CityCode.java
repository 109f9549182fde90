package com.meizu.mznfcpay.constant;

/**
 * 城市编码
 */
public enum BusConstants$CityCode {

   /**
    * Codes are strings so that the leading zero in "00" and "01" is kept. They are neither
    * contiguous nor ordinal-based, so use value().
    */
   WholeProvince("00"), //全省
   GuangZhou("01"), //广州
   FoShan("11"), //佛山
   ShenZhen("20"), //深圳
   ZhuHai("25"), //珠海
   ShanWei("30"), //汕尾
   JiangMen("35"), //江门
   ZhaoQing("40"), //肇庆
   ZhongShan("42"), //中山
   DongGuan("45"), //东莞
   HuiZhou("48"), //惠州
   ZhanJiang("50"), //湛江
   ShanTou("51"), //汕头
   ShaoGuan("52"), //韶关
   HeYuan("53"), //河源
   YangJiang("54"), //阳江
   QingYuan("55"), //清远
   MaoMing("56"), //茂名
   MeiZhou("57"), //梅州
   ChaoZhou("58"), //潮州
   JieYang("59"), //揭阳
   YunFu("60"); //云浮

   private final String mValue;

   BusConstants$CityCode(String value) {
      mValue = value;
   }

   public final String value() {
      return mValue;
   }
}
