package com.rendalin.miiread;

import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Static facade over CollectionsBase and the helper classes; every method forwards its arguments
 * unchanged.
 */
public final class CollectionsKt extends CollectionsBase
{
    /**
     * Private so the class is never instantiated.
     */
    private CollectionsKt()
    {
    }

    @NonNull2
    public static <T> List<T> emptyList()
    {
        return ListUtils.emptyList();
    }

    @NonNull2
    public static <T> List<T> listOf(T element)
    {
        return SingletonUtils.listOf(element);
    }

    public static <T> void sortWith(@NonNull2 List<T> list, @NonNull2 Comparator<? super T> comparator)
    {
        SortUtils.sortWith(list, comparator);
    }

    /**
     * Overloads are picked by static type, so an argument that is both an Iterable and a Sequence
     * needs a cast to choose one.
     */
    public static <T> boolean addAll(@NonNull2 Collection<? super T> collection, @NonNull2 Iterable<? extends T> elements)
    {
        return CollectionUtils.addAll(collection, elements);
    }

    public static <T> boolean addAll(@NonNull2 Collection<? super T> collection, @NonNull2 Sequence<? extends T> elements)
    {
        return CollectionUtils.addAll(collection, elements);
    }

    @NonNull2
    public static <T> List<T> listOf(@NonNull2 T... elements)
    {
        return ListUtils.listOfVararg(elements);
    }

    public static <T> boolean removeAll(@NonNull2 Iterable<? extends T> list, @NonNull2 Transform<? super T, Boolean> predicate)
    {
        return CollectionUtils.removeAll(list, predicate);
    }

    @Validated
    public static <T> int elementAt(@NonNull2 Iterable<? extends T> iterable, int index)
    {
        return IterableUtils.elementAt(iterable, index);
    }

    public static <T> T single(@NonNull2 Iterable<? extends T> iterable)
    {
        return CollectionsBase.single(iterable);
    }

    @Null
    public static <T extends Comparable<? super T>> T max(@NonNull2 Iterable<? extends T> iterable)
    {
        return CollectionsBase.max(iterable);
    }

    @NonNull2
    public static <T> List<T> takeLast(@NonNull2 Iterable<? extends T> iterable, int n)
    {
        return CollectionsBase.takeLast(iterable, n);
    }

    @NonNull2
    public static <T> Collection<T> toSet(@NonNull2 Iterable<? extends T> iterable)
    {
        return IterableUtils.toSet(iterable);
    }

    @NonNull2
    public static <T> List<T> toList(@NonNull2 Collection<? extends T> collection)
    {
        return CollectionsBase.toList(collection);
    }

    @NonNull2
    public static <T> Sequence<T> asSequence(@NonNull2 Iterable<? extends T> iterable)
    {
        return CollectionsBase.asSequence(iterable);
    }

    @NonNull2
    public static <T> List<T> toMutableList(@NonNull2 Iterable<? extends T> iterable)
    {
        return CollectionsBase.toMutableList(iterable);
    }

    @NonNull2
    public static <T> Iterator<T> iterator(@NonNull2 Enumeration<T> enumeration)
    {
        return IteratorUtils.iterator(enumeration);
    }

    /**
     * Takes the same options as joinToString but writes into the caller's buffer.
     */
    public static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object marker)
    {
        CollectionsBase.joinTo(iterable,buffer,separator,prefix,postfix,limit,truncated,transform,mask,marker);
        // Returns the same buffer that was passed in, so calls can be chained on it.
        return buffer;
    }

    /**
     * Same parameters as joinTo without the buffer; the joined text comes back as a new String.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object marker)
    {
        return CollectionsBase.joinToString(iterable,separator,prefix,postfix,limit,truncated,transform,mask,marker);
    }

    public static <T> T last(@NonNull2 List<? extends T> list)
    {
        return CollectionsBase.last(list);
    }

    public static <T> int lastIndex(@NonNull2 List<? extends T> list)
    {
        return ListUtils.lastIndex(list);
    }

    @NonNull2
    public static IntRange indices(@NonNull2 Collection<?> collection)
    {
        return ListUtils.indices(collection);
    }

    @NonNull2
    public static <T> List<T> reversed(@NonNull2 List<? extends T> list)
    {
        return ListUtils.reversed(list);
    }

    public static <T extends Comparable<? super T>> void sort(@NonNull2 List<T> list)
    {
        SortUtils.sort(list);
    }

    public static <T> void shuffle(@NonNull2 List<T> list)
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
        throw null;
    }

    @Validated
    @SinceKotlin(
            version = "1.3"
    )
    public static void removeFirstDeprecated()
    {
        ListUtils.removeFirstDeprecated();
        throw null;
    }
}
