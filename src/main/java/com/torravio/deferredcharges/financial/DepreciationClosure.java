/*
 * Command item that, on a normal movement, flags the item request to zero its daily provision,
 * round the balance and expire the category. Reversal sets all three flags back to false.
 */
package com.torravio.deferredcharges.financial;

import com.torravio.balance.Movement;
import com.torravio.fin.helper.CommandItem;

public class DepreciationClosure implements CommandItem {

    @Override
    public void executeNormal(Movement pMovement) throws Exception {
        pMovement.getItemRequest().setUpdateDailyProvisionToZero(true);
        pMovement.getItemRequest().setRoundbalance(true);
        pMovement.getItemRequest().setExpirecategory(true);
    }

    @Override
    public void executeReverse(Movement pMovement) throws Exception {
        pMovement.getItemRequest().setUpdateDailyProvisionToZero(false);
        pMovement.getItemRequest().setRoundbalance(false);
        pMovement.getItemRequest().setExpirecategory(false);
    }

}
