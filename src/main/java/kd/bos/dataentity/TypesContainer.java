package kd.bos.dataentity;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates instances by class name with the no-argument constructor, either one shared instance per
 * class name or a new one each call.
 */
public class TypesContainer {

    /**
     * Guarded by itself; a constructor may look up another singleton on the same thread.
     */
    private static final Map<String, Object> singletons = new HashMap<>();

    private TypesContainer() {
    }

    /**
     * 获取类名对应的单例，首次请求时创建并保存
     */
    public static Object getOrRegisterSingletonInstance(String className) {
        // Creating the instance inside the lock keeps one instance per class name. Java monitors
        // are reentrant, so a constructor on this thread can fetch another singleton without
        // deadlock.
        synchronized (singletons) {
            Object instance = singletons.get(className);
            if (instance == null) {
                instance = createInstance(className);
                singletons.put(className, instance);
            }
            return instance;
        }
    }

    /**
     * 每次调用创建类名对应的新实例
     */
    public static Object createInstance(String className) {
        // The class needs a no-argument constructor. A missing class, a missing constructor or a
        // throwing constructor becomes IllegalStateException, and nothing is stored, so a later
        // call tries again.
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + className, e);
        }
    }
}
