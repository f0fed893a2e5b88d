// Stand-in for the payment SDK: the payment request (product code, agreement number).
package com.zenbevio.secure.model;

public class PayRequest {
    public String pay_product;
    public String agree_no;
}
