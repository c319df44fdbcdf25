/*
 * Checks the account-creation command. A plain run gives each deferred-charge record a new account
 * number, copies the common defaults and stores the account. A FINANCIAL run posts the cost and
 * its depreciation counterpart. The tests also cover the cases where nothing should be created.
 */
package com.torravio.deferredcharges;

import static org.junit.Assert.*;

import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.fin.Tbalance;

import java.math.BigDecimal;
import java.sql.Date;

import org.junit.Before;
import org.junit.Test;

public class CreateAccountsTest {

    @Before
    public void seed() throws Exception {
        Example.seed();
    }

    @Test
    public void createsAccountsAndCopiesDefaults() throws Exception {
        Detail detail = Example.execute("maintenance.CreateAccounts", null, Example.createAccountsDetail());
        Record record = detail.findTableByAlias("gd").findRecordByNumber(1);
        String number = record.findFieldByName("CCUENTA").getStringValue();
        // Each of the two records gets its own number, also written into the accounts-table record
        // with the same record number.
        assertNotEquals(number, detail.findTableByAlias("gd").findRecordByNumber(0).findFieldByName("CCUENTA")
                .getValue());
        assertEquals(number, detail.findTableByAlias("c").findRecordByNumber(1).findFieldByName("CCUENTA").getValue());
        Field copied = record.findFieldByName("DESCRIPCION");
        assertEquals("SEGURO PREPAGADO", copied.getValue());
        assertEquals("gd", copied.getAlias());
        // The lowercase ccuenta and FHASTA defaults are not copied, and the common VersionControl
        // of 7 leaves VERSIONCONTROL at 0.
        assertNull(record.findFieldByName("ccuenta"));
        assertNull(record.findFieldByName("FHASTA"));
        assertEquals(0, record.findFieldByName("VERSIONCONTROL").getValue());
        Taccount ta = Example.account(number);
        // Office 2 and officer OFI1 come from the common accounts record; ACT is the code of
        // AccountStatusTypes.ACTIVE.
        assertEquals(Integer.valueOf(2), ta.getCoficina());
        assertEquals("OFI1", ta.getCusuario_oficialcuenta());
        assertEquals("ACT", ta.getCestatuscuenta());
        assertTrue(detail.findTableByAlias("c").isSpecial());
    }

    @Test
    public void postsCostAndDepreciation() throws Exception {
        String number = Example.postedAccount("1200.00");
        Tbalance cost = Example.balance(number, "GASDIF", "1");
        assertEquals(new BigDecimal("1200.00"), cost.getSaldomonedacuenta());
        // From DAY 2025-01-31, the seeded monthly 12-period definition is expected to give a
        // maturity of 2026-01-30.
        assertEquals(Date.valueOf("2026-01-30"), cost.getFvencimiento());
        // The depreciation balance, AMRGAS in group 5, opens at the negated cost.
        assertEquals(new BigDecimal("-1200.00"), Example.balance(number, "AMRGAS", "5").getSaldomonedacuenta());
    }

    @Test
    public void createsNothingForAnEmptyTableOrAnExistingAccount() throws Exception {
        int accounts = Helper.getBeans(Taccount.class).size();
        Detail detail = Example.createAccountsDetail();
        // With no accounts-table records, nothing is created and gd gets no CCUENTA.
        detail.findTableByAlias("c").getRecords().clear();
        Example.execute("maintenance.CreateAccounts", null, detail);
        assertNull(detail.findTableByAlias("gd").findRecordByNumber(0).findFieldByName("CCUENTA"));
        assertEquals(accounts, Helper.getBeans(Taccount.class).size());

        detail = Example.createAccountsDetail();
        // A record that already has a number keeps it and no account is made under it, while the
        // other record still gets a new account.
        detail.findTableByAlias("gd").findRecordByNumber(0).addField(new Field("gd", "CCUENTA", "EXISTING"));
        Example.execute("maintenance.CreateAccounts", null, detail);
        assertEquals("EXISTING", detail.findTableByAlias("gd").findRecordByNumber(0).findFieldByName("CCUENTA")
                .getValue());
        assertNull(Example.account("EXISTING"));
        assertEquals(accounts + 1, Helper.getBeans(Taccount.class).size());
    }
}
