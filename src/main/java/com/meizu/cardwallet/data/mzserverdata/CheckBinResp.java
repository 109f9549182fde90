/*
 * Carries a card check reply whose Value adds cardType, issuerId and logo Strings to the BaseValue
 * status fields.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class CheckBinResp extends BaseResp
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
        private String cardType;
        private String issuerId;
        private String logo;

        public final String getCardType()
        {
            return cardType;
        }

        public final String getIssuerId()
        {
            return issuerId;
        }

        /**
         * Unlike the final cardType and issuerId accessors, getLogo and setLogo can be overridden
         * by a subclass of Value.
         */
        public String getLogo()
        {
            return logo;
        }

        public final void setCardType(String cardType)
        {
            this.cardType = cardType;
        }

        public final void setIssuerId(String issuerId)
        {
            this.issuerId = issuerId;
        }

        public void setLogo(String logo)
        {
            this.logo = logo;
        }


        public Value()
        {
        }
    }


    public CheckBinResp()
    {
    }
}
