/*
 * Encodes a string by XORing it with a chain of decimal seed numbers, feeding each round's hex
 * output into the next round.
 */
package com.meizu.account.certification;

import android.text.TextUtils;

import java.math.BigInteger;

public class XORUtil {
    /**
     * String 与 String[] 异或编码，每个种子依次作用于上一轮的结果
     *
     * @param data 需要加密的字符串
     * @param seed 种子字符串数组
     * @return 加密后的字符串
     */
    static public String xorWithSeeds(String data, String[] seed) {
        String dataStr = "";
        //如果字符串为空，直接返回
        if (TextUtils.isEmpty(data)) return dataStr;
        if (seed != null && seed.length > 0) {
            for (int i = 0; i < seed.length; i++) {
                // Each round takes the current text's bytes, not its hex value, as one signed
                // number; a non-decimal seed throws NumberFormatException.
                BigInteger bigInteger = new BigInteger(data.getBytes());
                data = new BigInteger(seed[i]).xor(bigInteger).toString(16);
            }
        }
        return data;
    }
}
