/*
 * Holds the card type and optional content of a card exchange reply, both as text.
 */
package com.calderex.pay.model;

/**
 * The answer to a card exchange: the kind of card received ("2" an e-card) and an optional text.
 */
public class CardBean {
    /**
     * Compare the type as a string, e.g. "2".equals(getCard_type()), which is also false for null.
     */
    private String card_type;
    private String content;

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
