/*
 * Lazily created, process-wide singleton that keeps a cache lifetime setting together with maps, a
 * set, a lock and a queue meant for ad loaders and scene requests. In the code here, only the
 * lifetime can be changed, through setCacheMinutes.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheManager {
    private static volatile AdCacheManager instance = null;

    static {
        configKey = StringHelper.translate("");
    }
    private static final String configKey;
    /**
     * The default is 45 minutes, or 2,700,000 ms. The field is static, so setting it through the
     * instance changes it for every caller.
     */
    private static long cacheTimeMillis = TimeUnit.MINUTES.toMillis(45);
    private ConcurrentMap<String, AdLoader> loaderCache = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> timestampCache = new ConcurrentHashMap<>();
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    private ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();



    public static AdCacheManager getInstance(){

        // This is double-checked locking. The volatile field publishes a fully built instance, and
        // the inner null check stops two threads that both passed the outer check from each
        // creating one.
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }


    private AdCacheManager() {

    }

    public void setCacheMinutes(int minutes) {
        // For example, 30 becomes 1,800,000 ms. No range check is applied to the minutes.
        this.cacheTimeMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

}
