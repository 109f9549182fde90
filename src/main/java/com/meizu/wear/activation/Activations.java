/*
 * Activates each watch node at most once, keyed by node id in the "prefs.activation" shared
 * preferences. activateIfNeeded finds the first node, and activateNode skips the work if that id
 * is already stored. Otherwise it fetches watch info, builds a WatchActivation, uploads it and
 * records the id only if the upload succeeds. buildActivation blocks on the EID future and the
 * upload is a synchronous HTTP call, both inside a thenApply stage, so they run on whichever
 * thread completes the watch info future.
 */
package com.meizu.wear.activation;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MessageClient;
import com.meizu.wear.base.utils.LocationUtil;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.watch.WatchProtos$WatchInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class Activations {

    /**
     * An already-recorded id returns a completed true future without contacting the watch.
     */
    public static CompletionStage<Boolean> activateNode(Context context, MessageClient client, Node node) {
        if (getActivatedNodes(context).contains(node.getId())) {
            return CompletableFuture.completedFuture(true);
        }
        Timber.d("activation start");
        return WatchApi.getWatchInfo(client)
                .thenApply(watchInfo -> activateWithInfo(client, context, node, watchInfo));
    }

    public static Boolean activateWithInfo(MessageClient client, Context context, Node node, WatchProtos$WatchInfo watchInfo) {
        Timber.d("activation, watch info: " + watchInfo.getImei() + "/" + watchInfo.getSn() + "/" + watchInfo.getName());

        WatchActivation activation = buildActivation(client, watchInfo);
        boolean uploaded = uploadActivation(client.getContext(), activation);
        if (uploaded) {
            saveActivatedNode(context, node.getId());
        }
        return uploaded;
    }

    public static CompletableFuture<Boolean> activateIfNeeded(MessageClient client) {
        final Context context = client.getContext();
        return WatchApi.findFirstNode(context)
                .thenCompose(node -> activateNode(context, client, node));
    }

    /**
     * The location is set only when LocationUtil returns one. If fetching the EID fails, the error
     * is printed and eid stays null, which later drops it from the form.
     */
    public static WatchActivation buildActivation(MessageClient client, WatchProtos$WatchInfo watchInfo) {
        WatchActivation activation = new WatchActivation();
        activation.setImei(watchInfo.getImei());
        activation.setSn(watchInfo.getSn());
        activation.setTimestamp(System.currentTimeMillis());
        Location location = LocationUtil.getCurrentLocation(client.getContext());
        if (location != null) {
            activation.setLocation(location);
        }
        try {
            // get() blocks the current thread until the watch answers.
            String eid = WatchApi.getEid(client).get();
            activation.setEid(eid);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return activation;
    }

    public static boolean uploadActivation(Context context, WatchActivation activation) {
        ActivationUploader uploader = new ActivationUploader();
        return uploader.activateWatch(activation);
    }

    /**
     * The stored set is copied into a new HashSet because sets returned by getStringSet must not
     * be modified in place; adding an id that is already present leaves the set unchanged.
     */
    public static void saveActivatedNode(Context context, String nodeId) {
        SharedPreferences prefs = context.getSharedPreferences("prefs.activation", Context.MODE_PRIVATE);
        final String ACTIVATED_NODES_KEY = "key.activation";
        Set<String> nodesSet = prefs.getStringSet(ACTIVATED_NODES_KEY, null);
        Set<String> newSet = new HashSet<>();
        if (nodesSet != null) { //only add
            newSet.addAll(nodesSet);
        }
        newSet.add(nodeId);
        prefs.edit().putStringSet(ACTIVATED_NODES_KEY, newSet).apply();
    }

    /**
     * The returned set is the stored instance, or an empty set when nothing has been saved yet;
     * callers must not modify it.
     */
    public static Set<String> getActivatedNodes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs.activation", Context.MODE_PRIVATE);
        final String ACTIVATED_NODES_KEY = "key.activation";
        return prefs.getStringSet(ACTIVATED_NODES_KEY, new HashSet<>());
    }
}
