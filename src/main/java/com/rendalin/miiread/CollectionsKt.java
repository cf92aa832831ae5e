/*
 * Static entry point for collection helpers: each method forwards its arguments unchanged to a
 * helper class such as ListUtils, CollectionUtils, IterableUtils, SortUtils or CollectionsBase and
 * returns what that helper returns. The class keeps no state, so calls can be made in any order,
 * and results carry whatever behaviour those helpers give.
 */
package com.rendalin.miiread;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public final class CollectionsKt extends CollectionsBase
{
    /**
     * Private so the class is used only through its static methods.
     */
    private CollectionsKt()
    {
    }

    @NonNull
    public static <T> List<T> emptyList()
    {
        return ListUtils.emptyList();
    }

    @NonNull
    public static <T> List<T> listOf(T element)
    {
        return SingletonUtils.listOf(element);
    }

    public static <T> void sortWith(@NonNull List<T> list, @NonNull Comparator<? super T> comparator)
    {
        SortUtils.sortWith(list, comparator);
    }

    public static <T> boolean addAll(@NonNull Collection<? super T> collection, @NonNull Iterable<? extends T> elements)
    {
        return CollectionUtils.addAll(collection, elements);
    }

    /**
     * Which addAll runs is fixed at compile time by whether the argument's static type is Iterable
     * or Sequence.
     */
    public static <T> boolean addAll(@NonNull Collection<? super T> collection, @NonNull Sequence<? extends T> elements)
    {
        return CollectionUtils.addAll(collection, elements);
    }

    @NonNull
    public static <T> List<T> listOf(@NonNull T... elements)
    {
        return ListUtils.listOfVararg(elements);
    }

    public static <T> boolean removeAll(@NonNull Iterable<? extends T> list, @NonNull Transform<? super T, Boolean> predicate)
    {
        return CollectionUtils.removeAll(list, predicate);
    }

    @Validated
    public static <T> int elementAt(@NonNull Iterable<? extends T> iterable, int index)
    {
        return IterableUtils.elementAt(iterable, index);
    }

    public static <T> T single(@NonNull Iterable<? extends T> iterable)
    {
        return CollectionsBase.single(iterable);
    }

    @Null
    public static <T extends Comparable<? super T>> T max(@NonNull Iterable<? extends T> iterable)
    {
        return CollectionsBase.max(iterable);
    }

    @NonNull
    public static <T> List<T> takeLast(@NonNull Iterable<? extends T> iterable, int n)
    {
        return CollectionsBase.takeLast(iterable, n);
    }

    @NonNull
    public static <T> Collection<T> toSet(@NonNull Iterable<? extends T> iterable)
    {
        // The result is typed as Collection, so callers see only Collection methods on it.
        return IterableUtils.toSet(iterable);
    }

    @NonNull
    public static <T> List<T> toList(@NonNull Collection<? extends T> collection)
    {
        return CollectionsBase.toList(collection);
    }

    @NonNull
    public static <T> Sequence<T> asSequence(@NonNull Iterable<? extends T> iterable)
    {
        return CollectionsBase.asSequence(iterable);
    }

    @NonNull
    public static <T> List<T> toMutableList(@NonNull Iterable<? extends T> iterable)
    {
        return CollectionsBase.toMutableList(iterable);
    }

    @NonNull
    public static <T> Iterator<T> iterator(@NonNull Enumeration<T> enumeration)
    {
        return IteratorUtils.iterator(enumeration);
    }

    /**
     * Returns the buffer it was given rather than the helper's result, so the caller gets the same
     * Appendable back to chain on; limit, truncated, mask and marker pass through untouched.
     */
    public static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object marker)
    {
        CollectionsBase.joinTo(iterable,buffer,separator,prefix,postfix,limit,truncated,transform,mask,marker);
        return buffer;
    }

    /**
     * Takes the same arguments as joinTo minus the buffer; the string comes straight from
     * CollectionsBase.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object marker)
    {
        return CollectionsBase.joinToString(iterable,separator,prefix,postfix,limit,truncated,transform,mask,marker);
    }

    public static <T> T last(@NonNull List<? extends T> list)
    {
        return CollectionsBase.last(list);
    }

    public static <T> int lastIndex(@NonNull List<? extends T> list)
    {
        return ListUtils.lastIndex(list);
    }

    @NonNull
    public static IntRange indices(@NonNull Collection<?> collection)
    {
        return ListUtils.indices(collection);
    }

    @NonNull
    public static <T> List<T> reversed(@NonNull List<? extends T> list)
    {
        return ListUtils.reversed(list);
    }

    public static <T extends Comparable<? super T>> void sort(@NonNull List<T> list)
    {
        SortUtils.sort(list);
    }

    public static <T> void shuffle(@NonNull List<T> list)
    {
        ShuffleUtils.shuffle(list);
    }

    @Validated
    @SinceKotlin(
            version = "1.3"
    )
    public static void removeLastDeprecated()
    {
        ListUtils.removeLastDeprecated();
        // If the helper call returns, throw null raises a NullPointerException, so this method
        // never completes normally.
        throw null;
    }

    @Validated
    @SinceKotlin(
            version = "1.3"
    )
    public static void removeFirstDeprecated()
    {
        ListUtils.removeFirstDeprecated();
        // Mirrors removeLastDeprecated: the helper runs, then a NullPointerException is thrown.
        throw null;
    }
}
