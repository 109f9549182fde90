package com.meizu.account.entity;

/**
 * Reply of a profile field update.
 */
public class UpdateFieldResult extends BaseResult<Object> {

    public UpdateFieldResult(int code, String message) {
        super(code, message, null, null);
    }
}
