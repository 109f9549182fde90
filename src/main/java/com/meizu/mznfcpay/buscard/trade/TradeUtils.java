/*
 * Static helpers for trade records. One group repairs SE record timestamps that lie in the future.
 * Another formats a trade time for display relative to today and yesterday, and prefixes the
 * amount shown with a sign. The rest map trade type and status codes to string resources, set a
 * status label's colour and visibility, and classify trades by type code or by the two-character
 * subtype from getTradeSubType. The private constructor keeps the class from being instantiated.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class TradeUtils {
    /**
     * 校正交易时间
     */
    public static void correctTransactionTimes(List<TransQuerySeRecord> records) {
        // Records are walked in list order. Each time may not be more than one second later than a
        // bound, and while it is, its year is moved back by one. The bound starts at now and then
        // becomes each handled record's final time. Example: a record two months past the bound
        // moves back one year; a record thirteen months past it moves back two years. Records that
        // are null or whose time does not parse are skipped and leave the bound unchanged.
        if (records == null) return;

        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        Calendar prevTime = null;

        for (TransQuerySeRecord record : records) {
            if (record == null) continue;

            // 解析时间
            Date date = DateTimeUtils.parseDateTime(record.getTransaction_time());
            if (date == null) continue;

            Calendar c = Calendar.getInstance();
            c.setTime(date);

            boolean changed = false;
            while (c.getTimeInMillis() > (currentTime + 1000)) {
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1);
                changed = true;
            }

            if (changed) {
                String time = DateTimeUtils.formatTimestamp(new Timestamp(c.getTimeInMillis()));
                MPLog.logTaggedDebug("TradeUtils", "correctTransTime() " + record.getTransaction_time() + " > " + time);
                record.setTransaction_time(time);
            }

            prevTime = c;
            // Updating the bound after every parsed record means each later record in the list is
            // checked against the one before it, not against the current time.
            currentTime = prevTime.getTimeInMillis();
        }
    }


    /**
     * 格式化适合显示的交易时间
     * @param tradeItem 交易记录
     * @return 适合显示的时间字符串
     */
    public static String formatTradeTime(TradeItem tradeItem) {
        // Sequence 3 means the stored time has no seconds. That value picks both the parse pattern
        // and the display pattern for today and yesterday.
        int version = tradeItem.getSequence();
        String tradeTime = tradeItem.getTradeTime();

        String pattern = "yyyy-MM-dd HH:mm:ss";
        if (version == 3) {
            pattern = "yyyy-MM-dd HH:mm";
        }

        String retTime = "";

        // 取日历类
        Calendar c = Calendar.getInstance(); // 默认为当前时间

        int today, thisYear, yesterday;

        // 当前天为第几天
        today = c.get(Calendar.DAY_OF_YEAR);
        thisYear = c.get(Calendar.YEAR);
        // Calendar is lenient by default, so day-of-year minus one on the first day of a year
        // rolls back into the previous year. That is why the year of yesterday is captured
        // separately.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - 1);
        yesterday = c.get(Calendar.DAY_OF_YEAR);
        int yesterdayYear = c.get(Calendar.YEAR);

        // 设置为交易时间
        Date transDate = DateTimeUtils.parseDate(tradeTime, pattern);
        c.setTime(transDate);

        int transDay = c.get(Calendar.DAY_OF_YEAR);
        int transYear = c.get(Calendar.YEAR);

        String tpattern = " HH:mm";
        if (version != 3) {
            tpattern = " HH:mm:ss";
        }

        // Trades from today or yesterday get the matching resource string plus the time. Other
        // trades in the current year show month and day, and older ones also show the year. Those
        // two forms always stop at minutes.
        if (transYear == thisYear && transDay == today) {
            retTime = MeizuPayApp.string(R.string.mc_pattern_today) + new SimpleDateFormat(tpattern).format(transDate);
        } else if (transYear == yesterdayYear && transDay == yesterday) {
            retTime = MeizuPayApp.string(R.string.mc_pattern_yesterday) + new SimpleDateFormat(tpattern).format(transDate);
        } else if (transYear == thisYear) {
            retTime = new SimpleDateFormat("M月d日 HH:mm").format(transDate);
        } else {
            retTime = new SimpleDateFormat("yyyy年M月d日 HH:mm").format(transDate);
        }

        return retTime;
    }


    /**
     * 设置交易金额
     * @param tvAmount 金额显示
     * @param tradeItem 交易数据
     */
    public static void setTradeAmountText(TextView tvAmount, TradeItem tradeItem) {
        // A minus sign goes on type 1000 or on subtype 01 (for example type 0101). Types 1, 2 and
        // 3 get a plus sign, and any other type is shown unsigned. The trade type must be
        // non-null, because getTradeSubType calls length() on it.
        if (tvAmount == null || tradeItem == null) return;

        String amount = AppUtils.formatAmount(tradeItem.getTradeMoney());

        if ("1000".equals(tradeItem.getTradeType())
                || "01".equals(getTradeSubType(tradeItem))) {
            amount = "-" + amount;
        } else if ("2".equals(tradeItem.getTradeType())
                || "1".equals(tradeItem.getTradeType())
                || "3".equals(tradeItem.getTradeType())) {
            amount = "+" + amount;
        }

        tvAmount.setText(amount);
    }

    /**
     * A switch on a String throws on null, so tradeType must be non-null. Unlisted codes show
     * extData as the description, or the unknown-location string when extData is empty.
     */
    public static String getTradeTypeDesc(Context context, String tradeType, String extData) {
        String tradeTypeDesc;
        switch (tradeType) {
            case "1":
                tradeTypeDesc = context.getString(R.string.consume_type_open_card);
                break;
            case "1000":
                tradeTypeDesc = context.getString(R.string.trade_desc_consume_type_consume);
                break;
            case "2":
                tradeTypeDesc = context.getString(R.string.trade_desc_consume_type_recharge);
                break;
            case "3":
                tradeTypeDesc = context.getString(R.string.trade_desc_consume_type_open_and_recharge);
                break;
            case "5":
                tradeTypeDesc = context.getString(R.string.trade_desc_shift_in_short);
                break;
            case "4":
                tradeTypeDesc = context.getString(R.string.trade_desc_shift_out_short);
                break;
            case "6":
                tradeTypeDesc = context.getString(R.string.trade_desc_shift_in_recharge);
                break;
            default:
                if (TextUtils.isEmpty(extData)) {
                    tradeTypeDesc = context.getString(R.string.unknown_loation);
                } else {
                    tradeTypeDesc = extData;
                }
                break;
        }
        return tradeTypeDesc;
    }

    /**
     * tradeStatus must be non-null for the switch. Unlisted codes give an empty string, which
     * bindTradeStatus treats as "hide the label". Status 10000003 returns literal text instead of
     * a resource.
     */
    public static String getTradeStatusDesc(Context context, String tradeStatus) {
        String tradeStatusDesc = "";

        switch (tradeStatus) {
            case "10000001":
                tradeStatusDesc = context.getString(R.string.trade_desc_payed_opening);
                break;
            case "1001":
                tradeStatusDesc = context.getString(R.string.trade_desc_payed_open_failed);
                break;
            case "10000002":
                tradeStatusDesc = context.getString(R.string.trade_desc_payed_recharging);
                break;
            case "0001":
            case "1002":
            case "1003":
            case "1007":
                tradeStatusDesc = context.getString(R.string.trade_desc_recharge_failed);
                break;
            case "1011":
                tradeStatusDesc = context.getString(R.string.shift_out_failed);
                break;
            case "1015":
                tradeStatusDesc = context.getString(R.string.trade_desc_recharge_failed_shift_in);
                break;
            case "1004":
                tradeStatusDesc = context.getString(R.string.refund_in_progress);
                break;
            case "1005":
                tradeStatusDesc = context.getString(R.string.refund_failed);
                break;
            case "1008":
                tradeStatusDesc = context.getString(R.string.refund_success);
                break;
            case "1006":
                tradeStatusDesc = context.getString(R.string.trade_desc_wait_processing);
                break;
            case "10000003":
                tradeStatusDesc = "未支付";
                break;
            default:
                break;
        }

        return tradeStatusDesc;
    }

    /**
     * 绑定状态区域的样式
     * @param context Activity
     * @param tvStatus 状态标签
     * @param tradeStatus 交易状态
     */
    public static boolean bindTradeStatus(Context context, TextView tvStatus, String tradeStatus, int normalColor, int failedColor) {
        String tradeStatusDesc = getTradeStatusDesc(context, tradeStatus);
        // The normal colour is set first so a recycled view does not keep the failed colour of an
        // earlier status. The switch below only overrides it.
        tvStatus.setTextColor(normalColor);

        boolean showRecharge = true;

        // The return value is true only for status codes not listed here. Codes 1008, 10000001 and
        // 10000002 keep the normal colour; every other listed code also switches to failedColor.
        switch (tradeStatus) {
            case "0001":
            case "1002":
            case "1003":
            case "1001":
            case "1007":
            case "1005":
                tvStatus.setTextColor(failedColor);
                showRecharge = false;
                break;
            case "1008":
                showRecharge = false;
                break;
            case "1004":
            case "1006":
                tvStatus.setTextColor(failedColor);
                showRecharge = false;
                break;
            case "1011":
                tvStatus.setTextColor(failedColor);
                showRecharge = false;
                break;
            case "1015":
                tvStatus.setTextColor(failedColor);
                showRecharge = false;
                break;
            case "10000001":
            case "10000002":
                showRecharge = false;
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(tradeStatusDesc)) {
            tvStatus.setText(tradeStatusDesc);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        return showRecharge;
    }

    /**
     * 获取交易子类型
     * @param tradeItem 交易项
     * @return 交易子类型
     */
    public static String getTradeSubType(TradeItem tradeItem) {
        // Returns the characters from index 2 onward, or "" for types of two characters or fewer.
        // Example: "0103" gives "03", "1000" gives "00", and "1" gives "".
        String tradeType = tradeItem.getTradeType();
        String subType = "";
        if (tradeType.length() > 2) {
            subType = tradeType.substring(2);
        }
        return subType;
    }

    /**
     * 判断是否消费交易
     * @param tradeItem 交易项
     * @return 是否消费
     */
    public static boolean isConsumeType(TradeItem tradeItem) {
        // Type 1000 yields subtype "00", so it matches here only through the explicit type check,
        // not through isOpenCardType.
        return "1000".equals(tradeItem.getTradeType())
                || isOpenCardType(tradeItem);
    }

    public static boolean isRechargeOrRefund(TradeItem tradeItem) {
        return isRefundOrCancel(tradeItem)
                || "2".equals(tradeItem.getTradeType())
                || "1".equals(tradeItem.getTradeType())
                || "3".equals(tradeItem.getTradeType());
    }

    /**
     * TextUtils.equals makes a null status return false. This set of failed codes is separate from
     * the codes that bindTradeStatus colours as failed.
     */
    public static boolean isFailedStatus(String tradeStatus) {
        return TextUtils.equals(tradeStatus, "1001")
                || TextUtils.equals(tradeStatus, "1002")
                || TextUtils.equals(tradeStatus, "1006")
                || TextUtils.equals(tradeStatus, "1007")
                || TextUtils.equals(tradeStatus, "1009")
                || TextUtils.equals(tradeStatus, "1011")
                || TextUtils.equals(tradeStatus, "1013")
                || TextUtils.equals(tradeStatus, "1015");
    }

    /**
     * 是否是退款或退货
     * @param tradeItem 交易项
     * @return 是否退款或退货类型
     */
    public static boolean isRefundOrCancel(TradeItem tradeItem) {
        // Subtypes 03 and 09 count as refund or cancel. Example: type "0109" yields subtype "09"
        // and returns true.
        String subType = getTradeSubType(tradeItem);
        switch (subType) {
            case "03":
            case "09":
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否为开卡
     * @param tradeItem 交易
     * @return 是否开卡
     */
    public static boolean isOpenCardType(TradeItem tradeItem) {
        // Subtypes 01, 08 and 10 count as opening a card. Like the other subtype checks, this
        // needs a non-null trade type.
        String subType = getTradeSubType(tradeItem);

        boolean retVal = false;
        switch (subType) {
            case "01":
            case "08":
            case "10":
                retVal = true;
                break;
            default:
                break;
        }

        return retVal;
    }

    private TradeUtils() {}
}
