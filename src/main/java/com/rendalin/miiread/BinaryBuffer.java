/*
 * Holds a downloaded byte array as given, without copying it; wrap is the only way to build one.
 */
package com.rendalin.miiread;

/**
 * The bytes of a download, as OssUtils.downloadAndParse hands them back.
 */
public class BinaryBuffer {
    final byte[] data;

    private BinaryBuffer(byte[] data) {
        this.data = data;
    }

    public static BinaryBuffer wrap(byte[] data) {
        return new BinaryBuffer(data);
    }
}
