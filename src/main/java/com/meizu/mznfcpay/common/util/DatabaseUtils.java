package com.meizu.mznfcpay.common.util;

public class DatabaseUtils {
    /**
     * create a string clause according to collection<br/>
     * <pre>
     *  e.g.
     *     buildInClause("column", 1, 2, 3);
     *     => "column in (1,2,3)"
     *
     * </pre>
     * 用于拼接 sql 中 in 字段。如果传入的 values 为 null，将得到 null 值。
     * 特别要注意在结果为 null 时的默认处理方式 。
     *
     * @param columnName 生成 sql in 字段中的列名
     * @param values     需要拼接入 sql in 字段的数据
     * @return 拼接好的字符串, null 表示未传入可有效拼接的数据。
     */
    public static String buildInClause(String columnName,
            Object... values) {
        String buildInClause = null;
        // Null and empty values both return null. Each value is written as String.valueOf without
        // quotes, so a null element becomes the text null.
        if (values != null && values.length > 0) {
            buildInClause = columnName + " in (";
            for (int i = 0; i < values.length; i++) {
                String value = String.valueOf(values[i]);
                if (i != 0) {
                    buildInClause += ",";
                }
                buildInClause += value;
            }
            buildInClause += ")";
        }
        return buildInClause;
    }
}
