/*
 * Holds one compile-time int constant; the private constructor prevents instances.
 */
package com.meizu.wear.weather;

public final class R$xml {
  public static final int util_code_provider_paths = 0x7f16000a;

  private R$xml() {
  }
}
