/*
 * Lets an object supply a single text string through getText.
 */
package com.calderex.user.model;

public interface ITextAbale {
    String getText();
}
