/*
 * Collects the wallet's result codes as public constants and wraps one code with its text in a
 * small mutable object. The constants are grouped by source through sign and magnitude: secure
 * element failures near -1700000, wrapped Java exceptions near -1000000, business checks near
 * -2000000 and -2200000, order, top-up and personalization failures near -6000000, and positive
 * card-issuing codes near 430000. Server card errors appear twice, as four-character strings and
 * as ints in the 0x20000 range. An instance takes both values at construction, and they can be
 * read or replaced afterward through final accessors.
 */
package com.meizu.cardwallet.error;

/**
 * Pairs an int code with a description; the constructor and setters accept any int and any string,
 * so nothing limits a code to the constants declared here.
 */
public class ErrorCode {

    // 智能卡操作错误列表
    public final static int SUCCESS_STATUS = 0;
    public static final int IS_DEFUALT_CARD = 1;
    public static final int IS_NOT_DEFUALT_CARD = 0;
    /**
     * Payment success is 9000, not 0, so a check against SUCCESS_STATUS alone would not match a
     * successful payment result.
     */
    public static final int PAYMENT_SUCCESS_STATUS = 9000;
    /**
     * Existence flags for a promotion: 100 when one exists and 101 when it does not.
     */
    public final static int PROMOTION_EXIST = 100;
    public final static int PROMOTION_NOT_EXIST = 101;

    /**
     * Secure element codes sit in the -17000xx block, with gaps left between the channel failures
     * and the APDU and state failures.
     */
    public final static int ERR_CODE_SE_EXCEPTION = -1700000; // SE异常
    public final static int ERR_CODE_NONE_ESE_READER = -1700002; // 找不到eSE或SIM卡
    public final static int ERR_CODE_SE_OPEN_CHANNEL_FAILED = -1700004; // 打开SE通道失败

    public final static int ERR_CODE_SE_APDU_RSP_EXCEPTION = -1700010; // 发送APDU后获取的返回码异常
    public final static int ERR_CODE_SE_CRS_STATE_UNSUPPORT = -1700011; // 不支持碰一下OS相关状态
    /**
     * A failure to set both states gets -1700012, while a failure of only the deactivate or only
     * the activate step gets its own code, -1700013 or -1700014.
     */
    public final static int ERR_CODE_SE_CRS_STATE_SET_FAILED = -1700012; // 碰一下OS设置激活与非激活状态失败
    public final static int ERR_CODE_SE_CRS_DEACTIVATED_SET_FAILED = -1700013; // 碰一下OS设置非激活状态失败
    public final static int ERR_CODE_SE_CRS_ACTIVATED_SET_FAILED = -1700014; // 碰一下OS设置激活状态失败

    public final static int ERR_CODE_UNKNOWN_PAY_TYPE = -6000014; // 未知支付方式

    public final static int ERR_CODE_APPLET_CLASS_UNKNOWN = -5000000; // 未知applet类型
    public static final int ERR_CODE_APPLET_UNINSTALLED = -1500005; // 应用未安装

    public static final int ERR_CODE_UNSUPPORT_NFC = -1500006;
    public static final int ERR_CODE_NFC_TURN_ON_FAILED = -1500007; // 帮手打开nfc开关失败
    public static final int ERR_CODE_IMPLEMENT_IN_FUTURE = -5100000; // 后续实现
    public static final int ERR_CODE_ENROLL_RESP_ERROR = -5100001; // 开通APP失败

    public static final int ERR_CODE_GET_ORDER_AND_PAY_FAILED = -6000012; // 交易失败
    public static final int ERR_CODE_PAYMENT_CANCEL = -7000000; // 取消交易
    /**
     * The negative of PAYMENT_SUCCESS_STATUS (9000 becomes -9000), so it cannot collide with the
     * success value.
     */
    public static final int CALLBACK_BEFORE_PAY = -9000; // 在支付回调前交易未开始

    public static final int ERR_CODE_CHK_ALIPAY_FAILED = -6000005; // 激活支付宝失败
    public static final int ERR_CODE_CHK_ALIPAY_RES_NULL = -6000006; // 激活支付宝返回值为空

    // 读取卡片信息错误
    public static final int ERR_CODE_GET_CARD_NO_BALANCE = -1600000; // 获取卡号和余额失败
    public static final int ERR_CODE_GET_CARD_NO = -1600001; // 获取卡号失败
    public static final int ERR_CODE_GET_CARD_BALANCE = -1600002; // 获取余额失败

    // 数据格式错误
    public static final int ERR_CODE_DATA_FORMAT_ERROR = -4000000; // 数据格式错误

    // HTTP网络层错误
    public final static int ERR_CODE_HTTP_BASE = -3000000; // HTTP错误基数
    /**
     * These server codes are strings of four hex-style characters, so they are matched as text and
     * leading zeros count: "0015" is not "15".
     */
    public final static String ERR_CODE_CARD_NOT_EXIST_IN_SERVER_SP = "0015"; // server返回的错误：服务器中‘卡不存在或卡有效期错’
    public final static String ERR_CODE_CARD_FORBIDDENED_IN_SERVER_SP = "0016"; // server返回的错误：服务器端‘禁止卡交易’
    public final static String ERR_CODE_CARD_OVER_DEFAULT_SP = "006C"; // server返回的错误：卡圈存金额超缺省值
    public final static String ERR_CODE_CARD_BALANCE_OVER_MAX_SP = "0088"; // server返回的错误：服务器端‘卡余额超上限’
    public final static String ERR_CODE_CARD_SERVER_BUSY_SP = "9999"; // server返回的错误：服务器‘繁忙或异常’
    public final static String ERR_CODE_CARD_EF_TYPE_INCONSISTANT_SP = "002F"; // server返回的错误：服务器端‘卡片文件格式不支持
    public final static String ERR_CODE_CARD_NOT_MULTIPLE_INTEGER_SP = "016D"; // server返回的错误：服务器端‘交易金额需为整数倍’
    public final static String ERR_CODE_CARD_OVER_SINGLE_MAX_SP = "0170"; // server返回的错误：服务器端‘超出单笔最大额度’

    /**
     * Each int equals the matching string code read as hex and placed after
     * ERR_CODE_CARD_PREFIX_SP, e.g. "02" + "0015" = 0x020015 = 131093.
     */
    public final static int ERR_CODE_CARD_NOT_EXIST_IN_SERVER_SNB = 0x20015; // server返回的错误：服务器中‘卡不存在或卡有效期错’
    public final static int ERR_CODE_CARD_FORBIDDENED_IN_SERVER_SNB = 0x20016; // server返回的错误：服务器端‘禁止卡交易’
    public final static int ERR_CODE_CARD_OVER_DEFAULT_SNB = 0x2006C; // server返回的错误：卡圈存金额超缺省值
    public final static int ERR_CODE_CARD_BALANCE_OVER_MAX_SNB = 0x20088; // server返回的错误：服务器端‘卡余额超上限’
    public final static int ERR_CODE_CARD_SERVER_BUSY_SNB = 0x29999; // server返回的错误：服务器‘繁忙或异常’
    public final static int ERR_CODE_CARD_EF_TYPE_INCONSISTANT_SNB = 0x2002F; // server返回的错误：服务器端‘卡片文件格式不支持
    public final static int ERR_CODE_CARD_NOT_MULTIPLE_INTEGER_SNB = 0x2016D; // server返回的错误：服务器端‘交易金额需为整数倍’
    public final static int ERR_CODE_CARD_OVER_SINGLE_MAX_SNB = 0x20170; // server返回的错误：服务器端‘超出单笔最大额度’

    // HTTP本地错误码范围是-3000xxx
    public final static String ERR_CODE_CARD_PREFIX_SP = "02"; // cardServiceErrorcode prefix

    /**
     * Opens the -1000000 block; each wrapped exception type below takes the next value down, from
     * -1000001 to -1000007.
     */
    public final static int ERR_CODE_TIMEOUT = -1000000; // 请求超时
    // TRY-CATCH错误包裹的错误
    public final static int ERR_CODE_NUMBER_FORMAT_EX = -1000001; // 转换异常
    public final static int ERR_CODE_NULL_POINTER_EX = -1000002; // 空指针异常
    public final static int ERR_CODE_JSON_EX = -1000003; // Json异常
    public final static int ERR_CODE_ENCODING_EX = -1000004; // 编码异常
    public final static int ERR_CODE_CLIENT_PROTOCOL_EX = -1000005; //「客户端协议异常」
    public final static int ERR_CODE_IO_EX = -1000006; // 文件io异常
    public final static int ERR_CODE_ILLEGAL_Argu_EX = -1000007; // 非法参数异常

    // 业务层逻辑错误
    public final static int ERR_CODE_PAN_NULL = -2000000; // 业务逻辑错误：不能过PAN获取实体卡（虚拟卡）对象
    public final static int ERR_CODE_ENCRYPT_PAN_NULL = -2000001; // 业务逻辑错误：不能过PAN_ENCYPT获取实体卡（密文）对象

    public final static int ERR_CODE_APPID_NULL = -2000002; // 业务逻辑错误：返回appid为null
    public final static int ERR_CODE_APP_DETAIL_NULL = -2000003; // 业务逻辑错误：返回appdetail为null
    public final static int ERR_CODE_TRANS_ELEMENTS_NULL = -2000004; // 业务逻辑错误：返回trans_elements为空
    public final static int ERR_CODE_APP_DOWNLOAD_APPLY_RES_NULL = -2000005; // 业务逻辑错误：获取下载地址申请返回值为空
    public final static int ERR_CODE_GET_APP_LIST_RES_NULL = -2000006; // 业务逻辑错误：getApplist返回值为空
    public final static int ERR_CODE_GET_APP_LIST_NULL = -2000007; // 业务逻辑错误：getApplist返回列表为空

    //新平台增加错误提示码
    public final static int ERR_CODE_ADD_QRCARD_RESP_NULL = 2200064; // addQrcardRequest返回值为空
    public final static int ERR_CODE_ADD_QRCARD_RESP_VALUE_NULL = 2200065; // addQrcardRequest返回值自定义参数为空
    public final static int ERR_CODE_DEL_QRCARD_RESP_NULL = 2200066; // delQrcardRequest返回值为空
    public final static int ERR_CODE_DEL_QRCARD_RESP_VALUE_NULL = 2200067; // delQrcardRequest返回值自定义参数为空
    public final static int ERR_CODE_RE_ENROLL_RESP_NULL = 2200068; // re_enroll_resp返回值为空
    public final static int ERR_CODE_RE_ENROLL_RESP_VALUE_NULL = 2200069; // re_enroll_resp_value：返回值自定义参数为空
    public final static int ERR_CODE_GET_TRANSACTION_RECORD_RESP_NULL = 2200070; // get_transaction_record_resp返回值为空
    public final static int ERR_CODE_GET_TRANSACTION_RECORD_RESP_VALUE_NULL = 2200071; // get_transaction_record_resp_value返回值自定义参数为空
    public final static int ERR_CODE_GET_MESSAGE_RECORD_RESP_NULL = 2200072; // get_message_record_resp返回值为空
    public final static int ERR_CODE_GET_MESSAGE_RECORD_RESP_VALUE_NULL = 2200073; // get_message_record_resp_value返回值自定义参数为空

    public final static int ERR_CODE_UNKNOWN_CARD_TYPE = -2200002; // 业务逻辑错误：client无法识别卡类型

    /**
     * Remote request failures start at -2200000, and an interrupted request takes the next value,
     * -2200001.
     */
    public final static int ERR_CODE_REQ_REMOTE_SERVER_EX = -2200000; // 网络异常
    public final static int ERR_CODE_REQ_REMOTE_SERVER_INTERRUPTED_EX = -2200001; // 请求远程服务器中断异常
    /**
     * The same pairing holds here with negative values: -2200050 for a null response and -2200051
     * for its null custom parameter.
     */
    public final static int ERR_CODE_ENROLL_RESP_NULL = -2200050; // 未知错误：EnrollRequest返回值为空
    public final static int ERR_CODE_ENROLL_RESP_VALUE_NULL = -2200051; // 未知错误：EnrollRequest返回值自定义参数为空
    public final static int ERR_CODE_CARD_PRODUCT_RESP_NULL = -2200052; // 未知错误：GetCardProductRequest返回值为空
    public final static int ERR_CODE_CARD_PRODUCT_RESP_VALUE_NULL = -2200053; // 未知错误：GetCardProductRequest返回值自定义参数为空
    public final static int ERR_CODE_ISSUER_INFO_RESP_NULL = -2200054; // 未知错误：ISSUER_INFO_RESP返回值为空
    public final static int ERR_CODE_ISSUER_INFO_RESP_VALUE_NULL = -2200055; // 未知错误：ISSUER_INFO_RESP_VALUE：返回值自定义参数为空
    public final static int ERR_CODE_CHECK_BIN_RESP_NULL = -2200056; // 未知错误：CheckBinRequest返回值为空
    public final static int ERR_CODE_CHECK_BIN_RESP_VALUE_NULL = -2200057; // 未知错误事件：CheckBinRequest返回值自定义参数为空
    public final static int ERR_CODE_ONLINEPAY_VERIFY_RESP_NULL = -2200058; // 未知错误事件：OnlinePayVerifyRequest返回值为空
    public final static int ERR_CODE_ONLINEPAY_VERIFY_RESP_VALUE_NULL = -2200059; // 未知错误事件：OnlinePayVerifyRequest返回值自定义参数为空
    public final static int ERR_CODE_REQUEST_PAYCODE_RESP_NULL = -2200060; // 未知错误事件：RequestPaycodeRequest返回值为空
    public final static int ERR_CODE_REQUEST_PAYCODE_RESP_VALUE_NULL = -2200061; // 未知错误事件：RequestPaycodeRequest返回值自定义参数为空
    public final static int ERR_CODE_GET_QRCARD_SMS_RESP_NULL = 2200062; // 未知错误事件：get_qrcard_sms_resp返回值为空
    public final static int ERR_CODE_GET_QRCARD_SMS_RESP_VALUE_NULL = 2200063; // 未知错误事件：get_qrcard_sms_resp_value返回值自定义参数为空

    public final static int ERR_CODE_CANNOT_SEARCH_PUSH_DATA = -2200080; // 未知错误事件：服务器推送参数错误

    /**
     * Missing fields inside trans_elements take one code each from -2200020 to -2200023; the cvn2
     * case below sits apart at -2200005.
     */
    public final static int ERR_CODE_TRANS_ELEMENTS_PAN_NULL = -2200020; // 业务逻辑错误：返回trans_elements-> pan为空
    public final static int ERR_CODE_TRANS_ELEMENTS_EXP_DATE_NULL = -2200021; // 业务逻辑错误：返回trans_elements-> 有效期为空
    public final static int ERR_CODE_TRANS_ELEMENTS_PHONE_NO_NULL = -2200022; // 业务逻辑错误：返回trans_elements-> 手机号为空
    public final static int ERR_CODE_TRANS_ELEMENTS_PIN_NULL = -2200023; // 业务逻辑错误：返回trans_elements-> pin为空

    public final static int ERR_CODE_TRANS_ELEMENTS_CVN2_NULL = -2200005; // 业务逻辑错误：返回trans_elements-> cvn2

    /**
     * These are applet states, including approved, placed in the negative error-code space, so a
     * negative value alone does not mean failure.
     */
    public final static int ERR_CODE_APP_STATUS_APPROVED = -2100000; // applet状态：已开通
    public final static int ERR_CODE_APP_STATUS_NOTAPPROVED = -2100001; // applet状态：未开通
    public final static int ERR_CODE_APP_STATUS_APPROVING = -2100002; // applet状态：已申请开通/开通审核中
    public final static int ERR_CODE_APP_STATUS_OPEN = -2100005; // applet状态：可open
    public final static int ERR_CODE_APP_STATUS_APPLY = -2100006; // applet状态：可apply
    public final static int ERR_CODE_APP_STATUS_VIEW = -2100007; // applet状态：下架中，可view

    // 其他运行时异常
    public final static int ERR_CODE_EXCEPTION = -1500000; // 其他运行时非远程异常，需查看确认
    public final static int ERR_CODE_REMOTE_EXCEPTION = -1500001; // 远程异常
    public final static int ERR_CODE_INTERRUPTED_EXCEPTION = -1500008; // interruptedException异常
    public final static int ERR_CODE_BIND_SERVICE_EXCEPTION = -1500002; // 绑定Service失败，需查看确认
    public final static int ERR_CODE_UNSUPPORT = -1500003; // 当前用户机型不支持当前功能，需查看确认

    // 添加卡错误码汇总

    public final static String UPAY_SUCCESS_CODE = "10000"; // 银联正常请求返回码

    /**
     * Card-issuing rejections use positive codes 430001 to 430008, one per reason.
     */
    public final static int ERR_CODE_CARD_INFO_ERROR = 430001; // 自定义错误码：发卡卡号信息错误
    public final static int ERR_CODE_CARD_START_DATE_ERROR = 430002; // 自定义错误码：发卡卡号开始日期错误
    public final static int ERR_CODE_CARD_WALLET_INVALID = 430003; // 自定义错误码：发卡钱包无效
    public final static int ERR_CODE_CARD_NOT_ENABLED = 430004; // 自定义错误码：发卡卡号未启用
    public final static int ERR_CODE_CARD_IN_BLACK_LIST = 430005; // 自定义错误码：发卡卡号在黑名单
    public final static int ERR_CODE_CARD_WALLET_ERROR = 430006; // 自定义错误码：发卡钱包错误
    public final static int ERR_CODE_CARD_OVERDRAFT_NEGATIVE = 430007; // 自定义错误码：发卡卡号余额负数
    public final static int ERR_CODE_CARD_VALIDATE_ERROR        =  430008 ; // 自定义错误码：发卡卡号校验错误

    // 个人化卡失败错误码
    public final static int ERR_CODE_HAD_BEEN_PERSONAL = 400405; // 自定义错误码：卡片已经个人化
    public final static int ERR_CODE_CARD_NOT_PERSON = -6000013; // 自定义错误码：个人化卡片，但是取的alipay返回值里面没有卡片数据
    public static final int ERR_CODE_CREATED_DMSD_EX = -6000001; //创建DMSD异常
    public static final int ERR_CODE_CREATED_DMSD_REMOTE_EX = -6000000; //创建DMSD远程异常
    public static final int ERR_CODE_GET_ORDER_EX = -6000002; //请求OrderId异常
    public static final int ERR_CODE_GET_ORDER_RESP_NULL = -6000003; //请求OrderId失败
    public static final int ERR_CODE_GET_ORDER_RESULT_ERR = -6000004; // 获取订单返回值错误
    public static final int ERR_CODE_GET_ORDER_BIZ_NO_OR_NOTIFY_URL_NULL = -6000005; // OrderId业务号和服务器地址为空
    public static final int ERR_CODE_TOPUP_EX = -6000015; //圈存异常
    public static final int ERR_CODE_TOPUP_REMOTE_EX = -6000016; //圈存远程异常
    public static final int ERR_CODE_TOPUP_CARDNO_NULL = -6000017; //圈存卡号为空
    /**
     * Personalization outcomes: exception, remote exception, failure and missing parameter,
     * numbered -6000007 to -6000010.
     */
    public static final int ERR_CODE_PERSON_EX = -6000007;
    public static final int ERR_CODE_PERSON_REMOTE_EX = -6000008;
    public static final int ERR_CODE_PERSON_FAILED = -6000009;
    public static final int ERR_CODE_PERSON_PARAM_NULL = -6000010;
    public static final int ERR_CODE_CREATED_DMSD_FAILED = -6000011; //创建DMSD失败

    /**
     * The text that goes with a successful result, for use as the description next to
     * SUCCESS_STATUS.
     */
    public static final String DESC_SUCCESS = "success";

    /**
     * The defaults 0 and null are replaced by the constructor, since it assigns both fields.
     */
    private int mErrorCode = 0;
    private String mDesc = null;

    /**
     * Stores both values exactly as given; a null description is kept as null.
     */
    public ErrorCode(int code, String desc) {
        this.mDesc = desc;
        this.mErrorCode = code;
    }

    /**
     * Final, so a subclass cannot change how the code is read.
     */
    public final int getErrCode() {
        return mErrorCode;
    }

    /**
     * Lets one instance be reused for a new result; the description is not updated with it.
     */
    public final void setErrCode(int mErrCode) {
        this.mErrorCode = mErrCode;
    }

    public final String getErrDesc() {
        return mDesc;
    }

    /**
     * Replaces the description independently of the code, so the two can be changed one at a time.
     */
    public final void setErrDesc(String mDesc) {
        this.mDesc = mDesc;
    }

}
