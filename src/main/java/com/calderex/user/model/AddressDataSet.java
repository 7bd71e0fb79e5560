/*
 * Serializable wrapper around a list of AddressBean, with add, indexed get and remove, size and
 * clear.
 */
package com.calderex.user.model;

import com.calderex.order.model.AddressBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressDataSet  implements Serializable{
    private List<AddressBean> mDataSet=null;
    /**
     * Casts first; a non-AddressBean argument throws ClassCastException.
     */
    public void addBean(Object bean){
        addBean((AddressBean)bean);
    }
    public AddressDataSet(){
        mDataSet=new ArrayList<AddressBean>();
    }
    public void addBean(AddressBean mBean){
        mDataSet.add(mBean);
    }
    /**
     * An index at or past size returns null instead of throwing; a negative index still throws
     * IndexOutOfBoundsException.
     */
    public AddressBean removeIndexBean(int mIndex){
        return (mIndex<mDataSet.size())?mDataSet.remove(mIndex):null;
    }
    public AddressBean getIndexBean(int mIndex){
        return (mIndex<mDataSet.size())?mDataSet.get(mIndex):null;
    }
    public int size(){
        return mDataSet.size();
    }
    public void clear(){
        mDataSet.clear();
    }
}
