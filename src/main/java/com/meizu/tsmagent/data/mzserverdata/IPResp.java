/*
 * Server reply that maps an IP address to a location. Its nested Value holds ip, country,
 * province, city, latitude and longitude, each as a string with final getters and setters.
 */
package com.meizu.tsmagent.data.mzserverdata;

import androidx.annotation.Keep;

@Keep
public class IPResp extends BaseResp {

    /**
     * value stays null until it is set or filled from a reply, and getValue never creates one.
     */
    @Keep
    private Value value;
    @Keep
    public final Value getValue() {
        return this.value;
    }

    @Keep
    public final void setValue(Value value) {
        this.value = value;
    }

    /**
     * Value is a non-static inner class, so each instance is tied to an enclosing IPResp. Building
     * one by hand needs resp.new Value().
     */
    @Keep
    public class Value {


        @Keep
        private String city;

        @Keep
        private String country;

        @Keep
        private String ip;

        /**
         * Latitude and longitude are kept as text, and nothing here parses them or checks their
         * range.
         */
        @Keep
        private String latitude;

        @Keep
        private String longitude;

        @Keep
        private String province;
        @Keep
        public final String getCity() {
            return this.city;
        }

        @Keep
        public final String getCountry() {
            return this.country;
        }

        @Keep
        public final String getIp() {
            return this.ip;
        }
        @Keep
        public final String getLatitude() {
            return this.latitude;
        }

        @Keep
        public final String getLongitude() {
            return this.longitude;
        }

        @Keep
        public final String getProvince() {
            return this.province;
        }

        @Keep
        public final void setCity(String city) {
            this.city = city;
        }

        @Keep
        public final void setCountry(String country) {
            this.country = country;
        }
        @Keep
        public final void setIp(String ip) {
            this.ip = ip;
        }

        @Keep
        public final void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        @Keep
        public final void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        @Keep
        public final void setProvince(String province) {
            this.province = province;
        }
    }
}
