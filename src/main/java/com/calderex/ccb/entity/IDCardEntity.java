/*
 * Holds ID card recognition fields. Each starts as an empty string, so a field that was never
 * assigned reads as "" rather than null.
 */
package com.calderex.ccb.entity;

public class IDCardEntity {
    public String cardImage = "";
    public String cardName = "";
    public String cardSex = "";
    public String cardFace = "";
    public String cardNation = "";
    public String cardDate = "";
    public String cardYear = "";
    public String cardMonth = "";
    public String cardDay = "";
    public String cardAddress = "";
    public String cardID = "";
    public String cardOrientation = "";
    public String cardAuthority = "";
    public String cardValidity = "";

    @Override
    public String toString() {
        // Joins the fields with no separators, so values run together in the output.
        return cardName + cardValidity + cardAuthority + cardSex + cardValidity;
    }
}
