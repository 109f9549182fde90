/*
 * Holds the int identifiers of XML resources, readable through Resources.getXml(int).
 */
package com.meizu.wear.notification;

public final class R$xml {
        public static final int android_auto_file_paths = 2132148224;
        public static final int util_code_provider_paths = 2132148234;

        private R$xml() {
        }
    }
