package com.meizu.apdu;

import android.content.Context;

import com.meizu.apdu.bean.Content;
import com.meizu.apdu.internal.INfcChannel;
import com.meizu.tsmcommon.bean.TaskResult;

/** Provides channels to the secure element and runs APDU lists over them. */
public interface IApdu {
    TaskResult<Content> executeApdu(Context context, Content content);

    TaskResult<INfcChannel> fetchChannel(Context context, Content content);

    void release();

    void closeChannlAll();
}
