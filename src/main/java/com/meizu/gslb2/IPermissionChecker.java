/*
 * Declares no methods, so implementing it only marks a class with this type.
 */
package com.meizu.gslb2;

public interface IPermissionChecker {
}
