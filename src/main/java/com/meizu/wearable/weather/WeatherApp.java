/*
 * Connects the weather component to the watch link. On creation, it watches the selected-cities
 * content provider and registers an RPC receiver. Both use getCityListForSend: a provider change
 * makes the observer push the city list, and a remote request pulls the same message on demand.
 * The receiver also answers brand queries and relays HTTP requests through a NetTransmitHelper,
 * which is created on first use and kept in mNetTransmitHelper for later requests.
 */
package com.meizu.wearable.weather;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.wear.base.AppComponent;
import com.meizu.wear.weather.proto.WeatherProto$BindPhoneBrand;
import com.meizu.wearable.weather.provider.CitiesSelected$Columns;
import com.meizu.wearable.weather.provider.CityItem;
import com.meizu.wearable.weather.provider.CityManagerObserver;
import com.meizu.wearable.weather.provider.CityRepository;
import com.meizu.wearable.weather.utils.NetTransmitHelper;

import java.util.ArrayList;

import timber.log.Timber;

public class WeatherApp extends AppComponent {
  /**
   * The receiver below answers the RPC paths, while WEATHER_CITY_MANAGER_PATH is the path that
   * CityManagerObserver uses to push city lists.
   */
  public static final String RPC_WEATHER_CITY_MANAGER_PATH = "/rpc_weather_city_manager";
  public static final String WEATHER_CITY_MANAGER_PATH = "/weather_city_manager";
  public static final String RPC_WEATHER_BIND_PHONE_BRAND_PATH = "/rpc_weather_bind_phone_brand";
  public static final String RPC_NET_TRANSMIT = "/rpc_net_transmit";

  /**
   * Stops a second registration. It is set only after registration succeeds, so if an attempt
   * throws, a later call can try again.
   */
  private boolean mIsRegisterObserver = false;
  private NetTransmitHelper mNetTransmitHelper;

  public WeatherApp(Application application) {
    super(application);
  }

  @Override
  public void onCreate() {
    initContentObserver(getApplication());
    registerReceiver(getApplication());
  }

  /**
   * Reads the provider rows and converts them into a protobuf list. getCityList2 catches query
   * errors and returns an empty list, so the message is never null here.
   */
  public static MessageLite getCityListForSend(Context context) {
    Timber.d("getCityListForSend()");
    ArrayList<CityItem> list = CityRepository.getCityList2(context);
    return CityRepository.buildCityItemList(list);
  }

  private void initContentObserver(Context context) {
    Timber.d("initContentObserver()");
    if (!mIsRegisterObserver) {
      CityManagerObserver Observer = new CityManagerObserver(context);
      try {
        // Passing true for descendants makes the observer fire for changes to any URI under
        // cities_selected, not only the table URI itself.
        context.getContentResolver().registerContentObserver(
          CitiesSelected$Columns.getContentUri(context), true, Observer);
        mIsRegisterObserver = true;
      } catch (Exception e) {
        Timber.e("init content observer failed");
        e.printStackTrace();
      }
    } else {
      Timber.w("not need to init content observer");
    }
  }

  private void registerReceiver(Context context) {
    MessageClient messageClient = MWear.createMessageClient(context);
    PduReceiver pduReceiver = new RpcServerPduReceiver() {
      @Override
      public Object buildResponse(Context context, PduProtos$Pdu pdu) {
        Timber.d("onRespond(), path = %s", pdu.getPath());
        // Chooses a reply by the PDU path, and any path not matched here gets a null response.
        if (RPC_WEATHER_CITY_MANAGER_PATH.equals(pdu.getPath())) {
          return AnyUtils.pack(getCityListForSend(context));
        } else if (RPC_WEATHER_BIND_PHONE_BRAND_PATH.equals(pdu.getPath())) {
          // The brand is lowercased before it is sent, so a BRAND of "Foo" is reported as "foo".
          return AnyUtils
            .pack(WeatherProto$BindPhoneBrand.newBuilder().setBrand(Build.BRAND.toLowerCase()).build());
        } else if (RPC_NET_TRANSMIT.equals(pdu.getPath())) {
          // The helper is created on the first relay request and then reused, so its OkHttp client
          // serves all later relays.
          if (mNetTransmitHelper == null) {
            mNetTransmitHelper = new NetTransmitHelper();
          }
          // The payload is unpacked and cast to a URL string. fetchUrl returns null on any
          // failure, and that null becomes the response.
          String url = (String) AnyUtils.unpack(pdu.getData());
          return mNetTransmitHelper.fetchUrl(url);
        }
        return null;
      }
    };
    // Registers each path handled in buildResponse before the receiver is attached to the message
    // client.
    pduReceiver.addPath(RPC_WEATHER_CITY_MANAGER_PATH);
    pduReceiver.addPath(RPC_WEATHER_BIND_PHONE_BRAND_PATH);
    pduReceiver.addPath(RPC_NET_TRANSMIT);
    messageClient.addPduReceiver(pduReceiver);
  }
}
