/*
 * Delivers NotifyEvent values to LiveData listeners registered per action string. handleRequest
 * unwraps the incoming Any twice, first into the request and then into the event it carries.
 * dispatch, register and unregister all share the static map, lock on it, and prune cleared weak
 * references before using a list. A listener LiveData that is garbage-collected drops out without
 * being unregistered.
 */
package com.meizu.wear.sync;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.Any;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.message.response.NotifyEvent;
import com.meizu.wear.meizupay.DataProto$NotifyEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyEventMgr {

    /**
     * Keyed by action. A list is created on the first register for its action and stays in the map
     * even after it empties.
     */
    public static final Map<String, List<WeakReference<MutableLiveData<NotifyEvent>>>> listenersByAction = new HashMap<>();

    /**
     * The index moves on only when the entry is kept, because remove(i) shifts the next entry into
     * slot i. For example, [live, dead, dead, live] ends as two entries. The shown callers run it
     * while holding the map lock.
     */
    public static void removeDeadRefs(List<WeakReference<MutableLiveData<NotifyEvent>>> list) {
        for (int i = 0; i < list.size();) {
            if (list.get(i).get() == null) {
                list.remove(i);
            } else {
                i++;
            }
        }
    }

    public static void handleRequest(Any anyRequest) {
        DataProto$NotifyEvent.Request request = (DataProto$NotifyEvent.Request) AnyUtils.unpack(anyRequest);
        if (request == null) {
            return;
        }
        NotifyEvent event = (NotifyEvent) AnyUtils.unpack(request.getData());
        // A request that does not unpack, or an event with no action, is dropped before any
        // lookup.
        if (event == null || TextUtils.isEmpty(event.action)) {
            return;
        }
        dispatch(event);
    }

    public static void dispatch(NotifyEvent event) {
        synchronized (listenersByAction) {
            // Events for an action that nobody registered are discarded.
            List<WeakReference<MutableLiveData<NotifyEvent>>> listeners = listenersByAction.get(event.action);
            if (listeners == null) {
                return;
            }
            removeDeadRefs(listeners);
            for (WeakReference<MutableLiveData<NotifyEvent>> ref : listeners) {
                MutableLiveData<NotifyEvent> listener = ref.get();
                if (listener != null) {
                    // postValue delivers on the main thread, so dispatch may run on any thread.
                    // Several posts made before observers run collapse to the latest event.
                    listener.postValue(event);
                }
            }
        }
    }

    public static void register(String action, MutableLiveData<NotifyEvent> listener) {
        synchronized (listenersByAction) {
            List<WeakReference<MutableLiveData<NotifyEvent>>> list = listenersByAction.get(action);
            if (list == null) {
                list = new ArrayList<>();
                listenersByAction.put(action, list);
            }
            removeDeadRefs(list);
            // The comparison is by identity, so registering the same LiveData twice for one action
            // keeps a single entry.
            for (WeakReference<MutableLiveData<NotifyEvent>> lr : list) {
                if (lr.get() == listener) {
                    return;
                }
            }
            // New listeners are inserted at the front, so dispatch reaches the most recent
            // registration first.
            list.add(0, new WeakReference(listener));
        }
    }

    public static void unregister(String action, MutableLiveData<NotifyEvent> listener) {
        synchronized (listenersByAction) {
            List<WeakReference<MutableLiveData<NotifyEvent>>> list = listenersByAction.get(action);
            if (list == null) {
                return;
            }
            removeDeadRefs(list);
            for (int i = 0; i < list.size(); i++) {
                // Only the first match is removed, which is enough because register keeps no
                // duplicates.
                if (list.get(i).get() == listener) {
                    list.remove(i);
                    break;
                }
            }
        }
    }
}
