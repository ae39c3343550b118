/*
 * next and value are mutable, so nodes can be relinked or refilled; kind is fixed when the node is
 * made.
 */
package unnamed;

/** A node of a singly linked list: the next node and a value. */
public final class Node {
    public Node next;
    public Object value;
    public final byte kind;

    public Node(Node next, Object value, byte kind) {
        this.next = next;
        this.value = value;
        this.kind = kind;
    }
}
