package com.telnovo.openparktob.data.entity;

/**
 * 类    名: Home
 * 功    能: 首页地理位置
 */
public class Home {

    //故障泊位数
    private Number falut;
    //城市名
    private String city_name;
    //车场名
    private String site_name;
    //待办事项数量
    private Integer todo;
    //离线泊位数
    private Number offline;
    //正在使用泊位数
    private Number using;
    //预约中泊位数
    private Number appoint;
    //已关闭空闲泊位数
    private Number free;
    //异常泊位数
    private Number error;

    /**
     * Fields print in this method's own order, not declaration order. When adding a field, update
     * this list by name, since nothing checks that every field is printed.
     */
    @Override
    public String toString() {
        return "Home{" +
                "offline=" + offline +
                ", using=" + using +
                ", appoint=" + appoint +
                ", free=" + free +
                ", error=" + error +
                ", falut=" + falut +
                ", todo=" + todo +
                ", site_name='" + site_name + '\'' +
                ", city_name='" + city_name + '\'' +
                '}';
    }

    /**
     * The property name is falut in both field and accessors. Code mapping by name must use
     * exactly that name.
     */
    public Number getFalut() {
        return falut;
    }

    public void setFalut(Number falut) {
        this.falut = falut;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public Integer getTodo() {
        return todo;
    }

    public void setTodo(Integer todo) {
        this.todo = todo;
    }

    public Number getOffline() {
        return offline;
    }

    public void setOffline(Number offline) {
        this.offline = offline;
    }

    public Number getUsing() {
        return using;
    }

    public void setUsing(Number using) {
        this.using = using;
    }

    public Number getAppoint() {
        return appoint;
    }

    public void setAppoint(Number appoint) {
        this.appoint = appoint;
    }

    public Number getFree() {
        return free;
    }

    public void setFree(Number free) {
        this.free = free;
    }

    public Number getError() {
        return error;
    }

    public void setError(Number error) {
        this.error = error;
    }
}
