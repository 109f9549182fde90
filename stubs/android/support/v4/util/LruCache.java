// Stand-in for the support library's LruCache (com.android.support, which Maven Central does not
// serve), which the job queue (com.birbit.android.jobqueue) caches its queries in: the platform's
// LruCache under the support library's name.
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
