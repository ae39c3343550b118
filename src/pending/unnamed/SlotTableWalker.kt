/*
 * Walks a linked list kept in parallel arrays, starting at head and yielding each slot's value in
 * link order. Before each yield it records the current index in the writer. Integer.MAX_VALUE
 * marks the end, so an empty list yields nothing.
 */
package unnamed

public class SlotTableWalker(private val table: LinkedValueTable, private val writer: CursorState) {
    public suspend fun walk(source: YieldScope) {

        val arr = this.table!!.storage.links
        var index = this.table!!.storage.head
        while (true) {
            if (index == Integer.MAX_VALUE) {
                return;
            }
            else {

                // The next index is packed into the link entry starting at bit 31.
                val intBitsToFloat = ((arr[index] shr 31) and 0x7fffffffL).toInt()
                this.writer!!.position = index
                val value = this.table!!.storage.values[index]
                source.yieldValue(value)

                index = intBitsToFloat
            }
        }
    }
}
