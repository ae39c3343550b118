/*
 * Keeps a newest-first chain of entries starting at head. append clears changed, ignores an entry
 * equal to the head's, puts the entry into the head node when its text matches the head's text,
 * and otherwise pushes a new head node, adds the text length to length and, once length passes
 * 100000, drops the last node of a chain with two or more nodes.
 */
package unnamed;

import java.util.Objects;

public final class TextBuffer {
   public int length;
   public Long lastId;
   public boolean changed;
   public Node head;
   public Node tail;

   public final void append(Entry entry) {
      this.changed = false;
      Node head = this.head;
      // An entry equal to the head's entry, by equals, changes nothing.
      if (!Objects.equals(entry, head != null ? (Entry)head.value : null)) {
         String text = entry.payload.text;
         Node current = this.head;
         Entry currentEntry;
         String currentText;
         if (current != null && (currentEntry = (Entry)current.value) != null) {
            currentText = currentEntry.payload.text;
         } else {
            currentText = null;
         }

         boolean sameText = Objects.equals(text, currentText);
         Node latest = this.head;
         if (sameText) {
            // Same text as the newest node: replace its entry in place.
            if (latest != null) {
               latest.value = entry;
               return;
            }
         } else {
            // The new node points at the old head, tail is cleared, and length grows by the text
            // length; e.g. 99990 + 20 = 100010 crosses the limit.
            this.head = new Node(latest, entry, (byte)5);
            this.tail = null;
            int length = this.length;
            if ((this.length = entry.payload.text.length() + length) > 100000) {
               // Over the size limit: cut off the oldest node.
               Node node = this.head;
               if ((node != null ? (Node)node.next : null) != null) {
                  // Stops at the second-to-last node: for a chain A, B, C it stops at B and
                  // unlinks C, so one node goes per append.
                  while (true) {
                     Node next;
                     Node afterNext;
                     if (node != null && (next = (Node)node.next) != null) {
                        afterNext = (Node)next.next;
                     } else {
                        afterNext = null;
                     }

                     if (afterNext == null) {
                        break;
                     }

                     node = (Node)node.next;
                  }

                  if (node != null) {
                     node.next = null;
                  }

                  return;
               }
            }
         }
      }
   }
}
