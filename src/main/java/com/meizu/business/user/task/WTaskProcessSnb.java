/*
 * Drives a multi-round exchange between a script server and the secure element. It parses the JSON
 * input into a request and sends it to the server. It then runs the APDU commands that each server
 * reply carries and attaches their outcome to the next request, repeating until the server reports
 * "eof" or a round fails. initRequest must run before executeSteps, because it fills the shared
 * request, response and requesterParam fields that executeSteps and resolveServerUrl read.
 * executeSteps recurses once per server round and passes on the NFC channel from the previous APDU
 * batch; processRequest closes the channels when the recursion ends, normally or by exception.
 */
package com.meizu.business.user.task;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meizu.apdu.internal.INfcChannel;
import com.meizu.business.config.URLConfig;
import com.meizu.business.snbbean.CommandResults;
import com.meizu.business.snbbean.ResponseData;
import com.meizu.business.snbbean.SnbRequest;
import com.meizu.business.snbbean.SnbResponse;
import com.meizu.business.user.HeaderComposerSnb;
import com.meizu.business.util.ConfigUtil;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.MeizuPayRunningException;
import com.meizu.nfcpay.cardaid.CardAids;
import com.meizu.tsmagent.utils.Logger;
import com.meizu.tsmcommon.bean.Command;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.util.JsonUtil;
import com.meizu.tsmcommon.util.ValueUtil;
import com.mzpay.log.MPLog;

import java.util.List;

public class WTaskProcessSnb extends WTaskProcessBase<SnbRequest, SnbResponse> {

    private static final String TAG = "WTaskProcessSnb";

    /**
     * Installs the configured channel provider before any APDU can run, then starts the recursion
     * with an empty result and no channel; the finally block asks the provider to close its
     * channels even when executeSteps throws.
     */
    @Override
    public TaskResult<String> processRequest(Context context,
                                             String inputParam,
                                             String commandUrl) throws SnowballException {

        Logger.log(TAG," operate param "+inputParam);
        if (DbgUtils.debugOtaAbortStep > 0) {
            MPLog.d(TAG, "DBG_OTA_ABORT on step " + DbgUtils.debugOtaAbortStep);
        }
        initRequest(context, inputParam, commandUrl);
        apduAccess.setChannelProvider(ConfigUtil.getInstance().getChannelProvider());
        try {
            return executeSteps(context,
                    new TaskResult<String>(),
                    request, response, null, true);
        } finally {
            apduAccess.getChannelProvider().closeChannlAll();
        }
    }

    /**
     * Counts server rounds from 1 for the debug abort in executeSteps; it is never reset, so a
     * second call on the same instance keeps counting from where the first stopped.
     */
    public int debugStep = 1;
    /**
     * Chooses the endpoint from the request's target id: a registered AID gets
     * ENTRANCE_REQUEST_SCRIPT, CardAids.aid gets EID_OTA, and anything else keeps the given URL.
     * The registered check runs first, so it wins if CardAids.aid is also registered; with no
     * parsed request the given URL is returned unchanged.
     */
    public final String resolveServerUrl(String commandUrl) {
        if (request == null) {
            return commandUrl;
        }
        if (CardAids.isRegisteredAid(request.getTarget_id())) {
            return URLConfig.ENTRANCE_REQUEST_SCRIPT;
        } else if (CardAids.aid.equals(request.getTarget_id())) {
            return URLConfig.EID_OTA;
        }

        return commandUrl;
    }

    /**
     * 根据输入参数inputParam和SP-TSM服务器地址初始化request
     */
    public void initRequest(Context context, String inputParam, String commandUrl) throws SnowballException {
        request = JsonUtil.getInstance().fromJson(inputParam, SnbRequest.class);
        requesterParam.setContext(context);
        // If parsing yields no request, headers are skipped but the other fields are still set,
        // and executeSteps then reports an error without calling the server.
        if (request != null) {
            requesterParam.setHeaderParam(HeaderComposerSnb.composeHeaders(context, inputParam, request.getExtra_info()));
        }
        requesterParam.setServerUrl(resolveServerUrl(commandUrl));
        // These are the same method, request and response type codes that the other tasks in this
        // package pass to the requester.
        requesterParam.setRequestMethod(1);
        requesterParam.setRequestType(3);
        requesterParam.setResponseType(5);
        requesterParam.setRequestObj(request);
        // The fresh response has no resp_data, so the first executeSteps round runs no commands
        // and goes straight to the server call.
        response = new SnbResponse<ResponseData>();
    }

    @Override
    public String getUrl() {
        // Used from the second round on, and always passed through resolveServerUrl so that
        // target-specific URLs still take precedence.
        return URLConfig.REQUEST_SCRIPT;
    }

    /**
     * Returns true for a current step of "BOF" in any case without reading the response; otherwise
     * it reads the response's next step, so the response must carry resp_data at that point.
     */
    public final boolean shouldContinue(SnbRequest request, SnbResponse response) {
        boolean ifContinue = true;
        if ("BOF".equalsIgnoreCase(request.getCurrent_step())) {
            return true;
        }

        // stops only when the server explicitly reports "eof"
        String nextStep = ((ResponseData) response.getResp_data()).getNext_step();
        // For example, a next step of "EOF" gives false, while "install", "" or null gives true.
        if (!ValueUtil.isEmpty(nextStep)) {
            ifContinue = ValueUtil.isEmpty(nextStep) || !nextStep.equalsIgnoreCase("eof") ? true
                    : false;
        } else {
            ifContinue = true;
        }

        return ifContinue;
    }

    /**
     * Each call is one round: run the commands from the given response, record their outcome in
     * the request, call the server, copy the session and next step into the request, then recurse
     * with the parsed reply. The same result object is passed down and returned, so its code ends
     * as the last server status or failure.
     */
    public TaskResult<String> executeSteps(Context context, TaskResult<String> result, SnbRequest request,
                                           SnbResponse response, INfcChannel preInctance, boolean newInstance) throws SnowballException {
        Logger.log(TAG, "recursion start ");
        try {
            ResponseData responseData;
            if (null == request|| null ==response) {
                String tmp = result.getResult_code();
                result.setResult_code(tmp + "");
                result.setResult_msg("异常错误");
            } else {
                responseData = (ResponseData) response.getResp_data();
                if (responseData == null) {
                    Logger.log(TAG, "recursion start responseData is null");
                } else {
                    // Extra info from the previous reply is handed to commonUtils before the next
                    // call is built.
                    commonUtils.updateExtraInfo(responseData.getExtra_info());

                }
                if (responseData != null && responseData.getCommands() != null) {
                        List<Command> cmdList = responseData.getCommands();
                        // The returned data is the channel used for this batch; it is passed to
                        // the next round so later commands can reuse it.
                        com.meizu.tsmcommon.bean.TaskResult tr = this.apduAccess.executeApduList(context, cmdList, preInctance);
                        preInctance = (INfcChannel) tr.getData();
                        Logger.log(TAG, "executeApduList resultCode: " + tr.getResult_code() + ", channel: " + preInctance);
                        // Any code other than "0" marks the batch as failed, but the command list
                        // is attached either way so the server sees what ran.
                        int executeApduStatus = tr.getResult_code().equals("0")?0:-1;
                        CommandResults commandResults = new CommandResults();
                        if (executeApduStatus == 0) {
                            commandResults.setSucceed(true);
                        } else {
                            commandResults.setSucceed(false);
                        }
                        commandResults.setResults(cmdList);
                        // requestData is called with requesterParam rather than with this request,
                        // so these updates reach the server only through the object that
                        // initRequest stored there.
                        request.setCommand_results(commandResults);
                        Logger.log(TAG, "execute apdu current step:" + responseData.getNext_step());
                }

                //call interface
                if (shouldContinue(request,  response )) {
                    long start = System.currentTimeMillis();

                    // The reply is read as a plain Object, then turned back into JSON and parsed
                    // with a TypeToken, so that the generic resp_data becomes a ResponseData.
                    TaskResult callApiResult = ConfigUtil.getInstance().getRequester().requestData(requesterParam, Object.class);

                    // Debug abort: with debugOtaAbortStep set to 2, the first round raises
                    // debugStep to 2 and the second round throws after its server call, which the
                    // catch below rewraps.
                    if (DbgUtils.debugOtaAbortStep > 0) {
                        if (debugStep == DbgUtils.debugOtaAbortStep) {
                            throw new MeizuPayRunningException("DBG_OTA_ABORT_STEP on "+ debugStep);
                        }
                        debugStep++;
                    }

                    if (callApiResult != null){
                        Logger.log(TAG, "execute apdu, SP-TSM resp code: " + callApiResult.getResult_code());
                    }
                    // A missing reply or a non-"0" code ends the recursion; the requester's code
                    // is copied, or 400814 is used when nothing came back.
                    if (callApiResult == null || !callApiResult.getResult_code().equals("0")) {
                        if (null != callApiResult){
                            result.setResult_code(callApiResult.getResult_code());
                            result.setResult_msg(callApiResult.getResult_msg());
                        }else{
                            result.setResult_code("400814");
                            result.setResult_msg("no data from server ");
                        }
                        Logger.log(TAG, "request server failure result=" + result);
                    } else {
                        // After the first successful call, later rounds post to getUrl, still
                        // resolved by target id.
                        requesterParam.setServerUrl(resolveServerUrl(this.getUrl()));
                        String responseStr = JsonUtil.toJsonString(callApiResult.getData(), false);
                        SnbResponse resp = null;
                        if (responseStr!=null){
                            Logger.log(TAG, "execute apdu, SP-TSM resp data:" + responseStr);
                        }
                        resp = (SnbResponse) JsonUtil.getInstance().fromJsonByType(responseStr, new TypeToken<SnbResponse<ResponseData>>(){}.getType());
                        if (resp == null) {
                            result.setResult_code("异常错误");
                            result.setResult_msg("response is null");
                        } else {
                            // The server's resp_code is converted to an int and stored back as
                            // text; for example, "0" continues and any other value stops with that
                            // code in the result.
                            int statusSNB = ValueUtil.toInt(((SnbResponse<com.meizu.business.snbbean.ResponseData>)resp).getResp_code());
                            result.setResult_code(""+statusSNB);
                            result.setResult_msg(((SnbResponse<com.meizu.business.snbbean.ResponseData>)resp).getResp_msg());
                            if (statusSNB == 0) {
                                responseData = ((SnbResponse<com.meizu.business.snbbean.ResponseData>)resp).getResp_data();
                                if (responseData ==null){
                                    Logger.log(TAG, "request server failed, response data is null");
                                }else{
                                    request.setSession(responseData.getSession());
                                    // The next step becomes the current step. When it is "eof",
                                    // the recursive call still runs that reply's commands and
                                    // attaches their results, but shouldContinue then returns
                                    // false and no further server call is made.
                                    request.setCurrent_step(responseData.getNext_step());
                                    Logger.log(TAG, "request server finish execute_step: " + (responseData).getNext_step() + ", costTime: " + (System.currentTimeMillis() - start) + " ms" + ", resultStr: " + result);
                                    result = this.executeSteps(context, result, request,  resp, preInctance, false);
                                }
                            } else {
                                Logger.log(TAG, "request server failed, response status: " + statusSNB);
                            }
                        }
                    }
                }
            }
            Logger.log(TAG, "recursion end result_code=" + result.getResult_code());
        } catch (Exception e) {
            // Every exception, including the debug abort and a SnowballException from a deeper
            // round, is rewrapped with code 499999 at each recursion level it passes through.
            e.printStackTrace();
            throw new SnowballException(e.getMessage(), 499999);
        }

        return result;
    }

}
