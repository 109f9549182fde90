/*
 * Declares an empty entity type with no fields or behaviour of its own.
 */
package com.meizu.account.data.entity;

public class FlymeUserInfo {
}
