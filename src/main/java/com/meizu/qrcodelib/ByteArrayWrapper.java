/*
 * Keeps a synchronized pool of reusable byte-array holders as a singly linked list: obtain pops
 * the head or makes a new holder, recycle pushes one back on, and clearPool drops the whole list.
 */
package com.meizu.qrcodelib;

public class ByteArrayWrapper {
  /** 对象池链表头部的节点，同步机制：静态锁 **/
  public static ByteArrayWrapper sPool;
  /** 当前对象池大小 **/
  public static int poolSize;
  /** 单链表指向 **/
  public ByteArrayWrapper next = null;
  /** 子 byte[] 信息区域 --> 再多包一层（容器类） **/
  public byte[] buffer = null;

  public ByteArrayWrapper() {
    buffer = new byte[1];
  }

  public static ByteArrayWrapper obtain() {
    synchronized (ByteArrayWrapper.class) {
      if (sPool != null) {
        ByteArrayWrapper m = sPool;
        sPool = sPool.next;
        m.next = null;
        poolSize--;
        return m;
      }
    }
    return new ByteArrayWrapper();
  }

  /**
   * The buffer is left as it is, so a later obtain may return an array sized and filled by its
   * earlier use.
   */
  public void recycle() {
    synchronized (ByteArrayWrapper.class) {
      // 插入链表头
      next = sPool;
      sPool = this;
      poolSize++;
    }
  }

  /**
   * 清空对象池
   */
  public static void clearPool() {
    synchronized (ByteArrayWrapper.class) {
      sPool = null;
      poolSize = 0;
    }
  }

}
