package com.meizu.business.inner;

import android.content.Context;

import com.meizu.apdu.IApdu;
import com.meizu.apdu.bean.Content;
import com.meizu.apdu.internal.INfcChannel;
import com.meizu.tsmcommon.bean.Command;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.ByteHelperUtil;
import com.meizu.tsmcommon.util.ValueUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Runs a server's APDU list on the secure element. A list that starts with SELECT opens a
 * logical channel to that applet (the select answer is the command's result); without an open
 * channel and a SELECT, the commands go to the issuer security domain. Each answer must match the
 * command's checker, or end with 9000 when it has none.
 */
public class BusinessApduAccess {
    private static final String TAG = "BusinessApduAccess";
    private static final String SELECT = "00A40400";
    private static final String ISD_AID = "A000000151000000";
    private IApdu channelProvider;

    public IApdu getChannelProvider() {
        return channelProvider;
    }

    public void setChannelProvider(IApdu channelProvider) {
        this.channelProvider = channelProvider;
    }

    /** Answers code "0" with the channel, to be reused by the next list, or the failing code. */
    public TaskResult<INfcChannel> executeApduList(Context context, List<Command> commands, INfcChannel channel) {
        TaskResult<INfcChannel> result = new TaskResult<>();
        int start = 0;
        if (channel == null) {
            String aid = ISD_AID;
            Command first = commands.isEmpty() ? null : commands.get(0);
            String firstApdu = first == null || first.getCommand() == null ? "" : first.getCommand().toUpperCase();
            if (firstApdu.startsWith(SELECT) && firstApdu.length() >= 10) {
                int lc = Integer.parseInt(firstApdu.substring(8, 10), 16);
                aid = firstApdu.substring(10, Math.min(firstApdu.length(), 10 + 2 * lc));
            }
            Content content = new Content();
            content.setInstance_id(aid);
            content.setChannelType(1);
            TaskResult<INfcChannel> fetched = channelProvider.fetchChannel(context, content);
            if (fetched.getData() == null) {
                result.setResult_code(fetched.getResult_code());
                result.setResult_msg(fetched.getResult_msg());
                return result;
            }
            channel = fetched.getData();
            if (firstApdu.startsWith(SELECT)) {
                first.setResult("9000");
                start = 1;
            }
        }
        result.setData(channel);
        for (int i = start; i < commands.size(); i++) {
            Command command = commands.get(i);
            try {
                byte[] answer = channel.transmit(ByteHelperUtil.hexStringToBytes(command.getCommand()));
                String answerHex = ByteHelperUtil.bytesToHexString(answer);
                command.setResult(answerHex);
                String checker = command.getChecker();
                boolean ok = ValueUtil.isEmpty(checker) ? answerHex.endsWith("9000") : Pattern.matches(checker, answerHex);
                if (!ok) {
                    LogUtil.errorWithTag(TAG, "refused: " + command.getCommand() + " -> " + answerHex);
                    result.setResult_code("400902");
                    result.setResult_msg(answerHex + ",response error");
                    return result;
                }
            } catch (Exception e) {
                result.setResult_code("499999");
                result.setResult_msg(e.getMessage());
                return result;
            }
        }
        result.setResult_code("0");
        result.setResult_msg("success");
        return result;
    }
}
