/*
 * Serializable, immutable record of the card action the watch is running and the aid it affects.
 * getActionName turns the action key into the Chinese display name that BaseResponseParser puts
 * into its busy-retry message.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CardActionRecord implements Serializable {

    /**
     * Keys are matched by string value in getActionName's switch, so a new key needs both a
     * constant here and a case there to get a display name.
     */
    public static final String ACTION_BUSCARD_ADD = "buscard_add";
    public static final String ACTION_ENTRANCECARD_OPEN = "entrancecard_open";
    public static final String ACTION_ENTRANCECARD_COPY = "entrancecard_copy";

    public static final String ACTION_BUSCARD_REMOVE = "buscard_remove";
    public static final String ACTION_ENTRANCECARD_DELETE = "entrancecard_delete";
    public static final String ACTION_CARD_SET_DEFAULT = "card_set_default";
    public static final String ACTION_BUSCARD_COMPTOPUP = "buscard_comptopup";
    public static final String ACTION_CARD_WIPE = "card_wipe";
    public static final String ACTION_ENTRANCECARD_UPDATE = "entrancecard_update";
    public static final String ACTION_BUSCARD_RECHARGE = "buscard_recharge";
    public static final String ACTION_BUSCARD_SHIFT_OUT = "buscard_shift_out";   // 迁出公交卡
    public static final String ACTION_BUSCARD_SHIFT_IN = "buscard_shift_in";  // 迁入公交卡
    public static final String ACTION_QUERY_BUSCARD_INFO_FROM_SE = "query_buscard_info_from_se";  // se中查询卡片信息

    public static final long serialVersionUID = 1L;
    /**
     * Both fields are final and assigned only by the constructor.
     */
    public final String action;
    public final String aid;

    public CardActionRecord(String action, String aid) {
        this.action = action;
        this.aid = aid;
    }

    /**
     * Every constant declared above has a case. Any other key leaves the empty string, which makes
     * BaseResponseParser skip the busy message and fall back to its status lookup. Example:
     * card_wipe gives 清除卡片.
     */
    public String getActionName() {
        String name = "";
        switch (action) {
            case ACTION_BUSCARD_ADD:
                name = "添加公交卡";
                break;
            case ACTION_QUERY_BUSCARD_INFO_FROM_SE:
                name = "se中查询卡片信息";
                break;
            case ACTION_BUSCARD_RECHARGE:
                name = "公交卡充值";
                break;
            case ACTION_BUSCARD_SHIFT_OUT:
                name = "迁出公交卡";
                break;
            case ACTION_ENTRANCECARD_OPEN:
                name = "添加空白门禁卡";
                break;
            case ACTION_BUSCARD_SHIFT_IN:
                name = "迁入公交卡";
                break;
            case ACTION_CARD_WIPE:
                name = "清除卡片";
                break;
            case ACTION_BUSCARD_COMPTOPUP:
                name = "圈存";
                break;
            case ACTION_ENTRANCECARD_COPY:
                name = "复制门禁卡";
                break;
            case ACTION_ENTRANCECARD_DELETE:
                name = "删除门禁卡";
                break;
            case ACTION_BUSCARD_REMOVE:
                name = "删除公交卡";
                break;
            case ACTION_ENTRANCECARD_UPDATE:
                name = "更新门禁卡";
                break;
            case ACTION_CARD_SET_DEFAULT:
                name = "设置默认卡";
                break;
        }
        return name;
    }
}
