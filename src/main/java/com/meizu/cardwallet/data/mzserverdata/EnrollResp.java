/*
 * Carries an enrollment reply as nested holders. Value adds a panAlias String, a CardMetadata and
 * a VirtualCardMetadata to the BaseValue status fields, and VirtualCardMetadata holds an array of
 * IdvMethod entries. Each setter stores its argument and each getter returns it, with no checks or
 * copying. All nested types are non-static inner classes, so an IdvMethod needs a
 * VirtualCardMetadata instance, which in turn needs an EnrollResp instance, before it can be
 * created.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class EnrollResp extends BaseResp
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
     * Card details as plain Strings; expDate and lastDigits are kept as given, with no format or
     * length check.
     */
    public class CardMetadata
    {
        private String cardProductId;
        private String cardReferenceId;
        private String expDate;
        private String lastDigits;

        public final String getCardProductId()
        {
            return cardProductId;
        }

        public final String getCardReferenceId()
        {
            return cardReferenceId;
        }

        public final String getExpDate()
        {
            return expDate;
        }

        public final String getLastDigits()
        {
            return lastDigits;
        }

        public final void setCardProductId(String cardProductId)
        {
            this.cardProductId = cardProductId;
        }

        public final void setCardReferenceId(String cardReferenceId)
        {
            this.cardReferenceId = cardReferenceId;
        }

        public final void setExpDate(String expDate)
        {
            this.expDate = expDate;
        }

        public final void setLastDigits(String lastDigits)
        {
            this.lastDigits = lastDigits;
        }


        public CardMetadata()
        {
        }
    }


    public class Value extends BaseValue
    {
        /**
         * Null until setCardMetadata runs; a Value can hold a virtual card block with no card
         * block, or the reverse, since each is set on its own.
         */
        private CardMetadata cardMetadata;
        private String panAlias;
        private VirtualCardMetadata virtualCardMetadata;

        public final CardMetadata getCardMetadata()
        {
            return cardMetadata;
        }

        public final String getPanAlias()
        {
            return panAlias;
        }

        public final VirtualCardMetadata getVirtualCardMetadata()
        {
            return virtualCardMetadata;
        }

        /**
         * The parameter is lowercase cardmetadata; it replaces any earlier CardMetadata without
         * merging.
         */
        public final void setCardMetadata(CardMetadata cardmetadata)
        {
            cardMetadata = cardmetadata;
        }

        public final void setPanAlias(String panAlias)
        {
            this.panAlias = panAlias;
        }

        public final void setVirtualCardMetadata(VirtualCardMetadata virtualcardmetadata)
        {
            virtualCardMetadata = virtualcardmetadata;
        }


        public Value()
        {
        }
    }


    public class VirtualCardMetadata
    {
        /**
         * Stored and returned as the same array reference, so callers share it; null until
         * setIdvMethods runs.
         */
        private IdvMethod idvMethods[];
        private String qrToken;
        private String qrTokenId;
        private String virtualCardNum;
        private String virtualCardRefId;

        public final IdvMethod[] getIdvMethods()
        {
            return idvMethods;
        }

        /**
         * The QR token accessors are not final, unlike the other accessors of this class.
         */
        public String getQrToken()
        {
            return qrToken;
        }

        public String getQrTokenId()
        {
            return qrTokenId;
        }

        public final String getVirtualCardNum()
        {
            return virtualCardNum;
        }

        public final String getVirtualCardRefId()
        {
            return virtualCardRefId;
        }

        public final void setIdvMethods(IdvMethod methods[])
        {
            idvMethods = methods;
        }

        public void setQrToken(String qrToken)
        {
            this.qrToken = qrToken;
        }

        public void setQrTokenId(String qrTokenId)
        {
            this.qrTokenId = qrTokenId;
        }

        public final void setVirtualCardNum(String virtualCardNum)
        {
            this.virtualCardNum = virtualCardNum;
        }

        public final void setVirtualCardRefId(String virtualCardRefId)
        {
            this.virtualCardRefId = virtualCardRefId;
        }


        /**
         * One entry of idvMethods, carrying only a String type; as a type it is reached as
         * EnrollResp.VirtualCardMetadata.IdvMethod.
         */
        public class IdvMethod
        {
            private String type;

            public final String getType()
            {
                return type;
            }

            public final void setType(String type)
            {
                this.type = type;
            }


            public IdvMethod()
            {
            }
        }


        public VirtualCardMetadata()
        {
        }
    }


    public EnrollResp()
    {
    }
}
