/*
 * Holds string keys for deferred-charge and account tables, plus a case-insensitive pattern for
 * the CCUENTA, FHASTA and VERSIONCONTROL field names.
 */
package com.torravio.deferredcharges.common;

public class Constants {

    public static final String COMMON_DEFERRED_CHARGES_TABLE = "COMMON_DEFERRED_CHARGES_TABLE";
    public static final String DEFERRED_CHARGES_TABLE = "DEFERRED_CHARGES_TABLE";
    public static final String COMMON_ACCOUNTS_TABLE = "COMMON_ACCOUNTS_TABLE";
    public static final String ACCOUNTS_TABLE = "ACCOUNTS_TABLE";

    public static final String OVERRIDABLE_FIELDS = "(?i:CCUENTA|FHASTA|VERSIONCONTROL)";

}
