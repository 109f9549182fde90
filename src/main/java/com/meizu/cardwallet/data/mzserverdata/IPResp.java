/*
 * Carries an IP location lookup reply: Value holds the ip with its city, province, country,
 * latitude and longitude, all as Strings.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class IPResp extends BaseResp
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
     * Unlike the other response bodies, this Value does not extend BaseValue, so it has no
     * httpCode, resultCode or resultMsg fields.
     */
    public class Value
    {
        private String city;
        private String country;
        private String ip;
        /**
         * Latitude and longitude are Strings, so callers must parse them before using them as
         * numbers, and a bad value only fails at that point.
         */
        private String latitude;
        private String longitude;
        private String province;

        public final String getCity()
        {
            return city;
        }

        public final String getCountry()
        {
            return country;
        }

        public final String getIp()
        {
            return ip;
        }

        public final String getLatitude()
        {
            return latitude;
        }

        public final String getLongitude()
        {
            return longitude;
        }

        public final String getProvince()
        {
            return province;
        }

        public final void setCity(String city)
        {
            this.city = city;
        }

        public final void setCountry(String country)
        {
            this.country = country;
        }

        public final void setIp(String ip)
        {
            this.ip = ip;
        }

        public final void setLatitude(String latitude)
        {
            this.latitude = latitude;
        }

        public final void setLongitude(String longitude)
        {
            this.longitude = longitude;
        }

        public final void setProvince(String province)
        {
            this.province = province;
        }

        public Value()
        {
        }
    }
}
