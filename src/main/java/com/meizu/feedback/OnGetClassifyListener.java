package com.meizu.feedback;

import com.meizu.feedback.entity.SmartClassifyInfo;

/**
 * <pre>
 *      desc      :接受分类结果的回调监听器
 * </pre>
 */

public interface OnGetClassifyListener {
    /**
     * 提供了返回的result
     *
     * @param data 返回结果
     */
    void OnGetClassify(SmartClassifyInfo data);
}
