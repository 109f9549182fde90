/*
 * Holds one integer id for an xml resource; cannot be instantiated.
 */
package com.meizu.wear.common;

public final class R$xml {

  public static final int util_code_provider_paths = 2132148234;

  private R$xml() {}
}
