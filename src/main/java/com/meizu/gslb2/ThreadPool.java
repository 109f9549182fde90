/*
 * Adapts the Executor interface by handing every Runnable to CommandService.execute.
 */
package com.meizu.gslb2;

import com.meizu.flyme.internet.async.CommandService;

import java.util.concurrent.Executor;

class ThreadPool implements Executor {

    @Override
    public void execute(Runnable command) {
        CommandService.execute(command);
    }
}
