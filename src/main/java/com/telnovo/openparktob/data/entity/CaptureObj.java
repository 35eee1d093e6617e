/*
 * Holds the result of a vehicle capture as nine loosely typed fields with plain accessors. Codes
 * are Integer, pay, message and status are String, and lease_id is Number. Nothing converts
 * between these types, so pay stays text and lease_id keeps whatever concrete Number was stored.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 车辆信息
 */
public class CaptureObj {

    private Integer result;             //停车状态
    /**
     * Vtype and Ctype start with a capital letter. Field reflection sees Vtype, while bean
     * introspection over getVtype and setVtype names the property vtype, so name-based mappers may
     * disagree on the key.
     */
    private Integer Vtype;              //车辆卡类型
    private Integer channel;            //通道号
    private String lease_no;        //订单编号
    private String pay;               //支付金额
    private Integer Ctype;//车类
    private String message;             //提示信息
    /**
     * lease_id may hold an Integer, a Long or a Double. toString prints it through the concrete
     * type's own toString (12 versus 12.0), and callers needing a long must call longValue().
     */
    private Number lease_id;        //订单ID
    private String status;//抬杆状态

    @Override
    public String toString() {
        return "CaptureObj{" +
                "result=" + result +
                ", Vtype=" + Vtype +
                ", channel=" + channel +
                ", lease_no='" + lease_no + '\'' +
                ", pay='" + pay + '\'' +
                ", Ctype=" + Ctype +
                ", message='" + message + '\'' +
                ", lease_id=" + lease_id +
                ", status='" + status + '\'' +
                '}';
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getVtype() {
        return Vtype;
    }

    public void setVtype(Integer vtype) {
        Vtype = vtype;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getLease_no() {
        return lease_no;
    }

    public void setLease_no(String lease_no) {
        this.lease_no = lease_no;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public Integer getCtype() {
        return Ctype;
    }

    public void setCtype(Integer ctype) {
        Ctype = ctype;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Number getLease_id() {
        return lease_id;
    }

    public void setLease_id(Number lease_id) {
        this.lease_id = lease_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
