// Stand-in for the Torravio host: its error, with a code and a formatted message.
package com.torravio.common.exception;

import java.text.MessageFormat;

public class TorravioException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public TorravioException(String code, String message, Object[] params) {
        super(code + " " + MessageFormat.format(message, params));
        this.code = code;
    }

    public String getCode() { return code; }
}
