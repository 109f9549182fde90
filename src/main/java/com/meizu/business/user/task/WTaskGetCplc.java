package com.meizu.business.user.task;

import com.meizu.apdu.IApdu;
import com.meizu.apdu.bean.Content;
import com.meizu.business.util.ConfigUtil;
import com.meizu.tsmcommon.bean.Command;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the secure element's CPLC (GET DATA 9F7F) through the card manager. The answer's data is
 * the CPLC in hex, without its tag, length and status word.
 */
public class WTaskGetCplc extends WTaskBase<String> {
    private static final String GET_CPLC = "80CA9F7F00";

    @Override
    public String execute(TaskParam param) throws SnowballException {
        IApdu provider = ConfigUtil.getInstance().getChannelProvider();
        Content content = new Content();
        content.setInstance_id("cplc");
        Command command = new Command();
        command.setCommand(GET_CPLC);
        command.setChecker("9F7F.*9000");
        List<Command> commands = new ArrayList<>();
        commands.add(command);
        content.setCommands(commands);
        TaskResult<Content> run = provider.executeApdu(param.getContext(), content);
        TaskResult<String> result = new TaskResult<>();
        result.setResult_code(run.getResult_code());
        result.setResult_msg(run.getResult_msg());
        if ("0".equals(run.getResult_code()) && run.getData() != null) {
            String answer = run.getData().getCommands().get(0).getResult();
            // 9F7F, a one-byte length, the CPLC, then 9000
            result.setData(answer.substring(6, answer.length() - 4));
        }
        return JsonUtil.getInstance().toJson(result);
    }

    @Override
    public String getUrl() {
        return "";
    }
}
