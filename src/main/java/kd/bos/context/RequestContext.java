/*
 * Keeps one RequestContext per thread to carry the current user id; getOrCreate stores a new
 * context on first use, so later calls on that thread return the same object and see the id set on
 * it.
 */
package kd.bos.context;

/**
 * 当前线程的请求上下文
 */
public class RequestContext {

    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();

    private String userId;

    /**
     * The current thread's context, or null when none was created.
     */
    public static RequestContext get() {
        return CURRENT.get();
    }

    public static RequestContext getOrCreate() {
        RequestContext context = CURRENT.get();
        if (context == null) {
            context = new RequestContext();
            CURRENT.set(context);
        }
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
