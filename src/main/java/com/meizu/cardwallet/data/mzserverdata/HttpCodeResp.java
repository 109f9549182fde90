/*
 * Carries a reply whose Value adds nothing to BaseValue, so it holds only httpCode, resultCode and
 * resultMsg.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class HttpCodeResp extends BaseResp
{

    private Value value;

    public final Value getValue()
    {
        return value;
    }

    public final void setValue(Value value)
    {
        this.value = value;
    }


    public class Value extends BaseValue
    {

        public Value()
        {
        }
    }


    public HttpCodeResp()
    {
    }
}
