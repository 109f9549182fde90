/*
 * Carries card product details in a Value body that adds eight String fields to the BaseValue
 * status fields; every accessor just stores or returns its field with no checks.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class CardProductInfoResp extends BaseResp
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


    /**
     * Several accessor names differ from their fields: getCardIcon reads cardArt,
     * getCardMzDefaultIcon reads defaultImg, getCardMzIcon reads imgPath, getCardName reads
     * displayName and getCardType reads type, so a search by field name will miss these methods.
     */
    public class Value extends BaseValue
    {
        private String cardArt;
        private String cardProductId;
        private String defaultImg;
        private String displayName;
        private String imgPath;
        private String issuerId;
        private String type;
        private String version;

        /**
         * Returns cardArt; keep it distinct from getCardMzIcon, which returns imgPath.
         */
        public final String getCardIcon()
        {
            return cardArt;
        }

        public final String getCardMzDefaultIcon()
        {
            return defaultImg;
        }

        public final String getCardMzIcon()
        {
            return imgPath;
        }

        public final String getCardName()
        {
            return displayName;
        }

        public final String getCardProductId()
        {
            return cardProductId;
        }

        /**
         * Returns the field named type; the card type is a String, not an enum, so any value is
         * kept as given.
         */
        public final String getCardType()
        {
            return type;
        }

        public final String getIssuerId()
        {
            return issuerId;
        }

        public final String getVersion()
        {
            return version;
        }

        public final void setCardIcon(String cardIcon)
        {
            cardArt = cardIcon;
        }

        public final void setCardMzDefaultIcon(String defaultIcon)
        {
            defaultImg = defaultIcon;
        }

        public final void setCardMzIcon(String icon)
        {
            imgPath = icon;
        }

        public final void setCardName(String cardName)
        {
            displayName = cardName;
        }

        public final void setCardProductId(String cardProductId)
        {
            this.cardProductId = cardProductId;
        }

        public final void setCardType(String cardType)
        {
            type = cardType;
        }

        public final void setIssuerId(String issuerId)
        {
            this.issuerId = issuerId;
        }

        public final void setVersion(String version)
        {
            this.version = version;
        }


        public Value()
        {
        }
    }


    public CardProductInfoResp()
    {
    }
}
