/*
 * Static helpers with no shared state: null-to-default unboxing for protocol fields, the
 * eye-protection overlay colour, IPv4 text to int and int to big-endian bytes, and gzip round
 * trips that turn IOException into IllegalStateException.
 */
package com.sybelio.library.liveroom.common.utils.system;

import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 协议字段的装箱类型转换（null 取默认值）、gzip 压缩和字节转换
 */
public class CourseToolSupport {

    public static boolean changeBooleanToBool(Boolean value) {
        // In these four helpers, null gives false, 0, 0L or 0f.
        return value != null && value;
    }

    public static int changeIntegerToInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static long changeLongTolong(Long value) {
        return value == null ? 0L : value;
    }

    public static float changeFloatTofloat(Float value) {
        return value == null ? 0f : value;
    }

    /**
     * 护眼模式的暖色遮罩，percent 为不透明度百分比，如 30 为 30% 不透明
     */
    public static int getColor(int percent) {
        // Uses integer division, so 30 gives 7650 / 100 = 76 alpha and 100 gives 255.
        return Color.argb(percent * 255 / 100, 0xFF, 0xC8, 0x6E);
    }

    /**
     * 点分 IPv4 转为整数（高位在前），如 "1.2.3.4" 为 0x01020304；格式不对时为 0
     */
    public static int getIpInteger(String ip) {
        if (ip == null) {
            return 0;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return 0;
        }
        int result = 0;
        try {
            for (String part : parts) {
                int value = Integer.parseInt(part);
                if (value < 0 || value > 255) {
                    return 0;
                }
                result = (result << 8) | value;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return result;
    }

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try block closes the stream before toByteArray, and closing writes the gzip trailer;
        // reading out earlier would give a truncated stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static byte[] ungzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bad or truncated gzip data raises IOException here, which is rethrown as
        // IllegalStateException.
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * int 转 4 字节，高位在前
     */
    public static byte[] intToBytesBig(int value) {
        // Same byte order as getIpInteger, so 0x01020304 becomes {1, 2, 3, 4}.
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value};
    }
}
