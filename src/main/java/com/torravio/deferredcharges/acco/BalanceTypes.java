package com.torravio.deferredcharges.acco;

/**
 * Balance categories of a deferred charge: its cost (GASDIF) and its depreciation (AMRGAS).
 */
public enum BalanceTypes {

    GASDIF("GASDIF"), AMRGAS("AMRGAS");

    private final String category;

    BalanceTypes(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
