// Stand-in for the Torravio host: a command that the host runs at the end of a transaction.
package com.torravio.fin.helper;

import com.torravio.fin.common.Voucher;

public interface EndTransactionCommand {

    void executeNormal(Voucher pVoucher) throws Exception;

    void executeReverse(Voucher pVoucher) throws Exception;
}
