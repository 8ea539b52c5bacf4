/*
 * Memoizes loaded values per thread and key in a thread-local HashMap, so threads never see each
 * other's values and no locking is needed.
 */
package kd.bos.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 线程级缓存：每个线程首次取某个key时加载，之后返回保存的值
 */
public class ThreadCache {

    private static final ThreadLocal<Map<String, Object>> CACHE = ThreadLocal.withInitial(HashMap::new);

    private ThreadCache() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, CacheLoader<T> loader) {
        Map<String, Object> map = CACHE.get();
        // containsKey is used rather than a null check, so a loader that returns null is stored
        // and not run again; a loader that throws stores nothing and runs again on the next call.
        if (!map.containsKey(key)) {
            map.put(key, loader.load());
        }
        return (T) map.get(key);
    }
}
