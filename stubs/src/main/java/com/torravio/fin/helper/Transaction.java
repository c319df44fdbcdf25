// Stand-in for the Torravio host: a financial transaction's stored item definitions.
package com.torravio.fin.helper;

import com.torravio.common.Helper;
import com.torravio.hb.persistence.trans.Titemdefinition;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    private final String subsystem;
    private final String transaction;
    private final String version;

    public Transaction(String subsystem, String transaction, String version) {
        this.subsystem = subsystem;
        this.transaction = transaction;
        this.version = version;
    }

    public Titemdefinition getTitemdefinition(String category, String balanceGroup, String accountStatus)
            throws Exception {
        for (Titemdefinition definition : getTitemdefinitions()) {
            if (definition.getCategoria().equals(category) && definition.getCgrupobalance().equals(balanceGroup)
                    && definition.getCestatuscuenta().equals(accountStatus)) {
                return definition;
            }
        }
        return null;
    }

    public Titemdefinition getTitemdefinition(Integer item) throws Exception {
        for (Titemdefinition definition : getTitemdefinitions()) {
            if (definition.getRubro().equals(item)) {
                return definition;
            }
        }
        return null;
    }

    private List<Titemdefinition> getTitemdefinitions() {
        List<Titemdefinition> definitions = new ArrayList<Titemdefinition>();
        for (Object bean : Helper.getBeans(Titemdefinition.class)) {
            Titemdefinition definition = (Titemdefinition) bean;
            if (definition.getCsubsistema().equals(subsystem) && definition.getCtransaccion().equals(transaction)
                    && definition.getVersiontransaccion().equals(version)) {
                definitions.add(definition);
            }
        }
        return definitions;
    }
}
