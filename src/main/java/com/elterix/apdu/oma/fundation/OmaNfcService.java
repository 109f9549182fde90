/*
 * Hands out card channels to secure elements through the Open Mobile API, reusing entries kept in
 * NfcObjectContainer when one matches. pullNfcChannel is the entry point: it first asks the
 * container for a matching object. On a miss it makes sure an SEService is connected via
 * getSeService, then opens or reuses one Session per media type, opens an OmaNfcChannel on it, and
 * registers the result in the container. closeChannelAll, closeChannel and releaseNfc undo this at
 * three depths: every channel, a single container entry, or everything including the service.
 * setContext must be called before the first connection, since SEService is built from that
 * context.
 */
package com.elterix.apdu.oma.fundation;

import android.content.Context;

import com.elterix.apdu.bean.Content;
import com.elterix.apdu.internal.INfcChannel;
import com.elterix.apdu.service.SnowballNfcException;
import com.elterix.common.log.LogUtil;
import com.elterix.common.synctask.SynchronizedManager;
import com.elterix.common.util.ValueUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public class OmaNfcService {

    private final String TAG= OmaNfcService.class.getSimpleName();
    /**
     * Passed to the SEService constructor, so it must be set before getSeService runs.
     */
    private Context context;

    private SEService seService;
    private Reader currentReader;
    /**
     * Holds the object returned by the latest pullNfcChannel call. It is overwritten on every
     * call.
     */
    private NfcObject nfcObject;

    // sessions cached per media type
    private Map<Integer ,Session> sessions;


  //释放所有通道，服务不用重启
    public void closeChannelAll(){

         // Only channels are closed; the sessions stay in the map and the service stays up, so a
         // later pull can reuse them without reconnecting.
         if(sessions != null && sessions.size() > 0){
             Collection<Session> collection =  sessions.values();

           for (Session session:collection ) {

               try {
                   session.closeChannels();
               }catch (Exception ex){
                   ex.printStackTrace();
               }


               // Logged once per session, not once per method call.
               LogUtil.log(TAG," closeChannelAll " + " " + " execute successfully ");
           }

             // The container's list is emptied so that later pulls miss and open fresh channels.
             NfcObjectContainer.getInstance().list().clear();
         }else {
             LogUtil.log(TAG," closeChannelAll " + " " + " session is null ");
         }
    }

    // blocks until the SEService has connected
   public void getSeService(){
          LogUtil.log(TAG," getSeService start.");
          final  long start = System.currentTimeMillis();
          new Thread(new Runnable() {
              @Override
              public void run() {
                  // seService is assigned both here, when the constructor returns on the worker
                  // thread, and again inside the callback with the connected instance.
                  seService = new SEService(context, new SEService.CallBack() {
                      @Override
                      public void serviceConnected(SEService seService) {
                          LogUtil.log(TAG," getSeService success.");
                          OmaNfcService.this.seService = seService;
                          // Releases the lock that the calling thread is waiting on below.
                          SynchronizedManager.getInstance().getSm().unLock();
                      }
                  });
              }
          }).start();

          // The calling thread waits on the shared lock from SynchronizedManager until the
          // callback's unLock, so the caller sees the connected service afterwards.
          SynchronizedManager.getInstance().getSm().lock();

          LogUtil.log(TAG," getSeService end. seService=" + seService  + "costtime=" + (System.currentTimeMillis()- start));

    }

    public NfcObject pullNfcChannel(String instanceId, int channelType, int mediaType) throws SnowballNfcException {
        LogUtil.log(TAG," pullNFCChannel start ");

        nfcObject = NfcObjectContainer.getInstance().pull(instanceId, channelType, mediaType);
        final long start = System.currentTimeMillis();
        // A miss on a full container is refused up front, before any service or session work.
        if(nfcObject == null && NfcObjectContainer.getInstance().isFull()) {
            throw new SnowballNfcException(" channel limit ");
        }
        if (nfcObject == null) {
            if(seService == null){
                 getSeService();
            }else {
                LogUtil.log(TAG," pullNFCChannel seService is last time object ");
            }

            LogUtil.log(TAG," pullNFCChannel seService= " + seService);
            if (seService == null) {
                throw new SnowballNfcException("seService is null");
            }
            if(sessions == null ){
                sessions = new HashMap<>();
            }
            // Sessions are cached by media type. For example, two pulls with mediaType 2 share one
            // session and open separate channels on it.
            Session session = sessions.get(mediaType);
                if(session == null ){
                    try {
                        Reader[] readers = seService.getReaders();
                        // An empty reader list triggers a full restart: releaseNfc shuts the
                        // service down and nulls sessions, getSeService reconnects, and the map is
                        // rebuilt before the readers are asked for again.
                        if(readers == null  || readers.length == 0 ){
                            LogUtil.log(TAG," pullNFCChannel readers is null,need shutdown and getService ");
                            releaseNfc();
                            getSeService();
                            sessions = new HashMap<>();
                            readers = seService.getReaders();
                        }
                        if( readers == null || readers.length <= 0) {
                            throw new SnowballNfcException(" readers is null");

                        }else {
                            // Cleared so that a reader left over from an earlier call cannot
                            // satisfy this search.
                            currentReader = null;
                            for ( Reader reader:readers     ) {

                                if(!ValueUtil.isEmpty(reader.getName())){
                                    LogUtil.log(TAG,"pullNFCChannel readerName= " + reader.getName());
                                    // Media type 0 picks a reader whose name contains "eSE", 1
                                    // "SD" and 2 "SIM"; a later match overwrites an earlier one,
                                    // and any other value leaves currentReader null.
                                    switch (mediaType){
                                        case 0:if(reader.getName().contains("eSE")) {
                                            currentReader = reader;
                                        }
                                            break;
                                        case 1: if(reader.getName().contains("SD")) {
                                            currentReader = reader;
                                        }
                                            break;
                                        case 2:if(reader.getName().contains("SIM")){
                                            currentReader = reader;
                                        }
                                            break;
                                    }
                                }

                            }

                            // For example, with mediaType 2 and readers named "eSE1" and "SIM1",
                            // only "SIM1" matches. With mediaType 3, no case applies and this
                            // throws.
                            if( currentReader == null ){
                                throw new SnowballNfcException(" reader is null ");
                            }
                            try {
                                session = currentReader.openSession();
                                sessions.put(mediaType,session);
                                LogUtil.log(TAG,"pullNFCChannel openSession successfully  ");
                            }catch (IOException ex){
                                ex.printStackTrace();
                                LogUtil.log(TAG,"pullNFCChannel openSession failure : " + ex.getMessage());

                                // A failed openSession tears down every session and the service
                                // before reporting.
                                releaseNfc();
                                throw new SnowballNfcException("openSession failure : " + ex.getMessage());
                            }
                        }

                    } catch (Exception e) {
                        // Any failure in this block also runs releaseNfc and is rethrown as a
                        // SnowballNfcException that keeps only the original message.
                        releaseNfc();

                        throw new SnowballNfcException(e.getMessage());
                    }

                }else {
                    LogUtil.log(TAG," pullNFCChannel session is last time object ");
                }

            // When the session came from the cache, no search ran, and currentReader is whatever
            // the last successful search left.
            if( currentReader == null ){
                throw new SnowballNfcException(" reader is null ");
            }
             LogUtil.log(TAG,"pullNFCChannel currentReader = " + currentReader.getName());
             INfcChannel nfcChannel = new OmaNfcChannel(instanceId, channelType, mediaType, session);
            // Opening the channel yields the ATR bytes, which are stored with the channel in the
            // container.
            byte[] atr = nfcChannel.openChannel();
            NfcObjectContainer.getInstance().push(nfcChannel, atr, instanceId, channelType, mediaType);

            // Pulled back from the container so the returned object is the registered entry rather
            // than a separately built one.
            nfcObject = NfcObjectContainer.getInstance().pull(instanceId, channelType, mediaType);


        }
        LogUtil.log(TAG," pullNFCChannel end,costtime=" + (System.currentTimeMillis()-start));
        return nfcObject;
    }


    //close seservice  session
public void releaseNfc(){
       // Each session has its channels closed before the session itself. A channel-close failure
       // is only printed, and session.close still runs.
       if(  sessions != null  && sessions.size() > 0  ){
           Collection<Session> collection =  sessions.values();

           for (Session session:collection ) {
               try{
                   session.closeChannels();
                   LogUtil.log(TAG," releaseNfc " + " session closeChannels execute successfully");
               }catch (Exception ex){
                   ex.printStackTrace();
               }
               session.close();
               LogUtil.log(TAG," releaseNfc " + " session self close execute successfully");
           }
           sessions.clear();

       }
       // Set to null rather than left empty, which makes pullNfcChannel build a new map on its
       // next miss.
       sessions = null;




       if(seService != null){
           try{
               // A shutdown failure is only printed, and the field is still cleared, so the next
               // pull reconnects.
               seService.shutdown();
           }catch (Exception ex){
               ex.printStackTrace();

           }

           LogUtil.log(TAG," releaseNfc success.");
           seService = null;
       }
    // Every container entry is dropped, whether or not a service or sessions existed.
    NfcObjectContainer.getInstance().removeAll();

}


    public void closeChannel(Content content) {
        // Removes only the container entry matched by instance id, channel type and media type.
        // The session and service are left open.
        NfcObjectContainer.getInstance().remove(content.getInstance_id(), content.getChannelType(), content.getMediaType());
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
