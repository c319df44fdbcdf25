/*
 * Covers the depreciation query, which writes each account's residual value into its VALORRESIDUAL
 * field. It also covers two financial commands: the closure that sets or clears an item's flags,
 * and the end-of-transaction step that converts provision movements to the official currency and
 * posts them.
 */
package com.torravio.deferredcharges;

import static org.junit.Assert.*;

import com.torravio.balance.Movement;
import com.torravio.deferredcharges.financial.DepreciationClosure;
import com.torravio.deferredcharges.financial.UpdateProvisionBalances;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.fin.common.Voucher;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;

import java.math.BigDecimal;
import java.sql.Date;

import org.junit.Before;
import org.junit.Test;

public class DepreciationTest {

    @Before
    public void seed() throws Exception {
        Example.seed();
    }

    /**
     * Reads the gd-aliased field of a TCUENTA record; it is compared as an Object, so the query
     * must store a Double.
     */
    private static Object residualValue(Detail detail, int record) {
        return detail.findTableByName("TCUENTA").findRecordByNumber(record).findFieldByAlias("gd", "VALORRESIDUAL")
                .getValue();
    }

    @Test
    public void writesResidualValueFromDepreciation() throws Exception {
        String number = Example.postedAccount("1200.00");
        Detail detail = Example.execute("query.DepreciationAmmounts", null,
                Example.depreciationDetail(Date.valueOf("2025-07-31"), number));
        // For a 1200.00 cost posted on 2025-01-31, the residual at 2025-07-31 is expected to be
        // 603.3.
        assertEquals(603.3, residualValue(detail, 0));
    }

    @Test
    public void readsMaturedAndMissingBalancesAsZero() throws Exception {
        Detail created = Example.execute("maintenance.CreateAccounts", null, Example.createAccountsDetail());
        String unposted = created.findTableByAlias("gd").findRecordByNumber(0).findFieldByName("CCUENTA")
                .getStringValue();
        // At 2026-06-30 the posted account is past its 2026-01-30 maturity and the unposted one
        // has no balances; both read 0.0.
        Detail detail = Example.depreciationDetail(Date.valueOf("2026-06-30"), Example.postedAccount("1200.00"),
                unposted);
        Example.execute("query.DepreciationAmmounts", null, detail);
        assertEquals(0.0, residualValue(detail, 0));
        assertEquals(0.0, residualValue(detail, 1));

        detail = Example.depreciationDetail(Date.valueOf("2025-07-31"), Example.postedAccount("1200.00"));
        // Without the join to TCUENTAGASTOSDIFERIDOS the query leaves the field null.
        detail.findTableByName("TCUENTA").getJoins().clear();
        Example.execute("query.DepreciationAmmounts", null, detail);
        assertNull(residualValue(detail, 0));
    }

    @Test
    public void closureSetsFlagsAndReverseClearsThem() throws Exception {
        ItemRequest item = new ItemRequest(1, Example.COMPANY, "A1", 0, BigDecimal.ONE, "USD");
        Movement movement = new Movement(item, BigDecimal.ONE, BigDecimal.ONE, null);
        new DepreciationClosure().executeNormal(movement);
        assertTrue(item.isUpdateDailyProvisionToZero() && item.isRoundbalance() && item.isExpirecategory());
        new DepreciationClosure().executeReverse(movement);
        assertFalse(item.isUpdateDailyProvisionToZero() || item.isRoundbalance() || item.isExpirecategory());
    }

    @Test
    public void updatesProvisionInOfficialCurrency() throws Exception {
        String number = Example.postedAccount("1200.00");
        // Fresh transaction data, so the command sees only the two provision items added below.
        TransactionHelper.setTransactionData(new TransactionData());
        Movement rounded = Example.provisionMovement(number, "10.005", "1", null);
        Movement adjusted = Example.provisionMovement(number, "3.333", "1.5", "0.2");
        new UpdateProvisionBalances().executeNormal(new Voucher());
        // 10.005 times quote 1 rounds to 10.01, so a half rounds up.
        assertEquals(new BigDecimal("10.01"), rounded.getValormonedaoficial());
        assertNull(rounded.getOfficialadjustinterest());
        // 3.333 times 1.5 is 4.9995, which rounds to 5.00.
        assertEquals(new BigDecimal("5.00"), adjusted.getValormonedaoficial());
        // Adjust interest is converted with the same quote, 0.2 times 1.5 = 0.3; compareTo ignores
        // scale.
        assertEquals(0, new BigDecimal("0.3").compareTo(adjusted.getOfficialadjustinterest()));
        // Both official values are posted to AMRGAS: -1200.00 - 10.01 - 5.00 = -1215.01.
        assertEquals(new BigDecimal("-1215.01"), Example.balance(number, "AMRGAS", "5").getSaldomonedacuenta());
    }
}
