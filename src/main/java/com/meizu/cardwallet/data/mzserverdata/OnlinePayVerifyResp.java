/*
 * Carries an online pay check reply whose Value adds publicIndex and sign Strings to the BaseValue
 * status fields.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class OnlinePayVerifyResp extends BaseResp
{
    /**
     * Null until setValue runs, so getValue may return null.
     */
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

        /**
         * Both fields are stored as given; nothing here checks sign against anything.
         */
        private String publicIndex;
        private String sign;

        public String getPublicIndex()
        {
            return publicIndex;
        }

        public String getSign()
        {
            return sign;
        }

        public void setPublicIndex(String publicIndex)
        {
            this.publicIndex = publicIndex;
        }

        public void setSign(String sign)
        {
            this.sign = sign;
        }

        public Value()
        {
        }
    }


    public OnlinePayVerifyResp()
    {
    }
}
