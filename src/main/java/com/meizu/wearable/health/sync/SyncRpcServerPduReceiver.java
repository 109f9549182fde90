/*
 * Answers RPC packets on two paths. Sync requests get back a fixed page size for the named table,
 * and submit requests carry rows to store. For a submit, the table name selects a model that was
 * registered with SyncDataManager when this receiver was built. Each incoming content becomes a
 * SyncDataItem plus an entity built by that table's EntityBuilder, and the entities are written
 * through the model's repository. Returned ids line up by index with the items: this traces
 * failures back to primary keys and picks the anchor saved to SyncDataPreference.
 */
package com.meizu.wearable.health.sync;

import android.content.Context;
import android.util.Log;

import com.google.protobuf.Any;
import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.wearable.health.Constants;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.bean.EntityBuilder;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.HeartRateAbnormalRecord;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.HeartRateVariabilityRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatDetail;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.bean.StressRecord;
import com.meizu.wearable.health.sync.proto.Data;
import com.meizu.wearable.health.sync.proto.Submit;
import com.meizu.wearable.health.sync.proto.Sync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyncRpcServerPduReceiver extends RpcServerPduReceiver {

    /**
     * Keyed by model name; the submit path looks it up with the request's table name.
     */
    public HashMap<String, SyncDataModel> modelsByTable;

    public static final String SYNC_PATH = Constants.SYNC_REQUEST_PATH;
    public static final String SUBMIT_PATH = Constants.SUBMIT_REQUEST_PATH;

    /**
     * Copies the models registered at this moment into its own map, so models added to
     * SyncDataManager later are not seen by this receiver.
     */
    public SyncRpcServerPduReceiver() {
        this.modelsByTable = new HashMap<>();
        List<SyncDataModel> models = SyncDataManager.getInstance().getModels();
        for(SyncDataModel model : models) {
            this.modelsByTable.put(model.getModelName(), model);
        }
        new StringBuilder().append("newInstance modelsize:").append(this.modelsByTable.size());
    }

    @Override
    public MessageLite buildResponse(Context context, PduProtos$Pdu pdu) {
        new StringBuilder().append("onRespond path receiver :").append(pdu.getPath());
        if (SYNC_PATH.equals(pdu.getPath())) {
            // The sync path's payload must unpack to a SyncRequest for this cast to hold.
            Object syncRequest = AnyUtils.unpack(pdu.getData());
            Sync.SyncRequest request0 = (Sync.SyncRequest)syncRequest;
            new StringBuilder().append("onRespond path receiver getIsSyncSyncRequest: ").append(request0.getIsSyncSyncRequest())
                    .append(", TableName : ").append(request0.getTableName()).append(", LastAnchor : ").append(request0.getLastAnchor());

            // Only a request flagged as sync gets its table name echoed back with a page size of
            // 20. Any other request gets an empty response.
            if (request0.getIsSyncSyncRequest()) {
                int SYNC_REQUEST_PAGE_SIZE = 20;
                Sync.SyncResponse response = Sync.SyncResponse.newBuilder().setTableName(request0.getTableName()).setPageSize(SYNC_REQUEST_PAGE_SIZE).build();
                new StringBuilder().append("onRespond pageSize:").append(SYNC_REQUEST_PAGE_SIZE).append(", TableName:").append(request0.getTableName());
                return response;
            } else {
                Sync.SyncResponse response = Sync.SyncResponse.newBuilder().build();
                Log.w("SyncRpcServerPduReceiver", "onRespond sync empty");
                return response;
            }
        }

        // Unlike the sync path, a payload that unpacks to null is answered with an empty
        // SubmitResponse rather than being cast.
        if (SUBMIT_PATH.equals(pdu.getPath())) {
            Object subitRequest = AnyUtils.unpack(pdu.getData());
            if (subitRequest == null) {
                Log.w("SyncRpcServerPduReceiver", "onRespond submit request empty");
                return Submit.SubmitResponse.newBuilder().build();
            }
            return handleSubmit((Submit.SubmitRequest)subitRequest);
        }

        return null;
    }

    /**
     * Returns an empty response in four cases: the data list is null or empty, the table has no
     * model, no ids come back, or every id is valid. A response naming the table and its failed
     * primary keys is returned only when at least one id is -1.
     */
    public final Submit.SubmitResponse handleSubmit(Submit.SubmitRequest request) {
        List<Data.Content> list = request.getDataList();
        Map<String, String> mapping = request.getMapping();
        if (list == null) {
            Log.e("SyncRpcServerPduReceiver", "SubmitRequest is null");
            return Submit.SubmitResponse.newBuilder().build();
        }
        if (list.isEmpty()) {
            Log.w("SyncRpcServerPduReceiver", "SubmitRequest data is empty");
            return Submit.SubmitResponse.newBuilder().build();
        }

        // Each case below replaces this list with the repository's result. For a table that has a
        // model but no case, the list stays empty and the empty response is sent.
        List idsList = new ArrayList(20);
        // buildRecords fills this list in content order, one item per content. The loop below
        // reads id i against item i, so the repository must return one id per entity, in the same
        // order.
        List<SyncDataItem> syncDataItemList = new ArrayList<>(list.size());
        List failedPrimaryKeys = new ArrayList();

        String tableName = request.getTableName();
        SyncDataModel syncModel = tableName == null ? null : this.modelsByTable.get(tableName);
        if (syncModel == null) {
            Log.w("SyncRpcServerPduReceiver", "SubmitRequest unknown table");
            return Submit.SubmitResponse.newBuilder().build();
        }
        // buildRecords uses this converter with the request's mapping to build each item's column
        // map from the content's value map.
        Mapping.Converter converter = Mapping.getConverter(syncModel);

        new StringBuilder().append("SubmitRequest contents size:").append(list.size()).append(", tableName:").append(tableName)
                .append(", PrimaryKey:").append(list.get(0).getPrimaryKey()).append(", LastAnchor:").append(list.get(0).getLastAnchor())
                .append(", syncModel:").append(syncModel.getModelName());

        // Each case pairs a table name with the entity builder for that table. One builder
        // instance serves every content in the request.
        switch (tableName) {
            //心率log
            case "heart_rate_record_table" :
                List heartRateRecordList = buildRecords(syncModel, list, syncDataItemList, new HeartRateRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(heartRateRecordList);
                break;

            //计步log
            case "step_record_table" :
                List stepCountRecordList = buildRecords(syncModel, list, syncDataItemList, new StepCountRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(stepCountRecordList);
                break;

            //计步运动数据log
            case "exercise_data_details_table" :
                List exerciseDataDetailList = buildRecords(syncModel, list, syncDataItemList, new ExerciseDataDetail.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(exerciseDataDetailList);
                break;

            //卡路里log
            case "calorie_record_table" :
                List calorieRecordList = buildRecords(syncModel, list, syncDataItemList, new CalorieConsumption.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(calorieRecordList);
                break;

            //心率变异log
            case "heart_rate_variability_record_table" :
                List heartRateVariabilityList = buildRecords(syncModel, list, syncDataItemList, new HeartRateVariabilityRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(heartRateVariabilityList);
                break;

            //睡眠分段log
            case "sleep_stat_detail_table" :
                List sleepStatDetailList = buildRecords(syncModel, list, syncDataItemList, new SleepStatDetail.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(sleepStatDetailList);
                break;

            //睡眠
            case "sleep_stat_table" :
                List sleepStatList = buildRecords(syncModel, list, syncDataItemList, new SleepStat.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(sleepStatList);
                break;

            //血氧
            case "blood_oxygen_record_table" :
                List bloodOxygenRecordList = buildRecords(syncModel, list, syncDataItemList, new BloodOxygenRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(bloodOxygenRecordList);
                break;

            //站立提醒
            case "stand_record_table" :
                List standingActivityList = buildRecords(syncModel, list, syncDataItemList, new StandingActivity.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(standingActivityList);
                break;

            //呼吸训练
            case "breathe_record_table" :
                List breatheRecordList = buildRecords(syncModel, list, syncDataItemList, new BreatheRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(breatheRecordList);
                break;

            //压力
            case "stress_record_table" :
                List stressRecordList = buildRecords(syncModel, list, syncDataItemList, new StressRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(stressRecordList);
                break;

            //心率异常
            case "heart_rate_abnormal_record_table" :
                List heartRateAbnormalList = buildRecords(syncModel, list, syncDataItemList, new HeartRateAbnormalRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(heartRateAbnormalList);
                break;

            //运动log
            case "exercise_record_table" :
                List exerciseRecordList = buildRecords(syncModel, list, syncDataItemList, new ExerciseRecord.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(exerciseRecordList);
                break;

            //运动时间log
            case "exercise_duration_record_table" :
                List exerciseDurationList = buildRecords(syncModel, list, syncDataItemList, new ExerciseDuration.Builder(), converter, mapping);
                idsList = syncModel.getRepository().insertOrReplaceAndReturnIdsList(exerciseDurationList);
                break;

            default :
                break;
        }

        // Which anchor is saved depends on where the first failure sits. With ids [5, 6, -1, 8],
        // the first -1 is at i = 2, so item 1's anchor is saved and item 2's key is reported. With
        // [-1, 6, 7] no anchor is saved, because no item comes before the failure. With no -1 at
        // all, the last item's anchor is saved.
        if(idsList != null && idsList.size() > 0) {
            new StringBuilder().append("idsList : ").append(idsList).append(", tableName:").append(tableName);
            boolean hasFailed = false;

            // Every -1 adds its primary key to the failed list, but only the first -1 can save an
            // anchor.
            for(int i = 0; i < idsList.size(); ++i) {
                if((Long)idsList.get(i) == -1L) {
                    //错误主键
                    failedPrimaryKeys.add(syncDataItemList.get(i).getPrimaryKey());
                    if(!hasFailed) {
                        //保存错误数据前一条记录的锚点
                        if(i >= 1) {
                            long lastAnchor = syncDataItemList.get(i - 1).getLastAnchor();
                            new StringBuilder().append("response ").append(i).append(" lastAnchor:").append(lastAnchor);
                            SyncDataManager.getInstance().getPreference().saveLastAnchor(tableName, syncDataItemList.get(i - 1).getLastAnchor());
                        }
                        hasFailed = true;
                    }
                }
            }

            // With no failures, the anchor of the item at the last id's index is saved.
            if(!hasFailed) {
                long lastAnchor = syncDataItemList.get(idsList.size()-1).getLastAnchor();
                new StringBuilder().append("response Success lastAnchor:").append(lastAnchor);
                SyncDataManager.getInstance().getPreference().saveLastAnchor(tableName, syncDataItemList.get(idsList.size()-1).getLastAnchor());
            }

            // No failed keys means every id was valid, and the reply is the same empty response
            // used when there is no data.
            if(failedPrimaryKeys.size() <= 0) {
                return Submit.SubmitResponse.newBuilder().build();
            }

            Submit.SubmitResponse response = Submit.SubmitResponse.newBuilder().setTableName(tableName).addAllFailedPrimaryKeys(failedPrimaryKeys).build();
            Log.w("SyncRpcServerPduReceiver", "response failedPrimaryKeys");
            return response;
        }

        Log.w("SyncRpcServerPduReceiver", "response idsList is null");
        return Submit.SubmitResponse.newBuilder().build();
    }

    /**
     * For each content, builds a SyncDataItem from its key, status and anchor, and appends it to
     * outSyncDataItemList. It then fills the item's contents through the converter, passes each
     * column value to the builder with withValue, and adds builder.build() to the result. Status
     * numbers map by ordinal: for example, 2 becomes D, and an unknown number becomes SYNC.
     */
    public final <T> List<T> buildRecords(SyncDataModel syncModel, List<Data.Content> dataList,
                                              List<SyncDataItem> outSyncDataItemList, EntityBuilder<T> builder, Mapping.Converter converter, Map<String, String> mapping) {

        List objList = new ArrayList();
        Iterator contentIterator = dataList.iterator();

        while(contentIterator.hasNext()) {
            Data.Content data = (Data.Content)contentIterator.next();
            SyncDataItem item = new SyncDataItem(data.getPrimaryKey(), SyncStatus.toEnum(data.getStatus().getNumber()), data.getLastAnchor());
            // The item is added before its values are converted, so the item list grows in step
            // with the entity list even when a value fails.
            outSyncDataItemList.add(item);

            item.putContents(converter.convert(mapping, data.getValueMap()));

            Iterator entryIterator = item.getContents().entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<String, Any> entry = (Map.Entry)entryIterator.next();

                try {
                    String key = entry.getKey();
                    // A key that is not among the model's columns makes syncColumns.get return
                    // null, and the getType call then throws. The catch swallows this, so that one
                    // value is skipped while the row is still built.
                    builder.withValue(key, item.getValue(key, syncModel.getSyncColumns().get(key).getType()));
                } catch (Exception exception) {
                    exception.fillInStackTrace();
                    new StringBuilder().append("parse: ").append(exception.toString());
                }
            }

            objList.add(builder.build());
        }

        return objList;
    }

    /**
     * Empties the table map, so every later submit gets the unknown-table empty response.
     */
    public void clearModels() {
        if (modelsByTable != null) {
            this.modelsByTable.clear();
        }
    }
}
