// Stand-in for the Torravio host: a list of balances.
package com.torravio.balance.helper;

import java.util.ArrayList;

public class BalanceList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;
}
