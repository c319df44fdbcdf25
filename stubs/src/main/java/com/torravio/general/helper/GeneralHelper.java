// Stand-in for the Torravio host: numbers new accounts by branch, office and a counter.
package com.torravio.general.helper;

import com.torravio.common.Helper;
import com.torravio.hb.persistence.acco.Taccountid;
import com.torravio.hb.persistence.acco.TaccountidKey;

public class GeneralHelper {

    private static final GeneralHelper INSTANCE = new GeneralHelper();

    private int counter;

    public static GeneralHelper getInstance() { return INSTANCE; }

    public synchronized String getAccountNumber(Integer company, String subsystem, String productGroup,
            String product, String bankType, String segment, Integer branch, Integer office, String currency)
            throws Exception {
        String accountNumber;
        do {
            accountNumber = String.format("%03d%03d%06d", branch, office, ++counter);
        } while (Helper.getBean(Taccountid.class, new TaccountidKey(accountNumber, company)) != null);
        return accountNumber;
    }
}
