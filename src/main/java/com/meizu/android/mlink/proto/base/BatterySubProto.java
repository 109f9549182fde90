/*
 * Encodes three battery levels (left, right and dock) in one byte each. Bit 7 marks a level as
 * present, bit 6 marks charging, and the low six bits hold the level. toString shows each stored
 * level as (level + 1) * 10, so a stored 4 prints as 50.
 */
package com.meizu.android.mlink.proto.base;

import java.nio.ByteBuffer;

public final class BatterySubProto extends SubProto {
    public byte leftBattery;
    public byte rightBattery;
    public byte dockBattery;

    /**
     * fromBytes only ever sets these flags to true and never clears them, so a reused instance
     * keeps any earlier true value.
     */
    public boolean leftCharging = false;
    public boolean rightCharging = false;
    public boolean dockCharging = false;

    public BatterySubProto() {
        super(3);
    }

    @Override
    public String toString() {
        return "BatterySubProto{" +
                "leftBattery=" + ((leftBattery + 1) * 10) +
                ", rightBattery=" + ((rightBattery + 1) * 10) +
                ", dockBattery=" + ((dockBattery + 1) * 10) +
                ", leftCharging=" + leftCharging +
                ", rightCharging=" + rightCharging +
                ", dockCharging=" + dockCharging +
                '}';
    }

    @Override
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(3);
        byte data = 0;

        // A level of -1 is written as a zero byte, so neither the present bit nor the charging bit
        // is sent. Otherwise bit 7 is set: leftBattery 4 while charging gives 0x80 | 0x04 | 0x40 =
        // 0xC4.
        if (leftBattery != -1) {
            data = (byte)(0x80 | leftBattery);
            if (leftCharging) {
                data |= 0x40;
            }
        }
        buffer.put(data);

        data = 0;
        if (rightBattery != -1) {
            data = (byte)(0x80 | rightBattery);
            if (rightCharging) {
                data |= 0x40;
            }
        }
        buffer.put(data);

        data = 0;
        if (dockBattery != -1) {
            data = (byte)(0x80 | dockBattery);
            if (dockCharging) {
                data |= 0x40;
            }
        }
        buffer.put(data);
        buffer.flip();
        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        // Only exactly three bytes are accepted; other lengths return false.
        if (data.length != 3) {
            return false;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);

        // Decoding keeps only the low six bits, so 0xC4 yields leftBattery 4 and leftCharging
        // true. When bit 7 is clear, the stored level and flag are left as they were.
        byte aByte = buffer.get();
        if ((aByte & 0x80) != 0){
            leftBattery =  (byte)(aByte & 0x3F);
            if ((aByte & 0x40) != 0){
                leftCharging = true;
            }
        }

        aByte = buffer.get();
        if ((aByte & 0x80) != 0){
            rightBattery =  (byte)(aByte & 0x3F);
            if ((aByte & 0x40) != 0){
                rightCharging = true;
            }
        }

        aByte = buffer.get();
        if ((aByte & 0x80) != 0){
            dockBattery =  (byte)(aByte & 0x3F);
            if ((aByte & 0x40) != 0){
                dockCharging = true;
            }
        }

        return true;
    }
}
