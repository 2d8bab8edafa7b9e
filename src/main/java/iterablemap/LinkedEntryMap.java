/*
 * Keeps key-value entries in insertion order in a doubly linked list and looks keys up by walking
 * from head. Every iterator it hands out is registered in a weak-keyed map. remove notifies each
 * registered iterator before unlinking the node, so a walk in progress steps past the removed node
 * or stops. Entries cannot be changed in place. equals, hashCode and toString all walk the entries
 * through iterator().
 */
package iterablemap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>>
{
    public Node<K, V> head;
    /**
     * Weak keys let an iterator drop out of this map once nothing else references it, without
     * being removed explicitly.
     */
    public WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators;
    /**
     * append raises this count, and remove lowers it only when the key was found.
     */
    public int size;
    public Node<K, V> tail;
    
    public LinkedEntryMap() {
        this.iterators = new WeakHashMap<NodeRemovalListener<K, V>, Boolean>();
        this.size = 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LinkedEntryMap)) {
            return false;
        }
        final LinkedEntryMap other = (LinkedEntryMap)o;
        // Different sizes are unequal without walking. Equal sizes still compare entry by entry in
        // order, so the same entries in a different order are not equal.
        if (this.size != other.size) {
            return false;
        }
        final Iterator<Map.Entry<K, V>> iterator = this.iterator();
        final Iterator otherIterator = other.iterator();
        while (((NodeIterator)iterator).hasNext() && ((NodeIterator)otherIterator).hasNext()) {
            final Map.Entry entry = (Map.Entry)((NodeIterator)iterator).next();
            final Object next = ((NodeIterator)otherIterator).next();
            if ((entry == null && next != null) || (entry != null && !((Map.Entry)entry).equals(next))) {
                return false;
            }
        }
        // The two walks must run out together.
        return !((NodeIterator)iterator).hasNext() && !((NodeIterator)otherIterator).hasNext();
    }
    
    /**
     * Linear search from head using the stored key's equals; returns null when no key matches.
     */
    public Node<K, V> find(final K k) {
        for (Node<K, V> node = this.head; node != null; node = node.next) {
            if (node.key.equals(k)) {
                return node;
            }
        }
        return null;
    }
    
    /**
     * Registered like iterator(), so removals reach it through onNodeRemoved.
     */
    public final ForwardIterator ascendingWithListener() {
        final ForwardIterator forwardIterator = new ForwardIterator();
        this.iterators.put(forwardIterator, (Boolean)false);
        return forwardIterator;
    }
    
    /**
     * Adds at the tail without checking for an existing key; putIfAbsent is the method that checks
     * first.
     */
    public final Node<K, V> append(final K k, final V v) {
        final Node<K, V> node = new Node<K, V>(k, v);
        ++this.size;
        final Node<K, V> tail = this.tail;
        if (tail == null) {
            this.head = node;
        }
        else {
            tail.next = node;
            node.prev = tail;
        }
        return this.tail = node;
    }
    
    /**
     * When the key is present, returns its value and leaves the entry unchanged; otherwise appends
     * the entry and returns null.
     */
    public V putIfAbsent(final K k, final V v) {
        final Node<K, V> node = this.find(k);
        if (node != null) {
            return node.value;
        }
        this.append(k, v);
        return null;
    }
    
    public V remove(final K k) {
        final Node<K, V> node = this.find(k);
        if (node == null) {
            return null;
        }
        --this.size;
        // Listeners run while the node still has its prev and next links, which they use to step
        // past it; unlinking first would leave them without those links.
        if (!this.iterators.isEmpty()) {
            final Iterator<NodeRemovalListener<K, V>> iterator = this.iterators.keySet().iterator();
            while (iterator.hasNext()) {
                iterator.next().onNodeRemoved(node);
            }
        }
        final Node<K, V> prev = node.prev;
        final Node<K, V> next = node.next;
        if (prev != null) {
            prev.next = next;
        }
        else {
            this.head = next;
        }
        // node.next is unchanged at this point, because only prev's link was rewritten above.
        final Node<K, V> next2 = node.next;
        if (next2 != null) {
            next2.prev = prev;
        }
        else {
            this.tail = prev;
        }
        // Afterwards the removed node no longer points into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }
    
    @Override
    public final int hashCode() {
        // A sum of entry hashes, so it does not depend on order; for a Node, each entry hash is
        // the key's hash XOR the value's hash.
        final Iterator<Map.Entry<K, V>> iterator = this.iterator();
        int hash = 0;
        while (true) {
            final NodeIterator nodeIterator = (NodeIterator)iterator;
            if (!nodeIterator.hasNext()) {
                break;
            }
            hash += ((Map.Entry)nodeIterator.next()).hashCode();
        }
        return hash;
    }
    
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator captures head and tail now, so entries appended later lie past its end and
        // are not visited.
        final AscendingIterator<K, V> ascendingIterator = new AscendingIterator<K, V>(this.head, this.tail);
        this.iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        final Iterator<Map.Entry<K, V>> iterator = this.iterator();
        while (((NodeIterator)iterator).hasNext()) {
            sb.append(((Map.Entry)((NodeIterator)iterator).next()).toString());
            if (((NodeIterator)iterator).hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
    
    /**
     * walks from head to tail: forward follows next, while backward moves toward head and pulls
     * end back when end is removed.
     */
    public static final class AscendingIterator<K, V> extends NodeIterator<K, V>
    {
        public AscendingIterator(final Node<K, V> start, final Node<K, V> end) {
            super(start, end);
        }
        
        @Override
        public Node<K, V> forward(final Node<K, V> node) {
            return node.next;
        }
        
        @Override
        public Node<K, V> backward(final Node<K, V> node) {
            return node.prev;
        }
    }
    
    /**
     * walks from tail to head when built with tail and head: forward follows prev.
     */
    public static final class DescendingIterator<K, V> extends NodeIterator<K, V>
    {
        public DescendingIterator(final Node<K, V> start, final Node<K, V> end) {
            super(start, end);
        }
        
        @Override
        public Node<K, V> forward(final Node<K, V> node) {
            return node.prev;
        }
        
        @Override
        public Node<K, V> backward(final Node<K, V> node) {
            return node.next;
        }
    }
    
    /**
     * Steps from head one node at a time with no fixed end, so it also reaches nodes appended
     * during the walk. While isFirst is set, the next call starts again at head.
     */
    public final class ForwardIterator implements Iterator, NodeRemovalListener<K, V>
    {
        public Node<K, V> current;
        public boolean isFirst;
        
        public ForwardIterator() {
            this.isFirst = true;
        }
        
        @Override
        public final boolean hasNext() {
            if (this.isFirst) {
                return LinkedEntryMap.this.head != null;
            }
            final Node<K, V> current = this.current;
            return current != null && current.next != null;
        }
        
        @Override
        public final Object next() {
            if (this.isFirst) {
                this.isFirst = false;
                this.current = LinkedEntryMap.this.head;
            }
            else {
                final Node<K, V> current = this.current;
                this.current = ((current != null) ? current.next : null);
            }
            return this.current;
        }
        
        @Override
        public final void onNodeRemoved(final Node<K, V> node) {
            if (node == this.current) {
                // Stepping back to prev makes the following next() return the removed node's
                // successor. When there is no prev, isFirst makes the walk restart at the new
                // head.
                this.isFirst = ((this.current = this.current.prev) == null);
            }
        }
    }
    
    /**
     * Shared walk logic for both directions: next is the node to return, end is the last node to
     * return, and subclasses supply forward and backward.
     */
    public abstract static class NodeIterator<K, V> implements Iterator, NodeRemovalListener<K, V>
    {
        public Node<K, V> end;
        public Node<K, V> next;
        
        public NodeIterator(final Node<K, V> next, final Node<K, V> end) {
            this.end = end;
            this.next = next;
        }
        
        public abstract Node<K, V> forward(final Node<K, V> node);
        
        public abstract Node<K, V> backward(final Node<K, V> node);
        
        @Override
        public final boolean hasNext() {
            return this.next != null;
        }
        
        @Override
        public final Object next() {
            final Node<K, V> next = this.next;
            final Node<K, V> end = this.end;
            Node<K, V> forward;
            // Reaching end, or having lost end to a removal, finishes the walk after returning
            // this node. With A, B, C and end C, next() returns A, then B, then C, and then sets
            // next to null.
            if (next == end || end == null) {
                forward = null;
            }
            else {
                forward = this.forward(next);
            }
            this.next = forward;
            return next;
        }
        
        @Override
        public final void onNodeRemoved(final Node<K, V> node) {
            final Node<K, V> end = this.end;
            // Removing the only node still to be visited ends the walk.
            if (end == node && node == this.next) {
                this.end = null;
                this.next = null;
            }
            // A removed end moves one step back. When walking ascending over A, B, C with next at
            // B, removing C sets end to B, so B is returned last.
            if (this.end == node) {
                this.end = this.backward(end);
            }
            // A removed next is skipped using its still-intact links: with next B and end C,
            // removing B makes next C.
            if (this.next == node) {
                final Node<K, V> next = this.next;
                final Node<K, V> end2 = this.end;
                Node<K, V> forward;
                if (next == end2 || end2 == null) {
                    forward = null;
                }
                else {
                    forward = this.forward(next);
                }
                this.next = forward;
            }
        }
    }
    
    public interface NodeRemovalListener<K, V>
    {
        void onNodeRemoved(final Node<K, V> node);
    }
    
    /**
     * An immutable entry, so setValue always throws. equals and hashCode call methods on key and
     * value directly, so both must be non-null for them to work.
     */
    public static final class Node<K, V> implements Map.Entry<K, V>
    {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;
        
        public Node(final K key, final V value) {
            this.key = key;
            this.value = value;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Node)) {
                return false;
            }
            final Node node = (Node)o;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }
        
        @Override
        public final K getKey() {
            return this.key;
        }
        
        @Override
        public final V getValue() {
            return this.value;
        }
        
        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }
        
        @Override
        public final V setValue(final V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
        
        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.key);
            sb.append("=");
            sb.append(this.value);
            return sb.toString();
        }
    }
}
