/*
 * Describes one offered payment method by code, name and offer text, all strings.
 */
package com.calderex.pay.model;

/**
 * A payment method offered: pay_type its code ("2" WeChat, "6" Alipay, ...), its name and an
 * optional offer text.
 */
public class PayTypeInfo {
    /**
     * A string code, so compare it with e.g. "6".equals(getPay_type()) rather than parsing;
     * nothing here rejects an unknown code.
     */
    private String pay_type;
    private String name;
    /**
     * May be null or empty when there is no offer; nothing here checks it.
     */
    private String pay_active_text;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_active_text() {
        return pay_active_text;
    }

    public void setPay_active_text(String pay_active_text) {
        this.pay_active_text = pay_active_text;
    }
}
