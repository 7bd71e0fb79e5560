/*
 * Serializable pair of a company name and its tax id, kept private behind getters and setters that
 * assign and return the values without checks.
 */
package com.calderex.user.model;

import java.io.Serializable;

public class TaxHistory implements Serializable {
    private String company_name;
    private String tax_id;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }
}
