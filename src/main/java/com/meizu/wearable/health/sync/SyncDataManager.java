/*
 * Keeps the app-wide list of sync models, together with the context, preference store, message
 * client and adapter factory they share. The single static instance is reached through
 * getInstance. getPreference returns null until init has run. The submit receiver reads the
 * registered models when it is constructed.
 */
package com.meizu.wearable.health.sync;

import android.content.Context;

import com.meizu.wearable.health.sync.interfaces.ISyncDataAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public class SyncDataManager {

    public Context context;
    public OkMessageClient messageClient;
    public SyncDataPreference preference;
    public static SyncDataManager instance = new SyncDataManager();
    public List<SyncDataModel> models = new ArrayList<>();
    public ISyncDataAdapterFactory adapterFactory;

    /**
     * Ignores a null model and any model whose name matches one already registered, so the first
     * registration of a name wins. Returns this so calls can be chained. It is synchronized so
     * that two concurrent adds cannot both pass the duplicate check.
     */
    public synchronized SyncDataManager addSyncModel(SyncDataModel model) {
        if(model != null){
            boolean isExist = false;
            if(models.size() > 0) {
                for(SyncDataModel modelTemp : models) {
                    if(model.getModelName().equals(modelTemp.getModelName())) {
                        isExist = true;
                        break;
                    }
                }
            }
            if(!isExist) {
                models.add(model);
                new StringBuilder().append("addSyncModel size:").append(models.size());
            }
        }
        return this;
    }

    /**
     * The context and the preference store are set only on the first call. The adapter factory and
     * the message client are replaced on every call.
     */
    public void init(Context context, ISyncDataAdapterFactory adapterFactory) {
        if(this.context == null) {
            this.context = context.getApplicationContext();
        }
        this.adapterFactory = adapterFactory;
        if(this.preference == null) {
            this.preference = new SyncDataPreference(this.context);
        }
        this.messageClient = OkMessageClient.getInstance(this.context);
    }

    public static SyncDataManager getInstance() {
        return instance;
    }

    public List<SyncDataModel> getModels() {
        return models;
    }

    public SyncDataPreference getPreference() {
        return preference;
    }

}
