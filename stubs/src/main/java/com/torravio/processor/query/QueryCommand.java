// Stand-in for the Torravio host: the base of a query command.
package com.torravio.processor.query;

import com.torravio.dto.management.Detail;

import java.io.Serializable;

public abstract class QueryCommand implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract Detail execute(Detail pDetail) throws Exception;
}
