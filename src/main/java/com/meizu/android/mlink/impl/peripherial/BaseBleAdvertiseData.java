/*
 * Serializes a protocol message and classifies its bytes into one advertise section. Type 1 is
 * used when the payload plus the name length plus 2 fits in 24 bytes, type 2 when the payload is
 * at most 39 bytes, and type 0 otherwise. Subclasses set name and message and then call
 * splitAdvertiseData.
 */
package com.meizu.android.mlink.impl.peripherial;

import com.meizu.android.mlink.proto.base.BaseProto;

import java.nio.ByteBuffer;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public abstract class BaseBleAdvertiseData<T extends BaseProto> {

  public String name;
  public T message;
  public AdvertiseSection section;

  /**
   * AdvertisingSetManager advertises data only when sectionType is 1.
   */
  public final class AdvertiseSection {
    public byte[] data;
    public int sectionType;
  }

  public final void splitAdvertiseData() {
    if (section == null) {
      section = new AdvertiseSection();
    }
    // A null message leaves the section untouched; a new section keeps type 0 and null data.
    if (message != null) {
      AdvertiseSection as = section;
      ByteBuffer bb = ByteBuffer.wrap(message.toBytes());
      // For example, a 20-byte message with a 2-character name gives 20+2+2=24, so it is type 1
      // with all bytes copied. A 30-byte message gives 34 and becomes type 2.
      if (24
          >= bb.array().length + BaseBleAdvertiseData.this.name.length()
          + 2) {
        //平铺
        Timber.tag("BaseBleAdvertiseData").d("section 1");
        as.sectionType = 1;
        byte[] data = new byte[bb.array().length];
        bb.get(data, 0, data.length);
        as.data = data;
      } else if (bb.array().length <= 39) {
        Timber.tag("BaseBleAdvertiseData").d("section 2");
        as.sectionType = 2;
        // A type-2 payload over 24 bytes, or a name over 29 characters, falls back to type 0 when
        // the name exceeds 11 characters. Otherwise the first 24 bytes go into data, so a 30-byte
        // payload keeps bytes 0 to 23.
        if (bb.array().length > 24
                || BaseBleAdvertiseData.this.name.length() > 29) {
            if (BaseBleAdvertiseData.this.name.length() > 11) {
                as.sectionType = 0;
                Timber.tag("BaseBleAdvertiseData")
                        .d("name length error with " + BaseBleAdvertiseData.this.name.length());
            } else {
                byte[] data = new byte[24];
                bb.get(data, 0, data.length);
                as.data = data;

                byte[] k = new byte[bb.array().length - data.length + 1];
                k[0] = (byte) 0xff;
                bb.get(k, 1, k.length - 1);
            }
        } else {
            byte[] data = new byte[bb.array().length];
            bb.get(data, 0, data.length);
            as.data = data;
        }
      } else {
        Timber.tag("BaseBleAdvertiseData").d("section 0");
        as.sectionType = 0;
      }
    }
  }
}
