/*
 * Carries a list of message records. Unlike the other replies here, the body is an array of Value
 * entries, each holding six Strings about one message and its token.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class MessageRecordResp extends BaseResp
{
    /**
     * Null until setValue runs; getValue returns this same array, not a copy.
     */
    private Value value[];

    public Value[] getValue()
    {
        return value;
    }

    public void setValue(Value value[])
    {
        this.value = value;
    }


    /**
     * A static nested class, so entries can be created without a MessageRecordResp instance; its
     * accessors are not final.
     */
    public static class Value
    {
        private String content;
        /**
         * Both dates are Strings with no parsing here, so parsing them falls to callers.
         */
        private String expirationDate;
        private String messageDate;
        private String messageIdentifier;
        /**
         * tokenId and tokenType are kept as given with no checks.
         */
        private String tokenId;
        private String tokenType;

        public String getContent()
        {
            return content;
        }

        public String getExpirationDate()
        {
            return expirationDate;
        }

        public String getMessageDate()
        {
            return messageDate;
        }

        public String getMessageIdentifier()
        {
            return messageIdentifier;
        }

        public String getTokenId()
        {
            return tokenId;
        }

        public String getTokenType()
        {
            return tokenType;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setExpirationDate(String expirationDate)
        {
            this.expirationDate = expirationDate;
        }

        public void setMessageDate(String messageDate)
        {
            this.messageDate = messageDate;
        }

        public void setMessageIdentifier(String messageIdentifier)
        {
            this.messageIdentifier = messageIdentifier;
        }

        public void setTokenId(String tokenId)
        {
            this.tokenId = tokenId;
        }

        public void setTokenType(String tokenType)
        {
            this.tokenType = tokenType;
        }

        public Value()
        {
        }
    }


    public MessageRecordResp()
    {
    }
}
