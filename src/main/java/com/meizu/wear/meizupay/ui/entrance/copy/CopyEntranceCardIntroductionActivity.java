/*
 * Displays the access-card copy introduction layout, opened from the detecting screen's
 * introduction button.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.os.Bundle;

import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;

/**
 * 门禁卡复制引导页面
 */
public class CopyEntranceCardIntroductionActivity extends TmpBaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_card_copy_introducton);
    }

}
