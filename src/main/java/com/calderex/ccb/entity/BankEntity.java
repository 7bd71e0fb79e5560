/*
 * Holds recognised bank-card fields as strings that start empty; toString joins card number and
 * bank name with no separator.
 */
package com.calderex.ccb.entity;

public class BankEntity {
    public String bankcardNumber = "";  //银行卡号
    public String bankcardBankName = "";  //卡名称：等同于银行名称
    public String bankcardBandIdentificationNumber = "";   //银行标识
    public String bankcardCardName = "";  //卡模板（板式名称）
    public String bankcardCardType = "";  //卡类型

    @Override
    public String toString() {
        return bankcardNumber + bankcardBankName;
    }
}
