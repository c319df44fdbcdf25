// Stand-in for the Torravio host: the data of the current transaction, its provision items.
package com.torravio.fin.helper;

import com.torravio.fin.common.Item;

import java.util.ArrayList;
import java.util.List;

public class TransactionData {

    private final List<Item> provisionItems = new ArrayList<Item>();

    public List<Item> getProvisionItems() { return provisionItems; }
}
