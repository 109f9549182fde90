/*
 * Order status reply that adds a serial number, status, status description, time and type to the
 * BaseResponse envelope. It inherits result_code, result_msg, data, the timestamp and isSuccess,
 * so callers can check the envelope before reading these order fields, which are all strings.
 */
package com.meizu.cardwallet.data.snbdata;

public class GetOrderStatusResp extends BaseResponse {
    private String biz_serial_no;
    private String order_status;
    private String order_status_desc;
    private String order_time;
    private String order_type;

    public String getBiz_serial_no() {
        return biz_serial_no;
    }

    /**
     * order_status is raw text; no status codes are defined or compared in this class.
     */
    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setBiz_serial_no(String biz_serial_no) {
        this.biz_serial_no = biz_serial_no;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
