// Stand-in for the Torravio host: the current transaction data.
package com.torravio.fin.helper;

public class TransactionHelper {

    private static TransactionData transactionData = new TransactionData();

    public static TransactionData getTransactionData() { return transactionData; }

    public static void setTransactionData(TransactionData pTransactionData) {
        transactionData = pTransactionData;
    }
}
