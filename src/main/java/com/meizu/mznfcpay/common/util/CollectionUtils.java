package com.meizu.mznfcpay.common.util;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {
    /**
     * Calling this constructor throws AssertionError, so the class is used only through its static
     * methods.
     */
    public CollectionUtils() {
        throw new AssertionError();
    }

    /**
     * 将数组的某一段复制到 ArrayList
     *
     * @param original 原始数组
     * @param range    [0] 起始位置
     *                 [1] 结束位置 (不复制这个位置的元素)
     *                 越界的位置会被忽略
     * @return original的拷贝, 如果输入数组为null，返回null
     */
    public static ArrayList copyRange(int[] original, int... range) {
        if (original == null) {
            return null;
        }

        int start = 0;
        int to = original.length;
        if (range != null) {
            // An out-of-range start is ignored and counts as 0.
            if (range.length > 0 && range[0] > 0 && range[0] < to) {
                start = range[0];
            }

            // An end that is not above start, or not below the length, is ignored and copying runs
            // to the end. With length 5: (1,3) gives indexes 1 and 2, while (3,1) gives 3 and 4.
            if (range.length > 1 && start < range[1] && range[1] < to) {
                to = range[1];
            }
        }
        ArrayList<Integer> RC = new ArrayList<Integer>();
        for (int i = start; i < to; i++) {
            RC.add(original[i]);
        }
        return RC;
    }

    /**
     * 判断目标对象是否存在于一个该类型对象的列表中。
     *
     * @param collection 判断对象的列表。可能为Null
     * @param object     目标对象
     * @return true collection中包含object，false collection为null或者不包含object
     */
    public static <V> boolean contains(Collection<V> collection, Object object){
        return collection != null && collection.contains(object);
    }

    /**
     * 判断一个集合是否为空，不为空返回false,为空返回true.
     *
     * @param collection
     *            is collection will check
     *
     * @return <ul>
     *         <li>if collection is null or size is 0, return true</li>
     *         <li>if collection is not empty, return false</li>
     *         </ul>
     */
    public static <V> boolean isEmpty(Collection<V> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * 获取列表的大小。较Collection提供的size方法对null值有更好的容错性。
     *
     * @param collection 需要获取大小的列表。可能为null
     * @return collection的实际长度。0 collection为null或没有元素
     */
    public static <V> int size(Collection<V> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * 判定index是否能作为collection的index索引
     *
     * @param collection 需要判定的集合。可能为null
     * @param index      需要判定的索引大小。
     * @return true  index可以作为collection的索引 false     collection为空或者index越界
     */
    public static boolean isValidIndex(Collection collection, int index) {
        return !isEmpty(collection) && index >= 0 && index < collection.size();
    }
}
