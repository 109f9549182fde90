/*
 * One command to the watch. RemoteManager calls send with the connection and then start, which
 * runs doSend. The outcome goes to the attached SendRequest through onResponse, complete or fail.
 */
package com.meizu.wear.meizupay.remote;

public abstract class Sender<Result> {

    public abstract void doSend();

    public void onResponse(ResponseModel<Result> responseModel) {
        request.succeed(responseModel);
    }

    /**
     * Set by RemoteManager.send before the sender runs. onResponse, complete and fail throw a
     * NullPointerException while it is null.
     */
    public SendRequest<Result> request;

    public void complete() {
        request.complete();
    }

    public void fail(RemoteError error) {
        request.fail(error);
    }

    public abstract <SpecificConnection extends Connection> void send(SpecificConnection connection);


    public void start() {
        doSend();
    }

    public Sender asSender() {
        return this;
    }
}
