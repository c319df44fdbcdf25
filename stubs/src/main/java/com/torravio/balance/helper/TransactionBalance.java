// Stand-in for the Torravio host: the current balance data.
package com.torravio.balance.helper;

public class TransactionBalance {

    private static BalanceData balanceData = new BalanceData();

    public static BalanceData getBalanceData() { return balanceData; }

    public static void setBalanceData(BalanceData pBalanceData) {
        balanceData = pBalanceData;
    }
}
