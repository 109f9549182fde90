/*
 * Checks a task's input and the device state, builds the HTTP header maps for requests, and keeps
 * the client log settings parsed from server answers. checkTaskParam first calls
 * checkRequestState, which calls checkDeviceState. Only when that returns 0 does it parse the
 * input JSON into a WSProviderBean and call validateProviderBean. Both header builders read the
 * static HeaderComposerSnb.headerParams. clientLogParams is mutable state held by the single
 * shared instance: parseExtraInfo fills it only while it is null, and updateExtraInfo overwrites
 * it.
 */
package com.meizu.business.util;

import android.content.Context;

import com.meizu.business.bean.ExtraInfo;
import com.meizu.business.bean.WSProviderBean;
import com.meizu.business.config.BusinessConfigs;
import com.meizu.business.user.HeaderComposerSnb;
import com.meizu.business.user.RequestHeaderParams;
import com.meizu.business.user.task.TaskParam;
import com.meizu.business.user.task.WTaskAppletManage;
import com.meizu.business.user.task.WTaskBase;
import com.meizu.tsmcommon.env.IEnv;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.util.DateTimeUtil;
import com.meizu.tsmcommon.util.DeviceUtil;
import com.meizu.tsmcommon.util.JsonUtil;
import com.meizu.tsmcommon.util.ValueUtil;

import java.util.HashMap;
import java.util.Map;

public final class CommonUtils {
    public final String logTag = CommonUtils.class.getSimpleName();
    /**
     * The field is volatile so a thread that reads it outside the lock sees a fully constructed
     * object, which the double-checked locking in getInstance relies on.
     */
    public static volatile CommonUtils instance = null;

    private CommonUtils() {
    }

    /**
     * Creates the instance lazily, and the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static CommonUtils getInstance() {
        if (null == instance) {
            synchronized (CommonUtils.class) {
                if (null == instance) {
                    instance = new CommonUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Stays null until a server answer with extra info has been parsed.
     */
    public ExtraInfo.ClientLogParams clientLogParams = null;

    /**
     * 检查通用参数
     *
     * @param taskParam 任务参数
     */
    public int checkTaskParam(TaskParam taskParam, WTaskBase wTaskBase, boolean networkEnable, boolean nfcEnable) throws SnowballException {

        // An empty input fails at once with code 410009, before any device check runs.
        if (ValueUtil.isEmpty(taskParam.getInputParam()))
            throw new SnowballException("sp_id  is null", 410009);

        // 标记任务类型级参数检查关键状态
        int resultState = CommonUtils.getInstance().checkRequestState(taskParam.getContext(), nfcEnable, networkEnable, taskParam.getInputParam());
        // Turns the failure codes of checkRequestState into exceptions carrying the same code, so
        // a return from this method has passed those checks.
        switch (resultState) {
            case 400001:
                throw new SnowballException("当前网络不可用，请检查网络设置", 400001);
            case 400002:
                throw new SnowballException("NFC没有打开", 400002);
            case 410002:
                throw new SnowballException("inputParam参数为空", 410002);
        }


        // 标记任务级别检查结果
        if (0 == resultState) {
            // 标记参数合法性检测结果
            WSProviderBean wsProviderBean = JsonUtil.getInstance().fromJson(taskParam.getInputParam(), WSProviderBean.class);
            // validateProviderBean throws for a null bean or for missing applet fields, and
            // otherwise returns 0.
            resultState = CommonUtils.getInstance().validateProviderBean(wsProviderBean, wTaskBase);
        }

        return resultState;
    }


    /**
     * 构建http协议头信息
     */
    public Map<String, String> buildRequestHeaders(final Context context, int nfcEnable) throws SnowballException {

        Map<String, String> headerMaps = new HashMap<String, String>();

        final RequestHeaderParams headerParams = HeaderComposerSnb.headerParams;

        // Each call builds a new map, so callers may change it freely.
        headerMaps.put("x-snbps-cplc", headerParams.cplc);
        // 请求时间用现在的时间戳
        headerMaps.put("Date", DateTimeUtil.getCurrentDate());

        headerMaps.put("x-snbps-apilevel", headerParams.apiLevel);

        final IEnv tsmEnv = ConfigUtil.getInstance().getEnv();
        // Without an environment, identity headers come from headerParams. With one, its map is
        // merged after the cplc, Date and apilevel entries, so it can replace them. The entries
        // put after it override any environment keys with the same name.
        if (tsmEnv == null) {

            headerMaps.put("x-snbps-imei", headerParams.imei);

            headerMaps.put("x-snbps-mobmod", headerParams.model);

            headerMaps.put("x-snbps-mobvdr", headerParams.vendor);
        } else {

            Map<String, String> envPara = tsmEnv.fetchEnv();
            if (envPara != null && envPara.size() > 0)
                headerMaps.putAll(envPara);
        }

        headerMaps.put("x-snbps-romvsn", headerParams.romVersion);
        headerMaps.put("x-snbps-mobnum", DeviceUtil.getInstance().getPhoneNumber(context));
        // Concatenating with the empty string turns the numeric version code into a header value.
        headerMaps.put("x-snbps-wsvsn", "" + BusinessConfigs.fetchSDKVersionCode());
        headerMaps.put("Content-Type", "application/json;charset=utf-8");

        return headerMaps;
    }

    public Map<String, String> getHeaderParam(final Context context, int nfcEnable) throws SnowballException {
        // Gives the same map as buildRequestHeaders for the same arguments.
        return buildRequestHeaders(context, nfcEnable);
    }

    /**
     * 设备端http请求协议头信息（参数较少）
     */
    public Map<String, String> buildDeviceHeaders(final Context context) throws SnowballException {
        // Uses a smaller set of keys, with names of its own, so these maps are not interchangeable
        // with buildRequestHeaders output.
        Map<String, String> headerMap = new HashMap<String, String>();
        RequestHeaderParams headerParams = HeaderComposerSnb.headerParams;

        // cplc header
        headerMap.put("x-snbps-cplc", headerParams.cplc);
        headerMap.put("x-snbps-vendor", headerParams.vendor);
        headerMap.put("x-snbps-module", headerParams.model);
        headerMap.put("x-snbps-imei", headerParams.imei);
        headerMap.put("x-snbps-rom-version", headerParams.romVersion);
        headerMap.put("x-snbps-os-version", headerParams.osVersion);
        return headerMap;
    }

    /**
     * 解析json信息
     */
    public void parseExtraInfo(String jsonInfo) {
        // Parses only the first answer. If that parse yields nothing, the field stays null and the
        // next call tries again.
        if (clientLogParams == null) {
            updateExtraInfo(jsonInfo);
        }
    }

    /**
     * Takes the extra info that a server answer carries.
     */
    public void updateExtraInfo(String jsonInfo) {
        try {
            ExtraInfo resp = JsonUtil.getInstance().fromJson(jsonInfo, ExtraInfo.class);
            // A null result, or an exception that is printed and swallowed, leaves the earlier
            // value untouched.
            if (resp == null) return;
            clientLogParams = resp.getClientLogParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测设备状态是否正常
     */
    public int checkDeviceState(final Context context, boolean nfcEnable, boolean networkEnable) {

        // 判断NFC是否可用
        if (nfcEnable && DeviceUtil.getInstance().isNfcDisabled(context)) {
            // NFC is checked before the network, so a device with both off gets 400002.
            return 400002;
        }

        // 判断当前网络是否可用
        if (networkEnable && DeviceUtil.getInstance().isNetworkUnavailable(context)) {
            return 400001;
        }

        return 0;
    }


    public int checkRequestState(Context context, boolean nfcEnable, boolean networkEnable, String inputParam) {
        // Device failures win over input checks. For example, no network with an empty input
        // returns 400001, not 410002.
        int resultState = checkDeviceState(context, nfcEnable, networkEnable);

        if (0 != resultState) {
            return resultState;
        }

        // 判断是否为空
        if (ValueUtil.isEmpty(inputParam)) {
            return 410002;
        }

        return resultState;

    }


    /**
     * providerBean 合法性检测
     */
    public int validateProviderBean(WSProviderBean wsProviderBean, WTaskBase wTaskBase) throws SnowballException {

        if (wsProviderBean == null) {
            throw new SnowballException("inputParam参数不符合要求", 410003);
        }

        // Only applet-management tasks must supply instance_id and operation, and instance_id is
        // checked first.
        if (wTaskBase instanceof WTaskAppletManage) {

            if (ValueUtil.isEmpty(wsProviderBean.getInstance_id()))
                throw new SnowballException(" appletManage instance_id参数为空", 410004);

            if (ValueUtil.isEmpty(wsProviderBean.getOperation()))
                throw new SnowballException(" appletManage operation参数为空", 410006);
        }

        return 0;
    }


    public ExtraInfo.ClientLogParams getClientLogParams() {
        return clientLogParams;
    }

}
