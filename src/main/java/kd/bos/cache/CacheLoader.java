/*
 * Produces the value ThreadCache.get stores for a key the current thread has not loaded yet.
 */
package kd.bos.cache;

/**
 * 缓存未命中时加载值
 */
public interface CacheLoader<T> {

    T load();
}
