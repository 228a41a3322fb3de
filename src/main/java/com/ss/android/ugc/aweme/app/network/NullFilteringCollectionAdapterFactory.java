/*
 * Gson factory that wraps the normal adapter of any Collection type and strips null elements from
 * each collection it reads, so callers get lists and sets without gaps. Writing passes through to
 * the delegate and adds only handling for a null collection, so nulls inside a collection are
 * written as they are.
 */
package com.ss.android.ugc.aweme.app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class NullFilteringCollectionAdapterFactory implements TypeAdapterFactory {
    NullFilteringCollectionAdapterFactory() {
    }

    public final <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> a) {
        // Returning null hands non-Collection types to other factories.
        if (!Collection.class.isAssignableFrom(a.getRawType())) {
            return null;
        }
        // getDelegateAdapter skips this factory, so reading calls the ordinary collection adapter
        // rather than this wrapper again.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, a);
        return new TypeAdapter<T>() {
            public final T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                Collection collection = (Collection) delegate.read(reader);
                if (collection instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList) collection;
                    // Walking backwards keeps unvisited indexes valid after a removal: for [a,
                    // null, b, null], index 3 is removed, 2 kept, 1 removed and 0 kept, giving [a,
                    // b].
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    return (T) (collection);
                }
                // Other collection types drop nulls through their iterator, which needs a
                // collection that supports iterator removal.
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
                return (T) (collection);
            }

            public final void write(JsonWriter writer, T item) throws IOException {
                if (item == null) {
                    writer.nullValue();
                } else {
                    delegate.write(writer, item);
                }
            }
        };
    }
}
