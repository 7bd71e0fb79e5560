/*
 * Holds a membership benefit summary: a list of Privilege items plus strings for discount, rules
 * text, expiry date and days, phone number, saved money, privilege value, agreement and rules
 * links, and activities. Every field is private and exposed only through a getter and setter that
 * assign or return it directly. Counts such as days and saved money are kept as strings and never
 * parsed here. Unlike the Serializable beans alongside it, this class implements no interface.
 */
package com.calderex.user.model;

import java.util.List;

public class VipBenefitsBean {
    /**
     * The getter hands back this same list, so changes made to it show through the bean; it is
     * null until set.
     */
    private List<Privilege> privileges;
    private String max_discount;
    private String rules;
    private String evip_expired_at;
    private String mobile;
    /**
     * Kept as a string like the other amounts, so a caller has to parse it before doing arithmetic
     * with it.
     */
    private String evip_expired_days;
    private String saved_money;
    private String privilege_value;
    private String agreement_url;
    private String rules_url;
    private String activities;



    public String getRules_url() {
        return rules_url;
    }

    public void setRules_url(String rules_url) {
        this.rules_url = rules_url;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getPrivilege_value() {
        return privilege_value;
    }

    public void setPrivilege_value(String privilege_value) {
        this.privilege_value = privilege_value;
    }

    public String getSaved_money() {
        return saved_money;
    }

    public void setSaved_money(String saved_money) {
        this.saved_money = saved_money;
    }

    public String getEvip_expired_days() {
        return evip_expired_days;
    }

    public void setEvip_expired_days(String evip_expired_days) {
        this.evip_expired_days = evip_expired_days;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEvip_expired_at() {
        return evip_expired_at;
    }

    public void setEvip_expired_at(String evip_expired_at) {
        this.evip_expired_at = evip_expired_at;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(String max_discount) {
        this.max_discount = max_discount;
    }

    public List<Privilege> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<Privilege> privileges) {
        this.privileges = privileges;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }


}
