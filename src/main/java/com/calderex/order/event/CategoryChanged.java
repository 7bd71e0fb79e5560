/*
 * Carries a category id in a public field set by the constructor.
 */
package com.calderex.order.event;

public class CategoryChanged {
    public CategoryChanged(Integer category_id){
        this.id = category_id;
    }
    public Integer id;
}
