/*
 * Logging sink with one info method, so LogFactory can return java.util.logging's Logger::info as
 * a Log.
 */
package kd.bos.logging;

/**
 * 日志
 */
public interface Log {

    void info(String msg);
}
