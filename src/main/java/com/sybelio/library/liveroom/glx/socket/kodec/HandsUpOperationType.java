/*
 * A Wire enum whose two numbers, 0 and 1, are its protobuf wire values. ADAPTER reads and writes
 * it as a varint.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 举手的操作类型
 */
public enum HandsUpOperationType implements WireEnum {
  /**
   * 放下
   */
  HANDS_DOWN(0),

  /**
   * 举手
   */
  HANDS_UP(1);

  public static final ProtoAdapter<HandsUpOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(HandsUpOperationType.class);

  private final int value;

  HandsUpOperationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0 or 1 yields null rather than a constant.
   */
  public static HandsUpOperationType fromValue(int value) {
    switch (value) {
      case 0: return HANDS_DOWN;
      case 1: return HANDS_UP;
      default: return null;
    }
  }
}
