// Stand-in for the Torravio host: the answer to a posted financial transaction.
package com.torravio.dto.financial;

public class FinancialResponse {

    private final Integer sequencemovement;

    public FinancialResponse(Integer sequencemovement) { this.sequencemovement = sequencemovement; }
    public Integer getSequencemovement() { return sequencemovement; }
}
