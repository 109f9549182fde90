package com.meizu.business.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the SDK settings (ConfigProperties) and the URLs of the environment that they name
 * ("product", "dev", "test" or "sit") into one table of names and values. The system property
 * "wallet.tsm.url" replaces the environment's url_request at the start of each URL, to point the
 * TSM server at this machine.
 */
public final class ParseConfig {
    private static volatile ParseConfig instance;
    private Map<String, String> configs;

    private ParseConfig() {
    }

    public static ParseConfig getInstance() {
        if (instance == null) {
            synchronized (ParseConfig.class) {
                if (instance == null) {
                    instance = new ParseConfig();
                }
            }
        }
        return instance;
    }

    public synchronized String fetchConfig(String key) {
        if (configs == null) {
            configs = load();
        }
        return configs.get(key);
    }

    public synchronized void release() {
        configs = null;
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        read(new ConfigProperties(), map);
        String env = map.get("environment");
        Object envConfig;
        if ("dev".equals(env)) {
            envConfig = new DevConfig();
        } else if ("test".equals(env)) {
            envConfig = new TestConfig();
        } else if ("sit".equals(env)) {
            envConfig = new SitTestConfig();
        } else {
            envConfig = new ProductConfig();
        }
        Map<String, String> urls = new HashMap<>();
        read(envConfig, urls);
        String base = urls.get("url_request");
        String local = System.getProperty("wallet.tsm.url");
        for (Map.Entry<String, String> e : urls.entrySet()) {
            String value = e.getValue();
            if (local != null && base != null && value != null && value.startsWith(base)) {
                value = local + value.substring(base.length());
            }
            map.put(e.getKey(), value);
        }
        return map;
    }

    private static void read(Object bean, Map<String, String> into) {
        for (Field f : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                f.setAccessible(true);
                Object v = f.get(bean);
                into.put(f.getName(), v == null ? null : String.valueOf(v));
            } catch (IllegalAccessException e) {
                // a field that can't be read is left out
            }
        }
    }
}
