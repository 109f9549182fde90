/*
 * Pushes the current city list to a connected wearable whenever the selected-cities provider
 * reports a change. onChange builds the message, gets the connected nodes, picks the first one and
 * sends the list on the city-manager path. Any failure in that chain is logged. Callbacks arrive
 * on a Handler bound to the looper of the thread that creates the observer.
 */
package com.meizu.wearable.weather.provider;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.wearable.weather.WeatherApp;

import java.util.List;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class CityManagerObserver extends ContentObserver {
  public Context context;

  public CityManagerObserver(Context context) {
    super(new Handler());
    this.context = context;
  }

  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);
    Timber.d("onChange()");
    // 1. Get the city list
    MessageLite cityListForSend = WeatherApp.getCityListForSend(context);
    if (cityListForSend == null) {
      return;
    }

    MessageClient messageClient = MWear.createMessageClient(context);
    MWear.createNodeClient(context).getConnectedNodes()
      // 2. Select the first node
      .thenApply(CityManagerObserver::getFirstNode)
      // 3. Send the city list to the node through the MWear message client
      .thenCompose(node -> sendCityList(messageClient, cityListForSend, node))
      .exceptionally(CityManagerObserver::handleError);
  }

  /**
   * Takes index 0 of the list. If the list is empty, get throws inside thenApply, so the send is
   * skipped and the error reaches handleError.
   */
  public static Node getFirstNode(List<Node> nodes) {
    return nodes.get(0);
  }

  public static CompletionStage<Void> sendCityList(MessageClient messageClient,
                                             MessageLite cityListForSend, Node node) {
    return messageClient.sendProtoMessage(node.getId(), WeatherApp.WEATHER_CITY_MANAGER_PATH, cityListForSend);
  }

  /**
   * Logs the failure and returns null, so the chain completes normally instead of staying failed.
   */
  public static Void handleError(Throwable throwable) {
    throwable.printStackTrace();
    return null;
  }
}
