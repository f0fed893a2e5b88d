package com.evmevik.driver.z_new_entry.activity.main_map.bean;

/**
 * Pairs an int has_order flag with an OrderBean order_info, exposed through plain getters and
 * setters.
 */
public class ContinueOrderBean {

    private int has_order;
    private OrderBean order_info;

    public int getHas_order() {
        return has_order;
    }

    public void setHas_order(int has_order) {
        this.has_order = has_order;
    }

    public OrderBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderBean order_info) {
        this.order_info = order_info;
    }

}
