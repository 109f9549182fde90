/*
 * Carries the fields of one step of a session-based request, including the results of previously
 * run commands. The step starts at "BOF" and is moved on with setCurrent_step. copy gives a
 * field-by-field duplicate so a request can be reused for the next step.
 */
package com.meizu.business.snbbean;

public class SnbRequest implements Cloneable {
    private String session;
    private String app_code;
    private String city_code;
    private String target_id;
    /**
     * A new request starts at step "BOF" until setCurrent_step replaces it.
     */
    private String current_step = "BOF";
    private String access_token;
    private String extra_info;
    private String action_type;
    private String payment_amount;
    private String sp_order_no;
    private CommandResults command_results;


    /**
     * Object.clone makes a shallow copy, so the copy and the original share the same
     * CommandResults object. Because the class implements Cloneable, the declared exception is not
     * thrown here.
     */
    public SnbRequest copy() throws CloneNotSupportedException {
        return (SnbRequest) super.clone();
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCity_code() {
        return city_code;
    }

    public CommandResults getCommand_results() {
        return command_results;
    }

    public String getCurrent_step() {
        return current_step;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCommand_results(CommandResults command_results) {
        this.command_results = command_results;
    }

    public void setCurrent_step(String current_step) {
        this.current_step = current_step;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    /**
     * session, app_code, action_type and sp_order_no have setters but no getters, so outside code
     * can only read them through reflection-based serialization.
     */
    public void setSession(String session) {
        this.session = session;
    }

    public void setSp_order_no(String sp_order_no) {
        this.sp_order_no = sp_order_no;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    /**
     * ExtraInfo is a non-static inner class, so each instance needs an enclosing SnbRequest to be
     * created.
     */
    public class ExtraInfo {
        private String mob_num;

        public String getMob_num() {
            return mob_num;
        }

        public void setMob_num(String mob_num) {
            this.mob_num = mob_num;
        }
    }
}
