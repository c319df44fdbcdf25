/*
 * Tests the shared helper directly: settings read under the calling class's name, required record
 * fields, the checks on a product's deferred-expense definition, and the items and maturities of
 * the financial requests it prepares. Accounts here are built in memory and never stored.
 */
package com.torravio.deferredcharges;

import static org.junit.Assert.*;

import com.torravio.common.ApplicationDates;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.helper.Frecuency;
import com.torravio.deferredcharges.common.DeferredChargesHelper;
import com.torravio.deferredcharges.common.DeferredChargesProperties;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;

import java.math.BigDecimal;
import java.sql.Date;

import org.junit.Before;
import org.junit.Test;

public class DeferredChargesHelperTest {

    @Before
    public void seed() throws Exception {
        Example.seed();
    }

    /**
     * Uses the key fields of the seeded deferred-expense definition (10, 01, B, USD) with the
     * given product; only 001 has a definition.
     */
    private static Taccount account(String product) {
        Taccount ta = new Taccount();
        ta.setPk(new TaccountKey("T1", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, Example.COMPANY));
        ta.setCsubsistema("10");
        ta.setCgrupoproducto("01");
        ta.setCproducto(product);
        ta.setCtipobanca("B");
        ta.setCmoneda("USD");
        ta.setCestatuscuenta("ACT");
        return ta;
    }

    private static FinancialRequest request(String event, String category, String balanceGroup) throws Exception {
        return DeferredChargesHelper.prepareFinancialRequest(new Detail(Example.COMPANY, "U", Example.DAY, 1, 2),
                account("001"), 0, BigDecimal.TEN, event, category, balanceGroup);
    }

    /**
     * Gives the thrown exception's code when preparation fails, or null when it succeeds.
     */
    private static String errorCode(String product) throws Exception {
        try {
            DeferredChargesHelper.prepareFinancialRequest(new Detail(Example.COMPANY, "U", Example.DAY, 1, 2),
                    account(product), 0, BigDecimal.TEN, "INGRESO_GASTOS_DIFERIDOS", "GASDIF", "1");
            return null;
        } catch (TorravioException e) {
            return e.getCode();
        }
    }

    @Test
    public void readsSettingsUnderTheCallingClass() {
        // The key is this test's own class name plus .enabled, yet the lookup passes only enabled,
        // so the helper prefixes the caller's class name.
        DeferredChargesProperties.getConfig().setProperty(getClass().getName() + ".enabled", "true");
        assertTrue(DeferredChargesHelper.getBooleanProperty("enabled"));
        // An unset key gives null rather than an exception.
        assertNull(DeferredChargesHelper.getStringProperty("createAccountOfficer"));
    }

    @Test
    public void refusesMissingFieldsDefinitionsAndFrequencies() throws Exception {
        Record record = new Record(0);
        // A value of one space is refused like an absent field, both with FXA-001.
        record.addField(new Field(null, "BLANK", " "));
        for (String name : new String[] { "BLANK", "MISSING" }) {
            try {
                DeferredChargesHelper.getRecordValue(record, name);
                fail(name);
            } catch (TorravioException e) {
                assertEquals("FXA-001", e.getCode());
            }
        }
        // Product 002 has no deferred-expense definition.
        assertEquals("FXA-002", errorCode("002"));
        Example.setDeferredExpenses(Frecuency.QUARTERLY, 4);
        // A quarterly definition is refused with FXA-003, while the monthly and annual ones below
        // are accepted.
        assertEquals("FXA-003", errorCode("001"));
    }

    @Test
    public void computesMaturityAndItems() throws Exception {
        FinancialRequest paired = request("INGRESO_GASTOS_DIFERIDOS", "GASDIF", "1");
        // The income event's transaction defines GASDIF and CXPGAS items, so there are two items;
        // the depreciation event defines only AMRGAS.
        assertEquals(2, paired.getItems().size());
        assertEquals(Date.valueOf("2026-01-30"), paired.getItems().get(1).getExpirationdate());
        assertEquals(1, request("CALCULO_DEPRECIACION_GD", "AMRGAS", "5").getItems().size());
        Example.setDeferredExpenses(Frecuency.MONTHLY, 1);
        // Counting from 2025-01-31, one monthly period gives 2025-02-27 and one annual period
        // gives 2026-01-30, the same as twelve monthly periods.
        assertEquals(Date.valueOf("2025-02-27"), request("CALCULO_DEPRECIACION_GD", "AMRGAS", "5").getItems().get(0)
                .getExpirationdate());
        Example.setDeferredExpenses(Frecuency.ANNUAL, 1);
        assertEquals(Date.valueOf("2026-01-30"), request("CALCULO_DEPRECIACION_GD", "AMRGAS", "5").getItems().get(0)
                .getExpirationdate());
    }

    @Test
    public void takesOnlyTheExactWordFinancial() {
        // The match is exact: no case folding, no trimming, and null is false.
        assertTrue(DeferredChargesHelper.isFinancialProcess("FINANCIAL"));
        assertFalse(DeferredChargesHelper.isFinancialProcess("financial"));
        assertFalse(DeferredChargesHelper.isFinancialProcess(" FINANCIAL"));
        assertFalse(DeferredChargesHelper.isFinancialProcess(null));
    }
}
