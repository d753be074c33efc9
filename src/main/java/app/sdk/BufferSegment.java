/*
 * A node in a circular doubly linked list of byte arrays, where the readable bytes of each node
 * lie between pos and limit. A node made with the no-argument constructor owns a fresh 8192-byte
 * array. A node made from share reads another node's array and does not own it. writeTo moves
 * bytes between nodes, while push and pop link and unlink them.
 */
package app.sdk;

import javax.annotation.Nullable;

public final class BufferSegment {
   public final byte[] data;
   public final boolean owner;
   public int pos;
   public BufferSegment prev;
   public boolean shared;
   public BufferSegment next;
   public int limit;

   public BufferSegment() {
      this.data = new byte[8192];
      this.owner = true;
      this.shared = false;
   }

   public BufferSegment(byte[] data, int pos, int limit) {
      this.data = data;
      this.pos = pos;
      this.limit = limit;
      this.owner = false;
      this.shared = true;
   }

   /**
    * Inserts segment directly after this one; this.next must already be non-null, so the ring has
    * to be closed first.
    */
   public final void push(BufferSegment segment) {
      segment.prev = this;
      segment.next = this.next;
      this.next.prev = segment;
      this.next = segment;
   }

   public final void writeTo(BufferSegment sink, int byteCount) {
      if(!sink.owner) {
         throw new IllegalArgumentException();
      } else {
         // An append past the 8192-byte array end is allowed only if the sink can be compacted,
         // and a shared sink cannot be, because other segments read the same array.
         if(sink.limit + byteCount > 8192) {
            if(sink.shared) {
               throw new IllegalArgumentException();
            }

            // Compact the sink's data to the front to make room
            label25: {
               // Example: pos 5000, limit 8000, byteCount 1000 gives 9000 > 8192 but 4000 ≤ 8192,
               // so the 3000 unread bytes shift to index 0 and the write lands at 3000–4000.
               if(sink.limit + byteCount - sink.pos <= 8192) {
                  System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                  sink.limit -= sink.pos;
                  sink.pos = 0;
                  break label25;
               }

               throw new IllegalArgumentException();
            }
         }

         System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
         sink.limit += byteCount;
         this.pos += byteCount;
      }
   }

   @Nullable
   public final BufferSegment pop() {
      BufferSegment following = this.next;
      BufferSegment result;
      // next pointing back to this means the segment is alone in its ring, so nothing follows it.
      if(following == this) {
         result = null;
      } else {
         result = following;
      }

      this.prev.next = this.next;
      this.next.prev = this.prev;
      this.next = null;
      this.prev = null;
      return result;
   }

   public final BufferSegment share() {
      // Marking this segment shared stops writeTo from compacting its array while the returned
      // copy still reads it.
      this.shared = true;
      return new BufferSegment(this.data, this.pos, this.limit);
   }
}
