/*
 * Reads the selected cities from the weather provider and turns them into protobuf messages for
 * the watch. getCityList2 queries the rows sorted by sort_id and fills CityItem objects from fixed
 * column positions. buildCityItemList passes each item through toCityItemProto, which replaces
 * null strings with empty ones. If a query fails with an Exception, it is logged and whatever
 * items were already read are returned.
 */
package com.meizu.wearable.weather.provider;

import android.content.Context;
import android.database.Cursor;

import com.google.protobuf.MessageLite;
import com.meizu.wear.weather.proto.WeatherProto$CityItem;
import com.meizu.wear.weather.proto.WeatherProto$CityItemList;

import java.util.ArrayList;

import timber.log.Timber;

public class CityRepository {
  public static ArrayList<CityItem> getCityList2(Context context) {
    Timber.d("getCityList()");
    ArrayList<CityItem> items = new ArrayList<>();
    try {
      // A null projection returns every column, and the reads below depend on the provider's
      // column order.
      Cursor selectedCity = context.getContentResolver()
        .query(CitiesSelected$Columns.getContentUri(context), null, null, null,
          "sort_id ASC");
      if (selectedCity != null) {
        try {
          if (selectedCity.moveToFirst()) {
            do {
              // Indices 1, 2, 4 and 5 are read as id, name, warning flag and sort id, and they
              // must follow the provider's column layout.
              String cityId = selectedCity.getString(1);
              String cityName = selectedCity.getString(2);
              int sortId = selectedCity.getInt(5);
              CityItem item = new CityItem();
              item.setCityId(cityId);
              item.setCityName(cityName);
              item.setSortId(sortId);
              // Warnings count as on only when the column holds exactly 1. autoLocate is set to
              // false for every row read here.
              item.setWarningOpen(selectedCity.getInt(4) == 1);
              item.setAutoLocate(false);
              items.add(item);
              Timber.d("cityName = " + cityName + ", warning = " + item.isWarningOpen());
            } while (selectedCity.moveToNext());
          }
        } catch (Throwable th) {
          // Closes the cursor when a read fails, attaching any close error as suppressed, then
          // rethrows. An Exception then reaches the outer catch, which logs it and returns the
          // items added before the failure.
          try {
            selectedCity.close();
          } catch (Throwable th2) {
            th.addSuppressed(th2);
          }
          throw th;
        }
      }
      if (selectedCity != null) {
        selectedCity.close();
      }
    } catch (Exception e) {
      Timber.e("getCityList(), query db failed");
      e.printStackTrace();
    }
    return items;
  }

  public static WeatherProto$CityItem toCityItemProto(CityItem cityItem) {
    // A null item maps to null, and buildCityItemList skips it.
    if (cityItem == null) {
      return null;
    }
    // Generated protobuf string setters reject null, so every string field goes through
    // nullToEmpty.
    return WeatherProto$CityItem.newBuilder()
      .setCityId(nullToEmpty(cityItem.getCityId()))
      .setCityName(nullToEmpty(cityItem.getCityName()))
      .setIsAutoLocate(cityItem.isAutoLocate())
      .setType(cityItem.getType())
      .setSortId(cityItem.getSortId())
      .setWeatherIconUrl(nullToEmpty(cityItem.getWeatherIconUrl()))
      .setTemperature(nullToEmpty(cityItem.getTemperature()))
      .setWeatherStatus(nullToEmpty(cityItem.getWeatherStatus()))
      .setWarningLevel(cityItem.getWarningLevel())
      .setWarningOpen(cityItem.isWarningOpen())
      .setPname(nullToEmpty(cityItem.getPname()))
      .setTcname(nullToEmpty(cityItem.getTcname()))
      .build();
  }

  public static MessageLite buildCityItemList(ArrayList<CityItem> cityItems) {
    Timber.d("parseCityItemList()");
    // A null input returns null rather than an empty message, while an empty list returns a
    // message with no cities.
    if (cityItems == null) {
      Timber.w("parseCityItemList(), cityItems is null");
      return null;
    }
    WeatherProto$CityItemList.Builder builder = WeatherProto$CityItemList.newBuilder();
    for (CityItem cityItem : cityItems) {
      WeatherProto$CityItem cityItemProto = toCityItemProto(cityItem);
      if (cityItemProto != null) {
        builder.addCityItem(cityItemProto);
      }
    }
    return builder.build();
  }

  public static String nullToEmpty(String str) {
    return str == null ? "" : str;
  }
}
