/*
 * Holds a card's recharge orders, each with serial number, type, status, amount and time as
 * strings; unlike the unfinished-order model it has no status description.
 */
package com.meizu.cardwallet.data.snbdata;

import java.util.List;

/** The card's recharge orders. */
public class GetRechargeRecordResp extends BaseResponse {
    /**
     * There is no setter, so this stays null until something fills the field directly.
     */
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public static class Order {
        private String biz_serial_no;
        private String order_type;
        private String order_status;
        private String order_amount;
        private String order_time;

        public String getBiz_serial_no() {
            return biz_serial_no;
        }

        /**
         * Only serial number and type can be set; status, amount and time can only be read.
         */
        public void setBiz_serial_no(String biz_serial_no) {
            this.biz_serial_no = biz_serial_no;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_time() {
            return order_time;
        }
    }
}
