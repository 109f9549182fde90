/*
 * Builds sync paths of the form /entity/attribute; buildHandPath fills the attribute with the
 * static handKey, so buildHandPath("watch") gives "/watch/left_handed".
 */
package com.meizu.wear.common.mwear;

public class SyncConstants {

    public String contactsPermission = "contacts_permission";
    public String privacyPermission = "privacy_permission";
    public static String handKey = "left_handed";
    public String privacyPermissionKey = "privacy_permission";

    public static final String buildPath(String entity, String attribute) {
        return String.format("/%s/%s", entity, attribute);
    }

    public static final String buildHandPath(String entity) {
        return buildPath(entity, handKey);
    }

}
