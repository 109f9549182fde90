/*
 * Singleton front end for the Room-backed Companion table, together with the local phone's own
 * Companion. Reads are exposed as RxJava Flowables that Room re-runs when the table changes;
 * observeCompanionList also switches between live results and an empty list as Bluetooth state
 * changes. Writes run on CompletableFutures, mostly on MExecutors.largeExecutor. Deleting a
 * companion also unpairs its bonded Bluetooth device. Obtain the instance from getInstance and end
 * it with release, both guarded by INSTANCE_LOCK.
 */
package com.meizu.mlink.companion;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.android.mlink.MLinkLog;
import com.meizu.android.mlink.impl.BluetoothStateMonitor;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.db.CompanionDaoImpl;
import com.meizu.mlink.companion.db.CompanionDatabase;
import com.meizu.mlink.companion.db.CompanionListQuery;
import com.meizu.mlink.companion.util.BluetoothUtils;
import com.meizu.mlink.companion.util.DeviceConverter;
import com.meizu.mlink.exception.EmptyValueException;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.concurrent.MExecutors;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

public class CompanionManager {
    public static final Object INSTANCE_LOCK = new byte[0];
    public static CompanionManager instance;
    public Context context;
    public Companion localCompanion;
    public final Object localCompanionLock = new Object[0];
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The first caller's application context is kept and later arguments are ignored, so the
     * manager never holds an Activity context.
     */
    public static CompanionManager getInstance(Context context2) {
        CompanionManager companionManager;
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new CompanionManager(context2.getApplicationContext());
            }
            companionManager = instance;
        }
        return companionManager;
    }

    /**
     * Must follow a getInstance call because it dereferences instance; the next getInstance then
     * builds a fresh manager.
     */
    public static void release() {
        synchronized (INSTANCE_LOCK) {
            instance.dispose();
            instance = null;
        }
    }

    public CompanionManager(Context context2) {
        this.context = context2;
    }

    public void dispose() {
        this.disposables.dispose();
    }

    public CompletableFuture<Void> deleteCompanionAsync(final String companionId) {
        return CompletableFuture.runAsync(() -> deleteCompanion(companionId), MExecutors.largeExecutor);
    }

    public static CompletableFuture<Void> removeBondAsync(BluetoothDevice device) {
        return CompletableFuture.runAsync(() -> removeBond(device), MExecutors.largeExecutor);
    }

    /**
     * No executor is passed, so this runs on the common ForkJoinPool; a missing id completes the
     * future exceptionally with the EmptyValueException from findCompanionById.
     */
    public CompletableFuture<Companion> findCompanionByIdAsync(String companionId) {
        return CompletableFuture.supplyAsync(() -> findCompanionById(companionId));
    }

    /**
     * The returned future is dropped, so callers learn nothing of success or failure.
     */
    public void insertCompanionsAsync(Companion... companions) {
        CompletableFuture.supplyAsync(() -> insertCompanions(companions), MExecutors.largeExecutor);
    }

    public void insertCompanionsInTransactionAsync(Companion... companions) {
        CompletableFuture.runAsync(() -> insertCompanionsInTransaction(companions), MExecutors.largeExecutor);
    }

    private Companion findCompanionById(String companionId) {
        Companion c = CompanionDatabase.getInstance(this.context).getCompanionDao().findById(companionId);
        if (c != null) {
            return c;
        }
        throw new EmptyValueException("Companion not found in database by given companionId " + companionId);
    }

    /**
     * Blocks for the first emission; because observeCompanions maps errors to an empty list, a
     * failed query also returns an empty list here.
     */
    public List<Companion> getAllCompanions() {
        return (List) observeCompanions().blockingFirst(Collections.emptyList());
    }

    public ArrayList<MLinkDevice> getAllDevices() {
        return getAllCompanions().stream().map(DeviceConverter::toMLinkDevice).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Returns a Void so the call fits supplyAsync.
     */
    private Void insertCompanions(Companion[] companions) {
        CompanionDatabase.getInstance(this.context).getCompanionDao().insert(companions);
        return null;
    }

    /**
     * replaceAll runs inside one transaction; endTransaction commits only if
     * setTransactionSuccessful was reached, so an exception in replaceAll rolls the whole batch
     * back.
     */
    public final void insertCompanionsInTransaction(Companion[] companions) {
        CompanionDaoImpl dao = (CompanionDaoImpl) CompanionDatabase.getInstance(this.context).getCompanionDao();
        dao.database.beginTransaction();
        try {
            CompanionDaoImpl.replaceAll(dao, companions);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    private Publisher queryCompanionsIfNeeded(Boolean enabled) throws Exception {
        return enabled.booleanValue() ? observeCompanions() : Flowable.just(Collections.emptyList());
    }

    /**
     * LATEST keeps only the newest Bluetooth state, and switchMap cancels the previous query on
     * each change. For example enabled, then disabled, emits the live list and then a single empty
     * list.
     */
    public Flowable<List<Companion>> observeCompanionList() {
        BluetoothStateMonitor monitor;
        synchronized (BluetoothStateMonitor.lock) {
            if (BluetoothStateMonitor.instance == null) {
                BluetoothStateMonitor.instance = new BluetoothStateMonitor();
            }
            monitor = BluetoothStateMonitor.instance;
        }
        return monitor.stateSubject.toFlowable(BackpressureStrategy.LATEST).switchMap(enabled -> queryCompanionsIfNeeded(enabled));
    }

    /**
     * Room re-runs the query whenever the Companion table is invalidated. distinctUntilChanged
     * drops a list equal to the previous one, and because Companion.equals compares only ids, a
     * list with the same ids in the same order counts as unchanged. After an error the stream
     * emits one empty list and ends.
     */
    public Flowable<List<Companion>> observeCompanions() {
        CompanionDaoImpl dao = (CompanionDaoImpl) CompanionDatabase.getInstance(this.context).getCompanionDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Companion", 0);
        return RxRoom.createFlowable(dao.database, false, new String[]{"Companion"}, new CompanionListQuery(dao, query))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onErrorReturnItem(Collections.emptyList()).distinctUntilChanged();
    }

    /**
     * The row is read before the delete so its BR address is still known for unpairing afterwards.
     */
    public final void deleteCompanion(String companionId) {
        MLinkLog.log("remove remote companion " + companionId);
        final Companion companion = CompanionDatabase.getInstance(this.context).getCompanionDao().findById(companionId);
        MLinkLog.log("find companion in db " + companion);
        CompanionDaoImpl dao = (CompanionDaoImpl) CompanionDatabase.getInstance(this.context).getCompanionDao();
        String[] companionIds = new String[1];
        companionIds[0] = companionId;
        dao.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM Companion WHERE companionId IN (");
        // One placeholder matches the single-element id array bound below.
        StringUtil.appendPlaceholders(builder, 1);
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = dao.database.compileStatement(sql);
        int index = 1;
        for (int i = 0; i < companionIds.length; i++) {
            String id = companionIds[i];
            // A null id is bound as SQL NULL, which IN never matches, so no row is deleted.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        // Also unpair the companion's Bluetooth device if it is bonded.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Unpairing is skipped when the companion was not in the database or the device has no
        // Bluetooth adapter.
        if (companion != null && adapter != null) {
            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
            if (bondedDevices != null) {
                // findFirst limits this to one bond, removed asynchronously after the delete has
                // already committed.
                bondedDevices.stream().filter(device -> isSameDevice(companion, device)).findFirst().ifPresent(CompanionManager::removeBondAsync);
            }
        }
    }

    /**
     * Built once under localCompanionLock: type PHONE, id from android_id, name from the
     * bluetooth_name secure setting, BR address from the bluetooth_compat preferences. On every
     * call, an empty address or 02:00:00:00:00:00 triggers another read from the adapter.
     */
    public Companion getLocalCompanion() {
        boolean needsRefreshBt = true;
        synchronized (this.localCompanionLock) {
            if (this.localCompanion == null) {
                NodeProtos$NodeType companionType = NodeProtos$NodeType.forNumber(2098945);
                ContentResolver resolver = this.context.getContentResolver();
                this.localCompanion = new Companion(createCompanionId(companionType, resolver).companionId);
                this.localCompanion.setCompanionType(companionType);
                this.localCompanion.setName(Settings.Secure.getString(resolver, "bluetooth_name"));
                // Defaults to "" when nothing is cached, which makes the check below try the
                // adapter.
                this.localCompanion.setBrAddress(this.context.getSharedPreferences("bluetooth_compat", Context.MODE_PRIVATE).getString("bluetooth_address", ""));
            }
            String address = this.localCompanion.getBrAddress();
            if (!(!TextUtils.isEmpty(address) && !"02:00:00:00:00:00".equals(address))) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // The adapter address is read only with Bluetooth on and BLUETOOTH_PRIVILEGED
                // granted.
                if (adapter != null && adapter.isEnabled() && ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_PRIVILEGED") == PackageManager.PERMISSION_GRANTED) {
                    String address2 = adapter.getAddress();
                    this.localCompanion.setBrAddress(address2);
                    // An unusable adapter address is still stored on the companion but is not
                    // persisted; for example "" is set but not saved, so the next call tries
                    // again.
                    if (TextUtils.isEmpty(address2) || "02:00:00:00:00:00".equals(address2)) {
                        needsRefreshBt = false;
                    }
                    if (needsRefreshBt) {
                        BluetoothUtils.saveBluetoothAddress(this.context, address2);
                    }
                }
            }
            return this.localCompanion;
        }
    }

    /**
     * The id comes only from android_id; companionType and the resolver's other settings do not
     * affect it.
     */
    public final CompanionId createCompanionId(NodeProtos$NodeType companionType, ContentResolver resolver) {
        return new CompanionId(Settings.Secure.getString(resolver, "android_id"));
    }

    // removeBond is not public API, so it is called by reflection.
    public static void removeBond(BluetoothDevice device) {
        MLinkLog.log("remove bond for br " + device.getAddress());
        // Any failure, including the method being absent, is only printed, so callers cannot tell
        // whether the bond was removed.
        try {
            Method removeBondMethod = device.getClass().getMethod("removeBond", new Class[0]);
            removeBondMethod.setAccessible(true);
            removeBondMethod.invoke(device, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive string comparison; a companion with a null BR address never matches.
     */
    public static boolean isSameDevice(Companion companion, BluetoothDevice device) {
        return device.getAddress().equals(companion.getBrAddress());
    }
}
