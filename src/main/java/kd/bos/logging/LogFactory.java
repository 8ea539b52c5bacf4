package kd.bos.logging;

import java.util.logging.Logger;

/**
 * Hands logging on to java.util.logging.
 */
public class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(String name) {
        // Each call looks up the named java.util.logging logger. Messages are logged at INFO
        // level.
        return Logger.getLogger(name)::info;
    }
}
