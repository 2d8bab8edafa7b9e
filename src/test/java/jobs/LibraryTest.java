/*
 * Plain unit tests, without Robolectric, for small library classes. They cover TypeToken's capture
 * of a generic type argument, LinkedEntryMap's insertion order, equality and iterators that
 * continue after removals, StateHolder's skipping of equal values and its versioning, and
 * RingBuffer's overwriting of the oldest items. The helpers read internal fields such as rawClass,
 * version, buffer and count directly, so renaming those fields breaks these tests.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.typetoken.TypeToken;
import flow.buffer.RingBuffer;
import flow.buffer.StateHolder;
import iterablemap.LinkedEntryMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import support.Helpers;

public class LibraryTest {
  /**
   * A generic subclass whose own type argument is still a variable. The test expects an anonymous
   * subclass of it to throw IllegalStateException, just as the raw case does.
   */
  static class Deeper<T> extends TypeToken<T> {}

  @Test public void typeTokenCapturesItsTypeArgument() {
    // The anonymous subclass keeps List<String> in its generic superclass, which is what lets the
    // token read it at runtime.
    TypeToken<List<String>> token = new TypeToken<List<String>>() {};
    assertEquals(List.class, token.rawClass);
    assertEquals("java.util.List<java.lang.String>", token.toString());
    TypeToken<List<String>> again = new TypeToken<List<String>>() {};
    // Two separate anonymous classes with the same argument must be equal and hash alike, so
    // equality follows the captured type, not the class.
    assertEquals(token, again);
    assertEquals(token.hashCode(), again.hashCode());
    assertNotEquals(token, new TypeToken<List<Integer>>() {});
    // A raw anonymous subclass has no type argument to capture.
    IllegalStateException raw = assertThrows(IllegalStateException.class, () -> new TypeToken() {});
    assertTrue(raw.getMessage().startsWith("TypeToken must be created with a type argument"));
    assertThrows(IllegalStateException.class, () -> new Deeper<String>() {});
  }

  static List<String> keys(Iterator<Map.Entry<String, Integer>> iterator) {
    List<String> keys = new ArrayList<>();
    while (iterator.hasNext()) keys.add(iterator.next().getKey());
    return keys;
  }

  @Test public void linkedEntryMapKeepsOrderAndItsIteratorsSurviveRemoval() {
    LinkedEntryMap<String, Integer> map = new LinkedEntryMap<>();
    map.putIfAbsent("a", 1);
    map.putIfAbsent("b", 2);
    map.putIfAbsent("c", 3);
    // For an existing key, putIfAbsent returns the present value, 2, and keeps it; the toString
    // below confirms that b is still 2.
    assertEquals(Integer.valueOf(2), map.putIfAbsent("b", 20));
    assertEquals("[a=1, b=2, c=3]", map.toString());

    Iterator<Map.Entry<String, Integer>> iterator = map.iterator();
    // The iterator has returned a when b is removed. It must then skip to c rather than fail or
    // return the removed entry.
    iterator.next();
    map.remove("b");
    assertEquals(List.of("c"), keys(iterator));
    // After the earlier removal the map holds a and c. Here the entry removed is the very one this
    // iterator just returned (a), and it must still yield c next.
    LinkedEntryMap<String, Integer>.ForwardIterator forward = map.ascendingWithListener();
    forward.next();
    map.remove("a");
    List<String> rest = new ArrayList<>();
    while (forward.hasNext()) rest.add(((LinkedEntryMap.Node<String, Integer>) forward.next()).key);
    assertEquals(List.of("c"), rest);

    LinkedEntryMap<String, Integer> xy = new LinkedEntryMap<>(), yx = new LinkedEntryMap<>(), xy2 = new LinkedEntryMap<>();
    xy.putIfAbsent("x", 1); xy.putIfAbsent("y", 2);
    xy2.putIfAbsent("x", 1); xy2.putIfAbsent("y", 2);
    yx.putIfAbsent("y", 2); yx.putIfAbsent("x", 1);
    assertEquals(xy, xy2);
    // The same entries inserted in another order are unequal, so equals compares entries in order.
    assertNotEquals(xy, yx);
  }

  @Test public void stateHolderIgnoresAnEqualValueAndStoresNullAsTheMarker() {
    StateHolder<String> state = (StateHolder<String>) Helpers.stateOf(null);
    assertNull(state.getValue());
    // Setting null on a holder that starts from null leaves version at 0, so null counts as equal
    // to the start value.
    state.setValue(null);
    assertEquals(0, state.version);
    state.setValue("a");
    assertEquals("a", state.getValue());
    // The first real value moves the version to 2, not 1.
    assertEquals(2, state.version);
    // A distinct String object equal to "a" leaves the version at 2, so the comparison uses
    // equals, not identity.
    state.setValue(new String("a"));
    assertEquals(2, state.version);
  }

  static List<Object> contents(RingBuffer<?> ring) {
    List<Object> items = new ArrayList<>();
    // The first index plus i is masked with buffer.length - 1 to wrap into the array. Minus binds
    // tighter than &, so this reads as ((int)(first + i)) & (length - 1). Masking matches modulo
    // only for power-of-two lengths.
    for (int i = 0; i < ring.count; i++) items.add(ring.buffer[(int) (ring.getFirstIndex() + i) & ring.buffer.length - 1]);
    return items;
  }

  @Test public void ringBufferKeepsTheNewestUpToItsCapacity() {
    RingBuffer<Integer> ring = new RingBuffer<>(3, 0, 0);
    // Adding 1 to 5 at capacity 3 keeps 3, 4 and 5. tail counts every add, so it reaches 5 even
    // though only three items remain.
    for (int i = 1; i <= 5; i++) ring.add(i);
    assertEquals(List.of(3, 4, 5), contents(ring));
    assertEquals(5, ring.tail);
    // Capacity 0 must drop every add and never allocate the array.
    RingBuffer<Integer> none = new RingBuffer<>(0, 0, 0);
    none.add(1);
    assertEquals(0, none.count);
    assertNull(none.buffer);
  }
}
