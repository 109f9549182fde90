/*
 * Runs a batch of APDU commands against a secure element through the OMA service and reports the
 * outcome as a TaskResult. executeApdu and executeApduKeep both go through handler. handler copies
 * the request, gets a channel from the shared OmaNfcService, sends each command in order and stops
 * at the first failed check or exception. executeApdu then closes that channel, while
 * executeApduKeep leaves it open. fetchChannel only gets a channel and hands it back. After
 * handler or fetchChannel, result codes 400903 and 400925 release the whole service.
 */
package com.elterix.apdu.oma;

import android.content.Context;

import com.elterix.apdu.IApdu;
import com.elterix.apdu.bean.Content;
import com.elterix.apdu.internal.INfcChannel;
import com.elterix.apdu.oma.fundation.NfcObject;
import com.elterix.apdu.oma.fundation.OmaNfcService;
import com.elterix.apdu.service.SnowballNfcException;
import com.elterix.apdu.util.Utils;
import com.elterix.common.bean.Command;
import com.elterix.common.bean.TaskResult;
import com.elterix.common.log.LogUtil;
import com.elterix.common.util.ByteHelperUtil;
import com.elterix.common.util.ObjectUtil;
import com.elterix.common.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OmaApdu implements IApdu {

    private String TAG = OmaApdu.class.getSimpleName();

    /**
     * One service per OmaApdu; handler and fetchChannel call setContext on it first, so it always
     * holds the context of the most recent call.
     */
    private OmaNfcService omaNfcService = new OmaNfcService();

    /**
     * 由底层对apdu列表进行逐条发送，并将发送结果及相关信息
     */
    private TaskResult<Content> handler(Context context, Content content) {
        omaNfcService.setContext(context);

        TaskResult<Content> taskResult = new TaskResult<>();
        // Starts as success; only the failure paths below overwrite code and message, so a run
        // where every command passes returns "0" with the copied content.
        taskResult.setResult_code("0");
        taskResult.setResult_msg("success");
        try {
            // build result
            Content result = new Content();
            // The result Content is attached before any check, so every return path carries it,
            // even the early one for a bad request.
            taskResult.setData(result);
            // apdu logging
            LogUtil.log(TAG, " handler " + " start  ");

            // param validation
            if (content == null || ValueUtil.isEmpty(content.getInstance_id())) {
                // A null request or blank instance id ends the call here with code 499999, before
                // any channel is requested.
                LogUtil.log(TAG, " no need to " + " handler " + " param is null  ");
                taskResult.setResult_code(String.valueOf(499999));
                taskResult.setResult_msg("\u5f02\u5e38\u9519\u8bef");
                LogUtil.log(TAG, " executeApduCommon end  ");
                return taskResult;
            }
            // copy basic value
            ObjectUtil.updateAllValueOfBean(result, content, "command_list");
            // copy command list
            List<Command> datasource = new ArrayList<>();
            NfcObject nfcObject;
            // Each command is copied into a fresh Command, so the responses written below land on
            // the copies in result and not on the caller's list; a null or empty list gives an
            // empty list and nothing is sent.
            if (content.getCommands() != null && content.getCommands().size() > 0) {
                for (Command command : content.getCommands()) {
                    Command temp = new Command();
                    ObjectUtil.updateAllValueOfBean(temp, command);
                    datasource.add(temp);
                }
            }
            result.setCommands(datasource);
            // fetch nfc channel
            nfcObject = omaNfcService.pullNfcChannel(content.getInstance_id(), content.getChannelType(), content.getMediaType());
            // set channel status
            String response = ByteHelperUtil.toHexString(nfcObject.getResponse());
            // The last four hex characters of the select response are its status word, e.g. a
            // response ending 6F009000 gives 9000; an exception here is handled by the outer
            // catch.
            result.setChannel_status(response.substring(response.length() - 4));
            // output log
            LogUtil.log(TAG, " apdu-execute:aid=" + content.getInstance_id());
            // transmit command
            for (Command command : result.getCommands()) {
                // sync progress
                String progress = "";
                // Progress is only written to both content and result when this command carries a
                // non-empty value, so otherwise the previous progress stays.
                if (command.getProgress() != null) {
                    progress = progress + command.getProgress();
                }
                if (!ValueUtil.isEmpty(progress)) {
                    content.setProgress_current("" + progress);
                    result.setProgress_current("" + progress);
                }
                LogUtil.log(TAG, " handler  apdu-execute:progress=" + command.getProgress());
                // output log
                LogUtil.log(TAG, " handler  apdu-execute:command=" + command.getCommand());
                try {
                    // transmit command
                    long t2 = System.currentTimeMillis();
                    // Hex text becomes bytes before sending; a conversion or transmit failure goes
                    // to the inner catch, which records 499999 with the exception message and
                    // stops the loop.
                    byte[] ad = ByteHelperUtil.hexStringToByteArray(command.getCommand());
                    LogUtil.log(TAG, " handler  apdu-execute:ad:" + ad + "," + ad.length);
                    LogUtil.log(TAG, " handler  apdu-execute:nfcchannel:" + nfcObject.getNfcChannel());
                    response = ByteHelperUtil.toHexString(nfcObject.getNfcChannel().transmit(ad));
                    // set response of command
                    command.setResult(response);
                    long t3 = System.currentTimeMillis();
                    LogUtil.log(TAG, " apdu-execute:response=" + response + ",costtime:" + (t3 - t2) + " ms ");
                    String regx = command.getChecker();
                    // check the response against the command's own regex when one is given
                    if (!ValueUtil.isEmpty(regx)) {
                        LogUtil.log(TAG, " need use regex judge ");
                        // Pattern.matches needs the whole hex response to match the checker, e.g.
                        // checker 9000 accepts only the two-byte response 9000, while .*9000
                        // accepts anything ending in 9000.
                        if (!Pattern.matches(regx, response)) {
                            LogUtil.log(TAG, " apdu-response match regex failure " + regx);
                            taskResult.setResult_msg(response + ",response error");
                            taskResult.setResult_code("" + 400902);
                            // break leaves every later command unsent; code 400902 and the
                            // offending response are reported.
                            break;
                        } else {
                            LogUtil.log(TAG, " apdu-response match regex successfully " + regx);
                        }
                    }
                    // otherwise use the default status word check
                    else {
                        // can't judge, because the uid command returns no status word
                        if (command.getCommand().equals("FFFFFFFFFF")) {
                            // The command FFFFFFFFFF skips every status check, so any response
                            // counts as success.
                            LogUtil.log(TAG, " no need judge,uid no response sw ");
                        }
                        else {
                            LogUtil.log(TAG, " no need use regex judge ");
                            // Default check: a response such as 6A82 fails with message
                            // "6A82,response error" and code 400902.
                            if (!response.endsWith("9000")) {
                                taskResult.setResult_msg(response + ",response error");
                                taskResult.setResult_code("" + 400902);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.log(TAG, " apdu-execute exception " + e.getMessage());
                    taskResult.setResult_msg(e.getMessage());
                    taskResult.setResult_code(String.valueOf(499999));
                    break;
                }
            }
            LogUtil.log(TAG, " executeApduCommon end  ");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures outside the per-command catch, such as pullNfcChannel throwing, get a code
            // that Utils.convertDetailErrorCodeForSe derives from 499999 and the message; the
            // checks below compare that code.
            taskResult.setResult_code("" + Utils.convertDetailErrorCodeForSe(499999, e.getMessage()));
            taskResult.setResult_msg(e.getMessage());
        }
        // These two codes release the entire service, not just this channel, for the reasons given
        // in the logs.
        if (taskResult.getResult_code().equals("400903")) {
            release();
            LogUtil.log(TAG, " because basic channel in use,shutdown seservice ");
        }
        if (taskResult.getResult_code().equals("400925")) {
            release();
            LogUtil.log(TAG, " because service not connected to system,shutdown seservice ");
        }
        return taskResult;
    }

    /**
     * No-op for this implementation.
     */
    @Override
    public void SetDevice(String value) {
    }

    @Override
    public void closeChannlAll() {
        omaNfcService.closeChannelAll();
    }

    @Override
    public void closeChannel(Content params) {
        if (omaNfcService != null) {
            omaNfcService.closeChannel(params);
        } else {
            LogUtil.log(TAG, " closeChannel return when omaNfcService is null");
        }
    }

    @Override
    public TaskResult<Content> executeApdu(Context context, Content param) {
        // The channel for this request is closed after handler whatever the result, so the next
        // executeApdu starts afresh.
        TaskResult<Content> result = this.handler(context, param);
        closeChannel(param);
        return result;
    }

    @Override
    public TaskResult<Content> executeApduKeep(Context context, Content param) {
        // Leaves the channel open; closing is left to a later closeChannel or closeChannlAll call.
        return this.handler(context, param);
    }

    @Override
    public void release() {
        omaNfcService.releaseNfc();
    }

    @Override
    public TaskResult<INfcChannel> fetchChannel(Context context, Content content) {
        omaNfcService.setContext(context);
        TaskResult<INfcChannel> taskResult = new TaskResult<>();
        try {
            NfcObject nfcObject = omaNfcService.pullNfcChannel(content.getInstance_id(), content.getChannelType(),
                    content.getMediaType());
            if (nfcObject != null) {
                String response = ByteHelperUtil.toHexString(nfcObject.getResponse());
                // The channel is handed back only when its select response ends with 9000;
                // otherwise code 499999 is set with the hex response as the message.
                if (response.endsWith("9000")) {
                    taskResult.setData(nfcObject.getNfcChannel());
                    taskResult.setResult_code("0");
                    taskResult.setResult_msg(" fetchChannel successfully ");
                } else {
                    taskResult.setResult_code(String.valueOf(499999));
                    taskResult.setResult_msg(response);
                }
            }
        } catch (SnowballNfcException e) {
            e.printStackTrace();
            // Only SnowballNfcException is caught here, and its code is derived from 400954 and
            // the message.
            taskResult.setResult_code("" + Utils.convertDetailErrorCodeForSe(400954, e.getMessage()));
            taskResult.setResult_msg("fetch channle failure " + e.getMessage());
        }
        // Same release rule as in handler.
        if (taskResult.getResult_code().equals("400903")) {
            release();
            LogUtil.log(TAG, " because basic channel in use,shutdown seservice ");
        }
        if (taskResult.getResult_code().equals("400925")) {
            release();
            LogUtil.log(TAG, " because service not connected to system,shutdown seservice ");
        }
        return taskResult;
    }
}
