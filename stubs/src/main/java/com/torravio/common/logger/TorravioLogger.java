// Stand-in for the Torravio host: its logger.
package com.torravio.common.logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TorravioLogger {

    public static Log getLogger() { return LogFactory.getLog("torravio"); }
}
