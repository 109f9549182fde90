/*
 * Holds status fields shared by the response bodies that extend it: an int httpCode, plus
 * resultCode and resultMsg as Strings.
 */
package com.meizu.cardwallet.data.mzserverdata;

abstract class BaseValue
{
    public int httpCode;
    public String resultCode;
    public String resultMsg;

    public BaseValue()
    {
    }

    public int getHttpCode()
    {
        return httpCode;
    }

    public String getResultCode()
    {
        return resultCode;
    }

    public String getResultMsg()
    {
        return resultMsg;
    }

    /**
     * Only this setter can be overridden; the other two are final.
     */
    public void setHttpCode(int code)
    {
        httpCode = code;
    }

    public final void setResultCode(String code)
    {
        resultCode = code;
    }

    public final void setResultMsg(String msg)
    {
        resultMsg = msg;
    }
}
