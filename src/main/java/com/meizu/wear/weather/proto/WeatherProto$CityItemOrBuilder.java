/*
 * Empty interface that the city message and its builder both implement, adding no methods of its
 * own.
 */
package com.meizu.wear.weather.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface WeatherProto$CityItemOrBuilder extends MessageLiteOrBuilder {
}
