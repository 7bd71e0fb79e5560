/*
 * Contract for an indexed item collection supporting add, clear, size, and read or removal by
 * position.
 */
package com.calderex.user.model;

public interface IDataSet<E> {

    public void clear();

    public E getitem();

    public void addBean(E e);

    public int size();

    public E getIndexBean(int position);

    public E removeIndexBean(int position);

}
