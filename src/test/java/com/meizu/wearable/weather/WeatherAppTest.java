/*
 * Checks that WeatherApp answers two watch requests, one for the chosen cities and one for the
 * phone brand, and that it sends the city list again by itself when the cities change. A test
 * ContentProvider under the authority WeatherApp reads supplies the rows. LinkedWatch gives the
 * application that WeatherApp is created around, plus the channel for requests and sent messages.
 */
package com.meizu.wearable.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;

import com.google.protobuf.Any;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.watch.watchface.LinkedWatch;
import com.meizu.wear.weather.proto.WeatherProto$BindPhoneBrand;
import com.meizu.wear.weather.proto.WeatherProto$CityItemList;
import com.meizu.wearable.weather.provider.CitiesSelected$Columns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The weather app's chosen cities and the phone's brand go to the watch. WearApp is not in the
 * build yet: WeatherApp is created as WearApp.createComponent creates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherAppTest {

    /** The phone's weather app with two chosen cities. */
    public static class CitiesProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same two rows, whatever its uri, projection or selection;
            // warning is 1 for Beijing and 0 for Shanghai.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "city_id", "city_name", "located", "warning", "sort_id"});
            cursor.addRow(new Object[]{1, "101010100", "Beijing", 0, 1, 1});
            cursor.addRow(new Object[]{2, "101020100", "Shanghai", 0, 0, 2});
            return cursor;
        }

        /**
         * Writes are ignored: insert gives null, and delete and update report 0 rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theCitiesAndTheBrandGoToTheWatch() throws Exception {
        LinkedWatch link = new LinkedWatch();
        // The provider is registered before WeatherApp starts, so any read it makes from then on
        // finds the two rows.
        Robolectric.setupContentProvider(CitiesProvider.class, "com.meizu.flyme.weather");
        new WeatherApp(link.app).onCreate();

        // The reply's data is unpacked twice, because the first unpack gives another Any; warning
        // 1 from the provider comes out as getWarningOpen true.
        Any answer = AnyUtils.unpack(link.request(WeatherApp.RPC_WEATHER_CITY_MANAGER_PATH, null, "w1").getData());
        WeatherProto$CityItemList cities = AnyUtils.unpack(answer);
        assertEquals(2, cities.getCityItemCount());
        assertEquals("Beijing", cities.getCityItem(0).getCityName());
        assertEquals("101020100", cities.getCityItem(1).getCityId());
        assertEquals(true, cities.getCityItem(0).getWarningOpen());

        Any brand = AnyUtils.unpack(link.request(WeatherApp.RPC_WEATHER_BIND_PHONE_BRAND_PATH, null, "w2").getData());
        assertEquals(Build.BRAND.toLowerCase(), ((WeatherProto$BindPhoneBrand) AnyUtils.unpack(brand)).getBrand());

        // A change of the chosen cities is sent without being asked for.
        link.app.getContentResolver().notifyChange(CitiesSelected$Columns.getContentUri(link.app), null);
        // The pushed list arrives on WEATHER_CITY_MANAGER_PATH, not on the request path, and
        // awaitSent waits for it; here one unpack is enough.
        WeatherProto$CityItemList changed = AnyUtils.unpack(link.awaitSent(WeatherApp.WEATHER_CITY_MANAGER_PATH).getData());
        assertEquals(2, changed.getCityItemCount());
    }
}
