/*
 * Sets up the phone-side calendar endpoints for the watch link when the component is created. An
 * RPC handler on the sync path answers with the calendar events and personal events of a day
 * range. A message handler on the update-attendee path writes an attendee's response status into
 * the calendar provider. One EventObserver is registered on both the system calendar and
 * personalization URIs, so local changes are pushed to the watch. The view model built in onCreate
 * is shared by every sync request.
 */
package com.meizu.wearable.calendar;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.wear.base.AppComponent;
import com.meizu.wear.calendar.proto.CalendarProto$SyncEventRequest;
import com.meizu.wear.calendar.proto.CalendarProto$UpdateAttendeeRequest;
import com.meizu.wearable.calendar.special.PersonalizationContract;

import timber.log.Timber;

public class CalendarApp extends AppComponent {

    /**
     * Path the observer sends to the watch after calendar data changes; public so EventObserver
     * can reach it.
     */
    public static final String EVENT_CHANGED_PATH = "/calendar/event_changed";
    public static final String UPDATE_ATTENDEE_PATH = "/calendar/update_attendee";
    private static final String SYNC_PATH = "/calendar/sync";
    private static final String TAG="CalendarApp";
    private static final String CALENDAR_PATH = "/calendar";

    /**
     * Keeps the observer from being registered twice on this instance; it stays false if
     * registration threw.
     */
    private boolean mIsRegisterObserver = false;

    public CalendarApp(Application app) {
        super(app);
    }

    private void initContentObserver(final Context context){
        Timber.d("initContentObserver()");
        if(!mIsRegisterObserver) {
            EventObserver eventObserver = new EventObserver(context);
            try {
                // notifyForDescendants is true, so changes under any child URI, such as a single
                // event, also fire the observer.
                context.getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, eventObserver);
                // The same observer instance handles both URIs, so changes in either share one
                // delayed notification.
                context.getContentResolver().registerContentObserver(PersonalizationContract.BASE_URI, true, eventObserver);
                mIsRegisterObserver = true;
            } catch (Exception e) {
                Timber.e( "init content observer failed");
                e.printStackTrace();
            }
        }else{
            Timber.w( "not need to init content observer");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application app = getApplication();
        // Built once and captured by the sync handler, so every request reuses it and its weak
        // reference to the application.
        CalendarViewModel viewModel = new CalendarViewModel(app);

        MessageClient client = MWear.createMessageClient(app);
        // Answers the watch's request for the events of a time range
        RpcServerPduReceiver requestReceiver = new RpcServerPduReceiver() {
            @Override
            public Object buildResponse(Context receiveContext, PduProtos$Pdu requestPdu) {
                Timber.d("RpcServerPduReceiver onRespond: %s",requestPdu.getPath());
                // Any other path, a null payload or a failure while loading gives a null response.
                if (SYNC_PATH.equals(requestPdu.getPath())) {
                    try {
                        // The Any payload is unpacked and cast; a payload of another message type
                        // throws ClassCastException, which the catch below turns into a null
                        // response.
                        CalendarProto$SyncEventRequest request = (CalendarProto$SyncEventRequest) AnyUtils.unpack(requestPdu.getData());
                        if (request != null) {
                            // Event instances come from the calendar provider for days starting at
                            // startTime in the watch's GMT offset; personal events are read
                            // through the receiver's context over the same number of days.
                            return AnyUtils.pack(CalendarProtoUtil.toSyncResponse(viewModel.loadEventModels(request.getStartTime(), request.getGmtOff(), request.getDays()), viewModel.loadPersonEvents(receiveContext,request.getStartTime(), request.getDays())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
        // Applies an attendee status change sent by the watch
        PduReceiver pduReceiver = new PduReceiver() {
            @Override
            public void onPduReceived(Context context, PduProtos$Pdu pdu) {
                Timber.d("PduReceiver onPduReceived: %s",pdu.getPath());
                if (UPDATE_ATTENDEE_PATH.equals(pdu.getPath())) {
                    // Without WRITE_CALENDAR the request is dropped with no reply or log.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_CALENDAR)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    try {
                        CalendarProto$UpdateAttendeeRequest request = (CalendarProto$UpdateAttendeeRequest) AnyUtils.unpack(pdu.getData());
                        if (request != null) {
                            ContentValues values = new ContentValues();
                            // The email column is set only when an account is given, but the
                            // selection below still matches on the account value as sent.
                            if(!TextUtils.isEmpty(request.getAccount())) {
                                values.put(CalendarContract.Attendees.ATTENDEE_EMAIL, request.getAccount());
                            }
                            values.put(CalendarContract.Attendees.ATTENDEE_STATUS, request.getStatus());
                            values.put(CalendarContract.Attendees.EVENT_ID, request.getEventId());
                            // Updates attendee rows that match both the account email and the
                            // event id; with an empty account only rows whose email is an empty
                            // string match.
                            context.getContentResolver().update(CalendarContract.Attendees.CONTENT_URI, values, CalendarContract.Attendees.ATTENDEE_EMAIL + "=? AND " + CalendarContract.Attendees.EVENT_ID + "=?", new String[]{request.getAccount(), String.valueOf(request.getEventId())});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Each receiver sees only the path added to it: sync requests reach the RPC handler and
        // attendee updates reach the plain receiver.
        requestReceiver.addPath(SYNC_PATH);
        client.addPduReceiver(requestReceiver);
        pduReceiver.addPath(UPDATE_ATTENDEE_PATH);
        client.addPduReceiver(pduReceiver);

        // Uses the application as the context, so the observer and its handler refer to the app
        // rather than a shorter-lived context.
        initContentObserver(app);
    }
}
