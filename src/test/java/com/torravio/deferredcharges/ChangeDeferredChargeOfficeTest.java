/*
 * Exercises the maintenance command that moves deferred-charge accounts to a new branch, office
 * and officer. With the FINANCIAL parameter the tests expect the account and its GASDIF cost
 * balance to move while other balances stay put. Without a parameter they expect a new officer to
 * be linked only once. Each test reseeds reference data first, and link counts are compared with a
 * baseline read in the test itself.
 */
package com.torravio.deferredcharges;

import static org.junit.Assert.*;

import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.person.Taccountoficer;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.hb.persistence.fin.TbalanceKey;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

public class ChangeDeferredChargeOfficeTest {

    @Before
    public void seed() throws Exception {
        Example.seed();
    }

    @Test
    public void movesAccountAndBalances() throws Exception {
        // Creates an account and posts a cost of 1200.00, so there are balances to move.
        String number = Example.postedAccount("1200.00");
        Example.execute("maintenance.ChangeDeferredChargeOffice", "FINANCIAL", Example.changeOfficeDetail(number));
        Taccount ta = Example.account(number);
        assertEquals(Integer.valueOf(3), ta.getCsucursal());
        assertEquals(Integer.valueOf(4), ta.getCoficina());
        // OFI2 is the new officer from the detail; OFI1, set at creation from the common accounts
        // defaults, must be kept as the previous one.
        assertEquals("OFI2", ta.getCusuario_oficialcuenta());
        assertEquals("OFI1", ta.getCusuario_oficialanterior());
        assertEquals("USER2", ta.getCusuario_modificacion());
        Tbalance cost = Example.balance(number, "GASDIF", "1");
        assertEquals(Integer.valueOf(3), cost.getCsucursal());
        assertEquals(Integer.valueOf(4), cost.getCoficina());
        // Only the location changes; the posted amount stays 1200.00.
        assertEquals(new BigDecimal("1200.00"), cost.getSaldomonedacuenta());
    }

    @Test
    public void registersEachOfficerOnce() throws Exception {
        int links = Helper.getBeans(Taccountoficer.class).size();
        Detail detail = Example.changeOfficeDetail("A1");
        // An officer not linked before, so the first run must add exactly one link.
        detail.findTableByName("TCUENTA").getRecords().get(0).findFieldByName("CUSUARIO_OFICIALCUENTA")
                .setValue("OFI-TEST");
        Example.execute("maintenance.ChangeDeferredChargeOffice", null, detail);
        assertEquals(links + 1, Helper.getBeans(Taccountoficer.class).size());
        // A second run with the same account and officer must not add a duplicate link.
        Example.execute("maintenance.ChangeDeferredChargeOffice", null, detail);
        assertEquals(links + 1, Helper.getBeans(Taccountoficer.class).size());
    }

    @Test
    public void leavesUnchangedAndExcludedBalancesWhereTheyAre() throws Exception {
        String number = Example.postedAccount("1200.00");
        for (String category : new String[] { "INTERS", "TRAGAS" }) {
            Helper.saveOrUpdate(new Tbalance(new TbalanceKey(Example.COMPANY, number, 0, category, "1", "USD"),
                    Example.DAY, Example.DAY, "ACT", "1", "INT"));
        }
        Example.execute("maintenance.ChangeDeferredChargeOffice", "FINANCIAL", Example.changeOfficeDetail(number));
        // Only GASDIF moves: INTERS, TRAGAS and the CXPGAS balance from the cost posting keep
        // their null branch.
        assertNull(Example.balance(number, "INTERS", "1").getCsucursal());
        assertNull(Example.balance(number, "TRAGAS", "1").getCsucursal());
        assertNull(Example.balance(number, "CXPGAS", "2").getCsucursal());

        // The balance is now at branch 9 while the record's old location is 3/4, so it no longer
        // matches and must stay where it is.
        Example.balance(number, "GASDIF", "1").setCsucursal(9);
        Detail detail = Example.changeOfficeDetail(number);
        Record record = detail.findTableByName("TCUENTA").getRecords().get(0);
        record.findFieldByName("CSUCURSAL").setOldValue(3);
        record.findFieldByName("COFICINA").setOldValue(4);
        Example.execute("maintenance.ChangeDeferredChargeOffice", "FINANCIAL", detail);
        assertEquals(Integer.valueOf(9), Example.balance(number, "GASDIF", "1").getCsucursal());
    }
}
