/*
 * Opens the detail screen for a card: the card's type picks an activity class, the card travels in
 * the intent under "card_item", and a type with no class shows a short toast instead.
 */
package com.meizu.wear.meizupay.ui.cards;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.ui.basecard.BaseCardDetailActivity;

public class CardRouter {

    public static Intent createIntent(Context context, BaseCardItem item) {
        // A null class means this type has no detail screen, so callers of createIntent must
        // handle a null intent.
        Class clazz = BaseCardDetailActivity.getDetailActivityClass(item.getCardType());
        if (clazz != null) {
            Intent intent = new Intent(context, clazz);
            intent.putExtra("card_item", item);
            return intent;
        }
        return null;
    }

    public static void startCardDetail(Context context, BaseCardItem item) {
        Intent intent = createIntent(context, item);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("暂不支持卡片类型：" + item.getCardType());
        }
    }
}
