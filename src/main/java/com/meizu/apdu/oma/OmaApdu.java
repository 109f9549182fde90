/*
 * Runs a batch of hex APDU commands against a secure element channel and reports the outcome as a
 * TaskResult holding a Content. The handler checks the input, builds a fresh Content with new
 * Command objects, and gets a channel from OmaNfcService keyed by instance id, channel type and
 * media type. It records the select status, then sends each command in order and checks each
 * response, stopping at the first failure. executeApdu closes the channel afterwards,
 * executeApduKeep leaves it open, and fetchChannel returns the channel itself. The omaNfcService
 * field is shared by all calls: each entry point sets its context, and release swaps in a new
 * instance.
 */
package com.meizu.apdu.oma;

import android.content.Context;

import androidx.annotation.Keep;

import com.meizu.apdu.IApdu;
import com.meizu.apdu.bean.Content;
import com.meizu.apdu.internal.INfcChannel;
import com.meizu.apdu.oma.fundation.NfcObject;
import com.meizu.apdu.oma.fundation.OmaNfcService;
import com.meizu.apdu.service.SnowballNfcException;
import com.meizu.apdu.util.Utils;
import com.meizu.tsmcommon.bean.Command;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.ByteHelperUtil;
import com.meizu.tsmcommon.util.ObjectUtil;
import com.meizu.tsmcommon.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@Keep
public class OmaApdu implements IApdu {

    private String TAG = "OmaApdu";
    private OmaNfcService omaNfcService = new OmaNfcService();;

    /**
     * The result starts as code "0" and "success" and is only overwritten on failure, so a batch
     * with no commands still succeeds once the channel is obtained.
     */
    private TaskResult<Content> handler(Context context,Content content) {
        omaNfcService.setContext(context);
        TaskResult<Content> contentTaskResult = new TaskResult<>();
        contentTaskResult.setResult_code("0");
        contentTaskResult.setResult_msg("success");
        try {
            Content data = new Content();
            contentTaskResult.setData(data);
            LogUtil.e(TAG, " handler " + " start  ");
            //1参数校验
            if (content == null || ValueUtil.isEmpty(content.getInstance_id())) {
                LogUtil.e(TAG, " no need to " + " handler " + " param is null  ");
                contentTaskResult.setResult_code("499999");
                contentTaskResult.setResult_msg("异常错误");
                LogUtil.e(TAG, " executeApduCommon end  ");
                return contentTaskResult;
            }

            ObjectUtil.copyProperties(data, content, "command_list");
            //数据拷贝处理
            List<Command> commandList = new ArrayList<Command>();
            if (content.getCommands() != null && content.getCommands().size() > 0) {
                for (Command command : content.getCommands()) {
                    Command data1 = new Command();
                    ObjectUtil.copyProperties(data1, command);
                    commandList.add(data1);
                }
            }
            data.setCommands(commandList);

            // The returned NfcObject supplies both the select response and the channel that every
            // command below is sent on.
            NfcObject nfcObject = omaNfcService.pullNfcChannel(content.getInstance_id(), content.getChannelType(), content.getMediaType());
            String ss = ByteHelperUtil.bytesToHexString(nfcObject.getResponse());
            // The last four hex digits are the final two bytes, the status word of the select
            // response; for example "6F109000" gives "9000".
            String as = ss.substring(ss.length() - 4);
            data.setChannel_status(as);
            LogUtil.e(TAG, " apdu-execute:aid="+content.getInstance_id());
            //apdu指令执行
            for (Command command : data.getCommands()) {
                String progress = "";
                // The progress is copied into both content and data only when non-empty, so a
                // command without progress leaves the last value in place.
                if (command.getProgress() != null) {
                    progress += command.getProgress();
                }
                if (!ValueUtil.isEmpty(progress)) {
                    content.setProgress_current(progress + "");
                    data.setProgress_current(progress + "");
                }
                LogUtil.e(TAG, " handler " + " apdu-execute:progress="+command.getProgress());
                LogUtil.e(TAG, " handler " + " apdu-execute:command="+command.getCommand());
                try {
                    long timeMillis = System.currentTimeMillis();


                    // A failure in the hex conversion or in transmit is caught below, ends the
                    // loop, and reports 499999 with the exception message.
                    byte[] bytes = ByteHelperUtil.hexStringToBytes(command.getCommand());
                    LogUtil.e(TAG, " handler " + " apdu-execute:ad:"+bytes+","+bytes.length);
                    LogUtil.e(TAG, " handler " + " apdu-execute:nfcchannel:"+nfcObject.getNfcChannel());
                    byte[] response = nfcObject.getNfcChannel().transmit(bytes);

                    String responseStr = ByteHelperUtil.bytesToHexString(response);
                    command.setResult(responseStr);
                    LogUtil.e(TAG, " apdu-execute:response="+responseStr+",costtime:"+(System.currentTimeMillis() - timeMillis) + " ms ");

                    //判断command是否需要确认结果
                    String checker = command.getChecker();
                    boolean empty = ValueUtil.isEmpty(checker);
                    if (!empty) {
                        //需要判断
                        LogUtil.e(TAG, " need use regex judge ");

                        boolean matches = Pattern.matches(checker, responseStr);
                        if (matches) {
                            LogUtil.e(TAG, " apdu-response match regex successfully " + checker);
                        } else {
                            LogUtil.e(TAG, " apdu-response match regex failure " + checker);
                            contentTaskResult.setResult_msg(responseStr+",response error");
                            //如果发现apdu执行异常，则需要结束当前实例。
                            contentTaskResult.setResult_code("400902");
                            break;
                        }
                    } else {
                        // Without a checker, the response must end in "9000", except for the exact
                        // command string "FFFFFFFFFF", whose response is accepted as is.
                        if(!command.getCommand().equals("FFFFFFFFFF")){
                            //不需要判断
                            LogUtil.e(TAG, " no need use regex judge ");
                            if (!responseStr.endsWith("9000")) {
                                // A failed check sets 400902 with the response in the message, and
                                // the break leaves later commands unsent with no result.
                                contentTaskResult.setResult_msg(responseStr+",response error");
                                //如果发现apdu执行异常，则需要结束当前实例。
                                contentTaskResult.setResult_code("400902");
                                break;
                            }
                        }else{
                            LogUtil.e(TAG, " no need judge,uid no response sw ");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, " apdu-execute exception " +  e.getMessage());
                    contentTaskResult.setResult_msg(e.getMessage());
                    contentTaskResult.setResult_code("499999");
                    break;
                }
            }
            LogUtil.e(TAG, " executeApduCommon end  ");
        } catch (Exception e) {
            // Catches errors outside the per-command try, such as those in copying or the channel
            // lookup; the code comes from Utils.getErrorCode(499999, message) as a string.
            e.printStackTrace();
            String s = Utils.getErrorCode(499999, e.getMessage()) + "";
            contentTaskResult.setResult_code(s);
            contentTaskResult.setResult_msg(e.getMessage());
        }
        //状态特殊处理
        if(contentTaskResult.getResult_code().equals("400903")){
            release();
            LogUtil.e(TAG, " because basic channel in use,shutdown seservice ");
        }
        return contentTaskResult;
    }

    /**
     * Passes the content so the service can pick the channel that matches its keys.
     */
    public void closeChannel(Content content) {
        if (omaNfcService != null) {
            omaNfcService.closeChannel(content);
        }
    }

    @Override
    public TaskResult<Content> executeApdu(Context context,Content content) {
        TaskResult<Content> handler = handler(context,content);
        closeChannel(content);
        return handler;
    }

    @Override
    public TaskResult<INfcChannel> fetchChannel(Context context, Content content) {
        omaNfcService.setContext(context);
        TaskResult<INfcChannel> result = new TaskResult<>();
        try {
            NfcObject nfcObject = omaNfcService.pullNfcChannel(content.getInstance_id(), content.getChannelType(), content.getMediaType());
            if (nfcObject != null) {
                String response = ByteHelperUtil.bytesToHexString(nfcObject.getResponse());
                if (response == null || !response.endsWith("9000")) {
                    result.setResult_code("499999");
                    result.setResult_msg(response == null ? "no data" : response);
                } else {
                    result.setData(nfcObject.getNfcChannel());
                    result.setResult_code("0");
                    result.setResult_msg(" fetchChannel successfully ");
                }
            }
        } catch (SnowballNfcException e) {
            e.printStackTrace();
            String s = Utils.getErrorCode(400954, e.getMessage()) + "";
            result.setResult_code(s);
            result.setResult_msg("fetch channel failure: " + e.getMessage());
        }
        //状态特殊处理
        if(result.getResult_code().equals("400903")){
            release();
            LogUtil.e(TAG, " because basic channel in use,shutdown seservice ");
        }
        return result;
    }

    @Override
    public void release() {
        // Until setContext runs again in handler or fetchChannel, the new service has no context.
        omaNfcService.releaseNfc();
        // The released service is replaced by a fresh one, so later calls still have a service.
        omaNfcService = new OmaNfcService();
    }

    @Override
    public void closeChannlAll() {
        omaNfcService.closeChannelAll();
    }

    /**
     * Same batch as executeApdu, but the channel is left open for later calls.
     */
    public TaskResult<Content> executeApduKeep(Context context,Content content) {
        return handler(context,content);
    }
}
