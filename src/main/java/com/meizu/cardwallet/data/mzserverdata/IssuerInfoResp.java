/*
 * Carries a card issuer's profile: Value adds fifteen String fields to the BaseValue status
 * fields, and each accessor only stores or returns its field with no checks.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class IssuerInfoResp extends BaseResp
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
     * Credit and debit contact data sit in parallel field sets, each with CallCenterNumber, Email,
     * TcUrl and Website fields; a caller that picks one set by card kind must handle any field in
     * that set being null.
     */
    public class Value extends BaseValue
    {
        /**
         * contactNumber is separate from both call center numbers; nothing here falls back from
         * one to another when a field is missing.
         */
        private String contactNumber;
        private String creditCallCenterNumber;
        private String creditEmail;
        private String creditTcUrl;
        private String creditWebsite;
        private String debitCallCenterNumber;
        private String debitEmail;
        private String debitTcUrl;
        private String debitWebsite;
        private String description;
        /**
         * issuerId is a plain String; nothing in this class ties it to the issuerId fields of
         * CardProductInfoResp or CheckBinResp.
         */
        private String issuerId;
        private String logo;
        private String name;
        /**
         * tcOption is kept as a String, so any value from the reply is accepted as is.
         */
        private String tcOption;
        /**
         * version is a String, so ordering two versions is up to the caller.
         */
        private String version;

        public final String getContactNumber()
        {
            return contactNumber;
        }

        public final String getCreditCallCenterNumber()
        {
            return creditCallCenterNumber;
        }

        public final String getCreditEmail()
        {
            return creditEmail;
        }

        public final String getCreditTcUrl()
        {
            return creditTcUrl;
        }

        public final String getCreditWebsite()
        {
            return creditWebsite;
        }

        public final String getDebitCallCenterNumber()
        {
            return debitCallCenterNumber;
        }

        public final String getDebitEmail()
        {
            return debitEmail;
        }

        public final String getDebitTcUrl()
        {
            return debitTcUrl;
        }

        public final String getDebitWebsite()
        {
            return debitWebsite;
        }

        public final String getDescription()
        {
            return description;
        }

        public final String getIssuerId()
        {
            return issuerId;
        }

        public final String getLogo()
        {
            return logo;
        }

        /**
         * getName reads the field name; description and logo sit alongside it as free Strings.
         */
        public final String getName()
        {
            return name;
        }

        public final String getTcOption()
        {
            return tcOption;
        }

        public final String getVersion()
        {
            return version;
        }

        /**
         * Setters replace their field outright; passing null clears it.
         */
        public final void setContactNumber(String contactNumber)
        {
            this.contactNumber = contactNumber;
        }

        public final void setCreditCallCenterNumber(String creditCallCenterNumber)
        {
            this.creditCallCenterNumber = creditCallCenterNumber;
        }

        public final void setCreditEmail(String creditEmail)
        {
            this.creditEmail = creditEmail;
        }

        public final void setCreditTcUrl(String creditTcUrl)
        {
            this.creditTcUrl = creditTcUrl;
        }

        public final void setCreditWebsite(String creditWebsite)
        {
            this.creditWebsite = creditWebsite;
        }

        public final void setDebitCallCenterNumber(String debitCallCenterNumber)
        {
            this.debitCallCenterNumber = debitCallCenterNumber;
        }

        public final void setDebitEmail(String debitEmail)
        {
            this.debitEmail = debitEmail;
        }

        public final void setDebitTcUrl(String debitTcUrl)
        {
            this.debitTcUrl = debitTcUrl;
        }

        public final void setDebitWebsite(String debitWebsite)
        {
            this.debitWebsite = debitWebsite;
        }

        public final void setDescription(String description)
        {
            this.description = description;
        }

        public final void setIssuerId(String issuerId)
        {
            this.issuerId = issuerId;
        }

        public final void setLogo(String logo)
        {
            this.logo = logo;
        }

        public final void setName(String name)
        {
            this.name = name;
        }

        public final void setTcOption(String tcOption)
        {
            this.tcOption = tcOption;
        }

        public final void setVersion(String version)
        {
            this.version = version;
        }


        /**
         * Every field starts null when this constructor runs, as it sets none of them.
         */
        public Value()
        {
        }
    }


    public IssuerInfoResp()
    {
    }
}
